/*
 * Shows the account page: it inflates fragment_me, creates an IMePersenter and lends it the
 * avatar, name, balance, points, level and list views through the IMeView getters. onResume asks
 * the presenter to refresh its data and reload the page each time the page returns to the
 * foreground. Taps become ARouter navigations, and the avatar, the right arrow and the ll area
 * check AppConfig.cachedToken to choose between /me/account and /shop/account.
 * refreshPresenterData, reloadMoney and refreshAll let outside code trigger the same presenter
 * calls.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.persenter.IMePersenter;
import com.obdelia.honeypot.view2interface.IMeView;

import org.jetbrains.annotations.NotNull;

public class MeFragment extends BaseFragment
        implements IMeView {
    /**
     * Butter Knife fills these fields from matching ids in fragment_me; several are exposed under
     * getter names unlike their own, e.g. getPhoneView returns tvPutForward.
     */
    @BindView(R.id.iv_me_head)
    ImageView ivHead;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.rv_me_mash)
    RecyclerView rvMash;
    @BindView(R.id.ll_me_total_money)
    LinearLayout llMeTotalMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.tv_put_forward)
    TextView tvPutForward;
    @BindView(R.id.ll_me_put_forward)
    LinearLayout llMePutForward;
    @BindView(R.id.ll_me_return_money)
    LinearLayout llMeReturnMoney;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.btn_me_right)
    Button btnMeRight;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.code_tv)
    TextView codeTv;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable factory; the casts to IMePersenter elsewhere require whatever it returns to be
     * of that type.
     */
    protected IMePersenter newPresenter() {
        return new IMePersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Bound by a literal resource id rather than an R constant; the tap opens the /shop/message
     * route without passing a context.
     */
    @OnClick(2131296668)
    void message() {
        ARouter.getInstance().build("/shop/message").navigation();
    }
    @Override
    public void onResume() {
        // Both presenter calls run on every resume, not only the first display, so changes made on
        // other screens show when the user comes back.
        super.onResume();
        ((IMePersenter) presenter).refreshData();
        ((IMePersenter) presenter).loadPageData();
    }

    @Override
    public @NotNull MeFragment getFragment() {
        return this;
    }
    @OnClick(R.id.btn_me_right)
    void rightArrow() {
        // TextUtils.isEmpty is true for null as well as "", so a missing token also leads to
        // /shop/account; only a non-empty token opens /me/account, here with the fragment's
        // context.
        if (!TextUtils.isEmpty(AppConfig.cachedToken)) {
            ARouter.getInstance().build("/me/account").navigation(getContext());
        } else {
            ARouter.getInstance().build("/shop/account").navigation();
        }
    }

    @Override
    public @NotNull ImageView getAvatarView() {
        return ivHead;
    }

    @Override
    public @NotNull TextView getNameView() {
        return nameTv;
    }

    @Override
    public @NotNull TextView getPhoneView() {
        return tvPutForward;
    }

    @Override
    public @NotNull RecyclerView getRecyclerView() {
        return rvMash;
    }

    @OnClick(R.id.iv_me_head)
    public void onClick(View view) {
        // Same token check as rightArrow, so the avatar and the arrow lead to the same place.
        switch (view.getId()) {
            case R.id.iv_me_head:
                if (!TextUtils.isEmpty(AppConfig.cachedToken)) {
                    ARouter.getInstance().build("/me/account").navigation(getContext());
                } else {
                    ARouter.getInstance().build("/shop/account").navigation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only refreshData, without the loadPageData that refreshAll adds.
     */
    public void refreshPresenterData() {
        ((IMePersenter) presenter).refreshData();
    }

    /**
     * Calls only loadMoney on the presenter.
     */
    public void reloadMoney() {
        ((IMePersenter) presenter).loadMoney();
    }

    /**
     * All three wallet rows open /me/my_wallet whichever was tapped and whether or not a token is
     * cached.
     */
    @OnClick({R.id.ll_me_total_money, R.id.ll_me_put_forward, R.id.ll_me_return_money})
    public void onClickWallet(View view) {
        ARouter.getInstance().build("/me/my_wallet").navigation();
    }

    @OnClick(R.id.ll_me_put_forward)
    void putForward() {

    }

    /**
     * The same two presenter calls in the same order as onResume.
     */
    public void refreshAll() {
        ((IMePersenter) presenter).refreshData();
        ((IMePersenter) presenter).loadPageData();
    }

    /**
     * The balance is shown in tvReturnMoney.
     */
    @Override
    public @NotNull TextView getBalanceView() {
        return tvReturnMoney;
    }

    @OnClick(R.id.ll)
    public void onViewClicked(View view) {
        // Navigates only when no token is cached; with a non-empty token a tap on ll does nothing.
        switch (view.getId()) {
            case R.id.ll:
                if (TextUtils.isEmpty(AppConfig.cachedToken)) {
                    ARouter.getInstance().build("/shop/account").navigation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Points go to tvTotalMoney, and the level, below, goes to codeTv.
     */
    @Override
    public @NotNull TextView getPointsView() {
        return tvTotalMoney;
    }

    @Override
    public @NotNull TextView getLevelView() {
        return codeTv;
    }
}
