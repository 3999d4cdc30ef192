/*
 * Builds one OrderListFragment for each value in tabs, passing the caller's string as "key" and
 * the tab value as "tab", then puts them with titles from R.array.order_tab into the view's
 * ViewPager through an adapter on the fragment's child fragment manager.
 */
package com.obdelia.honeypot.persenter

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.view2interface.IOrderView

class IOrderPersenter : BasePresenter<IOrderView>() {
    /**
     * The array order is the page order: page i receives tabs[i] as its "tab" argument.
     */
    private val tabs = intArrayOf(-2, 1, 2, -1)
    override fun onViewReady() {}

    fun setupOrderPages(come: String) {
        val fragments: MutableList<OrderListFragment> = ArrayList()
        for (i in tabs.indices) {
            val bundle = Bundle()
            bundle.putString("key", come)
            val fragment = OrderListFragment()
            bundle.putInt("tab", tabs[i])
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // This is null when the fragment has no context, and the adapter then gets null titles.
        val titles = view.getFragment().context?.resources?.getStringArray(
                R.array.order_tab)
        val vp: ViewPager = view.getViewPager()
        val manager = view.getFragment().childFragmentManager
        val adapter = OrderFragmentAdpater(manager, fragments, titles)
        vp.adapter = adapter
    }
}
