/*
 * Shows one team member's profile, time-windowed counters and list of first-level members, loading
 * both from the team API when the screen opens. onCreate reads the member id, superior id and
 * search flag from the launching Intent, then starts loadMemberInfo and loadTeamList in parallel,
 * and each fills its own views on the main thread. memberInfo is the shared state: the copy
 * button, the segment tabs and the menu button all read it, and it stays null until the first
 * member request succeeds. In search mode, list taps and the menu button reload this same screen
 * for another member, while otherwise a list tap opens a new instance for the tapped member.
 */
package com.obdelia.honeypot.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyTeamAdapter;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.TeamBean;
import com.obdelia.honeypot.bean.TeamMemberInfoBean;
import com.obdelia.honeypot.bean.UserLevel1;
import com.obdelia.honeypot.bean.UserLevelTeam;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.BannerUtils;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TeamLevelActivity extends BaseActivity {
    /**
     * Intent keys read in onCreate and written by start; start also writes the user code under a
     * separate literal key.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_SUPER_ID = "superid";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PIC = "pic";
    public static final String EXTRA_IS_SEARCH = "is_search";

    @BindView(R.id.my_icon)
    ImageView myIcon;
    @BindView(R.id.iv_me_head_medal)
    ImageView iv_me_head_medal;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.my_level)
    TextView myLevel;
    @BindView(R.id.tv_accumulated_income)
    TextView tv_accumulated_income;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.toolbar_ll)
    LinearLayout toolbarLl;
    @BindView(R.id.personal_num2)
    TextView personalNum2;

    @BindView(R.id.tv_segment1)
    TextView tv_segment1;
    @BindView(R.id.tv_segment2)
    TextView tv_segment2;
    @BindView(R.id.tv_segment3)
    TextView tv_segment3;

    @BindView(R.id.buy_num_tv)
    TextView buyNumTv;
    @BindView(R.id.personl_num)
    TextView personlNum;
    @BindView(R.id.person_num_indirect)
    TextView person_num_indirect;

    @BindView(R.id.personal_num)
    TextView personalNum;
    @BindView(R.id.scrollView)
    QMUIObservableScrollView scrollView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_tv_register)
    TextView time_tv_register;
    @BindView(R.id.wx_ll)
    LinearLayout wxLL;
    @BindView(R.id.my_wx)
    TextView myWx;

    /**
     * Circle crop with a default head image when loading fails; the same options are applied to
     * the medal icon, so the medal is also cropped to a circle.
     */
    RequestOptions portraitOptions = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    /**
     * Member shown when the screen opened; in non-search mode a list tap passes it on as the next
     * screen's superior id.
     */
    long userId;
    /**
     * Superior id from the launching Intent; in search mode the menu button stops walking upward
     * and opens MyTeamActivity once the loaded member's superior equals it.
     */
    long superId;

    String pendingValue;

    MyTeamAdapter teamAdapter;
    /**
     * Backing list handed to the adapter; later loads replace the adapter's data with setNewData
     * instead of editing this list.
     */
    List<UserLevelTeam> teamList = new ArrayList<>();
    /**
     * emptyView is shown after a failed or zero-count list load, and loadingView while the first
     * list load is pending.
     */
    View emptyView;
    View loadingView;
    boolean isSearch;

    TeamBean teamInfo;
    /**
     * Last member loaded successfully; null until then, and read by copy, setSegment and the menu
     * button.
     */
    TeamMemberInfoBean memberInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        ((ViewStub) findViewById(R.id.vs_type_0)).inflate();
        TextView titleTv = findViewById(R.id.tv_title);
        Button menuTV = findViewById(R.id.btn_menu);
        menuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search mode walks up one level per tap in place: each successful load replaces
                // memberInfo, so the next tap uses the new member's superior. Taps do nothing
                // until the first member load completes.
                if (isSearch) {
                    if (memberInfo == null) {
                        return;
                    }
                    // Reaching the superior id this screen was opened with ends the walk and opens
                    // the team home screen instead.
                    if (memberInfo.getSuperiorId() == superId) {
                        startActivity(new Intent(TeamLevelActivity.this, MyTeamActivity.class));
                        return;
                    }
                    loadMemberInfo(memberInfo.getSuperiorId());
                    loadTeamList(memberInfo.getSuperiorId());
                } else {
                    startActivity(new Intent(TeamLevelActivity.this, MyTeamActivity.class));
                }
            }
        });
        titleTv.setText("会员信息");
        menuTV.setTextColor(getResources().getColor(R.color.color_666666));
        menuTV.setVisibility(View.VISIBLE);
        // A missing id extra defaults to 0, which is then sent unchanged to both loads.
        userId = getIntent().getLongExtra(EXTRA_ID, 0);
        superId = getIntent().getLongExtra(EXTRA_SUPER_ID, 0);
        isSearch = getIntent().getBooleanExtra(EXTRA_IS_SEARCH, false);
        if (isSearch) {
            menuTV.setText("查看上一级");
        } else {
            menuTV.setText("团队首页");
        }
        // Show the compact toolbar once the header content has scrolled out of view
        scrollView.addOnScrollChangedListener(new QMUIObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(QMUIObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset; with a header 600px tall, the toolbar appears
                // at an offset of 600 and hides again below it.
                if (t >= contentLl.getHeight()) {
                    toolbarLl.setVisibility(View.VISIBLE);
                } else {
                    toolbarLl.setVisibility(View.GONE);
                }
            }
        });

        // The adapter must exist before loadTeamList can deliver results into it.
        setupRecyclerView();

        // Both requests run independently, so either area of the screen can fill first.
        loadMemberInfo(userId);
        loadTeamList(userId);


    }

    /**
     * superid becomes EXTRA_SUPER_ID, which the new screen's menu button compares against when
     * walking upward; code is stored under the literal key user_code.
     */
    public static void start(Context context, boolean isSearch, long superid, long id, String username, String code, String pic) {
        Intent intent = new Intent(context, TeamLevelActivity.class);
        intent.putExtra(EXTRA_SUPER_ID, superid);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IS_SEARCH, isSearch);
        intent.putExtra("user_code", code);
        intent.putExtra(EXTRA_NAME, username);
        intent.putExtra(EXTRA_PIC, pic);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    void back() {
        onBackPressed();
    }

    private void setupRecyclerView() {
        // Inflated without a parent because the adapter attaches these views itself.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        teamAdapter = new MyTeamAdapter(R.layout.item_team, teamList);
        mRv.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls along with the outer scroll view instead of
        // on its own.
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        teamAdapter.bindToRecyclerView(mRv);
        // The loading view fills the empty slot until loadTeamList swaps in data or emptyView.
        teamAdapter.setEmptyView(loadingView);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_team_foot, null, true);
        // This local refers to the footer's own TextView and shadows the bound buyNumTv field,
        // which keeps showing purchase counts.
        TextView buyNumTv = footView.findViewById(R.id.buy_num_tv);
        // Html.fromHtml renders the font color tags, so three phrases of the footer note appear in
        // red.
        buyNumTv.setText(Html.fromHtml( "* 好友注册小程序后，只要在七天内<font color='#f55959'>下载登录蜜罐儿APP</font>或<font color='#f55959'>完成首单</font>或<font color='#f55959'>邀请一位有效会员</font>，就会正式绑定成为您的有效会员"));
        teamAdapter.addFooterView(footView);
        // Keeps the header and footer visible while the empty or loading view shows, so the footer
        // note appears even with no members.
        teamAdapter.setHeaderFooterEmpty(true, true);
        teamAdapter.setFooterViewAsFlow(false);
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When team info is set and its superior is at the eighth level, a tap stops with
                // a toast instead of loading a deeper level.
                if (teamInfo != null) {
                    if (teamInfo.getSuperior().getLevel().equals("八级")) {
                        ToastUtils.Companion.showShortToast(TeamLevelActivity.this, "团队成员共8级,已是最后一级");
                        return;
                    }
                }
                UserLevelTeam bean = teamAdapter.getData().get(position);
                long userId = bean.getUserId();
                // Entries with a zero user id are ignored; 0 is also the default used for a
                // missing id extra.
                if (userId == 0L) return;
                if (isSearch) {
                    loadMemberInfo(bean.getUserId());
                    loadTeamList(bean.getUserId());
                } else {
                    // The local userId is the tapped member. The field, reached through
                    // TeamLevelActivity.this, is the current member and becomes the new screen's
                    // superior.
                    start(TeamLevelActivity.this, isSearch, TeamLevelActivity.this.userId, userId, bean.getNickName(), bean.getUserCode(), bean.getPortrait());
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("test", "onNewIntent");
    }


    @Override

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.copy_tv)
    public void copy() {
        // Nothing to copy until a member has loaded.
        if(memberInfo==null ) return;
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(memberInfo.getWechatId()); //将文本内容放到系统剪贴板里。
        ToastUtils.Companion.showShortToast(this, memberInfo.getWechatId() + "  微信号已复制成功");
    }


    private void loadMemberInfo(long userid) {
        RetrofitFactoryNew.
                createService(TeamApi.class).
                getTeamMemberInfo(userid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doFinally(() -> dismissLoading()).
                subscribe(new BaseObserver<TeamMemberInfoBean>() {
                    @Override
                    protected void onSuccess(TeamMemberInfoBean result, String method) {
                        try {
                            // memberInfo is stored first, so copy, the segments and the menu
                            // button see the new member even if a later view update throws.
                            memberInfo = result;
                            // A null or empty nickname shows as empty text.
                            myName.setText(TextUtils.isEmpty(result.getNickName()) ? "" : result.getNickName());
                            myId.setText("邀请码：" + result.getUserCode());
                            myWx.setText("微信号：" + result.getWechatId());
                            // The WeChat row is hidden when the id is null or empty, even though
                            // myWx has already been set above.
                            wxLL.setVisibility(TextUtils.isEmpty(result.getWechatId()) ? View.GONE : View.VISIBLE);
                            String targetTime = result.getLastOnlineDateStr();
                            String targetTime1 = result.getRegDateStr();
                            timeTv.setText(targetTime);
                            time_tv_register.setText(targetTime1);
                            myLevel.setText("(" + levelName(result.getLevel()) + "用户)");
                            tv_accumulated_income.setText(MoneyUtils.formatMoney(result.getTotalIncome()));
                            Glide.with(TeamLevelActivity.this).load(result.getPortrait()).apply(portraitOptions).into(myIcon);
                            int medaltype = result.getMedalType();
                            // Only positive medal types show a medal; 0 or a negative value hides
                            // any icon left from a previous member.
                            if (medaltype > 0) {
                                iv_me_head_medal.setVisibility(View.VISIBLE);
                                int resouceMedal = BannerUtils.getMedalRes(medaltype);
                                Glide.with(TeamLevelActivity.this).load(resouceMedal).apply(portraitOptions).into(iv_me_head_medal);
                            } else {
                                iv_me_head_medal.setVisibility(View.GONE);
                            }
                            // Resets the counters and tab selection to the 30-day segment for each
                            // newly loaded member.
                            showMemberInfo(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String error) {
                        ToastUtils.Companion.showShortToast(TeamLevelActivity.this, error);
                    }
                });


    }

    /**
     * loadingDialog is inherited; the throws clause lets this method serve as the doFinally
     * Action.
     */
    private void dismissLoading() throws Exception {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showMemberInfo(TeamMemberInfoBean data) {
        if (data == null) {
            return;
        }
        // The Day30 counters belong with tv_segment1, which is the tab marked as selected here.
        showCounts(data.getSelfBuyCountDay30(), data.getUserCountLevel1Day30(), data.getUserCountLevel2_8Day30());
        tv_segment1.setSelected(true);
        tv_segment2.setSelected(false);
        tv_segment3.setSelected(false);
    }

    @OnClick({R.id.tv_segment1, R.id.tv_segment2, R.id.tv_segment3})
    void setSegment(View view) {
        switch (view.getId()) {
            case R.id.tv_segment1:
                if (memberInfo != null) {
                    showCounts(memberInfo.getSelfBuyCountDay30(), memberInfo.getUserCountLevel1Day30(), memberInfo.getUserCountLevel2_8Day30());
                } else {
                    showCounts(0L, 0L, 0L);
                }
                tv_segment1.setSelected(true);
                tv_segment2.setSelected(false);
                tv_segment3.setSelected(false);
                break;
            case R.id.tv_segment2:

                if (memberInfo != null) {
                    showCounts(memberInfo.getSelfBuyCountDay7(), memberInfo.getUserCountLevel1Day7(), memberInfo.getUserCountLevel2_8Day7());
                } else {
                    showCounts(0L, 0L, 0L);
                }
                tv_segment1.setSelected(false);
                tv_segment2.setSelected(true);
                tv_segment3.setSelected(false);
                break;
            case R.id.tv_segment3:
                if (memberInfo != null) {
                    showCounts(memberInfo.getSelfBuyCountDay1(), memberInfo.getUserCountLevel1Day1(), memberInfo.getUserCountLevel2_8Day1());
                } else {
                    showCounts(0L, 0L, 0L);
                }
                tv_segment1.setSelected(false);
                tv_segment2.setSelected(false);
                tv_segment3.setSelected(true);
                break;

        }
    }

    private void showCounts(long buyCount, long level1Count, long level2_8Count) {
        // Counts show with a plus sign, so 5 becomes +5 and 0 becomes +0.
        buyNumTv.setText("+" + buyCount);

        personlNum.setText("+" + level1Count);
        person_num_indirect.setText("+" + level2_8Count);
    }

    private void loadTeamList(long userId) {
        // Requests first-level users with the arguments 0 and 100; only what this single response
        // returns is shown.
        RetrofitFactoryNew.
                createService(TeamApi.class).
                getTeamLevel1Users(userId, 0, 100).
                subscribeOn(Schedulers.io()).
                doFinally(() -> doNothing()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<UserLevel1>() {
                    @Override
                    protected void onSuccess(UserLevel1 result, String method) {
                        if (result == null) return;
                        try {
                            long count = result.getCount();
                            // For a count of 12, the label reads 排名(12人).
                            personalNum.setText("排名(" + count + "人)");
                            // A zero count clears the list and replaces the loading view with the
                            // empty view.
                            if (count==0L) {
                                teamAdapter.setNewData(null);
                                teamAdapter.setEmptyView(emptyView);
                            } else {
                                List<UserLevelTeam> list = result.getUserList();
                                teamAdapter.setNewData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while binding falls back to the empty state, so the
                            // loading view does not stay on screen.
                            teamAdapter.setNewData(null);
                            teamAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String error) {
                        // A failed request also falls back to the empty state, with no toast,
                        // unlike the member load.
                        teamAdapter.setNewData(null);
                        teamAdapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the list falls back to
                        // the empty state.
                        super.onError(e);
                        teamAdapter.setNewData(null);
                        teamAdapter.setEmptyView(emptyView);
                    }
                });
    }

    // Maps a numeric member level to its display name; unknown levels show as level one
    private String levelName(int level) {
        String name = "一级";
        switch (level) {
            // Levels 0 and 1 share the first-level label.
            case 0:
                name = "一级";
                break;
            case 1:
                name = "一级";
                break;
            case 2:
                name = "二级";
                break;
            case 3:
                name = "三级";
                break;
            case 4:
                name = "四级";
                break;
            case 5:
                name = "五级";
                break;
            case 6:
                name = "六级";
                break;
            case 7:
                name = "七级";
                break;
            case 8:
                name = "八级";
                break;
            case 9:
                name = "九级";
                break;
            case 10:
                name = "十级";
                break;
        }
        return name;
    }

    /**
     * No-op Action passed to doFinally in loadTeamList, because the list load has no dialog to
     * close.
     */
    private static void doNothing() throws Exception {
    }
}
