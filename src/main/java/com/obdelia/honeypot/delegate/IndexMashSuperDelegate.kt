/*
 * Binds the grid row of the index list: it claims beans of type IndexTypeBean.MASH, inflates
 * head_index_mash_super and wires eight FrameLayout tiles. Seven tiles each send a local broadcast
 * with action "jump_rebate" and a "rebate_come" SaleTab extra, some logging a UMengLog event
 * first, so any receiver registered for that action on the same LocalBroadcastManager decides what
 * happens next. The remaining tile, xiecheng, hands its clicks to the listener passed in at
 * construction.
 */
package com.obdelia.honeypot.delegate

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.FrameLayout
import com.obdelia.config.SaleTab
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.obdelia.honeypot.utils.UMengLog
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexMashSuperDelegate(onclosk: View.OnClickListener) : IndexItemViewDelegate<IndexTypeBean>() {
    /**
     * Listener supplied by whoever builds this delegate; convert attaches it only to the xiecheng
     * tile, so that tile's click behaviour lives outside this class.
     */
    var onClick: View.OnClickListener = onclosk

    override fun isForViewType(bean: IndexTypeBean?, position: Int): Boolean {
        return bean != null && bean.type == IndexTypeBean.MASH
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.head_index_mash_super
    }

    /**
     * Runs on every bind, so each setOnClickListener replaces the listener from an earlier bind
     * rather than adding another one. With a null holder every view lookup is null, and the safe
     * calls skip all binding.
     */
    override fun convert(holder: ViewHolder?, bean: IndexTypeBean?, position: Int) {
        val superBt = holder?.getView<FrameLayout>(R.id.index_mash_super)
        val taoBt = holder?.getView<FrameLayout>(R.id.index_mash_tao)
        val tmallBt = holder?.getView<FrameLayout>(R.id.index_mash_tmall)
        val jdBt = holder?.getView<FrameLayout>(R.id.index_mash_jingdong)
        val pddBt = holder?.getView<FrameLayout>(R.id.index_mash_pinduoduo)
        val taskBt = holder?.getView<FrameLayout>(R.id.index_mash_task)
        val xichengBt = holder?.getView<FrameLayout>(R.id.index_mash_xiecheng)
        val shengqianBt = holder?.getView<FrameLayout>(R.id.index_mash_shengqian)
        // The super and shengqian tiles broadcast without logging, while the taobao, tmall,
        // jingdong, pinduoduo and task tiles each log an event with a fixed code before sending.
        superBt?.setOnClickListener {
            val intent = Intent("jump_rebate")
            intent.putExtra("rebate_come", SaleTab.SUPER)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
        taoBt?.setOnClickListener {
            UMengLog.onEvent(it.context, "001002")
            val intent = Intent("jump_rebate")
            intent.putExtra("rebate_come", SaleTab.TAOBAO)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
        tmallBt?.setOnClickListener {
            UMengLog.onEvent(it.context, "001003")
            val intent = Intent("jump_rebate")
            intent.putExtra("rebate_come", SaleTab.TMALL)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
        jdBt?.setOnClickListener {
            UMengLog.onEvent(it.context, "001004")
            val intent = Intent("jump_rebate")
            intent.putExtra("rebate_come", SaleTab.JD)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
        pddBt?.setOnClickListener {
            UMengLog.onEvent(it.context, "001005")
            val intent = Intent("jump_rebate")
            intent.putExtra("rebate_come", SaleTab.PINDUODUO)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
        taskBt?.setOnClickListener {
            UMengLog.onEvent(it.context, "001006")
            val intent = Intent("jump_rebate")
            // The task tile sends SaleTab.WEIPINHUI as its extra.
            intent.putExtra("rebate_come", SaleTab.WEIPINHUI)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
        // This tile sends no broadcast; the click goes straight to onClick.
        xichengBt?.setOnClickListener(onClick)
        shengqianBt?.setOnClickListener {
            val intent = Intent("jump_rebate")
            intent.putExtra("rebate_come", SaleTab.SHENGQIAN)
            LocalBroadcastManager.getInstance(it.context).sendBroadcast(intent)
        }
    }


}
