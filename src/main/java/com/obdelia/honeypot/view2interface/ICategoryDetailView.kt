/*
 * Lets code outside the category detail screen reach its list, title, container layout and owning
 * fragment without knowing that fragment's layout.
 */
package com.obdelia.honeypot.view2interface

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdelia.honeypot.view.fragment.CategoryDetailFragment

interface ICategoryDetailView {
    fun getRecyclerView(): RecyclerView
    fun getTitleView(): TextView
    fun getContainerLayout(): LinearLayout
    fun getFragment(): CategoryDetailFragment
}
