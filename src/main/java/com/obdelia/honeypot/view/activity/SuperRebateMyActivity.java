/*
 * Shows the user's own page for one item selected by superId. A detail request fills the price,
 * rebate and bonus texts and chooses the visible sections from the returned show status, then
 * starts a rankings request whose list gets extra message rows and goes into a non-scrolling
 * RecyclerView. A one-second Handler tick redraws the start or end countdown and fetches the
 * detail again once that time has passed. User info observed from a ViewModel gates the buy and
 * share buttons behind an authorization dialog before routing to the product or share screens.
 */
package com.obdelia.honeypot.view.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.SuperApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.SuperGroupDetailBean;
import com.obdelia.honeypot.bean.SuperGroupRankBean;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.delegate.SuperGroupMyDelegate;
import com.obdelia.honeypot.delegate.SuperGroupMyIntroDelegate;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.model.UserInfoModel;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;
import com.obdelia.honeypot.widget.AuthDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/super/main/my")
public class SuperRebateMyActivity extends BaseBackActivity {

    @BindView(R.id.btn_look_detail)
    Button btn_look_detail;
    @BindView(R.id.ll_super_groom_play)
    LinearLayout ll_super_groom_play;
    @BindView(R.id.ll_setting_container)
    LinearLayout ll_setting_container;

    /*商品累计金额*/
    @BindView(R.id.tv_super_rebate_money)
    TextView tv_super_rebate_money;
    /*商品累计订单*/
    @BindView(R.id.tv_super_rebate_order)
    TextView tv_super_rebate_order;


    @BindView(R.id.ll_super_my_detail1)
    LinearLayout ll_super_my_detail1;

    @BindView(R.id.iv_super_rebate)
    ImageView iv_super_rebate;

    @BindView(R.id.tv_super_pri_intro)
    TextView tv_super_pri_intro;
    @BindView(R.id.tv_super_pri_his)
    TextView tv_super_pri_his;

    @BindView(R.id.tv_super_receive_pri)
    TextView tv_super_receive_pri;
    @BindView(R.id.tv_super_buy_pri)
    TextView tv_super_buy_pri;
    @BindView(R.id.ll_super_price)
    LinearLayout ll_super_price;
    @BindView(R.id.tv_super_rebate_share)
    TextView tv_super_rebate_share;
    @BindView(R.id.tv_super_rebate_buy)
    TextView tv_super_rebate_buy;
    @BindView(R.id.fl_super_count_down)
    FrameLayout fl_super_count_down;
    @BindView(R.id.tv_bonus_price)
    TextView tv_bonus_price;
    @BindView(R.id.tv_bonus_price_scale)
    TextView tv_bonus_price_scale;
    //拼团  距离售卖  未开始
    @BindView(R.id.tv_super_start)
    TextView tv_super_start;
    @BindView(R.id.tv_super_groom_play)
    TextView tv_super_groom_play;
    @BindView(R.id.ll_super_rebate_bottom)
    LinearLayout ll_super_rebate_bottom;

    @BindView(R.id.ll_price_count_down)
    LinearLayout ll_price_count_down;
    @BindView(R.id.tv_super_count_down_hour)
    TextView tv_super_count_down_hour;
    @BindView(R.id.tv_count_down_hour1)
    TextView tv_count_down_hour1;


    @BindView(R.id.tv_super_count_down_m)
    TextView tv_super_count_down_m;
    @BindView(R.id.tv_count_down_m1)
    TextView tv_count_down_m1;


    @BindView(R.id.tv_super_count_down_s)
    TextView tv_super_count_down_s;
    @BindView(R.id.tv_count_down_s1)
    TextView tv_count_down_s1;

    @BindView(R.id.tv_super_pri)
    TextView tv_super_pri;
    /**
     * Lists the rankings plus the inserted message rows; loadRankList fills it.
     */
    @BindView(R.id.rv_super_my)
    RecyclerView mRv;

    /**
     * Initial backing list for the adapter; loadRankList swaps in the fetched list through
     * setDatas, so later results do not go through this field.
     */
    List<SuperGroupRankBean> rankList = new ArrayList<>();
    MultiItemTypeAdapter<SuperGroupRankBean> rankAdapter;
    /**
     * Filled from the intent by the generated injector; the countdown logic reads the status from
     * detailBean instead.
     */
    @Autowired
    int showStatus;
    /**
     * Identifies the item for the detail, rankings, detail-route and share-route calls, so it must
     * be injected before loadDetail runs.
     */
    @Autowired
    long superId;
    View emptyView, loadingView = null;
    private UserInfoModel userInfoModel;
    private UserInfoBean userInfo;
    /**
     * Created on the first blocked buy or share click and reused after that.
     */
    private AuthDialog authDialog;

