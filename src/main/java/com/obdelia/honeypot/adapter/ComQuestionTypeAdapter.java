/*
 * Binds each QuestionBean to one row: its name goes into the text view and its pic is loaded into
 * the image view with Glide, using the layout passed to the constructor.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.QuestionBean;

import java.util.List;

/**
 * 描    述：常见问题
 */
public class ComQuestionTypeAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public ComQuestionTypeAdapter(int layoutResId, @Nullable List<QuestionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        bindQuestionType(helper, item);
    }

    protected void bindQuestionType(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.tv, item.name);
        // Each bind starts a new Glide request into the recycled ImageView, and Glide replaces any
        // earlier request on that view.
        Glide.with(mContext).load(item.pic).into(((ImageView) helper.getView(R.id.iv)));
    }
}
