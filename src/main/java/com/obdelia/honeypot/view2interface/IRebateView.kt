/*
 * Exposes the rebate screen's banner image, tab bar, filter row, result list and fragment so that
 * other code can update them together.
 */
package com.obdelia.honeypot.view2interface

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import com.obdelia.honeypot.view.fragment.RebateFragment

interface IRebateView {
    fun getBannerView(): ImageView
    fun getTabLayout(): TabLayout
    fun getFragment(): RebateFragment
    fun getRecyclerView(): RecyclerView
    fun getFilterLayout(): LinearLayout
}
