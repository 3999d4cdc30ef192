/*
 * Shows common questions as an expandable list: title items (type 1) carry a question title and
 * content items (type 2) carry answer text. Tapping a title row reads the bean's expanded flag and
 * calls the base adapter's expand or collapse at the row's current position.
 */
package com.obdelia.honeypot.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.ComQuestionBean;
import com.obdelia.honeypot.bean.ComQuestionExpandBean;

import java.util.List;

/**
 * 描    述：常见问题的适配器
 */
public class ComQuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's getItemType must return one of these values, and each value is registered with
     * its layout in the constructor.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public ComQuestionAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CONTENT, R.layout.item_comquestion_content);
        addItemType(TYPE_TITLE, R.layout.item_comquestion_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindQuestionItem(helper, item);
    }

    protected void bindQuestionItem(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE: {
                // Title items must be ComQuestionExpandBean and content items ComQuestionBean, or
                // these casts throw ClassCastException.
                final ComQuestionExpandBean expandBean = (ComQuestionExpandBean) item;
                holder.setText(R.id.title, expandBean.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than bind time, because
                        // expanding or collapsing rows above this one shifts its index.
                        int pos = holder.getAdapterPosition();
                        if (expandBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            }
            case TYPE_CONTENT: {
                ComQuestionBean bean = (ComQuestionBean) item;
                holder.setText(R.id.content_tv, bean.content);
                break;
            }
        }
    }
}
