/*
 * Presenter for the profile screen. onViewReady sets a 4-column grid. refreshData loads the user
 * info, but only when a token is cached. loadPageData installs a fixed six-item menu and then
 * loads the wallet figures. Responses are applied on the main thread, and each callback returns
 * early when view is null.
 */
package com.obdelia.honeypot.persenter

import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.obdelia.base.BasePresenter
import com.obdelia.config.AppConfig
import com.obdelia.honeypot.R
import com.obdelia.honeypot.adapter.MeAdapter
import com.obdelia.honeypot.api.AccountApi
import com.obdelia.honeypot.api.WalletApi
import com.obdelia.honeypot.bean.MeBean
import com.obdelia.honeypot.bean.UserInfoBean
import com.obdelia.honeypot.bean.WalletBean
import com.obdelia.honeypot.http.BaseObserver
import com.obdelia.honeypot.http.RetrofitFactory
import com.obdelia.honeypot.utils.MoneyUtils
import com.obdelia.honeypot.utils.StringUtils
import com.obdelia.honeypot.view2interface.IMeView
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IMePersenter : BasePresenter<IMeView>() {
    override fun onViewReady() {
        // Dereferences view without a null check, so a view must already be attached. With 4
        // columns, the six menu items fill one row of 4 and a second row of 2.
        view.getRecyclerView().layoutManager = GridLayoutManager(view.getFragment().context, 4)
    }

    /**
     * Fills name, phone, user code and avatar. Logged out (no cached token), nothing is requested.
     */
    fun refreshData() {
        // TextUtils.isEmpty treats a null token like an empty one, so a logged-out user triggers
        // no request.
        if (TextUtils.isEmpty(AppConfig.cachedToken)) {
            return
        }
        RetrofitFactory.createService(AccountApi::class.java).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<UserInfoBean>() {
                    override fun onSuccess(bean: UserInfoBean?, s: String?) {
                        // The response can arrive after the view has gone. view is read once into
                        // v, so the setters below all use the same non-null view.
                        val v = view ?: return
                        v.getNameView().text = bean?.nickName
                        v.getPhoneView().text = StringUtils.maskPhone(bean?.phone)
                        v.getLevelView().text = bean?.userCode
                        // Glide.with(view) ties the load to the fragment or activity that holds
                        // that view.
                        Glide.with(v.getAvatarView()).load(bean?.portrait).into(v.getAvatarView())
                    }

                    override fun onRequestFailed(code: Int, s: String?) {
                        Logger.e("用户信息：$s")
                    }
                })
    }

    fun loadPageData() {
        // Builds a new adapter on each call. The safe call skips the assignment when view or its
        // recycler view is null, and the MeAdapter is not even constructed then.
        view?.getRecyclerView()?.adapter = MeAdapter(mutableListOf(
                MeBean("找回订单", R.mipmap.me_mash_task),
                MeBean("新手指南", R.mipmap.me_mash_help),
                MeBean("蜜罐儿收藏", R.mipmap.me_mash_love),
                MeBean("收益明细", R.mipmap.me_mash_income),
                MeBean("提现明细", R.mipmap.me_mash_wallet),
                MeBean("蜜罐儿券", R.mipmap.me_mash_coupon)))
        // Runs even when view is null, and with no token check, unlike refreshData.
        loadMoney()
    }

    /**
     * Balance and total income, in yuan.
     */
    fun loadMoney() {
        RetrofitFactory.createService(WalletApi::class.java).getWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<WalletBean>() {
                    override fun onSuccess(bean: WalletBean?, s: String?) {
                        val v = view ?: return
                        // A null bean makes both figures format as 0.
                        v.getBalanceView().text = MoneyUtils.format(bean?.balance ?: 0)
                        v.getPointsView().text = MoneyUtils.format(bean?.totalIncome ?: 0)
                    }

                    override fun onRequestFailed(code: Int, s: String?) {
                        Logger.e("钱包：$s")
                    }
                })
    }
}
