/*
 * Shows the signed-in user's team screen: a paged list of direct team members, team statistics, a
 * line chart of member counts over eight levels, the user's profile header and a search box.
 * onCreate reads the user id, builds the list and chart, then starts three independent requests
 * (profile, first page of members, statistics); each one updates its own views on the main thread
 * when it answers. The statistics request stores userStatistics and redraws the chart, and it also
 * sets day15AddCount, which a later click passes on to the 15-day screen. Paging is kept in
 * pageIndex: loading more raises it and requests the next block of 100, and page 0 replaces the
 * list while later pages append.
 */
package com.obdelia.honeypot.view.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyTeamAdapter;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.bean.UserLevel1;
import com.obdelia.honeypot.bean.UserLevelTeam;
import com.obdelia.honeypot.bean.UserStatistics;
import com.obdelia.honeypot.bean.UserTeamBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.BannerUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/my_team")
public class MyTeamActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    /**
     * Appended to numbers to turn them into strings and also passed as the text of the "no result"
     * toasts in searchTeam.
     */
    public static final String emptyString = "";
    /**
     * Shows the statistics' level-1 user count.
     */
    @BindView(R.id.directly_tv)
    TextView mDirectilTv;
    /**
     * Shows getUserCountRealBuy from the statistics, not an indirect count derived here.
     */
    @BindView(R.id.indirect_tv)
    TextView mIndirectTv;
    /**
     * Shows today's added users as "+N", with the plus sign enlarged by a span.
     */
    @BindView(R.id.sum_people_tv)
    TextView mSumPeopleTv;
    @BindView(R.id.my_level)
    TextView myLevel;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Shows the total member count reported by the member-list response, updated on every page.
     */
    @BindView(R.id.personal_num)
    TextView personalNum;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

	@BindView(R.id.iv_me_head_medal)
	ImageView iv_me_head_medal;
	@BindView(R.id.avart_iv)
	ImageView avartIv;

	/**
	 * Shares teamList as its backing data, so setNewData and addData change what the item click
	 * handlers read by position.
	 */
	MyTeamAdapter adapter;
    @BindView(R.id.chart_team)
    LineChart chart;
    @BindView(R.id.et_team_search)
    EditText et_team_search;
    /**
     * Placeholder shown once a request has finished with no members or has failed; loadingView is
     * shown before the first answer.
     */
    View emptyView;
    View loadingView;
    List<UserLevelTeam> teamList = new ArrayList<>();
    @BindView(R.id.my_icon)
    ImageView myIcon;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.tv_all_number)
    TextView tv_all_number;
    @BindView(R.id.tv_number_1)
    TextView tv_number_1;
    @BindView(R.id.tv_number_7)
    TextView tv_number_7;
    @BindView(R.id.tv_number_30)
    TextView tv_number_30;
    /**
     * tv_team_4 to tv_team_6 show the 15-day additions, the level 2 to 8 count and the real-buy
     * order count.
     */
    @BindView(R.id.tv_team_4)
    TextView tv_team_4;
    @BindView(R.id.tv_team_5)
    TextView tv_team_5;
    @BindView(R.id.tv_team_6)
    TextView tv_team_6;
    /**
     * Stays 0 until the statistics request succeeds, so opening the 15-day screen before then
     * passes 0.
     */
    private long day15AddCount;

    /**
     * Null until statistics arrive; updateChart draws eight zero points while it is null.
     */
    private UserStatistics userStatistics;
    /**
     * Zero-based page of the member list; the request offset is pageIndex * 100, so page 2 asks
     * for members 200 to 299.
     */
    private int pageIndex = 0;
    /**
     * Read from shared preferences with 0 as the default when no id has been stored.
     */
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before the requests below, since loadTeamList sends it and the click
        // handlers forward it.
        userId = SPUtils.getInstance().get("user_id", 0);
        initView();
        loadUserInfo();
        loadTeamList();
        loadTeamStatistics();
        // Draws the chart once right away with eight zero points, so the first styled dataset
        // exists before statistics arrive and later calls only swap the values.
        updateChart(8, 0);
        et_team_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // the EditText keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = et_team_search.getText().toString();
                    if (!TextUtils.isEmpty(searchString))
                        searchTeam(searchString);
                    // The search action is consumed even when the text is empty, in which case no
                    // request is sent.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the list, its placeholders and click handlers and the refresh layout; it has to run
     * before loadTeamList, which writes into the adapter.
     */
    private void initView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        adapter = new MyTeamAdapter(R.layout.item_team, teamList);
        // The RecyclerView never scrolls by itself, so the enclosing layout scrolls the whole page
        // and more members come from the refresh layout's load-more gesture.
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRv);
        // Until the first response swaps in emptyView, an empty list shows the loading layout.
        adapter.setEmptyView(loadingView);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_team_foot, null, true);
        TextView buyNumTv  = footView.findViewById(R.id.buy_num_tv);
        // The footer text holds three phrases coloured through inline font tags, which
        // Html.fromHtml turns into coloured spans.
        buyNumTv.setText(Html.fromHtml("* 好友注册小程序后，只要在七天内<font color='#f55959'>下载登录蜜罐儿APP</font>或<font color='#f55959'>完成首单</font>或<font color='#f55959'>邀请一位有效会员</font>，就会正式绑定成为您的有效会员"));
        // Keeps header and footer views visible even while the empty view is showing.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setFooterViewAsFlow(false);
        // Pull-to-refresh is switched off, and load-more is not offered while the list does not
        // fill the screen.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Sends load-more gestures to this activity's onLoadMore; the refresh listener set further
        // down then replaces the refresh callback.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked member from the adapter's current data, so the position must
                // match the list as last set or appended.
                UserLevelTeam user = (UserLevelTeam) MyTeamActivity.this.adapter.getData().get(position);
                // Opens the member's level screen with false as its first flag, while the search
                // path passes true.
                TeamLevelActivity.start(MyTeamActivity.this, false, userId, user.getUserId(), user.getNickName(), user.getUserCode(), user.getPortrait());
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads the current pageIndex and the statistics; it only fires if refreshing is
                // enabled again, since it is disabled above.
                loadTeamList();
                loadTeamStatistics();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click opens the member page, passing the member's user id narrowed
                // to an int as the "id" extra.
                ARouter.getInstance().build("/me/member")
                        .withInt("id", (int) MyTeamActivity.this.adapter.getData().get(position).getUserId())
                        .navigation(MyTeamActivity.this);
            }
        });
    }

    /**
     * Requests up to 100 level-1 members for userId starting at pageIndex * 100; the result
     * replaces the list on page 0 and is appended otherwise.
     */
    private void loadTeamList() {
        RetrofitFactoryNew.createService(TeamApi.class)
                .getTeamLevel1Users(userId, pageIndex * 100, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, failure or error, so the refresh and load-more spinners
                    // always stop.
                    finishTeamListRefresh();
                })
                .subscribe(new BaseObserver<UserLevel1>() {
                    @Override
                    protected void onSuccess(UserLevel1 userLevel1, String s) {
                        // A null body leaves the list and placeholders unchanged.
                        if (userLevel1 == null)
                            return;
                        try {
                            List<UserLevelTeam> teams = userLevel1.getUserList();
                            // On later pages a null list is skipped, so the members already shown
                            // stay visible.
                            if (pageIndex == 0) adapter.setNewData(teams);
                            else if (teams != null) adapter.addData(teams);
                            long userCount = userLevel1.getCount();
                            personalNum.setText(userCount + emptyString);
                            // An empty page always sets emptyView, but the adapter only shows it
                            // when its whole data set is empty, so appended pages that come back
                            // empty keep the earlier rows.
                            if (teams == null || teams.isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                        } catch (Exception e) {
                            // Any exception while applying the page clears the whole list and
                            // shows the empty placeholder.
                            e.printStackTrace();
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }


                    @Override
                    protected void onRequestFailed(int code, String error) {
                        // A failed request, on any page, clears every shown member rather than
                        // only the new page.
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    /**
     * Declared to throw Exception because it runs inside an RxJava doFinally Action; the null
     * check covers the view not being bound.
     */
    private void finishTeamListRefresh() throws Exception {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            // Both are finished because this request serves both the refresh listener and
            // onLoadMore.
            mRefreshLayout.finishLoadMore();
        }
    }

	/**
	 * 团队统计接口
	 */
    private void loadTeamStatistics() {
        // Fetches the team totals, fills the statistic views, saves the per-level breakdown and
        // redraws the chart.
        RetrofitFactoryNew.createService(TeamApi.class)
                .getUserTeam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishStatisticsRefresh();
                })
                .subscribe(new BaseObserver<UserTeamBean>() {
                    @Override
                    protected void onSuccess(UserTeamBean userTeamBean, String s) {
                        if (userTeamBean == null)
                            return;
                        try {
							tv_all_number.setText(String.valueOf(userTeamBean.getUserCount()));

							// For a daily addition of 12 the text is "+12", and the span covers
							// only index 0, the plus sign.
							SpannableString span = new SpannableString("+" + String.valueOf(userTeamBean.getUserCountDayAdd()));
							// 40 is in pixels, because this constructor does not use
							// density-independent units.
							AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(40);
							span.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							mSumPeopleTv.setText(span);
							mDirectilTv.setText(String.valueOf(userTeamBean.getUserCountLevel1()));
                            mIndirectTv.setText(String.valueOf(userTeamBean.getUserCountRealBuy()));

							day15AddCount = userTeamBean.getUserCountDay15Add();
							SpannableString span2 = new SpannableString("+" + String.valueOf(userTeamBean.getUserCountDay15Add()));
							// Reuses the same size span on the 15-day text, again enlarging only
							// the leading plus sign.
							span2.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							tv_team_4.setText(span2);
                            tv_team_5.setText(String.valueOf(userTeamBean.getUserCountLevel2_8()));
                            tv_team_6.setText(String.valueOf(userTeamBean.getOrderCountRealBuy()));
                            tv_number_30.setText(String.valueOf(userTeamBean.getOrderCountDay30()));
                            tv_number_7.setText(String.valueOf(userTeamBean.getOrderCountDay7()));
                            tv_number_1.setText(String.valueOf(userTeamBean.getOrderCountDay1()));
                            // Must be stored before updateChart, which reads this field instead of
                            // taking the values as arguments.
                            userStatistics = userTeamBean.getSubUserStatistics();

							// The chart already holds a dataset from onCreate, so this call only
							// replaces the values and notifies the chart.
							updateChart(8, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Failures and errors leave the statistic views as they were; onError still
                    // runs the base observer's handling.
                    @Override
                    protected void onRequestFailed(int code, String error) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    private void finishStatisticsRefresh() throws Exception {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Looks up team members by phone text and, if any match, opens the first match's level screen;
     * otherwise it shows a toast.
     */
    private void searchTeam(String phone) {
        RetrofitFactoryNew.createService(TeamApi.class)
                .searchTeamUsers(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishSearchRefresh();
                })
                .subscribe(new BaseObserver<UserLevel1>() {
                    @Override
                    protected void onSuccess(UserLevel1 userLevel1, String s) {
                        if (userLevel1 == null)
                            return;
                        try {
                            List<UserLevelTeam> teams = userLevel1.getUserList();
                            // A positive count with a null or empty list throws on get(0); the
                            // catch below turns that into the same toast as no result.
                            if (userLevel1.getCount() > 0) {
                                UserLevelTeam user = teams.get(0);
                                // Passes true as the first flag, unlike a click on a list row,
                                // which passes false.
                                TeamLevelActivity.start(MyTeamActivity.this, true, userId, user.getUserId(), user.getNickName(), user.getUserCode(), user.getPortrait());
                            } else
                                ToastUtils.Companion.showShortToast(MyTeamActivity.this, emptyString);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.Companion.showShortToast(MyTeamActivity.this, emptyString);
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String error) {
                        // A failed request shows the server's error text; an error shows the
                        // exception message after the base handling.
                        ToastUtils.Companion.showShortToast(MyTeamActivity.this, error);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ToastUtils.Companion.showShortToast(MyTeamActivity.this, error.getMessage());
                    }
                });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    /**
     * Stops only the refresh spinner; a search does not touch load-more.
     */
    private void finishSearchRefresh() throws Exception {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is raised before the request, and loadTeamList reads pageIndex both for the
        // offset and to decide whether to append.
        pageIndex++;
        loadTeamList();
    }


	/**
	 * 刷新用户信息（用户昵称，用户头像，勋章）
	 */

	public void loadUserInfo() {
		try {
			// Uses RetrofitFactory rather than the RetrofitFactoryNew used by the team requests.
			RetrofitFactory.createService(AccountApi.class)
					.getUserInfo()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseObserver<UserInfoBean>() {
						@Override
						protected void onSuccess(UserInfoBean data, @Nullable String msg) {
							Logger.e("我的——用户信息");
							// One set of options serves both images: the default head as
							// placeholder and error image, cropped to a circle.
							RequestOptions requestOptions = new RequestOptions()
									.error(R.mipmap.default_app_head)
									.placeholder(R.mipmap.default_app_head)
									.circleCrop();
							Glide.with(MyTeamActivity.this)
									.load(data.getPortrait())
									.apply(requestOptions)
									.into(avartIv);
							// A null or empty nickname is shown as an empty string.
							nameTv.setText(TextUtils.isEmpty(data.getNickName()) ? "" : data.getNickName());
							int medalType = data.getMedalType();
							// A medal type above 0 shows the medal image mapped by
							// BannerUtils.getMedalRes; 0 or less hides the view so it takes no
							// space.
							if (medalType > 0) {
								iv_me_head_medal.setVisibility(View.VISIBLE);
								Glide.with(MyTeamActivity.this)
										.load(Integer.valueOf(BannerUtils.getMedalRes(medalType)))
										.apply(requestOptions)
										.into(iv_me_head_medal);
							} else {
								iv_me_head_medal.setVisibility(View.GONE);
							}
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

    /**
     * One click handler for the back button, the two team-addition rows and the medal member icon,
     * routed by view id.
     */
    @OnClick({R.id.btn_back, R.id.ll_team_add_today,R.id.ll_team_add_week,R.id.iv_team_medal_member})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_team_add_today:
                ARouter.getInstance()
                        .build("/me/my_team_add")
                        .withInt("addTeamType", 1)
                        .navigation();
                break;
            case R.id.ll_team_add_week:
                ARouter.getInstance()
                        .build("/me/my_team_add_15")
                        .withLong("userCountDay15Add", day15AddCount)
                        .navigation();
                break;
			case R.id.iv_team_medal_member:
				ARouter.getInstance()
						.build("/me/my_team_medal")
						.navigation();
				break;
        }
    }
    /**
     * Fills the first line dataset with eight level counts at x 0 to 7, or with yLength zero
     * points while no statistics have arrived; inDecline is not read.
     */
    private void updateChart(int yLength, float inDecline) {
        ArrayList<Entry> values = new ArrayList<>();

        if (userStatistics != null) {
			values.add(new Entry(0f, userStatistics.getLevel1(), ""));
			values.add(new Entry(1f, userStatistics.getLevel2(), ""));
			values.add(new Entry(2f, userStatistics.getLevel3(), ""));
			values.add(new Entry(3f, userStatistics.getLevel4(), ""));
			values.add(new Entry(4f, userStatistics.getLevel5(), ""));
			values.add(new Entry(5f, userStatistics.getLevel6(), ""));
			values.add(new Entry(6f, userStatistics.getLevel7(), ""));
			values.add(new Entry(7f, userStatistics.getLevel8(), ""));
        } else {
            for (int i = 0; i < yLength; i++) {
                values.add(new Entry(i, 0, ""));
            }
        }

        // Once a dataset exists only its values are swapped and the chart notified, so the styling
        // below is applied just on the first call.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            Legend legend = chart.getLegend();
            legend.setTextColor(Color.RED);
            legend.setTextSize(20);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setXEntrySpace(4f);
            legend.setWordWrapEnabled(true);
            // The legend is styled but then disabled, so it is never drawn.
            legend.setEnabled(false);


            set1.setColor(getResources().getColor(R.color.color_f55959));
            set1.setCircleColor(getResources().getColor(R.color.color_f55959));
            set1.setDrawCircles(true);
            set1.setValueTextColor(getResources().getColor(R.color.color_f55959));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setFormLineWidth(1f);
            // Dashes of 10 with gaps of 5, starting at phase 0; this affects only the legend form,
            // which is disabled.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            set1.setFormSize(15f);

            set1.setValueTextSize(9f);

            set1.enableDashedHighlightLine(10f, 5f, 0f);

            set1.setDrawFilled(true);

            // set the filled area
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill runs down to the left axis minimum, which is -0.1 below, so the
                    // shaded area reaches the bottom of the chart.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                // This drawable path is taken on API 18 and above, as the check above requires;
                // older versions fill with plain white.
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.WHITE);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            chart.setDrawBorders(false);

            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisRight().setDrawAxisLine(false);
            chart.getAxisRight().setEnabled(false);
            // Left-axis labels and both axis lines are hidden, and the right axis is disabled
            // entirely.
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisRight().setDrawGridLines(false);
            chart.getAxisLeft().setDrawGridLines(false);

            Description description = new Description();
            description.setEnabled(false);
            chart.setDescription(description);

            XAxis xAxis = chart.getXAxis();
            xAxis.setEnabled(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // The bottom x axis line is drawn without labels, and granularity 1 keeps steps at
            // whole levels.
            xAxis.setDrawLabels(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawZeroLine(true);
            // A minimum just below zero keeps points with a value of 0 from being clipped at the
            // chart's bottom edge.
            leftAxis.setAxisMinimum(-0.1f);
            // disable touch gestures
            chart.setTouchEnabled(false);
            // disable scaling and dragging
            chart.setDragEnabled(false);
            // With touch already disabled, the drag, scale and pinch settings have no effect on
            // the user.
            chart.setScaleEnabled(false);
            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            // set data
            chart.setData(data);
        }
    }

}
