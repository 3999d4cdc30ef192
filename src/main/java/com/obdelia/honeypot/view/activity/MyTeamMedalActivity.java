/*
 * Shows how many team members hold each of seven medal grades, and opens the member list for a
 * grade when its row is tapped. onCreate sets up a top-bar button that opens a bundled HTML page
 * through the browser route, then requests the counts once. The success callback stores each count
 * in a field and writes it into the matching TextView. back() reads the same fields, so a row tap
 * does nothing until a response has given that grade a nonzero count.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.TeamApi;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.MedalsStatisticsBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/me/my_team_medal")
public class MyTeamMedalActivity extends BaseBackActivity {
    public static final String ID_KEY = "id";
    @BindView(R.id.tv_team_medal_1)
    TextView tv_team_medal_1;
    /**
     * Each medalCountN pairs with tv_team_medal_N and row ll_team_medal_N. It holds grade N's
     * count from the last successful response and is 0 before that.
     */
    private long medalCount1;

    @BindView(R.id.tv_team_medal_2)
    TextView tv_team_medal_2;
    private long medalCount2;

    @BindView(R.id.tv_team_medal_3)
    TextView tv_team_medal_3;
    private long medalCount3;

    @BindView(R.id.tv_team_medal_4)
    TextView tv_team_medal_4;
    private long medalCount4;

    @BindView(R.id.tv_team_medal_5)
    TextView tv_team_medal_5;
    private long medalCount5;

    @BindView(R.id.tv_team_medal_6)
    TextView tv_team_medal_6;
    private long medalCount6;

    @BindView(R.id.tv_team_medal_7)
    TextView tv_team_medal_7;
    private long medalCount7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up with findViewById rather than bound, then made visible and relabelled as the
        // medal-system entry.
        Button btn_menu = (Button) findViewById(R.id.btn_menu);
        btn_menu.setText("勋章体系");
        btn_menu.setTextColor(getResources().getColor(R.color.color_666666));
        btn_menu.setVisibility(View.VISIBLE);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转勋章体系网页
                ARouter.getInstance().build("/browser/detail").withString("url", "file:///android_asset/medalsystem.html")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        .navigation();
            }
        });

        initViews();
        loadMedalStatistics();
    }

    private void initViews() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void loadMedalStatistics() {


        // Here doFinally sits before observeOn, so onRequestComplete runs on the thread where the
        // request ends, not on the main thread.
        RetrofitFactoryNew.createService(TeamApi.class).getMedalsStatistics().subscribeOn(Schedulers.io())
                .doFinally(MyTeamMedalActivity::onRequestComplete)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MedalsStatisticsBean>() {


                    @Override
                    protected void onSuccess(MedalsStatisticsBean medalsStatisticsBean, String msg) {
                        // A null body leaves every count at 0 and every text as laid out.
                        if (medalsStatisticsBean == null) {
                            return;
                        }

                        try {
                            medalCount1 = medalsStatisticsBean.getType1Count();
                            medalCount2 = medalsStatisticsBean.getType2Count();
                            medalCount3 = medalsStatisticsBean.getType3Count();
                            medalCount4 = medalsStatisticsBean.getType4Count();
                            medalCount5 = medalsStatisticsBean.getType5Count();
                            medalCount6 = medalsStatisticsBean.getType6Count();
                            medalCount7 = medalsStatisticsBean.getType7Count();

                            // A count of 3 displays "3人". A count of 0 or less keeps the layout's
                            // default text, while the field still holds that value for back().
                            if (medalCount1 > 0) {
                                tv_team_medal_1.setText(medalCount1 + "人");
                            }
                            if (medalCount2 > 0) {
                                tv_team_medal_2.setText(medalCount2 + "人");
                            }
                            if (medalCount3 > 0) {
                                tv_team_medal_3.setText(medalCount3 + "人");
                            }
                            if (medalCount4 > 0) {
                                tv_team_medal_4.setText(medalCount4 + "人");
                            }
                            if (medalCount5 > 0) {
                                tv_team_medal_5.setText(medalCount5 + "人");
                            }
                            if (medalCount6 > 0) {
                                tv_team_medal_6.setText(medalCount6 + "人");
                            }
                            if (medalCount7 > 0) {
                                tv_team_medal_7.setText(medalCount7 + "人");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request is ignored, so all counts stay 0 and no row navigates.
                    @Override
                    protected void onRequestFailed(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseObserver's own handling, with nothing added here.
                        super.onError(e);

                    }


                });
    }

    /**
     * Static with no body, so the method reference in loadMedalStatistics needs no instance and
     * does nothing.
     */
    private static void onRequestComplete() throws Exception {

    }

    /**
     * The generated binding routes clicks on all seven rows here. Row N opens
     * "/me/my_team_medal_member" with medal_grade N, unless medalCountN is exactly 0.
     */
    @OnClick(value = {R.id.ll_team_medal_1, R.id.ll_team_medal_2, R.id.ll_team_medal_3
            , R.id.ll_team_medal_4, R.id.ll_team_medal_5, R.id.ll_team_medal_6, R.id.ll_team_medal_7})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ll_team_medal_1:
                if (medalCount1 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 1).navigation();
                break;
            case R.id.ll_team_medal_2:
                if (medalCount2 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 2).navigation();
                break;
            case R.id.ll_team_medal_3:
                if (medalCount3 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 3).navigation();
                break;
            case R.id.ll_team_medal_4:
                if (medalCount4 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 4).navigation();
                break;
            case R.id.ll_team_medal_5:
                if (medalCount5 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 5).navigation();
                break;
            case R.id.ll_team_medal_6:
                if (medalCount6 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 6).navigation();
                break;
            case R.id.ll_team_medal_7:
                if (medalCount7 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member").withInt("medal_grade", 7).navigation();
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_medal;
    }

    @Override
    protected String getTitleText() {
        return "勋章团队";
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
    protected void onBackClick() {
        onBackPressed();
    }
}
