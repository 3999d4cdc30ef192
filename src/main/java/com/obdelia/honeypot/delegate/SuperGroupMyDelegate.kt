/*
 * Binds one ranking row from a SuperGroupRankBean whose showType is 0. It fills in the nickname,
 * the buy count with a "件" suffix, a circular avatar and an optional medal. The first-place
 * marker, background tint, number and divider all depend on holder.adapterPosition and not on any
 * bean field, so the row's styling follows its place in the adapter.
 */
package com.obdelia.honeypot.delegate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvalia.loopviewpagers.util.DensityUtils
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.SuperGroupRankBean
import com.obdelia.honeypot.utils.BannerUtils
import com.obdelia.honeypot.widget.CornerTransform
import com.zhy.adapter.recyclerview.base.ViewHolder

class SuperGroupMyDelegate(context: Context?) :IndexItemViewDelegate<SuperGroupRankBean>() {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_super_my_list
    }

    var context: Context? = context

    override fun isForViewType(bean: SuperGroupRankBean?, position: Int): Boolean {
        return bean != null && bean.showType == 0
    }

    override fun convert(holder: ViewHolder, bean: SuperGroupRankBean?, position: Int) {
        holder.setText(R.id.tv_super_my_ni,bean?.nickName)
        // A null bean or buyCount produces "null件", because toString on a null receiver returns
        // "null".
        holder.setText(R.id.tv_super_my_num,bean?.buyCount.toString()+"件")
        var firstImg=holder.getView(R.id.iv_super_list_first) as ImageView
        var topLl=holder.getView(R.id.ll_super_my_item) as LinearLayout
        // Position 0 gets the first-place image and its own tint, and num_tv is not set. Positions
        // 1 to 6 show their position, for example position 3 shows "3". From 7 on, the number is
        // position minus one, so position 9 shows "8".
        if (holder.adapterPosition==0){
            firstImg.visibility=View.VISIBLE
            topLl.setBackgroundResource(R.color.color_FEF3D1)
        }else{
            firstImg.visibility=View.GONE
            if (1<=holder.adapterPosition&&6>=holder.adapterPosition){
                topLl.setBackgroundResource(R.color.color_FFFAE6)
                holder.setText(R.id.num_tv, holder.adapterPosition.toString())
            }else{
                // The background is cleared here so a recycled view does not keep a tint set for
                // an earlier row.
                topLl.background=null
                holder.setText(R.id.num_tv, (holder.adapterPosition-1).toString())
            }

        }
        var lineImg=holder.getView(R.id.view_super_my_line) as View
        // The divider is hidden only at positions 0, 5 and 10. Other positions show it.
        when(holder.adapterPosition){
            0->{
                lineImg.visibility=View.GONE
            }
            5->{
                lineImg.visibility=View.GONE
            }
            10->{
                lineImg.visibility=View.GONE
            }
            else->{
                lineImg.visibility=View.VISIBLE
            }
        }



        val mHeadIv=holder.getView(R.id.head_iv) as ImageView
        val headMedalIv=holder.getView(R.id.iv_me_head_medal) as ImageView

        val cornerTransform = CornerTransform(context, DensityUtils.dp2px(context, 5f))
        //设置圆角类型
        cornerTransform.setCorners(false, false, false, false)
        // These options give a default head image while loading and on error, and circleCrop
        // rounds the avatar. The medal load below reuses them.
        var options = RequestOptions()
            .error(R.mipmap.default_app_head)
            .placeholder(R.mipmap.default_app_head)
            .circleCrop()
        Glide.with(mHeadIv).load(bean?.portrait).apply(options).into(mHeadIv)

        // The medal shows only for a type above zero. When medalType is null, the medal view keeps
        // whatever visibility it had.
        var medalType:Int?=bean?.medalType
        medalType?.let {
            if (it>0){
                headMedalIv.visibility=View.VISIBLE
                Glide.with(headMedalIv).load(BannerUtils.getMedalRes(it)).apply(options).into(headMedalIv)
            }else{
                headMedalIv.visibility=View.GONE
            }
        }



    }
}
