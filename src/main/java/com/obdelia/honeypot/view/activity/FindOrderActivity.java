/*
 * Order search screen with a two-tab segment, labelled from the taobao_mall and jingdong strings,
 * and an order-number field. onCreate builds the tab segment. The search button opens
 * OrderFindSearchActivity with the typed text when that text is non-empty.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.utils.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Registered with ARouter under this path, so other screens can open it by that path string.
 */
@Route(path = "/shop/findorder")
public class FindOrderActivity extends BaseBackActivity {

    @BindView(R.id.segment)
    QMUITabSegment mSegment;
    @BindView(R.id.order_et)
    EditText mOrderEt;
    @BindView(R.id.search_btn)
    FrameLayout mSearchBtn;

    @Override
    protected String getTitleText() {
        return getString(R.string.find_order);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on mSegment already being assigned at that point.
        initTabSegment();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    private void initTabSegment() {
        mSegment.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
        mSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_f85855));
        // The text size is passed in pixels, converted from 13dp for the current screen density.
        mSegment.setTabTextSize(DensityUtils.dp2px(this, 13.0F));
        mSegment.setHasIndicator(true);
        // With false, the indicator spans the tab rather than the width of its text.
        mSegment.setIndicatorWidthAdjustContent(false);
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.taobao_mall)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        mSegment.setMode(1);
        mSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Selecting or reselecting a tab hides that tab's sign-count badge, and the
                // remaining callbacks do nothing.
                mSegment.hideSignCountView(index);
            }

            @Override
            public void onTabReselected(int index) {
                mSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // Makes the segment show the tabs and settings applied above.
        mSegment.notifyDataChanged();
    }


    @OnClick(R.id.search_btn)
    public void onClick() {
        // Empty text shows a toast and starts no search. Whitespace-only text such as "  " is not
        // empty, so it goes through to the search.
        if (TextUtils.isEmpty(mOrderEt.getText().toString())) {
            ToastUtils.Companion.showShortToast(FindOrderActivity.this, "");
        } else {
            OrderFindSearchActivity.start(FindOrderActivity.this, mOrderEt.getText().toString(), "");
        }
    }

}
