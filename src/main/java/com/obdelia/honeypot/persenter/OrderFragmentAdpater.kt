/*
 * Serves a fixed list of OrderListFragment pages to a ViewPager by position; page titles come from
 * the optional titles array, which gives null titles when absent and must cover every fragment
 * index.
 */
package com.obdelia.honeypot.persenter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class OrderFragmentAdpater(fm: FragmentManager,val fragments:MutableList<OrderListFragment>,val titles:Array<String>?):FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
       return fragments[position]
    }

    override fun getCount(): Int {
       return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
       return titles?.get(position)
    }
}
