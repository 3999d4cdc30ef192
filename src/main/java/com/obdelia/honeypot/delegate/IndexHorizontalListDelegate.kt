/*
 * Renders an index row of the horizontal-list type as a horizontally scrolling RecyclerView of
 * sale items. On each bind, convert sets up the nested list and builds a CommonAdapter over the
 * item's sales. That adapter fills each row's image, title, price and coupon marker. A tap on a
 * row calls MainActivity.openProduct with that sale's coupon URL, platform and id.
 */
package com.obdelia.honeypot.delegate

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexSale
import com.obdelia.honeypot.bean.IndexTypeBean
import com.obdelia.honeypot.utils.MoneyUtils
import com.obdelia.honeypot.view.activity.MainActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexHorizontalListDelegate : IndexItemViewDelegate<IndexTypeBean>() {
    /**
     * Only non-null items whose type equals HORIZONTAL_LIST select this delegate.
     */
    override fun isForViewType(item: IndexTypeBean?, position: Int): Boolean {
        return item != null && item.type == IndexTypeBean.HORIZONTAL_LIST
    }

    override fun convert(holder: ViewHolder?, item: IndexTypeBean?, position: Int) {
        // With no holder there is nothing to bind, so the method returns before touching any view.
        val recyclerView: RecyclerView = holder?.getView<RecyclerView>(R.id.rv_horizontal_list)
                ?: return
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // A new horizontal, non-reversed layout manager and adapter are set on every bind,
        // replacing whatever a recycled holder showed before.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // The item's sales list is handed over as it is, so a null item or a null list reaches the
        // adapter unchanged.
        val adapter = object : CommonAdapter<IndexSale>(recyclerView.context, R.layout.item_index_horizontal_list, item?.sales) {
            override fun convert(holder: ViewHolder, bean: IndexSale?, position: Int) {

                val img = holder.getView<ImageView>(R.id.iv_item_horizital_list_img)
                val title = holder.getView<TextView>(R.id.tv_item_horizital_list_name)
                val price = holder.getView<TextView>(R.id.tv_item_horizital_list_price)
                val ticketImg = holder.getView<ImageView>(R.id.tv_horizontal_list_ticket)

                // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or
                // not a coupon URL is present.
                if (TextUtils.isEmpty(bean?.couponUrl)) {
                    ticketImg.visibility = View.INVISIBLE
                } else {
                    ticketImg.visibility = View.VISIBLE
                }

                // The same default drawable shows while the picture loads and if loading fails.
                val options = RequestOptions()
                        .placeholder(R.drawable.ic_default_download)
                        .error(R.drawable.ic_default_download)
                Glide.with(img)
                        .load(bean?.pictUrl)
                        .apply(options)
                        .into(img)


                title.text = bean?.title
                // A missing price falls back to 0, so a null zkFinalPrice shows "￥ " followed by
                // MoneyUtils.format(0).
                price.text = "￥ ${MoneyUtils.format(bean?.zkFinalPrice ?: 0)}"
            }
        }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {

                // The position indexes the same sales list the adapter was built from, so it maps
                // to the tapped row.
                val sale: IndexSale? = item?.sales?.get(position)

                MainActivity.openProduct(sale?.couponUrl, sale?.platform, sale?.id!!)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                // Returning false leaves long presses unhandled.
                return false
            }
        })

        recyclerView.adapter = adapter
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_4
    }
}
