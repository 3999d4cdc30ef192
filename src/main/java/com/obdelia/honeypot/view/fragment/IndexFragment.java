/*
 * Hosts the home screen: a search hint, a banner pager, a list of type entries and a red-packet
 * dialog flow. initViews creates three models, observes their LiveData with this fragment as the
 * lifecycle owner, then starts the banner, type and red-packet loads. The observers hand lists to
 * the IndexPersenter, which renders them into the views this class exposes through IndexView. When
 * a red-packet result with hbFlag 1 arrives, the auth flag and URLs are stored, the dialog is
 * shown and the types are reloaded. The dialog's buttons then open the red-packet page or share
 * the short link, or they divert to an auth dialog when the user is not authorized.
 * Pull-to-refresh reloads banners and types; the spinner stops in bindTypeEntries.
 */
package com.obdelia.honeypot.view.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.talvalia.loopviewpagers.LoopViewPager;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.BannerBean;
import com.obdelia.honeypot.bean.IndexTypeBean;
import com.obdelia.honeypot.bean.TaoBaoSuperRedBean;
import com.obdelia.honeypot.model.BannerModel;
import com.obdelia.honeypot.model.IndexTypeEntryModel;
import com.obdelia.honeypot.model.SuperRedModel;
import com.obdelia.honeypot.persenter.IndexPersenter;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ShareUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.view2interface.IndexView;
import com.obdelia.honeypot.widget.AuthDialog;
import com.obdelia.honeypot.widget.SuperRedDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class IndexFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, IndexView, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.vp_index_banner)
    LoopViewPager mVp;
    @BindView(R.id.home_appbarlayout)
    AppBarLayout mHomeToolbar;
    @BindView(R.id.message_iv)
    ImageView mMessageIv;
    @BindView(R.id.tv_index_banner_search)
    TextView tvSearchBanner;

    /**
     * Both dialogs are created on their first show and reused afterwards.
     */
    private SuperRedDialog superRedDialog;
    private AuthDialog authDialog;

    /**
     * Read from SPUtils with a default of 0; it is sent with the red-packet request and passed to
     * the auth page.
     */
    int userId;

    BannerModel bannerModel;
    IndexTypeEntryModel indexTypeModel;
    SuperRedModel superRedModel;

    /**
     * Set only by handleSuperRed. Any value other than 1 makes both dialog buttons open the auth
     * dialog instead.
     */
    private int authFlag;
    //红包链接
    private String hbUrl;
    //短链
    private String hbShortUrl;

    @Override
    protected BasePresenter createPresenter() {
        return createIndexPresenter();
    }

    /**
     * createPresenter delegates here; the casts to IndexPersenter elsewhere in this class depend
     * on the returned type.
     */
    protected IndexPersenter createIndexPresenter() {
        return new IndexPersenter();
    }

    @NotNull
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return rvIndex;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // The image span covers index 0 to 1 of the text, so the leading '-' is drawn as the
        // search icon and the two spaces separate it from the hint.
        String prefix = "-  ";
        String t = prefix + getString(R.string.index_search_hint);
        Drawable drawable = getResources().getDrawable(R.mipmap.index_head_search);
        // ImageSpan draws the drawable at its bounds, so a 10dp square is set explicitly; without
        // bounds the icon would have zero size.
        drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        SpannableString hintText = new SpannableString(t);
        hintText.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSearchBanner.setText(hintText);
        mHomeToolbar.addOnOffsetChangedListener(this);

        // NewInstanceFactory just instantiates the class, so each initViews call gets fresh models
        // that are not kept through the fragment's ViewModelStore.
        bannerModel = new ViewModelProvider.NewInstanceFactory().create(BannerModel.class);
        bannerModel.getBanners().observe(this, banners -> bindBanners(banners));

        indexTypeModel = new ViewModelProvider.NewInstanceFactory().create(IndexTypeEntryModel.class);
        indexTypeModel.getTypes().observe(this, indexTypeList -> bindTypeEntries(indexTypeList));

        superRedModel = new ViewModelProvider.NewInstanceFactory().create(SuperRedModel.class);
        superRedModel.getSuperRed().observe(this, bean -> handleSuperRed(bean));

        // The loads start after all three observers are registered, so each result reaches its
        // handler.
        bannerModel.loadBanners();
        indexTypeModel.loadTypes();

        userId = SPUtils.getInstance().get("user_id", 0);
        superRedModel.loadSuperRed(userId);

        refreshLayout.setOnRefreshListener(this);
    }

    private void bindBanners(List<BannerBean> banners) {
        ((IndexPersenter) presenter).bindBanners(banners);
    }

    /**
     * A null list is treated as a failed load: the refresh spinner is stopped and a toast shown.
     * Otherwise the received list is changed in place before it is bound.
     */
    private void bindTypeEntries(List<IndexTypeBean> indexTypeList) {
        if (indexTypeList == null) {
            refreshLayout.finishRefresh();
            ToastUtils.Companion.showShortToast(getContext(), "");
            return;
        }

        // One default bean is put at the head and two split beans at the tail; five types become
        // eight entries: head, the five types, split, split.
        indexTypeList.add(0, new IndexTypeBean());
        indexTypeList.add(indexTypeList.size(), new IndexTypeBean(IndexTypeBean.Companion.getSPLIT(), null, null, null, null, null));
        indexTypeList.add(indexTypeList.size(), new IndexTypeBean(IndexTypeBean.Companion.getSPLIT(), null, null, null, null, null));

        ((IndexPersenter) presenter).bindIndexTypes(indexTypeList, superRedOpenListener);
        // This is where both the first load and a pull-to-refresh end the spinner, since onRefresh
        // reloads types.
        refreshLayout.finishRefresh();
    }

    /**
     * Until handleSuperRed has stored a short URL, a click only re-requests red-packet data; the
     * dialog then appears from handleSuperRed if hbFlag is 1.
     */
    View.OnClickListener superRedOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(hbShortUrl)) {
                if (superRedModel != null)
                    superRedModel.loadSuperRed(userId);
            } else {
                showSuperRedDialog();
            }
        }
    };

    /**
     * Only hbFlag 1 has an effect. The presenter is marked, the flags and URLs are stored, the
     * dialog opens, and types are reloaded so the entries are bound again with the red-packet
     * state. Any other result leaves the stored values unchanged.
     */
    private void handleSuperRed(TaoBaoSuperRedBean bean) {
        if (bean == null)
            return;

        if (bean.getHbFlag() == 1) {
            ((IndexPersenter) presenter).setSuperRed(true);
            authFlag = bean.getAuthFlag();
            hbUrl = bean.getHbUrl();
            hbShortUrl = bean.getHbShortUrl();
            showSuperRedDialog();
            indexTypeModel.loadTypes();
        }
    }

    /**
     * Opens the auth route with the login flag false and the current userId, then closes the auth
     * dialog.
     */
    View.OnClickListener authClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouter.getInstance().build("/browser/auth")
                    .withBoolean(AppConfig.loginFlagKey, false)
                    .withInt(AppConfig.userIdKey, userId)
                    .navigation(getContext());
            if (authDialog != null)
                authDialog.dismiss();
        }
    };

    /**
     * Both buttons close the red-packet dialog before the auth check, so an unauthorized user sees
     * only the auth dialog.
     */
    View.OnClickListener superRedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_super_receiver:
                    if (superRedDialog != null)
                        superRedDialog.dismiss();

                    if (authFlag != 1) {
                        showAuthDialog();
                        return;
                    }

                    // The page type is chosen by whether hbUrl is empty: a non-empty URL is opened
                    // as a plain AlibcPage.
                    AlibcBasePage alibcBasePage;
                    if (!TextUtils.isEmpty(hbUrl)) {
                        alibcBasePage = new AlibcPage(hbUrl);
                    } else {
                        alibcBasePage = new AlibcDetailPage(String.valueOf(hbUrl));
                    }

                    // OpenType.Auto lets the trade SDK choose how to open the page; the success
                    // and failure results are only logged.
                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                    alibcShowParams.setClientType("taobao_scheme");
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("usesId", "");
                    AlibcTrade.show(getActivity(), alibcBasePage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {
                            Logger.e(tradeResult.payResult.toString());
                        }

                        @Override
                        public void onFailure(int i, String msg) {
                            Logger.e("" + i + "-" + msg);
                        }
                    });
                    break;
                case R.id.btn_super_share:
                    if (superRedDialog != null)
                        superRedDialog.dismiss();

                    if (authFlag != 1) {
                        showAuthDialog();
                        return;
                    }
                    // Shares the stored short URL as plain text through the system share sheet.
                    ShareUtils.showTextShareSheet(getActivity(), hbShortUrl);
                    break;
            }
        }
    };

    private void showAuthDialog() {
        if (authDialog == null) {
            authDialog = new AuthDialog(getContext(), authClickListener);
        }
        authDialog.show();
    }

    private void showSuperRedDialog() {
        if (superRedDialog == null) {
            superRedDialog = new SuperRedDialog(getContext(), superRedClickListener);
        }
        superRedDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the offset listener added in initViews, so the app bar does not keep a reference
        // to this fragment after its view is destroyed.
        mHomeToolbar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @NotNull
    @Override
    public LoopViewPager<BannerBean> getBannerPager() {
        return mVp;
    }

    /**
     * Logs an event and opens the message route; the binding class wires this to the message icon.
     */
    @OnClick(R.id.message_iv)
    public void onClick() {
        UMengLog.onEvent(getContext(), "");
        ARouter.getInstance()
                .build("/shop/message")
                .navigation();
    }

    @OnClick(R.id.tv_index_banner_search)
    public void onClickSearch() {
        // Sends a local broadcast with the action jump_search; any receiver registered for that
        // action handles the jump.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("jump_search"));
        UMengLog.onEventWithLabel(getContext(), "", "1");
        UMengLog.onEvent(getContext(), "");
    }

    /**
     * Red-packet data is not reloaded here, only banners and types.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        bannerModel.loadBanners();
        indexTypeModel.loadTypes();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The light status-bar mode is applied again each time the fragment becomes visible,
        // matching initViews.
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @NotNull
    @Override
    public Fragment getFragment() {
        return this;
    }
}
