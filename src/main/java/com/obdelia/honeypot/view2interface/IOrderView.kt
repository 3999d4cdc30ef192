/*
 * Exposes the order screen's ViewPager and its OrderFragment to the code that fills the pages.
 */
package com.obdelia.honeypot.view2interface

import android.support.v4.view.ViewPager
import com.obdelia.honeypot.view.fragment.OrderFragment

interface IOrderView {
    fun getViewPager(): ViewPager
    fun getFragment(): OrderFragment
}