    /**
     * Drives the countdown: each message redraws it and queues the next one a second later. Being
     * static with a WeakReference, a queued message does not keep a finished activity reachable.
     */
    private final static class MyHandler extends Handler {

        private final WeakReference<SuperRebateMyActivity> activityRef;

        public MyHandler(SuperRebateMyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            SuperRebateMyActivity activity = activityRef.get();
            // Once the activity has been collected the chain stops, because nothing is reposted.
            if (activity != null) {
                activity.updateCountDown();
                // Always reposts whatever the status, so once started the chain runs until
                // onDestroy removes message 0.
                activity.handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    private final MyHandler handler = new MyHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initViews();
        initViewModel();
        loadDetail();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (userInfoModel != null)
            userInfoModel.loadUserInfo();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the tick chain so no update runs against a destroyed screen.
        handler.removeMessages(0);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }


    private void initViews() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);

        // Vertical scrolling is turned off here, so the list never scrolls by itself;
        // setHasFixedSize(false) below lets its size follow the item count.
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rankAdapter = new MultiItemTypeAdapter<>(this, rankList);
        mRv.setHasFixedSize(false);

        // Each item is drawn by whichever of the two registered delegates accepts it.
        rankAdapter.addItemViewDelegate(0, new SuperGroupMyDelegate(this));

        rankAdapter.addItemViewDelegate(1, new SuperGroupMyIntroDelegate(this));

        mRv.setAdapter(rankAdapter);
    }

    /**
     * Set by loadDetail before any tick is queued; updateCountDown and the click handlers depend
     * on it.
     */
    SuperGroupDetailBean detailBean;

