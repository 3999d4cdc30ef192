/*
 * Shows one team member's profile, found by the id injected from the "id" extra. onCreate injects
 * the id and calls loadMember. loadMember shows the loading dialog, fetches a MerberBean on an IO
 * thread and binds it on the main thread, and doFinally dismisses the dialog whether the request
 * succeeds or fails. showMember fills the profile views, then setupTabs builds day, week and month
 * tabs whose selection drives showMemberDetail. The ll frame is shown when loading or binding
 * fails, and the copy button puts the stored wechatId on the clipboard.
 */
package com.obdelia.honeypot.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.MerberBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/me/member")
public class MermberInformationActivity extends BaseBackActivity {

    /**
     * Stays 0 when the "id" extra is missing, because injection falls back to the field's current
     * value.
     */
    @Autowired
    int id;
    @BindView(R.id.level_tv)
    TextView mLevelTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.referrer_tv)
    TextView mReferrerTv;
    @BindView(R.id.regist_time_tv)
    TextView mRegistTimeTv;
    @BindView(R.id.offline_time_tv)
    TextView mOfflineTimeTv;
    @BindView(R.id.segment)
    QMUITabSegment mSegment;
    @BindView(R.id.buy_num_tv)
    TextView mBuyNumTv;
    @BindView(R.id.merber_income_tv)
    TextView mMerberIncomeTv;
    @BindView(R.id.efficace_merber_tv)
    TextView mEfficaceMerberTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Made visible when the request or binding fails, and hidden after a successful bind.
     */
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.wx_id)
    TextView wxId;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before loadMember, which sends id in the request.
        ARouter.getInstance().inject(this);
        Logger.d((Object) ("会员ID:" + id));
        loadMember();

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_info);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merber_information;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    /**
     * 设置时间tab
     */
    private void setupTabs(final List<MerberBean.ListBean> list) {
        // An empty list leaves the tabs and counts unset. The loop reads indices 0 to 2, so a
        // non-empty list needs at least three entries: entry 0 gives the day label, 1 the week
        // label and 2 the month label. A shorter list throws, and onSuccess catches that.
        if (list.isEmpty()) {
            return;
        }

        for (int i = 0; i < 3; i++) {
            final MerberBean.ListBean merberTab = list.get(i);
            if (i == 0) {
                mSegment.addTab(new QMUITabSegment.Tab(merberTab.getNowday()));
            } else if (i == 1) {
                mSegment.addTab(new QMUITabSegment.Tab(merberTab.getCurrWeek()));
            } else if (i == 2) {
                mSegment.addTab(new QMUITabSegment.Tab(merberTab.getCurrMonth()));
            }
        }
        mSegment.setTabTextSize(DensityUtils.dp2px(this, 12.0F));

        mSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_f55959));
        mSegment.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
        // Tab 0 is selected and its counts are shown at once. After that, a tab click shows the
        // list entry at the tab's index.
        mSegment.selectTab(0);
        mSegment.notifyDataChanged();
        showMemberDetail(list.get(0));
        mSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                showMemberDetail(list.get(index));
            }
        });
    }


    /**
     * 显示所选时间段的数据
     */
    private void showMemberDetail(final MerberBean.ListBean memberTab) {

        // Adds unit suffixes to the counts; for example, an order count of 5 shows as "5次".
        mBuyNumTv.setText(Integer.valueOf(memberTab.getOrderTimes()).toString().concat("次"));
        mMerberIncomeTv.setText(MoneyUtils.format(memberTab.getIncome()).concat("元"));
        mEfficaceMerberTv.setText(memberTab.getSubordinates() + "人");

    }

    /**
     * 可复制的微信号
     */
    String wechatId;

    private void loadMember() {
        // doFinally's dismissLoading closes this dialog on success, failure or error.
        loadingDialog.show();
        RetrofitFactory.createService(AccountApi.class).addTeamMember(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(this::dismissLoading)
                .subscribe(new BaseObserver<MerberBean>() {
                    @Override
                    protected void onSuccess(MerberBean merberBean, String message) {
                        // wechatId is set before showMember, so copying still works if binding
                        // fails partway. Any exception is printed, a toast is shown, and ll is
                        // shown as on a failed request.
                        try {
                            wechatId = merberBean.getWechatId();
                            showMember(merberBean);
                            ll.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.Companion.showShortToast(MermberInformationActivity.this, "数据加载失败");
                            ll.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        ToastUtils.Companion.showShortToast(MermberInformationActivity.this, message);
                        ll.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Checks isShowing, so an absent or already closed dialog is left alone. The throws clause
     * lets the method serve as an RxJava Action in doFinally.
     */
    private void dismissLoading() throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showMember(MerberBean merberBean) {
        mLevelTv.setText(merberBean.getLevel());
        mAccountTv.setText(merberBean.getUserCode());
        mReferrerTv.setText(merberBean.getSuperiorCode());
        mRegistTimeTv.setText(TimeUtils.formatDateTime(merberBean.getRegDate()));
        mOfflineTimeTv.setText(TimeUtils.formatDateTime(merberBean.getLastOnlineDate()));
        // An empty or null nickname hides the name view instead of showing a blank line.
        nameTv.setText(TextUtils.isEmpty(merberBean.getNickName()) ? "" : merberBean.getNickName());
        nameTv.setVisibility(TextUtils.isEmpty(merberBean.getNickName()) ? View.GONE : View.VISIBLE);
        // The wechat row appears only when getInService returns 1; any other value hides it.
        if (merberBean.getInService()==1){
            wxRl.setVisibility(View.VISIBLE);
            wxId.setText(TextUtils.isEmpty(merberBean.getWechatId()) ? "" : merberBean.getWechatId());

        }else {
            wxRl.setVisibility(View.GONE);
        }
        setupTabs(merberBean.getList());
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @OnClick({R.id.copy_tv})
    public void onViewClicked() {
        // Nothing is copied until a successful load has set a non-empty wechatId.
        if (TextUtils.isEmpty(wechatId)){
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(wechatId);
        ToastUtils.Companion.showShortToast(MermberInformationActivity.this,"微信号已复制成功");

    }
}
