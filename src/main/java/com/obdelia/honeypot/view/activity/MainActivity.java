/*
 * Hosts the main screen: a home ShopFragment in one container, with search, search results,
 * category detail, rebate, order, help and feedback pages added over it on the back stack.
 * Requests reach it in three ways: direct calls to the show methods, intent actions handled in
 * handleIntent, and search extras that injection or onNewIntent store and onResume consumes once.
 * The home page is tagged INDEX_TAG, and the rebate page and the three notify helpers find it by
 * that tag. It also calls the client version check on create and installs an update when result
 * code OK arrives for request code 10086.
 */
package com.obdelia.honeypot.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UpdateUtils;
import com.obdelia.honeypot.view.fragment.CategoryDetailFragment;
import com.obdelia.honeypot.view.fragment.FeedbackFragment;
import com.obdelia.honeypot.view.fragment.HelpFragment;
import com.obdelia.honeypot.view.fragment.OrderFragment;
import com.obdelia.honeypot.view.fragment.RebateFragment;
import com.obdelia.honeypot.view.fragment.SearchFragment;
import com.obdelia.honeypot.view.fragment.SearchResultFragment;
import com.obdelia.honeypot.view.fragment.ShopFragment;

import ezy.boost.update.UpdateManager;

@Route(path = "/shop/main")
public class MainActivity extends BaseActivity {
    /**
     * These strings serve as intent actions matched in handleIntent and also as fragment tags or
     * back-stack names; SEARCH_TAG, for example, is an action and also the search page's tag and
     * back-stack name. REBATE_COME and ORDER_COME are bundle and extra keys.
     */
    public static final String SEARCH_TAG = "jump_search";
    public static final String CATEGORY_DETAIL_TAG = "jump_gategory_detail";
    public static final String SEARCH_RESULT_TAG = "jump_search_result";
    public static final String INVITING_FRIENDS_TAG = "inviting_friends";
    public static final String REBATE_TAG = "jump_rebate";
    public static final String REBATE_COME = "rebate_come";
    public static final String ORDER_TAG = "jump_order";
    public static final String ORDER_COME = "order_come";
    public static final String LOGIN_OUT = "login_out";
    public static final String JUMP_SHOW_MAIN = "JUMP_SHOW_MAIN";
    /**
     * Tag of the home ShopFragment; every home-page lookup in this class uses it.
     */
    private static final String INDEX_TAG = "index";

    /**
     * Filled by ARouter injection and refreshed in onNewIntent; a non-empty value makes the next
     * onResume open one results page.
     */
    @Autowired(name = "search")
    String searchMsg;
    @Autowired(name = "searchPlatForm")
    String searchPlatForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before showIndexFragment and onResume so both search fields already
        // hold the launching intent's extras.
        ARouter.getInstance().inject(this);
        showIndexFragment(savedInstanceState);
        UpdateUtils.Companion.checkClientVersion(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only these two fields carry the new intent's extras; onResume, which Android runs after
        // onNewIntent, acts on them.
        searchMsg = intent.getStringExtra("search");
        searchPlatForm = intent.getStringExtra("searchPlatForm");
    }

