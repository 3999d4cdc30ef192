/*
 * Binds one IncomeResult per row: business type name, the amount formatted by
 * MoneyUtils.formatAmount, the creation date formatted by TimeUtils.formatDate, and a platform
 * label. When the platform name is null or empty, the label shows a fixed official-platform text.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.IncomeResult;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeResult, BaseViewHolder> {

    public IncomeDetailAdapter(int layoutResId, @Nullable List<IncomeResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeResult item) {
        bindIncome(helper, item);
    }

    protected void bindIncome(BaseViewHolder helper, IncomeResult item) {
        helper.setText(R.id.type_tv, item.getBusinessTypeName())
                .setText(R.id.add_money_tv, MoneyUtils.formatAmount(item.getAmount()))
                .setText(R.id.time_tv, TimeUtils.formatDate(item.getCreateDate()));

        // Both branches set the label, so a recycled row never keeps the previous row's platform
        // name.
        if (TextUtils.isEmpty(item.getPlatformName())) {
            helper.setText(R.id.label_btn, "蜜罐儿官方");
        } else {
            helper.setText(R.id.label_btn, item.getPlatformName());
        }
    }
}
