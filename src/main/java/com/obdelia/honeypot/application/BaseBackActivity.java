/*
 * Base for screens that have a title bar and a back button. Subclasses supply only the title text,
 * can override onBackClick, whose default finishes the activity, and attach no presenter.
 */
package com.obdelia.honeypot.application;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;

public abstract class BaseBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after super.onCreate because BaseActivity sets the content view
        // there; a layout that lacks either view is skipped by the null checks.
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(getTitleText());
        }
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackClick());
        }
    }

    protected abstract String getTitleText();

    protected void onBackClick() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
