/*
 * Base class for index delegates that adds handleProp. A "webview" action opens the prop's URL
 * with an empty platform. A "sale" action opens its platform with an empty URL. Both fall back to
 * id 0.
 */
package com.obdelia.honeypot.delegate

import com.obdelia.honeypot.bean.Prop
import com.obdelia.honeypot.view.activity.MainActivity
import com.zhy.adapter.recyclerview.base.ItemViewDelegate

abstract class IndexItemViewDelegate<T> : ItemViewDelegate<T> {
    fun handleProp(bean: Prop?) {
        if ("webview" == bean?.action) {
            MainActivity.openProduct(bean?.actionProps?.url, "", bean?.actionProps?.id ?: 0)
        } else if ("sale" == bean?.action) {
            MainActivity.openProduct("", bean?.actionProps?.platform, bean?.actionProps?.id ?: 0)
        }
    }
}
