// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): how a page is opened, only the values this app uses.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
