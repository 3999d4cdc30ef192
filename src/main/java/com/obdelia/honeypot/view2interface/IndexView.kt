/*
 * Exposes the index screen's list, its pull-to-refresh layout, its looping banner pager typed to
 * BannerBean, and the plain Fragment that hosts them.
 */
package com.obdelia.honeypot.view2interface

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.talvalia.loopviewpagers.LoopViewPager
import com.obdelia.honeypot.bean.BannerBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface IndexView {
    fun getRecyclerView(): RecyclerView
    fun getRefreshLayout(): SmartRefreshLayout
    fun getBannerPager(): LoopViewPager<BannerBean>
    fun getFragment(): Fragment
}
