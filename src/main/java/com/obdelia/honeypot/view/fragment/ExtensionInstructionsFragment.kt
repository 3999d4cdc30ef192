/*
 * Shows the extension instructions screen: it wires the back button to the host activity, inflates
 * the vs_type_0 stub's content and sets the title from a string resource.
 */
package com.obdelia.honeypot.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import com.obdelia.base.BaseFragment
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R

class ExtensionInstructionsFragment : BaseFragment<Any, BasePresenter<Any>>() {
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        view?.findViewById<Button>(R.id.btn_back)?.setOnClickListener{
            activity?.onBackPressed()
        }

        // Inflating replaces the stub in the hierarchy, so a later lookup of vs_type_0 in the same
        // view finds nothing and the safe call skips it.
        view?.findViewById<ViewStub>(R.id.vs_type_0)?.inflate()

        view?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.me_mash_extension_instructions)
    }

    override fun getLayoutId(): Int = R.layout.fragment_extension_instruction

    override fun createPresenter(): BasePresenter<Any>? = null

    override fun getStatusBarViewId(): Int = R.id.statusBarView

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
