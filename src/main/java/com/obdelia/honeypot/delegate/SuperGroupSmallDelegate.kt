/*
 * Binds one small-format card for a SuperGroupBean in a multi-type list. The adapter asks
 * isForViewType to pick this delegate for beans whose showType is SMALL, inflates
 * item_super_small, then calls convert on each bind. convert compares the bean's status and its
 * start and end times with the current clock. From that it decides which of the countdown, the
 * status badge, the stopped label and the rush button are shown, then fills in the price, the
 * platform logo and the picture. The rush button and the whole card both open the same route,
 * passing the bean's status and id.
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

class SuperGroupSmallDelegate(var context:Context?):IndexItemViewDelegate<SuperGroupBean>() {
    /**
     * A null bean never matches, and the position argument is not consulted.
     */
    override fun isForViewType(bean: SuperGroupBean?, i: Int): Boolean {
        return bean!=null && bean.showType == SuperGroupBean.SMALL
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_small
    }

    /**
     * With a null bean, the texts and image load receive null values. The time comparisons then
     * depend on what TimeUtils.parseDateTime returns for null.
     */
    override fun convert(holder: ViewHolder, bean: SuperGroupBean?, i: Int) {

        val ivSuperBigLogo = holder.getView<ImageView>(R.id.iv_super_big_logo)
        holder.setText(R.id.tv_super_big_tittle,"      ${bean?.itemTitle}") //占位
        holder.setText(R.id.tv_super_big_msg,bean?.description)
        val ivTypeImg = holder.getView<ImageView>(R.id.iv_type_1_left_img)
        val ivsuperShowStatus = holder.getView<ImageView>(R.id.iv_super_show_status)
        val tvSuperStop = holder.getView<TextView>(R.id.tv_super_small_stop)
        val tvSuperPrice = holder.getView<TextView>(R.id.tv_super_price)
        val tvCountDown = holder.getView<TextView>(R.id.tv_super_big_count_down)
        val tvRush = holder.getView<TextView>(R.id.tv_super_rush)


        val transformation = CornerTransform(context, DensityUtils.dp2px(context, 5f).toFloat())
        transformation.setCorners(false,false,false,false)
        val options = RequestOptions()
            .placeholder(R.drawable.ic_default_download)
            .error(R.drawable.ic_default_download)

        // The clock is read once per bind, so the countdown text is a snapshot that only changes
        // when the item is bound again. For example, with start at 10:00:00 and now at 09:58:00,
        // strat - currentTime is 120000 ms, which formatDuration turns into the start countdown.
        val currentTime = System.currentTimeMillis()
        val startTime = bean?.startTime
        val endTime = bean?.endTime
        val strat = TimeUtils.parseDateTime(startTime)
        val end = TimeUtils.parseDateTime(endTime)
        val showStatus = bean?.showStatus
        // Status values outside 1 to 4, including null, match no branch and leave these views as
        // an earlier bind of this holder set them.
        when(showStatus){
            // Status 1 has three phases by time: before the start it shows the start countdown,
            // between start and end it shows the end countdown, and after the end it shows the
            // ended label.
            1->{if (strat > currentTime) {
                        ivsuperShowStatus.visibility = View.VISIBLE
                        ivsuperShowStatus.setBackgroundResource(R.mipmap.super_main_hot_wait)
                        val duration = strat - currentTime
                        val formatDuration = TimeUtils.formatDuration(duration)
                        tvCountDown.visibility = View.VISIBLE
                        tvCountDown.setText("距开始：$formatDuration")

                        tvSuperStop.visibility = View.GONE
                        tvRush.visibility = View.VISIBLE
                    }else if (end > currentTime) {
                        ivsuperShowStatus.visibility = View.VISIBLE
                        ivsuperShowStatus.setBackgroundResource(R.mipmap.super_main_hot_push)
                        val duration = end - currentTime
                        val formatDuration = TimeUtils.formatDuration(duration)
                        tvCountDown.visibility = View.VISIBLE
                        tvCountDown.setText("距结束：$formatDuration")

                        tvSuperStop.visibility = View.GONE
                        tvRush.visibility = View.VISIBLE
                    }else {
                        tvSuperStop.visibility = View.VISIBLE
                        tvSuperStop.setText("已结束")

                        tvCountDown.visibility = View.GONE
                        tvRush.visibility = View.GONE
                        ivsuperShowStatus.visibility = View.GONE
                    }
            }
            // Status 2 skips the start check and only tells running apart from ended, so a start
            // time still in the future shows the end countdown.
            2->{if (end > currentTime) {
                        ivsuperShowStatus.visibility = View.VISIBLE
                        ivsuperShowStatus.setBackgroundResource(R.mipmap.super_main_hot_push)
                        val duration = end - currentTime
                        val formatDuration = TimeUtils.formatDuration(duration)
                        tvCountDown.visibility = View.VISIBLE
                        tvCountDown.setText("距结束：$formatDuration")

                        tvSuperStop.visibility = View.GONE
                        tvRush.visibility = View.VISIBLE
                    }else{
                        tvSuperStop.visibility = View.VISIBLE
                        tvSuperStop.setText("已结束")

                        tvCountDown.visibility = View.GONE
                        ivsuperShowStatus.visibility = View.GONE
                        tvRush.visibility = View.GONE
                    }
            }
            // Sold out keeps the end countdown and badge visible but always hides the rush button.
            // Once the end time passes, the label switches from sold out to ended.
            3->{
                tvSuperStop.visibility = View.VISIBLE
                tvSuperStop.setText("已售罄")
                if (end > currentTime) {
                    ivsuperShowStatus.visibility = View.VISIBLE
                    ivsuperShowStatus.setBackgroundResource(R.mipmap.super_main_hot_push)
                    val duration = end - currentTime
                    val formatDuration = TimeUtils.formatDuration(duration)
                    tvCountDown.visibility = View.VISIBLE
                    tvCountDown.setText("距结束：$formatDuration")

                    tvRush.visibility = View.GONE
                }else {
                    tvSuperStop.visibility = View.VISIBLE
                    tvSuperStop.setText("已结束")

                    tvRush.visibility = View.GONE
                    tvCountDown.visibility = View.GONE
                    ivsuperShowStatus.visibility = View.GONE
                }
            }
            // Status 4 ignores both times and always shows the ended state.
            4->{
                tvSuperStop.visibility = View.VISIBLE
                tvSuperStop.setText("已结束")

                tvCountDown.visibility = View.GONE
                tvRush.visibility = View.GONE
                ivsuperShowStatus.visibility = View.GONE
            }
        }

        val itemPriceSpike = bean?.itemPriceSpike
        // A null price leaves the text from the previous bind in place rather than clearing it.
        if (itemPriceSpike!=null)tvSuperPrice.text = MoneyUtils.format(itemPriceSpike)

        // Platforms 1 to 4 each pick their own logo, and any other value, including null, falls
        // back to the platform 1 logo.
        when(bean?.itemPlatfrom){
            1->ivSuperBigLogo.setImageResource(R.mipmap.index_head_mash_tao)
            2->ivSuperBigLogo.setImageResource(R.mipmap.index_head_mash_jingdong)
            3->ivSuperBigLogo.setImageResource(R.mipmap.index_head_mash_pinduoduo)
            4->ivSuperBigLogo.setImageResource(R.mipmap.icon_vip_item)
            else ->ivSuperBigLogo.setImageResource(R.mipmap.index_head_mash_tao)
        }

        // The same placeholder drawable covers both the loading state and a failed load.
        Glide.with(ivTypeImg)
            .load(bean?.itemPicurl)
            .apply(options).
            into(ivTypeImg)


        // The !! checks throw a NullPointerException at tap time, not at bind time, if the bean,
        // its status or its id is null. After the first !!, bean is smart-cast to non-null for the
        // id read.
        tvRush.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/super/main/my")
                    .withInt("showStatus",bean?.showStatus!!)
                    .withLong("superId",bean.id!!)
                    .navigation()
            }
        })

        // Tapping anywhere on the card opens the same route with the same extras as the rush
        // button, so both handlers must be edited together to stay in step.
        holder.getView<LinearLayout>(R.id.ll_super_item_big).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/super/main/my")
                    .withInt("showStatus",bean?.showStatus!!)
                    .withLong("superId",bean.id!!)
                    .navigation()
            }
        })

    }
}
