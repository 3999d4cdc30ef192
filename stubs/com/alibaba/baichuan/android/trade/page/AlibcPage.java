// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): a Taobao page given by URL, only the members this app calls.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    public final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}