    /**
     * Fetches the detail on the IO scheduler and handles the result on the main thread. Failures
     * are left to the empty onRequestFailed and to BaseObserver.onError.
     */
    private void loadDetail() {
        RetrofitFactoryNew.createService(SuperApi.class).getSuperGroupDetail(superId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuperGroupDetailBean>() {
                    @Override
                    protected void onRequestFailed(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onSuccess(SuperGroupDetailBean bean, String message) {
                        if (bean == null)
                            return;

                        // Any exception here is printed and the remaining steps are skipped,
                        // including the visibility switch and the first countdown draw.
                        try {
                            // Starting the rankings request before detailBean is assigned still
                            // works: its result is handled later on the main thread, after this
                            // callback has returned.
                            loadRankList();
                            detailBean = bean;


                            String picurl = bean.getPicurl();

                            // Prefers picurl and falls back to itemPicurl when it is empty; either
                            // load shows the default download drawable on error.
                            if (TextUtils.isEmpty(picurl)) {
                                String itemPicurl = bean.getItemPicurl();
                                RequestOptions options = new RequestOptions()
                                        .error(R.drawable.ic_default_download);
                                Glide.with(SuperRebateMyActivity.this)
                                        .load(itemPicurl)
                                        .apply(options)
                                        .into(iv_super_rebate);
                            } else {
                                RequestOptions options = new RequestOptions()
                                        .error(R.drawable.ic_default_download);
                                Glide.with(SuperRebateMyActivity.this)
                                        .load(picurl)
                                        .apply(options)
                                        .into(iv_super_rebate);
                            }

                            long orderCount = bean.getOrderCount();
                            String totalIncomeText = MoneyUtils.formatMoney(bean.getTotalIncome());
                            tv_super_rebate_order.setText(orderCount + "件");

                            tv_super_rebate_money.setText(totalIncomeText + "元");

                            String spikePriceText = MoneyUtils.formatMoney(bean.getItemPriceSpike());
                            tv_super_pri.setText(spikePriceText);

                            String itemPriceText = MoneyUtils.formatMoney(bean.getItemPrice());
                            // ORs in the strike-through flag so the other paint flags already set
                            // stay intact.
                            tv_super_pri_his.setPaintFlags(tv_super_pri_his.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_super_pri_his.setText("¥ " + itemPriceText);

                            String itemCouponAmountText = MoneyUtils.formatMoney(bean.getItemCouponAmount());
                            tv_super_receive_pri.setText("领券" + itemCouponAmountText + "元");

                            String itemCommissionLevel1Text = MoneyUtils.formatMoney(bean.getItemCommissionLevel1());

                            String itemCommissionExtraText = MoneyUtils.formatMoney(bean.getItemCommissionExtra());
                            tv_super_buy_pri.setText("下单返" + itemCommissionLevel1Text + "元，蜜罐儿再返" + itemCommissionExtraText + "元");

                            String description = bean.getDescription();
                            // With no description, the intro keeps whatever text it already had.
                            if (!TextUtils.isEmpty(description))
                                tv_super_pri_intro.setText(description);

                            String bonusPoolText = MoneyUtils.formatMoney(bean.getBonusPool());
                            tv_bonus_price.setText(bonusPoolText);

                            String bonusRateText = MoneyUtils.formatMoney(bean.getBonusRate());

                            tv_bonus_price_scale.setText("本期商品奖金总额的" + bonusRateText + "作为超级奖金，由前五名分享");


                            String slogan = bean.getSlogan();
                            // The slogan row is hidden when the slogan is empty and shown with the
                            // text otherwise.
                            if (TextUtils.isEmpty(slogan)) {
                                ll_super_groom_play.setVisibility(View.GONE);
                            } else {
                                ll_super_groom_play.setVisibility(View.VISIBLE);
                                tv_super_groom_play.setText(slogan);
                            }


                            String shareReturnText = MoneyUtils.formatMoney(bean.getShareReturn());
                            tv_super_rebate_share.setText("分享赚 ¥" + shareReturnText);

                            String selfbuyReturnText = MoneyUtils.formatMoney(bean.getSelfbuyReturn());
                            tv_super_rebate_buy.setText("自购省 ¥" + selfbuyReturnText);


                            // Only shows sections from the layout's starting state and hides the
                            // bottom bar; status values other than 1 to 4 change no visibility.
                            int status = detailBean.getShowStatus();
                            switch (status) {
                                case 1://待开团
                                    //商品信息 购买返  所有的价格   超级团代表  。  倒计时
                                    fl_super_count_down.setVisibility(View.VISIBLE);
                                    ll_super_price.setVisibility(View.VISIBLE);
                                    tv_super_start.setVisibility(View.VISIBLE);
                                    // Any pending tick is dropped first, so only one tick chain runs.
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessageDelayed(0, 1000);
                                    break;
                                case 2:
                                    //商品信息 购买返  返利情况 销售设置  倒计时
                                    ll_super_my_detail1.setVisibility(View.VISIBLE);
                                    ll_super_price.setVisibility(View.VISIBLE);
                                    ll_setting_container.setVisibility(View.VISIBLE);
                                    ll_price_count_down.setVisibility(View.VISIBLE);
                                    // Same guard as in case 1, so a reload after the countdown
                                    // ends does not start a second chain.
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessageDelayed(0, 1000);
                                    break;
                                // Statuses 3 and 4 start no tick chain and hide the bottom bar.
                                case 3:
                                    //商品信息  返利情况  销售设置 金额  人数
                                    ll_super_my_detail1.setVisibility(View.VISIBLE);
                                    ll_setting_container.setVisibility(View.VISIBLE);
                                    ll_super_rebate_bottom.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    //商品信息  返利情况  销售设置 金额  人数
                                    ll_super_my_detail1.setVisibility(View.VISIBLE);
                                    ll_setting_container.setVisibility(View.VISIBLE);
                                    ll_super_rebate_bottom.setVisibility(View.GONE);
                                    break;
                            }
                            // Draws the countdown at once instead of waiting a second for the
                            // first tick.
                            updateCountDown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Status 1 counts down to startTime and status 2 to endTime; other statuses draw nothing. Both
     * times are parsed to milliseconds to compare with the clock. When the target has passed, the
     * detail is requested again, and it is requested again on every tick until the status changes.
     */
    private void updateCountDown() {
        long currentTimeMillis = System.currentTimeMillis();
        String startTime = detailBean.getStartTime();
        String endTime = detailBean.getEndTime();
        long st = TimeUtils.parseDateTime(startTime);
        long ds = TimeUtils.parseDateTime(endTime);
        int showStatus = detailBean.getShowStatus();
        switch (showStatus) {
            case 1:
                if (st > currentTimeMillis) {
                    // Worked example: 3725 s left gives second 3725 % 60 = 5, minute 3725 % 3600 /
                    // 60 = 2 and hour 3725 / 3600 = 1, shown as "01", "02", "05".
                    long cutTime = (st - currentTimeMillis) / 1000; //总秒数
                    long second = cutTime % 60;
                    long minute = cutTime % 3600 / 60;
                    // Hours are not wrapped at 24: 90000 s shows "25" hours, and 100 or more hours
                    // print three digits.
                    long hour = cutTime / 3600;

                    String sts = String.format("%02d", second);
                    String mts = String.format("%02d", minute);
                    String hts = String.format("%02d", hour);

                    tv_super_count_down_hour.setText(hts);
                    tv_super_count_down_m.setText(mts);
                    tv_super_count_down_s.setText(sts);
                } else {
                    loadDetail();
                }
                break;
            case 2:
                if (ds > currentTimeMillis) {
                    // Same split as in case 1, but counted down to the end time and written to the
                    // second set of views.
                    long cutTime = (ds - currentTimeMillis) / 1000; //总秒数
                    long second = cutTime % 60;
                    long minute = cutTime % 3600 / 60;
                    long hour = cutTime / 3600;

                    String sts = String.format("%02d", second);
                    String mts = String.format("%02d", minute);
                    String hts = String.format("%02d", hour);

                    tv_count_down_hour1.setText(hts);
                    tv_count_down_m1.setText(mts);
                    tv_count_down_s1.setText(sts);
                } else {
                    loadDetail();
                }
                break;

        }
    }


    /**
     * Requests the rankings for superId, works out the two bonus amounts from detailBean and
     * inserts message rows before handing the list to the adapter. Failures reach only the empty
     * onRequestFailed and BaseObserver.onError.
     */
    private void loadRankList() {
        RetrofitFactoryNew.createService(SuperApi.class).getSuperGroupRankings(superId)
                .subscribeOn(Schedulers.io())
                .doFinally(SuperRebateMyActivity::emptyAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<SuperGroupRankBean>>() {
                    @Override
                    protected void onRequestFailed(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onSuccess(List<SuperGroupRankBean> result, String message) {
                        if (result == null)
                            return;

                        // Both texts stay empty if a rate string fails to parse, and the message
                        // rows are still inserted.
                        String soloPriceText = "";
                        String averagePriceText = "";
                        try {
                            long bonusPool = detailBean.getBonusPool();
                            String bonusRate = detailBean.getBonusRate();
                            String bonusRanking1Rate = detailBean.getBonusRanking1Rate();
                            String bonusRanking2_5Rate = detailBean.getBonusRanking2_5Rate();

                            double rate1 = Double.parseDouble(bonusRate);
                            double solo = Double.parseDouble(bonusRanking1Rate);
                            double average = Double.parseDouble(bonusRanking2_5Rate);

                            // Worked example: bonusPool 10000 and rate 0.1 give soloMoney 1000; a
                            // first-place rate of 0.4 gives soloPrice 400; a rate of 0.15 for
                            // places 2 to 5 gives averagePrice 150.
                            double soloMoney = bonusPool * rate1;
                            double soloPrice = soloMoney * solo;

                            double averageMoney = soloMoney * average;
                            double averagePrice = averageMoney;

                            soloPriceText = MoneyUtils.formatMoney(soloPrice);
                            averagePriceText = MoneyUtils.formatMoney(averagePrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Inserts need a mutable list; an exception from add is printed and the
                        // adapter is then not updated.
                        try {

                            // Each check reads the size after the earlier inserts. Six entries:
                            // insert at 1 makes 7, insert at 6 makes 8, then an append makes 9.
                            // Three entries: insert at 1 makes 4, then an append makes 5. One
                            // entry: only the insert at 1, making 2.
                            if (result.size() > 0) {
                                result.add(1, new SuperGroupRankBean(1, 20, "3", "zhangsan", "2", "独享超级奖金" + soloPriceText + "元", 1, 3400));
                            }

                            if (result.size() > 5) {
                                // Index 6 falls just after the fifth ranked entry, counting the
                                // row inserted at index 1.
                                result.add(6, new SuperGroupRankBean(1, 20, "3", "zhangsan", "2", "平分实力奖金" + averagePriceText + "元", 1, 3400));
                            }
                            // Fewer than five ranked entries: the split-bonus row goes at the end
                            // instead of at index 6.
                            if (result.size() > 2 && result.size() <= 5) {
                                result.add(result.size(),  new SuperGroupRankBean(1, 20, "3", "zhangsan", "2", "平分实力奖金" + averagePriceText + "元", 1, 3400));
                            }

                            // Counting both inserted rows, a size above 7 means more than five
                            // ranked entries, so a closing row is appended.
                            if (result.size() > 7) {
                                result.add(result.size(), new SuperGroupRankBean(1, 20, "3", "zhangsan", "2", "加油，只差一点点就能分到奖金了！", 1, 3400));
                            }

                            rankAdapter.setDatas(result);
                            rankAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private static void emptyAction() throws Exception {
    }

    /**
     * Builds the model through the application factory and observes its user info for this
     * activity's lifecycle, so setUserInfo runs only while the activity is active.
     */
    private void initViewModel() {
        userInfoModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UserInfoModel.class);
        userInfoModel.getUserInfo().observe(this, this::setUserInfo);
    }

    private void setUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
    }


    /**
     * Buy and share map the platform code to a platform string, block on an authorization dialog
     * when needed, and route to the product screen or the share screen.
     */
    @OnClick({R.id.tv_super_rebate_share, R.id.tv_super_rebate_buy, R.id.btn_look_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_look_detail:
                ARouter.getInstance().build("/super/main/detail").withLong("superId", superId).navigation();
                break;
            case R.id.tv_super_rebate_buy:
                // Clicks before the detail has loaded do nothing.
                if (detailBean == null)
                    break;
                int itemPlatfrom1 = detailBean.getItemPlatfrom();
                String platform1 = "taobao";
                // Codes outside 1 to 4 keep the initial default string.
                switch (itemPlatfrom1) {
                    case 1:
                        platform1 = "taobao";
                        break;
                    case 2:
                        platform1 = "jd";
                        break;
                    case 3:
                        platform1 = "pinduoduo";
                        break;
                    case 4:
                        platform1 = "vip";
                        break;
                }
                // For the SaleTab.TAOBAO or SaleTab.TMALL type, the click is dropped until user
                // info has loaded, and a status of 0 shows the dialog instead of navigating.
                if (SaleTab.TAOBAO.getType().equals(platform1) || SaleTab.TMALL.getType().equals(platform1)) {
                    if (userInfo == null)
                        return;
                    int taobaoAuthStatus = userInfo.getTaobaoAuthStatus();
                    if (taobaoAuthStatus == 0) {
                        if (authDialog == null)
                            authDialog = new AuthDialog(SuperRebateMyActivity.this, authClickListener);
                        authDialog.show();
                        return;
                    }
                }
                long itemId1 = detailBean.getItemId();
                ARouter.getInstance().build("/product/detail").withLong("product_id", itemId1).withString("platform", platform1).navigation();
                break;
            case R.id.tv_super_rebate_share:
                if (detailBean == null)
                    break;
                int itemPlatfrom = detailBean.getItemPlatfrom();
                String platform = "taobao";
                switch (itemPlatfrom) {
                    case 1:
                        platform = "taobao";
                        break;
                    case 2:
                        platform = "jd";
                        break;
                    case 3:
                        platform = "pinduoduo";
                        break;
                    case 4:
                        platform = "vip";
                        break;

                }
                if (SaleTab.TAOBAO.getType().equals(platform) || SaleTab.TMALL.getType().equals(platform)) {
                    if (userInfo == null)
                        return;
                    int taobaoAuthStatus = userInfo.getTaobaoAuthStatus();
                    if (taobaoAuthStatus == 0) {
                        if (authDialog == null)
                            authDialog = new AuthDialog(SuperRebateMyActivity.this, authClickListener);
                        authDialog.show();
                        return;
                    }
                }


                // Unlike buy, share routes by superId rather than by the item id.
                ARouter.getInstance().build("/super/main/share").withLong("superId", superId).withString("platform", platform).navigation();

                break;
        }
    }
    /**
     * Opens the authorization screen for a result with request code 100. userInfo is non-null here
     * because the dialog is only shown after that check, and the dialog is then dismissed.
     */
    View.OnClickListener authClickListener = v -> {
        ARouter.getInstance()
                .build("/browser/auth")
                .withBoolean(AppConfig.loginFlagKey, false)
                .withInt(AppConfig.userIdKey, userInfo.getId())
                .navigation(SuperRebateMyActivity.this, 100);

        if (authDialog != null)
            authDialog.dismiss();
    };

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, so the base activity works without one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_rebate_my;
    }

    @Override
    protected String getTitleText() {
        return "我的超级团";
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
