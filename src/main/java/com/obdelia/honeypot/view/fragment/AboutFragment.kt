/*
 * Shows an About screen; its back button goes back through the host activity, and its version
 * label shows the value from DevicesUtils.getVersionName.
 */
package com.obdelia.honeypot.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.obdelia.base.BaseFragment
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.utils.DevicesUtils

class AboutFragment : BaseFragment<Any, BasePresenter<Any>>()  {
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        view?.findViewById<Button>(R.id.btn_back)?.setOnClickListener{
            activity?.onBackPressed()
        }

        // The text is "v" plus the version name, or empty when the package lookup fails.
        view?.findViewById<TextView>(R.id.tv_about_version)
                ?.text = DevicesUtils.getVersionName(context)
    }

    override fun getLayoutId(): Int = R.layout.fragment_about

    /**
     * The screen uses no presenter, so this returns null.
     */
    override fun createPresenter(): BasePresenter<Any>? = null

    override fun getStatusBarViewId(): Int = R.id.statusBarView

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
