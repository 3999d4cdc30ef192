/*
 * Full-screen form of the promotion instructions page. It reuses the
 * fragment_extension_instruction layout, inflates its vs_type_0 view stub and sets the header
 * title from a string resource. No presenter is created, the annotated back method finishes the
 * activity, and statusBarView is the view used for the status bar.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.OnClick;

import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;

/**
 * Promotion instructions; the same page as ExtensionInstructionsFragment.
 */
public class ExtensionInstructionsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extension_instruction;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewStub) findViewById(R.id.vs_type_0)).inflate();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.me_mash_extension_instructions);
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }
}
