/*
 * Presenter behind the message list screen. onViewReady gives the view's RecyclerView a vertical
 * layout, binds the adapter to it and fills it with every message from the local database, sorted
 * by createDate descending. Until then the adapter holds no rows for setEditMode or selectAll to
 * change. The editMode flag and each MessageBean's isSelect field are the shared state: the click
 * listener, setEditMode and selectAll change them and refresh the whole list, and convert reads
 * them to show, hide and mark each row's selection icon.
 */
package com.obdelia.honeypot.persenter

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.base.BasePresenter
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.MessageBean
import com.obdelia.honeypot.dao.DataBaseUtils
import com.obdelia.honeypot.view2interface.IMessageView
import java.text.SimpleDateFormat
import java.util.Date

class IMessagePersenter : BasePresenter<IMessageView>() {
    /**
     * convert reads this on every bind, so a change shows only after notifyDataSetChanged.
     */
    private var editMode = false
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    private val adapter = object : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_meesage) {
        override fun convert(holder: BaseViewHolder?, item: MessageBean?) {
            val selectView = holder?.getView<View>(R.id.sel_iv)
            selectView?.visibility = if (editMode) View.VISIBLE else View.GONE
            selectView?.isSelected = item?.isSelect == true
            // A missing createDate falls back to 0 and shows as the epoch day in the device's time
            // zone.
            holder?.setText(R.id.tv_message_title, item?.category)
                    ?.setText(R.id.tv_message_content, item?.content)
                    ?.setText(R.id.tv_message_time, dateFormat.format(Date(item?.createDate ?: 0L)))
        }
    }

    /**
     * Lists the stored messages, newest first. In edit mode a tap toggles the row's selection.
     */
    override fun onViewReady() {
        view.getRecyclerView().layoutManager = LinearLayoutManager(view.getActivity())
        adapter.bindToRecyclerView(view.getRecyclerView())
        adapter.setOnItemClickListener { _, _, position ->
            if (editMode) {
                adapter.data[position].isSelect = !adapter.data[position].isSelect
                adapter.notifyDataSetChanged()
            }
        }
        adapter.setNewData(DataBaseUtils.getInstance().database.messageDao().getAllMessages().sortedByDescending { it.createDate })
    }

    /**
     * Entering edit mode clears all selections; leaving it keeps them.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            adapter.data.forEach { it.isSelect = false }
        }
        adapter.notifyDataSetChanged()
    }

    fun selectAll(select: Boolean) {
        adapter.data.forEach { it.isSelect = select }
        adapter.notifyDataSetChanged()
    }
}
