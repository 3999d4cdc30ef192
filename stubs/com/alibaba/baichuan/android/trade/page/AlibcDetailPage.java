// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): a Taobao item page given by item id, only the members this app calls.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
