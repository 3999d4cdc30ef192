/*
 * Builds a bottom sheet whose rows are plain text views stacked vertically in one container.
 * Callers queue strings with addItems, set the click handler and optionally turn off the cancel
 * row, then call build, which turns each string into a row, appends a cancel row if enabled and
 * wraps the container in a new QMUIBottomSheet. The click handler must be set before any row is
 * tapped, and build must have run before then, because the wrapped handler dismisses the sheet
 * that build creates.
 */
package com.obdelia.honeypot.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvalia.loopviewpagers.util.DensityUtils
import com.obdelia.honeypot.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ActionSheetTextDialog(private val context: Context) {
    private lateinit var bottomSheet: QMUIBottomSheet
    /**
     * Kept in insertion order, and each entry becomes one row, so duplicate strings give duplicate
     * rows.
     */
    private val textAndTags : MutableList<String>
    private val container: LinearLayout
    private val containerParams: LinearLayout.LayoutParams
    private  var cancelEnabled = true
    private lateinit var onClickCallback: ((tv: TextView) -> Unit)

    init {
        this.textAndTags=ArrayList<String>()
        this.container= LinearLayout(context)
        this.container.orientation = LinearLayout.VERTICAL
        this.containerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        this.containerParams.gravity = Gravity.CENTER
        this.container.setBackgroundResource(R.color.color_f2f2f2)
        this.container.layoutParams = containerParams
    }

    fun addItems(vararg textAndTags: String) : ActionSheetTextDialog {
        textAndTags.forEach {
            this.textAndTags.add(it)
        }
        return this
    }

    // Wraps the callback so the sheet is dismissed before the item is handled
    fun setOnItemClickCallback( func : (tv: TextView) -> Unit) : ActionSheetTextDialog {
        // Each call replaces the previous handler; bottomSheet is read only when a row is clicked,
        // not here.
        onClickCallback = {
            bottomSheet.dismiss()
            func(it)
        }
        return this
    }

    fun disableCancel() : ActionSheetTextDialog {
        cancelEnabled = false
        return this
    }

    private fun addItemView(tag: String) : TextView {
        val tv = TextView(context)
        tv.height = DensityUtils.dp2px(context,60F)

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        // The 1dp gap lets the container background show as a thin line between rows.
        params.topMargin = DensityUtils.dp2px(context,1F)
        tv.layoutParams = params

        tv.gravity = Gravity.CENTER
        tv.text = tag
        tv.setBackgroundResource(R.color.color_ffffff)
        tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Throws if setOnItemClickCallback was never called, since onClickCallback is
                // lateinit.
                onClickCallback(tv)
            }
        })
        container.addView(tv)
        return tv
    }

    public fun build() : QMUIBottomSheet {
        for (textAndTag in textAndTags) {
            addItemView(textAndTag)
        }
        if (cancelEnabled) {
            val cancelString = context.getString(R.string.cancel)
            // The cancel row uses the same handler, so the callback also receives it and can only
            // tell it apart by its text.
            val cancel = addItemView(cancelString)
            val cancelParams = cancel.layoutParams as LinearLayout.LayoutParams
            // This edits the same params object the row already holds, so the cancel row sits 5dp
            // below the last item instead of 1dp.
            cancelParams.topMargin = DensityUtils.dp2px(context,5F)
        }
        bottomSheet = QMUIBottomSheet(context)
        bottomSheet.setContentView(container,containerParams)

        return bottomSheet
    }
}
