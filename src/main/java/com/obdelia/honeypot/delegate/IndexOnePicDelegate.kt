/*
 * Shows a one-image row for beans whose type is IndexTypeBean.SEVEN, loading prop.img with Glide
 * into the ImageView of index_layout_type_3.
 */
package com.obdelia.honeypot.delegate

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdelia.honeypot.R
import com.obdelia.honeypot.bean.IndexTypeBean
import com.zhy.adapter.recyclerview.base.ViewHolder

class IndexOnePicDelegate (): IndexItemViewDelegate<IndexTypeBean>() {
    override fun isForViewType(bean: IndexTypeBean?, position: Int): Boolean {
        return bean != null && bean.type == IndexTypeBean.SEVEN
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.index_layout_type_3
    }

    override fun convert(holder: ViewHolder, bean: IndexTypeBean?, position: Int) {
        val img = holder.getView<ImageView>(R.id.iv_type_2_img)
        // A null bean or prop passes a null model to Glide. No click handler is set, so this row
        // does not respond to taps.
        Glide.with(img).load(bean?.prop?.img).into(img)
    }
}
