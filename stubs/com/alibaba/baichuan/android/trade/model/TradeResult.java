// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): the outcome of a trade, only the members this app reads.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
    public Object payResult = "";
}
