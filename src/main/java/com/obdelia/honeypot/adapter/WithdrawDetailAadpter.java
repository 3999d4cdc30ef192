/*
 * Binds withdrawal history rows. Each ResultsBean shows its creation time formatted by
 * TimeUtils.formatDateTime, its amount formatted by MoneyUtils.formatMoney and a business type
 * label.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.ResultsBean;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;

import java.util.List;

public class WithdrawDetailAadpter extends BaseQuickAdapter {

    public WithdrawDetailAadpter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a ResultsBean, or the cast throws ClassCastException.
        bindItem(helper, (ResultsBean) item);
    }

    protected void bindItem(BaseViewHolder helper, ResultsBean item) {
        // When the business type name is null or empty, the type shows the default label 提现.
        helper.setText(R.id.time_tv, TimeUtils.formatDateTime(item.getCreateDate()))
                .setText(R.id.withdraw_money_tv, MoneyUtils.formatMoney(item.getAmount()))
                .setText(R.id.type_tv, TextUtils.isEmpty(item.getBusinessTypeName()) ? "提现" : item.getBusinessTypeName());
    }
}
