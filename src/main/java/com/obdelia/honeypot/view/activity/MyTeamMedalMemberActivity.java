/*
 * Shows the members who hold one medal grade. The grade arrives as an intent extra. It picks the
 * header's title, background colour and badge image, and it is sent with the arguments 0 and 100
 * to the team API. The response fills a total-count label and a list whose rows show rank, invite
 * code, level text, member count, income, avatar and a grade badge. The list uses a loading view
 * as its empty view until a failed or throwing response switches it to an empty-state view.
 * Pull-to-refresh reruns the same request, and the refresh spinner is stopped whenever a request
 * ends.
 */
package com.obdelia.honeypot.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.UsersMedal;
import com.obdelia.honeypot.bean.UsersMedalItem;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/my_team_medal_member")
public class MyTeamMedalMemberActivity extends BaseBackActivity {

    public static final String ID_EXTRA = "id";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Filled by ARouter.inject in onCreate. onCreate indexes medal_member_fans with medalGrade -
     * 1, so the grade must be at least 1 and within that array's length; grade 3 reads element 2.
     */
    @Autowired(name = "medal_grade")
    int medalGrade;
    MedalMemberAdapter medalMemberAdapter;
    @BindView(R.id.ll_medal_member)
    LinearLayout ll_medal_member;
    @BindView(R.id.imageView14)
    ImageView imageView;
    @BindView(R.id.tv_add_number_title)
    TextView tv_add_number_title;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;
    /**
     * Handed to the adapter as its first data set; each setNewData call replaces the adapter's
     * list.
     */
    List<UsersMedalItem> userList = new ArrayList<>();
    /**
     * Shared by both the avatar and the badge loads: each image is circle-cropped and replaced by
     * the default head image if loading fails.
     */
    RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
    /**
     * Inflated in initViews and swapped in as the adapter's empty view once a request fails or its
     * result cannot be applied.
     */
    View emptyView;
    /**
     * The adapter's first empty view, so an empty list shows loading until a response arrives.
     */
    View loadingView;
    int userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before medalGrade is read below; without it the field stays 0 and the title
        // lookup uses index -1.
        ARouter.getInstance().inject(this);
        userCode = SPUtils.getInstance().get("user_code", 0);
        String[] medalmenber = getResources().getStringArray(R.array.medal_member_fans);
        // For example, grade 1 shows element 0 of medal_member_fans as the header title.
        tv_add_number_title.setText(medalmenber[medalGrade - 1]);
        ll_medal_member.setBackgroundResource(getMedalColor(medalGrade));
        // Grades outside 1 to 7 set no badge background on the header image.
        switch (medalGrade) {
            case 1:
                imageView.setBackgroundResource(R.mipmap.medal_member1);
                break;
            case 2:
                imageView.setBackgroundResource(R.mipmap.medal_member2);
                break;
            case 3:
                imageView.setBackgroundResource(R.mipmap.medal_member3);
                break;
            case 4:
                imageView.setBackgroundResource(R.mipmap.medal_member4);
                break;
            case 5:
                imageView.setBackgroundResource(R.mipmap.medal_member5);
                break;
            case 6:
                imageView.setBackgroundResource(R.mipmap.medal_member6);
                break;
            case 7:
                imageView.setBackgroundResource(R.mipmap.medal_member7);
                break;
        }
        // initViews has to run first, because the request callbacks use the adapter and the empty
        // view it creates.
        initViews();
        loadMembers();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.medal_member_tittle);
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
        return R.layout.activity_my_team_medal_member;
    }

    private void initViews() {
        // Both views are inflated without a parent so that the adapter can attach whichever one is
        // set as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        loadingView = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        medalMemberAdapter = new MyTeamMedalMemberActivity.MedalMemberAdapter(R.layout.item_team_medal_member, userList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        medalMemberAdapter.bindToRecyclerView(mRv);
        medalMemberAdapter.setEmptyView(loadingView);
        // With both flags true, the adapter keeps any header and footer on screen while its empty
        // view is showing.
        medalMemberAdapter.setHeaderFooterEmpty(true, true);
        medalMemberAdapter.setFooterViewAsFlow(false);
        // A refresh repeats the full request and replaces the list rather than appending to it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMembers();
            }
        });

    }

    @SuppressLint("CheckResult")
    private void loadMembers() {
        // The call runs on the io scheduler and delivers on the main thread. doFinally stops the
        // refresh spinner after success, error or disposal.
        RetrofitFactoryNew.createService(TeamApi.class)
                .getUsersMedal(medalGrade, 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRefresh)
                .subscribe(new BaseObserver<UsersMedal>() {
                    @Override
                    protected void onSuccess(UsersMedal usersMedal, String message) {
                        // A null body leaves the current list, count and empty view as they are.
                        if (usersMedal == null) {
                            return;
                        }
                        try {
                            long number = usersMedal.getCount();
                            // The count is followed by the suffix "位"; a count of 12 shows "12位".
                            tv_add_number.setText(number + "位");
                            List<UsersMedalItem> data = usersMedal.getUserList();
                            medalMemberAdapter.setNewData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            medalMemberAdapter.setNewData(null);
                            medalMemberAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onRequestFailed(int code, String message) {
                        medalMemberAdapter.setNewData(null);
                        medalMemberAdapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the list is cleared to
                        // the empty-state view, as it is for a request failure.
                        super.onError(e);
                        medalMemberAdapter.setNewData(null);
                        medalMemberAdapter.setEmptyView(emptyView);
                    }
                });
    }

    /**
     * The null check covers the view binding having already cleared the field when the request
     * finishes.
     */
    private void hideRefresh() throws Exception {
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    /**
     * An inner class, so rows can read the activity's medalGrade and requestOptions.
     */
    class MedalMemberAdapter extends BaseQuickAdapter<UsersMedalItem, BaseViewHolder> {

        public MedalMemberAdapter(int layoutResId, @Nullable List<UsersMedalItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UsersMedalItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, UsersMedalItem item) {


            // The rank is the adapter position plus one, so the first row shows "1". Level text
            // comes from getLevelText, and income goes through MoneyUtils.format.
            helper.setText(R.id.num_tv, "" + (helper.getAdapterPosition() + 1))

                    .setText(R.id.id_tv, "邀请码:".concat(item.getUserCode() + ""))
                    .setText(R.id.id_tv_wait, "（" + getLevelText(item.getLevel()) + "）")
                    .setText(R.id.person_num_tv, "" + item.getUserCount())
                    .setText(R.id.tv_member_income, "" + MoneyUtils.format(item.getTotalIncome()));
            // setGone shows the name view only when the nickname is non-empty and hides it
            // otherwise.
            helper.setGone(R.id.name_tv, !TextUtils.isEmpty(item.getNickName()));
            // Concatenation turns a null nickname into the text "null", but the check above has
            // already hidden the view in that case.
            helper.setText(R.id.name_tv, item.getNickName() + "");
            Glide.with(mContext)
                    .load(item.getPortrait())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.head_iv));
            helper.setVisible(R.id.head_iv_medal, true);
            // The badge comes from the screen's medalGrade, not from the item, so every row shows
            // the same badge.
            Glide.with(mContext)
                    .load(getHeadMedalRes(medalGrade))
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.head_iv_medal));
        }

        /**
         * Grade 0 and any grade outside 1 to 7 fall back to the first head badge.
         */
        private int getHeadMedalRes(int medalLevel) {
            switch (medalLevel) {
                case 0:
                case 1:
                    return R.mipmap.head_medal_member1;
                case 2:
                    return R.mipmap.head_medal_member2;
                case 3:
                    return R.mipmap.head_medal_member3;
                case 4:
                    return R.mipmap.head_medal_member4;
                case 5:
                    return R.mipmap.head_medal_member5;
                case 6:
                    return R.mipmap.head_medal_member6;
                case 7:
                    return R.mipmap.head_medal_member7;
                default:
                    return R.mipmap.head_medal_member1;
            }
        }

        /**
         * Levels 1 to 10 map to Chinese ordinal labels, and any other level falls back to the
         * level-one label.
         */
        private String getLevelText(int level) {
            switch (level) {
                case 1:
                    return "一级";
                case 2:
                    return "二级";
                case 3:
                    return "三级";
                case 4:
                    return "四级";
                case 5:
                    return "五级";
                case 6:
                    return "六级";
                case 7:
                    return "七级";
                case 8:
                    return "八级";
                case 9:
                    return "九级";
                case 10:
                    return "十级";
            }
            return "一级";
        }

    }

    /**
     * Returns a colour resource id, not a colour value. Grades 0, 1, 8, 9, 10 and any other value
     * outside 2 to 7 all give color_medal_1.
     */
    private int getMedalColor(int userMedalLevel) {
        int color = 0;
        switch (userMedalLevel) {
            case 0:
            case 1:
                color = R.color.color_medal_1;
                break;
            case 2:
                color = R.color.color_medal_2;
                break;
            case 3:
                color = R.color.color_medal_3;
                break;
            case 4:
                color = R.color.color_medal_4;
                break;
            case 5:
                color = R.color.color_medal_5;
                break;
            case 6:
                color = R.color.color_medal_6;
                break;
            case 7:
                color = R.color.color_medal_7;
                break;
            case 8:
                color = R.color.color_medal_1;
                break;
            case 9:
                color = R.color.color_medal_1;
                break;
            case 10:
                color = R.color.color_medal_1;
                break;
            default:
                color = R.color.color_medal_1;
        }
        return color;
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
