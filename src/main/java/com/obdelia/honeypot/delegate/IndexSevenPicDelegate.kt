/*
 * Shows a one-image row for beans whose type is IndexTypeBean.ONEPIC. It uses the same layout and
 * image view as the SEVEN row, but it makes the whole row clickable.
 */
package com.obdelia.honeypot.delegate

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexSevenPicDelegate (): IndexItemViewDelegate<IndexTypeBean>() {
    override fun isForViewType(bean: IndexTypeBean?, position: Int): Boolean {
        return bean != null && bean.type == IndexTypeBean.ONEPIC
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_3
    }

    override fun convert(holder: ViewHolder, bean: IndexTypeBean?, position: Int) {
        val img = holder.getView<ImageView>(R.id.iv_type_2_img)
        Glide.with(img).load(bean?.prop?.img).into(img)
        // A tap routes through ARouter to /super/main/my with the action id as the long extra
        // superId. The !! throws if the bean, prop, actionProps or id is null.
        holder.convertView.setOnClickListener {
            var superId = bean?.prop?.actionProps?.id
            ARouter.getInstance().build("/super/main/my").withLong("superId",superId!!).navigation()
        }
    }
}
