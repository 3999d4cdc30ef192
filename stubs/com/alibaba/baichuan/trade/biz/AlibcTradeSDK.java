// Stand-in for Alibaba Baichuan's SDK start-up (com.alibaba.baichuan): no Taobao here; asyncInit marks the SDK ready, and AlibcTrade.show refuses before it.
package com.alibaba.baichuan.trade.biz;

import android.app.Application;

public class AlibcTradeSDK {
    public static boolean initialized;

    public static void asyncInit(Application application) {
        initialized = true;
    }
}
