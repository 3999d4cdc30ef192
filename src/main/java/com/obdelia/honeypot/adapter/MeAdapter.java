/*
 * Binds each MeBean as a menu entry, putting its title into the text view and loading its resid
 * into the icon view with Glide.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.MeBean;

import java.util.List;

public class MeAdapter extends BaseQuickAdapter<MeBean, BaseViewHolder> {

    public MeAdapter(@Nullable List<MeBean> data) {
        // The row layout is fixed to item_me_mash, so callers pass only the data list.
        super(R.layout.item_me_mash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBean item) {
        bindMeItem(helper, item);
    }

    protected void bindMeItem(BaseViewHolder helper, MeBean item){
        helper.setText(R.id.tv_item_mash_name, item.title);
        Glide.with(mContext).load(item.resid).into(((ImageView) helper.getView(R.id.iv_item_mash_icon)));
    }
}
