/*
 * Binds the index row of shortcut tiles. Each tile FrameLayout gets a click listener that sends a
 * local "jump_rebate" broadcast, and the "rebate_come" extra names a SaleTab. Some of these
 * listeners first record an event through UMengLog. Because the broadcast goes through
 * LocalBroadcastManager, only receivers registered in this app's process for that action receive
 * it.
 */
package com.obdelia.honeypot.delegate

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.widget.FrameLayout
import com.obdelia.config.SaleTab
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.obdelia.honeypot.utils.UMengLog
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexMashDelegate : IndexItemViewDelegate<IndexTypeBean>() {
    override fun convert(holder: ViewHolder?, item: IndexTypeBean?, position: Int) {

        // Every lookup goes through holder?, so a null holder leaves all tiles null and no
        // listener is attached.
        val mashSuper = holder?.getView<FrameLayout>(R.id.index_mash_super)

        val mashTao = holder?.getView<FrameLayout>(R.id.index_mash_tao)

        val mashTmall = holder?.getView<FrameLayout>(R.id.index_mash_tmall)

        val mashJingdong = holder?.getView<FrameLayout>(R.id.index_mash_jingdong)

        val mashPinduoduo = holder?.getView<FrameLayout>(R.id.index_mash_pinduoduo)

        val mashTask = holder?.getView<FrameLayout>(R.id.index_mash_task)

        val mashXiecheng = holder?.getView<FrameLayout>(R.id.index_mash_xiecheng)

        val mashShengqian = holder?.getView<FrameLayout>(R.id.index_mash_shengqian)

        // Listeners are set again on every bind. The new listener replaces the old one on a
        // recycled view, so handlers do not pile up.
        mashSuper?.setOnClickListener {

            // The action string and the extra key must match what the receiver expects. This tile
            // sends SaleTab.SUPER and logs no event.
            val rebateIntent = Intent("jump_rebate")
            rebateIntent.putExtra("rebate_come", SaleTab.SUPER)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)


        }

        mashTao?.setOnClickListener {

            // The event is logged with the clicked view's context before the broadcast is sent.
            UMengLog.onEvent(it.context, "001002")

            val rebateIntent = Intent("jump_rebate")
            rebateIntent.putExtra("rebate_come", SaleTab.TAOBAO)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)
        }

        mashTmall?.setOnClickListener {

            UMengLog.onEvent(it.context, "001003")

            val rebateIntent = Intent("jump_rebate")
            rebateIntent.putExtra("rebate_come", SaleTab.TMALL)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)

        }

        mashJingdong?.setOnClickListener {

            UMengLog.onEvent(it.context, "001004")

            val rebateIntent = Intent("jump_rebate")
            rebateIntent.putExtra("rebate_come", SaleTab.JD)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)

        }

        mashPinduoduo?.setOnClickListener {

            UMengLog.onEvent(it.context, "001005")


            val rebateIntent = Intent("jump_rebate")
            rebateIntent.putExtra("rebate_come", SaleTab.PINDUODUO)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)

        }

        mashTask?.setOnClickListener {

            UMengLog.onEvent(it.context, "001006")

            val rebateIntent = Intent("jump_rebate")
            // This tile, bound to index_mash_task, sends SaleTab.WEIPINHUI.
            rebateIntent.putExtra("rebate_come", SaleTab.WEIPINHUI)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)
        }

        mashXiecheng?.setOnClickListener {


        }

        // Like the SUPER tile, this one broadcasts SaleTab.SHENGQIAN without logging an event.
        mashShengqian?.setOnClickListener {

            val rebateIntent = Intent("jump_rebate")
            rebateIntent.putExtra("rebate_come", SaleTab.SHENGQIAN)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(rebateIntent)

        }

    }

    /**
     * Only non-null items whose type equals MASH select this delegate.
     */
    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.MASH
    }


    /**
     * This layout is expected to hold the eight FrameLayout ids that convert looks up.
     */
    override fun getItemViewLayoutId(): Int {
        return R.layout.head_index_mash
    }
}
