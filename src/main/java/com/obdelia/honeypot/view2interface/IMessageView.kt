/*
 * Exposes the message list and its host MessageActivity so that other code can fill the list and
 * reach the activity.
 */
package com.obdelia.honeypot.view2interface

import android.support.v7.widget.RecyclerView
import com.obdelia.honeypot.view.activity.MessageActivity

interface IMessageView {
    fun getRecyclerView(): RecyclerView
    fun getActivity(): MessageActivity
}
