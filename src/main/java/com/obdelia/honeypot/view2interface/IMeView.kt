/*
 * Gives code outside MeFragment access to its widgets: the name, phone, avatar, level, balance and
 * points views, plus the list and the fragment itself.
 */
package com.obdelia.honeypot.view2interface

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.obdelia.honeypot.view.fragment.MeFragment

interface IMeView {
    fun getRecyclerView(): RecyclerView
    fun getNameView(): TextView
    fun getPhoneView(): TextView
    fun getAvatarView(): ImageView
    fun getLevelView(): TextView
    fun getFragment(): MeFragment
    fun getBalanceView(): TextView
    fun getPointsView(): TextView
}