    /**
     * 动态申请权限回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 is handled; other request codes, and result codes other than OK
        // and cancelled, do nothing.
        switch (requestCode) {
            case 10086:
                if (resultCode == RESULT_OK) {
                    UpdateManager.install(this);
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled result shows a toast asking for the permission and then closes
                    // the activity.
                    ToastUtils.Companion.showShortToast(this, "请去授予权限！");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void addFilterActions(IntentFilter intentFilter) {
        super.addFilterActions(intentFilter);
        // handleIntent also switches on "user_info_change" and "with_draw_success", which are
        // not added to the filter here.
        intentFilter.addAction(SEARCH_TAG);
        intentFilter.addAction(REBATE_TAG);
        intentFilter.addAction(LOGIN_OUT);
        intentFilter.addAction(JUMP_SHOW_MAIN);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Consumes a pending search once. For example, searchMsg "shoes" with a null platform
        // opens results for "shoes" on "taobao". Clearing both fields afterwards keeps a later
        // resume from stacking a second results page.
        if (!TextUtils.isEmpty(searchMsg)) {
            if (TextUtils.isEmpty(searchPlatForm)) {
                showSearchResult(SaleTab.SEARCH, searchMsg, "taobao");
            } else {
                showSearchResult(SaleTab.SEARCH, searchMsg, searchPlatForm);
            }
            searchMsg = "";
            searchPlatForm = "";
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    public void showIndexFragment(Bundle savedInstanceState) {
        ShopFragment shopFragment = null;
        // A fresh start builds the home page. After recreation the fragment manager has already
        // restored it, so it is looked up by INDEX_TAG and reused instead of creating a duplicate.
        if (savedInstanceState == null) {
            shopFragment = new ShopFragment();
        } else {
            shopFragment = (ShopFragment) getSupportFragmentManager().findFragmentByTag(INDEX_TAG);
        }
        // replace clears the container and gives the home page INDEX_TAG for later lookups.
        getSupportFragmentManager().beginTransaction().replace(R.id.cl_main_container, shopFragment, INDEX_TAG).commit();
    }

    /**
     * 打开搜索页面
     */
    public void showSearchFragment() {
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("tab", false);
        searchFragment.setArguments(bundle);

        // add, not replace, keeps the home page alive underneath, and the SEARCH_TAG back-stack
        // entry lets Back remove it. commitAllowingStateLoss lets this run after state is saved,
        // but that commit can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.cl_main_container, searchFragment, SEARCH_TAG)
                .addToBackStack(SEARCH_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 搜索结果页面
     *
     * @param saleTab  入口类型
     * @param search   搜索信息
     * @param platform 搜索平台
     */
    public void showSearchResult(SaleTab saleTab, String search, String platform) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SEARCH_TAG);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An existing results page is popped together with every entry added after it. The pop is
        // queued before the commit below, so it runs first, and repeated searches swap the results
        // page instead of piling up pages.
        if (fragmentManager.findFragmentByTag(SEARCH_RESULT_TAG) != null) {
            fragmentManager.popBackStack(SEARCH_RESULT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        SearchResultFragment searchFragment = new SearchResultFragment();
        Bundle args = new Bundle();
        // The keys "entry", "serch" and "platform" must match the ones the results fragment reads.
        args.putSerializable("entry", saleTab);
        args.putString("serch", search);
        args.putString("platform", platform);
        searchFragment.setArguments(args);

        transaction
                .add(R.id.cl_main_container, searchFragment, SEARCH_RESULT_TAG)
                .addToBackStack(SEARCH_RESULT_TAG)
                .commitAllowingStateLoss();

    }

    /**
     * 分类详情页面
     *
     * @param entry_id 分类id
     * @param search   搜索信息
     * @param platform 搜索平台
     */
    public void showCategoryDetail(int entry_id, String search, String platform) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment categoryDetailFragmen = fragmentManager.findFragmentByTag(CATEGORY_DETAIL_TAG);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same pattern as showSearchResult: an earlier category detail page and the entries above
        // it are popped before the new page is added.
        if (null != categoryDetailFragmen) {
            fragmentManager.popBackStack(CATEGORY_DETAIL_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("entry_id", entry_id);
        args.putString("serch", search);
        args.putString("platform", platform);
        fragment.setArguments(args);
        transaction
                .add(R.id.cl_main_container, fragment, CATEGORY_DETAIL_TAG)
                .addToBackStack(CATEGORY_DETAIL_TAG)
                .commitAllowingStateLoss();

    }


    /**
     * 根据入口类型打开对应页面
     *
     * @param saleTab 入口类型
     */
    public void showRebate(SaleTab saleTab) {
        // The six platform tabs open the rebate page over the home page. SUPER, NEW and SHENGQIAN
        // go elsewhere, and any other tab does nothing.
        switch (saleTab) {
            case TAOBAO:
            case TMALL:
            case JD:
            case WEIPINHUI:
            case PINDUODUO:
            case TMALLMARKET:
                Bundle args = new Bundle();
                args.putSerializable(REBATE_COME, saleTab);
                RebateFragment rebateFragment = new RebateFragment();
                rebateFragment.setArguments(args);
                // Hiding the home page in the same transaction means popping the REBATE_TAG entry
                // shows it again. Without a home page, the rebate page is only added.
                Fragment indexFragment = getSupportFragmentManager().findFragmentByTag(INDEX_TAG);
                if (indexFragment == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.cl_main_container, rebateFragment)
                            .addToBackStack(REBATE_TAG).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.cl_main_container, rebateFragment)
                            .addToBackStack(REBATE_TAG).hide(indexFragment).commitAllowingStateLoss();
                }
                break;
            case SUPER:
                ARouter.getInstance().build("/super/main").navigation();
                break;
            case NEW:
                showHelp();
                break;
            case SHENGQIAN:
                // Opens a fixed page through the browser route, with a slide-in transition.
                ARouter.getInstance().build("/browser/detail").withString("url", "http://shop.example/task/sqbk.html").withTransition(R.anim.slide_in_right, R.anim.slide_out_left).navigation();
                break;
        }
    }


    /**
     * 订单页面
     *
     * @param orderCome 订单来源
     */
    public void showOrder(int orderCome) {
        Bundle args = new Bundle();
        // The source value is passed on unchanged. The page gets no fragment tag, only the
        // ORDER_TAG back-stack name.
        args.putInt(ORDER_COME, orderCome);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.cl_main_container, orderFragment)
                .addToBackStack(ORDER_TAG)
                .commitAllowingStateLoss();
    }

