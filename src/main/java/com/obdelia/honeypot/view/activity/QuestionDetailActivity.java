/*
 * Shows one category of help questions as an expandable list, with the category picked by the
 * integer "type" that is injected from the route. onCreate injects type, chooses a heading and two
 * parallel string-array resources, and turns each question and answer pair into a header item
 * holding one child item. The list is handed to ComQuestionAdapter, which is bound to the
 * RecyclerView that Butter Knife fills in.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.ComQuestionAdapter;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.ComQuestionBean;
import com.obdelia.honeypot.bean.ComQuestionExpandBean;

import java.util.ArrayList;

/**
 * The class is reachable through ARouter at this path, and the caller passes "type" as an extra.
 */
@Route(path = "/me/questiondetail")
public class QuestionDetailActivity extends BaseBackActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The value is filled by ARouter.inject in onCreate and stays 0 until then, so without an
     * extra the first category is shown.
     */
    @Autowired(name = "type")
    int type;
    /**
     * These are set together in onCreate from the chosen category, and titles and contents are
     * read as parallel arrays.
     */
    String title;
    String[] titles;
    String[] contents;
    ComQuestionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    // The title is set on tv_title in onCreate instead
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onBackClick() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before type is read below, or every launch would show category 0.
        ARouter.getInstance().inject(this);
        // Only type values 0 to 7 are mapped, and each one picks its own title and content array
        // resources.
        if (type == 0) {
            title = "关于平台";
            titles = getResources().getStringArray(R.array.question_pintai_title);
            contents = getResources().getStringArray(R.array.question_pintai_content);
        } else if (type == 1) {
            title = "关于账户";
            titles = getResources().getStringArray(R.array.question_account_title);
            contents = getResources().getStringArray(R.array.question_account_content);
        } else if (type == 2) {
            title = "关于领券";
            titles = getResources().getStringArray(R.array.question_coupon_title);
            contents = getResources().getStringArray(R.array.question_coupon_content);
        } else if (type == 3) {
            title = "关于订单";
            titles = getResources().getStringArray(R.array.question_order_title);
            contents = getResources().getStringArray(R.array.question_order_content);
        } else if (type == 4) {
            title = "关于返利";
            titles = getResources().getStringArray(R.array.question_fanli_title);
            contents = getResources().getStringArray(R.array.question_fanli_content);
        } else if (type == 5) {
            title = "关于钱包";
            titles = getResources().getStringArray(R.array.question_wallet_title);
            contents = getResources().getStringArray(R.array.question_wallet_content);
        } else if (type == 6) {
            title = "关于商品";
            titles = getResources().getStringArray(R.array.question_product_title);
            contents = getResources().getStringArray(R.array.question_product_content);
        } else if (type == 7) {
            title = "其他问题";
            titles = getResources().getStringArray(R.array.question_other_title);
            contents = getResources().getStringArray(R.array.question_other_content);
        }

        ((TextView) this.findViewById(R.id.tv_title)).setText(title);

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // Each content array must have at least as many entries as its title array, because
        // contents[i] is read for every title index.
        for (int i = 0; i < titles.length; i++) {
            // Titles are numbered from 1, so titles[0] = "A" becomes the header "1.A".
            ComQuestionExpandBean entity = new ComQuestionExpandBean((i + 1) + "." + titles[i]);
            ComQuestionBean comQuestionBean = new ComQuestionBean(contents[i]);
            // Each header holds exactly one child, the answer text, which the adapter shows when
            // the header is expanded.
            entity.addSubItem(comQuestionBean);
            res.add(entity);

        }

        adapter = new ComQuestionAdapter(res);
        // The layout manager is set before binding so the adapter attaches to a RecyclerView that
        // can already lay out items.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rv);
    }

}
