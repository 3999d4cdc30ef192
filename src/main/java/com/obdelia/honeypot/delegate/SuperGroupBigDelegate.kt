/*
 * Renders one large card in a super-group list for beans whose showType is SuperGroupBean.BIG.
 * convert looks up the card's child views by id and fills in the title, description and price. It
 * compares the parsed start and end times with the current time to choose a status image and
 * countdown text from showStatus. It then picks a platform logo and loads the item picture with
 * Glide. Two click listeners send showStatus and id through ARouter to the same route.
 */
package com.obdelia.honeypot.delegate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvalia.loopviewpagers.util.DensityUtils
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.SuperGroupBean
import com.obdelia.honeypot.utils.MoneyUtils
import com.obdelia.honeypot.utils.TimeUtils
import com.obdelia.honeypot.widget.CornerTransform
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupBigDelegate(context: Context?) :IndexItemViewDelegate<SuperGroupBean>() {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_big
    }

    /**
     * Held so convert can size the corner transform in pixels through DensityUtils.dp2px.
     */
    var context: Context? = context


    /**
     * This delegate claims only non-null beans marked BIG, so convert sees a null bean only if
     * called directly.
     */
    override fun isForViewType(bean: SuperGroupBean?, i: Int): Boolean {
        return bean != null && bean.showType == SuperGroupBean.BIG
    }

    override fun convert(holder: ViewHolder, bean: SuperGroupBean?, i: Int) {
        val superLogo=holder.getView(R.id.iv_super_big_logo) as ImageView
        holder.setText(R.id.tv_super_big_tittle,bean?.itemTitle)
        holder.setText(R.id.tv_super_big_msg,bean?.description)
        val itemImg=holder.getView(R.id.iv_type_1_left_img) as ImageView
        val showImg=holder.getView(R.id.iv_super_show_status) as ImageView
        val priceName=holder.getView(R.id.tv_super_price) as TextView
        val showName=holder.getView(R.id.tv_super_big_count_down) as TextView
        val helpName=holder.getView(R.id.tv_super_rush) as TextView
        val bigLl=holder.getView(R.id.ll_super_item_big) as LinearLayout
        val cornerTransform = CornerTransform(context, DensityUtils.dp2px(context, 5f))
        //设置圆角类型
        cornerTransform.setCorners(false, false, false, false)
        // The same default download drawable is shown while the picture loads and if loading
        // fails.
        val options = RequestOptions()
            .error(R.drawable.ic_default_download)
            .placeholder(R.drawable.ic_default_download)
        // The time is read once per bind, and nothing here refreshes the countdown text
        // afterwards.
        val currentTime=System.currentTimeMillis()
        val startTime=bean?.startTime
        val endTime=bean?.endTime
        // Both parsed values are compared with System.currentTimeMillis, so they are treated as
        // epoch milliseconds.
        var startMill=TimeUtils.parseDateTime(startTime)
        var endMill=TimeUtils.parseDateTime(endTime)
        // Status 1 checks the start time first. For example, a start 90000 ms ahead shows the wait
        // image with formatDuration(90000) after "距开始". A start that has passed but an end still
        // ahead shows the push image and the time left to the end. Any other status, or a null
        // bean, leaves showImg and showName as they were.
        when(bean?.showStatus){
            1->{
                if (startMill>currentTime){
                    showImg.setBackgroundResource(R.mipmap.super_main_hot_wait)
                    var timeNum="距开始："+TimeUtils.formatDuration(startMill-currentTime)
                    showName.text=timeNum
                    showName.visibility=View.VISIBLE

                }else if (endMill>currentTime){
                    showImg.setBackgroundResource(R.mipmap.super_main_hot_push)
                    var timeNum="距结束："+TimeUtils.formatDuration(endMill-currentTime)
                    showName.text=timeNum
                    showName.visibility=View.VISIBLE
                }else{
                    // Only the countdown is hidden on this path, and showImg's background is not
                    // set.
                    showName.visibility=View.GONE
                }
            }
            // Status 2 ignores the start time and counts down only to the end.
            2->{
                if (endMill>currentTime){
                    showImg.setBackgroundResource(R.mipmap.super_main_hot_push)
                    var timeNum="距结束："+TimeUtils.formatDuration(endMill-currentTime)
                    showName.text=timeNum
                    showName.visibility=View.VISIBLE
                }else{
                    showName.visibility=View.GONE
                }
            }
        }
        // Price text is set only when itemPriceSpike is non-null.
        bean?.itemPriceSpike?.let {
            priceName.text=MoneyUtils.formatMoney(it)
        }


        // Codes 2, 3 and 4 each get their own mipmap. Any other code, null included, gets
        // index_head_mash_tao.
        when(bean?.itemPlatfrom){
            2->{
                superLogo.setImageResource(R.mipmap.index_head_mash_jingdong)
            }
            3->{
                superLogo.setImageResource(R.mipmap.index_head_mash_pinduoduo)
            }
            4->{
                superLogo.setImageResource(R.mipmap.icon_vip_item)
            }
            else->{
                superLogo.setImageResource(R.mipmap.index_head_mash_tao)
            }
        }
        // Glide.with(view) ties the request to that view's lifecycle.
        Glide.with(itemImg).load(bean?.picurl).apply(options).into(itemImg)
        // The rush button and the whole row open the same route with the same extras. A null
        // showStatus or id throws at click time because of the !! operators.
        helpName.setOnClickListener {
            var post= ARouter.getInstance().build("/super/main/my")
            post.withInt("showStatus",bean?.showStatus!!)
                .withLong("superId",bean?.id!!)
                .navigation()
        }
        bigLl.setOnClickListener {
            var post= ARouter.getInstance().build("/super/main/my")
            post.withInt("showStatus",bean?.showStatus!!)
                .withLong("superId",bean?.id!!)
                .navigation()
        }

    }
}
