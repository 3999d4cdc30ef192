/*
 * Exposes the search results list, the result count label, the filter layout and the fragment to
 * the code that fills in the results.
 */
package com.obdelia.honeypot.view2interface

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdelia.honeypot.view.fragment.SearchResultFragment

interface ISearchResultView {
    fun getRecyclerView(): RecyclerView
    fun getFragment(): SearchResultFragment
    fun getCountView(): TextView
    fun getFilterLayout(): LinearLayout
}
