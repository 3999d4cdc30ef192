/*
 * Binds saved items of type CollectionBean.ResultsBean, reading every shown value from the item's
 * sale. An off-sale item (onSale 0) shows a fixed expired label, its title and the default
 * picture, with the price block hidden. An on-sale item shows its title, formatted final price, an
 * optional coupon label and its picture. Taps on the right and content views go to the base
 * adapter's child-click listener.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.CollectionBean;
import com.obdelia.honeypot.utils.MoneyUtils;

import java.util.List;

/**
 * 描    述：我的收藏的适配器
 */
public class MyCollectionAdapter extends BaseQuickAdapter<CollectionBean.ResultsBean, BaseViewHolder> {

    public MyCollectionAdapter(int layoutResId, @Nullable List<CollectionBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ResultsBean item) {
        bindCollection(helper, item);
    }

    protected void bindCollection(BaseViewHolder helper, CollectionBean.ResultsBean item) {
        // Any exception during binding is caught and printed, so one bad item does not stop the
        // list from drawing.
        try {
            CollectionBean.ResultsBean.SaleBean data = item.getSale();
            // An item without sale data binds nothing and registers no child clicks.
            if (data == null) {
                return;
            }

            // Registers the right and content view ids with the base adapter so that taps on them
            // reach its child-click listener.
            helper.addOnClickListener(R.id.right).addOnClickListener(R.id.content);

            if (data.getOnSale() == 0) {//已失效
                helper.setText(R.id.state_tv, "已失效").setText(R.id.title_tv, data.getTitle());

                Glide.with(mContext).load(R.mipmap.default_shop).into((ImageView) helper.getView(R.id.img));

                // Each branch toggles both state_tv and rl, so a recycled view always shows
                // exactly one of them.
                helper.setVisible(R.id.rl, false).setVisible(R.id.state_tv, true);
            } else {
                helper.setVisible(R.id.state_tv, false).setVisible(R.id.rl, true);
                helper.setText(R.id.title_tv, data.getTitle()).
                        setText(R.id.money_tv, MoneyUtils.formatAmount(data.getZkFinalPrice()));

                // A coupon amount of 0 hides the coupon label; any other amount is formatted by
                // formatCouponAmount and wrapped in the fixed coupon text.
                if (data.getCouponAmount() == 0) {
                    helper.setVisible(R.id.discount_tv, false);
                } else {
                    // recycled views may still have the coupon label hidden
                    helper.setVisible(R.id.discount_tv, true);
                    helper.setText(R.id.discount_tv, "优惠券￥" + MoneyUtils.formatCouponAmount(data.getCouponAmount()) + "元");
                }

                // default_shop is shown while the picture loads and again if the load fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_shop).error(R.mipmap.default_shop);
                Glide.with(mContext).load(data.getPictUrl()).apply(options).
                        into(((ImageView) helper.getView(R.id.img)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
