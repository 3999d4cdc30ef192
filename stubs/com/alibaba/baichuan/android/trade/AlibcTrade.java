// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan): no Taobao here; records each request in SHOWN and answers the callback, only the members this app calls.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.AlibcTradeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlibcTrade {
    /** Each request as {page, showParams, taokeParams, exParams}. */
    public static final List<Object[]> SHOWN = new ArrayList<>();
    /** Test hook: the result a trade succeeds with; null (default) means the trade fails. */
    public static TradeResult nextResult;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                            Map<String, String> exParams, AlibcTradeCallback callback) {
        if (!AlibcTradeSDK.initialized) {
            callback.onFailure(-2, "AlibcTradeSDK is not initialised");
            return;
        }
        SHOWN.add(new Object[]{page, showParams, taokeParams, exParams});
        if (nextResult != null) callback.onTradeSuccess(nextResult);
        else callback.onFailure(-1, "Taobao trade is not available");
    }
}
