/*
 * Builds the account tab by filling a grid menu and then requesting the profile and the wallet
 * totals, which both return on the main thread and write straight into the bound views. Both
 * requests run again each time the fragment is shown after being hidden. The profile is kept in
 * userInfo and the withdrawn figure in withdrawn; tap handlers read them later, for the invite
 * code copy, the share page, the WeChat screen and the withdrawal list. The grid listener and
 * onViewClicked share one pattern: check the cached token, log an analytics event, then navigate
 * by route, by intent or through MainActivity.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MeAdapter;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.bean.MeBean;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.bean.WalletBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.view.activity.Incomes2Activity;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view.activity.SetWxActivity;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Account tab that shows the profile, wallet totals and a grid menu, and routes taps to other
 * screens. Both the grid and the header taps send logged-out users (empty AppConfig.cachedToken) to
 * "/shop/account" instead.
 */
public class MeFragment2 extends BaseFragment {

    /**
     * Circle-cropped avatar. It is also clickable, and a tap opens "/me/account".
     */
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.set_wx_tv)
    TextView setWxTv;
    @BindView(R.id.sum_money_tv)
    TextView sumMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    TextView withdrawMoneyTv;
    @BindView(R.id.money_rl)
    RelativeLayout moneyRl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in initMenu over menuItems. Its list positions are the numbers the grid click switch
     * acts on.
     */
    MeAdapter adapter;
    /**
     * Filled only by initMenu, and never cleared, so each extra initMenu call would append all
     * nine entries again.
     */
    List<MeBean> menuItems = new ArrayList<>();
    @BindView(R.id.iv_me_head_medal)
    ImageView iv_me_head_medal;
    @BindView(R.id.unbind_wx_tv)
    LinearLayout unbind_wx_tv;
    /**
     * Stays null until the first successful profile response. The copy and share taps return early
     * while it is null.
     */
    UserInfoBean userInfo;
    /**
     * Last withdrawn value from the wallet response, 0 until one arrives. It is passed as the
     * "withdraw" extra to the withdrawal detail route.
     */
    int withdrawn ;

    /**
     * No presenter is used. The requests are made directly in this fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_fragment_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Light status bar mode is set here and again in onHiddenChanged whenever the tab becomes
        // visible.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // The menu must be built before the loads only for display order; the two requests are
        // independent and may finish in either order.
        initMenu();
        loadUserInfo();
        loadWalletInfo();
    }

    private void initMenu() {
        // Entry order fixes the positions 0 to 8 that the click switch handles. Moving an entry
        // without moving its case sends the tap to another screen.
        menuItems.add(new MeBean("找回订单", R.mipmap.me_mash_task));
        menuItems.add(new MeBean("新手指南", R.mipmap.me_mash_help));
        menuItems.add(new MeBean("蜜罐儿收藏", R.mipmap.me_mash_love));
        menuItems.add(new MeBean("常见问题", R.mipmap.icon_me_question));
        menuItems.add(new MeBean("收益明细", R.mipmap.me_mash_income));
        menuItems.add(new MeBean("提现明细", R.mipmap.me_mash_wallet));
        menuItems.add(new MeBean("蜜罐儿券", R.mipmap.me_mash_coupon));
        menuItems.add(new MeBean("专属客服", R.mipmap.kefu));
        menuItems.add(new MeBean("在线反馈", R.mipmap.feed_back));
        adapter = new MeAdapter(menuItems);
        // Four columns, so the nine entries fill rows of 4, 4 and 1.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.setHasFixedSize(false);
        rv.setNestedScrollingEnabled(false);
        // bindToRecyclerView also attaches the adapter to rv, so no separate setAdapter call is
        // made.
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // not logged in: open the account page instead
                if (TextUtils.isEmpty(AppConfig.cachedToken)) {
                    ARouter.getInstance().build("/shop/account").navigation();
                } else {
                    // Used only by cases 1 and 8, which ask the hosting activity to show its help
                    // and feedback views.
                    MainActivity activity = (MainActivity) getActivity();
                    // Position equals the index in menuItems. For example, a tap on the sixth cell
                    // gives position 5 and opens the withdrawal detail with the current withdrawn
                    // value.
                    switch (position) {
                        case 0:
                            UMengLog.onEvent(getContext(), "004014");
                            ARouter.getInstance().build("/shop/findorder").navigation(getContext());
                            break;
                        case 1:
                            UMengLog.onEvent(getContext(), "004015");
                            activity.showHelp();
                            break;
                        case 2:
                            UMengLog.onEvent(getContext(), "004016");
                            ARouter.getInstance().build("/me/collections").navigation(getContext());
                            break;
                        case 3:
                            UMengLog.onEvent(getContext(), "004017");
                            ARouter.getInstance().build("/me/question").navigation(getContext());
                            break;
                        case 4:
                            UMengLog.onEvent(getContext(), "004018");
                            startActivity(new Intent(getContext(), Incomes2Activity.class));
                            break;
                        case 5:
                            UMengLog.onEvent(getContext(), "004019");
                            ARouter.getInstance().build("/me/withdraw_detail")
                                    .withInt("withdraw", withdrawn).navigation(getContext());
                            break;
                        case 6:
                            UMengLog.onEvent(getContext(), "004020");
                            ARouter.getInstance().build("/me/grape_coupon")
                                    .navigation(getContext());
                            break;
                        case 7:
                            UMengLog.onEvent(getContext(), "004021");
                            ARouter.getInstance().build("/me/wxservice")
                                    .navigation(getContext());
                            break;
                        case 8:
                            UMengLog.onEvent(getContext(), "004022");
                            activity.showFeedback();
                            break;
                    }

                }
            }
        });
    }

    /**
     * Adds a log line on top of the base page tracking.
     */
    @Override
    public void trackPageStart(String pageName) {
        super.trackPageStart(pageName);
        Logger.e("Me onResume");
    }

    /**
     * Does nothing without a token. On success it stores the profile in userInfo, redraws the
     * header and saves the user code under "user_code". On failure it only logs, so the header
     * keeps its previous values.
     */
    public void loadUserInfo() {
        try {
            if (TextUtils.isEmpty(AppConfig.cachedToken)) {
                return;
            }
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // so onSuccess can touch views directly.
            RetrofitFactory.createService(AccountApi.class).getUserInfo()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserInfoBean>() {
                        @Override
                        protected void onSuccess(UserInfoBean result, @Nullable String msg) {
                            Logger.e("我的——用户信息");
                            userInfo = result;
                            updateUserInfo(result);
                            SPUtils.getInstance().put("user_code", result.getUserCode());
                        }

                        @Override
                        protected void onRequestFailed(int code, @Nullable String msg) {
                            Logger.e("获取用户信息" + msg);
                        }
                    });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 余额信息
     */
    public void loadWalletInfo() {
        RetrofitFactory.createService(WalletApi.class).getWalletInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletBean>() {
                    @Override
                    protected void onSuccess(WalletBean result, @Nullable String msg) {
                        // An exception stops the remaining steps. For example, if formatting the
                        // balance throws, the total is already updated but withdrawn keeps its old
                        // value.
                        try {
                            sumMoneyTv.setText(MoneyUtils.format(result.getTotalIncome()));
                            withdrawMoneyTv.setText(MoneyUtils.format(result.getBalance()));
                            withdrawn = result.getWithdrawn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {

                    }
                });
    }

    /**
     * One RequestOptions object serves both the avatar and the medal: the default head image as
     * placeholder and error image, with a circle crop. A null result throws at getPortrait and is
     * caught, leaving every view unchanged.
     */
    private void updateUserInfo(@Nullable UserInfoBean result) {
        try {
            RequestOptions optionsHeard = new RequestOptions()
                    .error(R.mipmap.default_app_head)
                    .placeholder(R.mipmap.default_app_head)
                    .circleCrop();
            // Glide.with on the fragment ties the load to the fragment's lifecycle.
            Glide.with(MeFragment2.this)
                    .load(result.getPortrait())
                    .apply(optionsHeard)
                    .into(ivMeHead);
            int medType = result.getMedalType();
            // Medal types above 0 show the badge. For example, type 3 loads head_medal_member3 and
            // type 9 falls back to head_medal_member1.
            if (medType > 0) {
                iv_me_head_medal.setVisibility(View.VISIBLE);
                Glide.with(MeFragment2.this)
                        .load(getMedalIcon(medType))
                        .apply(optionsHeard)
                        .into(iv_me_head_medal);
            } else {
                iv_me_head_medal.setVisibility(View.GONE);
            }
            // A null or empty nickname is shown as empty text.
            nameTv.setText(TextUtils.isEmpty(result.getNickName()) ? "" : result.getNickName());
            codeTv.setText(result.getUserCode());

            // Exactly one of the two rows is visible. With inService 0, the set row starts
            // SetWxActivity with true and an empty id; otherwise, the unbind row starts it with
            // false and the stored wechat id.
            if (result.getInService() == 0) {
                setWxTv.setVisibility(View.VISIBLE);
                unbind_wx_tv.setVisibility(View.GONE);
            } else {
                setWxTv.setVisibility(View.GONE);
                unbind_wx_tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only when the host hides or shows this fragment, not on first creation, so
     * onViewCreated covers the first load. Each time it becomes visible, both requests run again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Logger.e("Me onHiddenChanged");
            loadUserInfo();
            loadWalletInfo();

            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @OnClick({R.id.iv_me_head, R.id.tab_tv, R.id.ll_sum_money1, R.id.ll_sum_money2, R.id.friend_ll,
            R.id.team_ll, R.id.setting_fl, R.id.message_fl,
            R.id.taobao_ll, R.id.pinduoduo_ll, R.id.jd_ll, R.id.wph_ll,
            R.id.copy_tv, R.id.set_wx_tv, R.id.unbind_wx_tv})
    public void onViewClicked(View view) {
        // This check comes before every branch, including the avatar, so a user without a token
        // never reaches the switch below.
        if (TextUtils.isEmpty(AppConfig.cachedToken)) {
            ARouter.getInstance().build("/shop/account").navigation();
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.copy_tv:
                UMengLog.onEvent(getContext(), "004001");
                // Before the first profile response arrives, the tap only records the event.
                if (userInfo == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(userInfo.getUserCode());
                ToastUtils.Companion.showShortToast(getContext(), userInfo.getUserCode() + "  邀请码已复制成功");
                break;
            case R.id.friend_ll:
                UMengLog.onEvent(getContext(), "004009");
                if (userInfo == null) {
                    return;
                }
                ARouter.getInstance().build("/me/share")
                        .withString("user_id", "" + userInfo.getId())
                        .navigation();
                break;
            case R.id.team_ll:
                UMengLog.onEvent(getContext(), "004008");
                ARouter.getInstance().build("/me/my_team").navigation(getContext());
                break;
            case R.id.taobao_ll:
                UMengLog.onEvent(getContext(), "004010");
                // The four shop rows pass 1, 3, 2 and 4 to showOrder, in this case order.
                activity.showOrder(1);
                break;
            case R.id.pinduoduo_ll:
                UMengLog.onEvent(getContext(), "004011");
                activity.showOrder(3);
                break;
            case R.id.jd_ll:
                UMengLog.onEvent(getContext(), "004012");
                activity.showOrder(2);
                break;
            case R.id.wph_ll:
                UMengLog.onEvent(getContext(), "004013");
                activity.showOrder(4);
                break;
            // The avatar and the settings row open the same route; only the settings row logs an
            // event.
            case R.id.iv_me_head:
                ARouter.getInstance().build("/me/account").navigation();
                break;
            // Both sum rows and tab_tv open "/me/form", each with its own event code.
            case R.id.ll_sum_money1:
            case R.id.ll_sum_money2:
                UMengLog.onEvent(getContext(), "004006");
                ARouter.getInstance().build("/me/form").navigation(getContext());
                break;
            case R.id.tab_tv:
                UMengLog.onEvent(getContext(), "004005");
                ARouter.getInstance().build("/me/form").navigation(getContext());
                break;
            case R.id.setting_fl:
                UMengLog.onEvent(getContext(), "004003");
                ARouter.getInstance().build("/me/account").navigation();
                break;
            case R.id.message_fl:
                UMengLog.onEvent(getContext(), "004004");
                ARouter.getInstance().build("/shop/message").navigation();
                break;
            case R.id.set_wx_tv:
                SetWxActivity.start(getContext(), true, "");
                break;
            case R.id.unbind_wx_tv:
                SetWxActivity.start(getContext(), false, userInfo.getWechatId());
                break;
        }
    }

    /**
     * Maps medal types 2 to 7 to their own icons. Types 0, 1 and any other value get
     * head_medal_member1.
     */
    private int getMedalIcon(int medal) {
        int resourceId;
        switch (medal) {
            case 2:
                resourceId = R.mipmap.head_medal_member2;
                break;
            case 3:
                resourceId = R.mipmap.head_medal_member3;
                break;
            case 4:
                resourceId = R.mipmap.head_medal_member4;
                break;
            case 5:
                resourceId = R.mipmap.head_medal_member5;
                break;
            case 6:
                resourceId = R.mipmap.head_medal_member6;
                break;
            case 7:
                resourceId = R.mipmap.head_medal_member7;
                break;
            case 1:
            case 0:
            default:
                resourceId = R.mipmap.head_medal_member1;
                break;
        }
        return resourceId;
    }

    public void refresh() {

    }
}
