/*
 * Lays out the three-image row for beans of type IndexTypeBean.THREE. Convert sizes the container
 * relative to screen width, loads props 0, 1 and 2 into the left, top and bottom images, and gives
 * each image a click handler. Each click passes the matching prop to handleProp from
 * IndexItemViewDelegate and logs a UMengLog event labelled with that prop's action id. The context
 * given at construction feeds both the screen-width lookup and the logging.
 */
package com.obdelia.honeypot.delegate

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.obdelia.honeypot.utils.UMengLog
import com.luck.picture.lib.tools.ScreenUtils
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 首页 魔方3
 */
class IndexThreeMashDelegate(var context: Context?) : IndexItemViewDelegate<IndexTypeBean>() {
    override fun isForViewType(bean: IndexTypeBean?, position: Int): Boolean {
        return bean != null && bean.type == IndexTypeBean.THREE
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_1
    }

    override fun convert(holder: ViewHolder, indexBean: IndexTypeBean?, position: Int) {
        // Width -1 is MATCH_PARENT. Height is 57% of ScreenUtils.getScreenWidth(context), multiplied before
        // dividing to keep integer precision: 1080 gives 615.
        val lp = RecyclerView.LayoutParams(-1,ScreenUtils.getScreenWidth(context)*57/100)
        holder.getView<ConstraintLayout>(R.id.cl_index_three).layoutParams = lp
        val leftImg = holder.getView<ImageView>(R.id.iv_type_1_left_img)
        val topImg = holder.getView<ImageView>(R.id.iv_type_1_top_img)
        val bottomImg = holder.getView<ImageView>(R.id.iv_type_1_bottom_img)
        // The props list must hold at least three entries, in the order left, top, bottom, because
        // get on a shorter list throws. A null props list turns every load into a null model
        // through the safe calls.
        val list = indexBean?.props
        //设置图片加载器
        val options =  RequestOptions().error(R.drawable.ic_default_download)
                .placeholder(R.drawable.ic_default_download)
        // Every image shares the same placeholder and error drawable, so a slot with a missing or
        // failed URL still shows ic_default_download.
        Glide.with(leftImg).load(list?.get(0)?.img).apply(options).into(leftImg)
        Glide.with(bottomImg).load(list?.get(2)?.img).apply(options).into(bottomImg)
        Glide.with(topImg).load(list?.get(1)?.img).apply(options).into(topImg)

        leftImg.setOnClickListener {
            // The prop is read again from indexBean at click time, so the handler uses the bean
            // captured by this bind.
            val prop = indexBean?.props?.get(0)
            handleProp(prop)
            // toString on a null id yields the string "null", so a prop with no action id still
            // logs, with the label "null".
            UMengLog.onEventWithLabel(context,"001000",prop?.actionProps?.id.toString())
        }

        topImg.setOnClickListener {
            val prop = indexBean?.props?.get(1)
            handleProp(prop)
            UMengLog.onEventWithLabel(context,"001000",prop?.actionProps?.id.toString())
        }

        bottomImg.setOnClickListener {
            val prop = indexBean?.props?.get(2)
            handleProp(prop)
            UMengLog.onEventWithLabel(context,"001000",prop?.actionProps?.id.toString())
        }
    }
}