    public void showHelp() {
        HelpFragment helpFragment = new HelpFragment();
        // With a null back-stack name, Back closes the help page, but the entry cannot be popped
        // by name.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.cl_main_container, helpFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void showFeedback() {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.cl_main_container, feedbackFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * With no platform, the product opens in BrowserActivity by url. With a platform, it routes to
     * the detail page by id and platform, and url is not passed.
     */
    public static void openProduct(String url, String platform, long id) {
        if (TextUtils.isEmpty(platform)) {
            BrowserActivity.start(url, platform, id);
        } else {
            ARouter.getInstance().build("/product/detail").withLong("product_id", id).withString("platform", platform).navigation();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Each action maps to one page or one home-page notification, and unmatched actions are
        // ignored. REBATE_TAG expects a SaleTab extra under REBATE_COME.
        switch (intent.getAction()) {
            case SEARCH_TAG:
                showSearchFragment();
                break;
            case REBATE_TAG:
                showRebate((SaleTab) intent.getSerializableExtra(REBATE_COME));
                break;
            case "user_info_change":
                refreshUserInfo();
                break;
            case LOGIN_OUT:
                // On logout the home page is refreshed before the activity finishes.
                logoutShop();
                finish();
                break;

            case "with_draw_success":
                withdrawShop();
                break;
            case JUMP_SHOW_MAIN:
                showShopFragment();
                break;
        }
    }


    private void showShopFragment() {
        ShopFragment shopFragment = new ShopFragment();
        // Unlike showIndexFragment, this always builds a new home page. replace removes whatever
        // sits in the container, so only the fresh page is left there.
        getSupportFragmentManager().beginTransaction().replace(R.id.cl_main_container, shopFragment, INDEX_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 登出时刷新首页
     */
    private void logoutShop() {
        // These three helpers do nothing when no fragment carries INDEX_TAG. A fragment under that
        // tag must be a ShopFragment, or the cast fails.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(INDEX_TAG);
        if (fragment != null) {
            ((ShopFragment) fragment).notifyMeRefresh();
        }
    }

    private void withdrawShop() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(INDEX_TAG);
        if (fragment != null) {
            ((ShopFragment) fragment).notifyMeHidden();
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(INDEX_TAG);
        if (fragment != null) {
            ((ShopFragment) fragment).notifyMeShown();
        }
    }

    /**
     * 点击屏幕时隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent only gets touches that no view consumed, so an ACTION_DOWN on
        // empty space hides the focused view's keyboard. The event still goes on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
