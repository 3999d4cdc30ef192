// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): a page to open in Taobao, only the members this app calls.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
