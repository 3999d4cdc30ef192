/*
 * Builds the FAQ category list locally: eight fixed names, each given the same icon, become
 * QuestionBean rows in a vertical RecyclerView. A tap navigates with the row position as the
 * "type" int, so the order of the names array decides which number each category sends.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.ComQuestionTypeAdapter;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ categories at "/me/question"; row i opens "/me/questiondetail" with type i (see QuestionDetailActivity).
 */
@Route(path = "/me/question")
public class CommonQuestionActivity extends BaseBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_question;
    }

    @Override
    protected String getTitleText() {
        return "常见问题";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Position 0 is 关于平台 and 7 is 其他问题; inserting or reordering a name changes the type every
        // later row sends.
        String[] names = {"关于平台", "关于账户", "关于领券", "关于订单", "关于返利", "关于钱包", "关于商品", "其他问题"};
        List<QuestionBean> types = new ArrayList<>();
        for (String name : names) {
            types.add(new QuestionBean(name, R.mipmap.icon_me_question));
        }
        ComQuestionTypeAdapter adapter = new ComQuestionTypeAdapter(R.layout.item_question_type, types);
        // navigation(this) starts the route from this activity's context.
        adapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build("/me/questiondetail").withInt("type", position).navigation(this));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rv);
    }
}
