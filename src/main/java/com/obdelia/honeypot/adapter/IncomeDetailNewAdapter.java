/*
 * Binds ProfitIncomeBean rows the same way as the plain income list (type name, formatted amount,
 * formatted date, platform label with the same fallback) and adds the source user's nickname and a
 * round avatar loaded with Glide.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.ProfitIncomeBean;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;

import java.util.List;

public class IncomeDetailNewAdapter extends BaseQuickAdapter<ProfitIncomeBean, BaseViewHolder> {

    /**
     * Shared by every row: a failed load shows default_app_head, and each loaded image is cropped
     * to a circle.
     */
    RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public IncomeDetailNewAdapter(int layoutResId, @Nullable List<ProfitIncomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitIncomeBean item) {
        bindProfitIncome(helper, item);
    }

    protected void bindProfitIncome(BaseViewHolder helper, ProfitIncomeBean item) {
        helper.setText(R.id.type_tv, item.getBusinessTypeName())
                .setText(R.id.add_money_tv, MoneyUtils.formatAmount(item.getAmount()))
                .setText(R.id.tv_income_head,item.getFromNickname())
                .setText(R.id.time_tv, TimeUtils.formatDate(item.getCreateDate()));

        ImageView iv = (ImageView) helper.getView(R.id.iv_income_head);
        // A null or failing portrait URL ends in the error image set in requestOptions.
        Glide.with(mContext).load(item.getFromPortrait()).apply(requestOptions).into(iv);

        // A null or empty platform name falls back to the fixed official label; both branches
        // write the label so recycled rows are reset.
        if (TextUtils.isEmpty(item.getPlatformName())) {
            helper.setText(R.id.label_btn, "蜜罐儿官方");
        } else {
            helper.setText(R.id.label_btn, item.getPlatformName());
        }
    }
}
