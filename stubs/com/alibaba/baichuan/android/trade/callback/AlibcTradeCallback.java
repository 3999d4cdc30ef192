// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): trade callback, only the members this app calls.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult result);

    void onFailure(int code, String msg);
}
