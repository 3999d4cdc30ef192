/*
 * Exposes the search screen's input, cancel label, history and hot tag groups, and fragment to the
 * code that drives searching.
 */
package com.obdelia.honeypot.view2interface

import android.widget.EditText
import android.widget.TextView
import com.obdelia.honeypot.view.fragment.SearchFragment
import me.gujun.android.taggroup.TagGroup

interface ISearchView {
    fun getCancelView(): TextView
    fun getFragment(): SearchFragment
    fun getHistoryTagGroup(): TagGroup
    fun getHotTagGroup(): TagGroup
    fun getSearchInput(): EditText
}
