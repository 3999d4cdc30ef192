/*
 * Renders a task screen from two server calls: the user's task state (profile, worn medal, charge
 * tier, up to three main tasks, side tasks, unlock button) and up to two blackboard news items.
 * onViewCreated hides each data section, then loadUserInfo and loadBlackboard fill them
 * asynchronously, with results delivered on the Android main thread. onHiddenChanged repeats both
 * loads each time the fragment is shown again. The latest responses are kept in userTask,
 * mainTaskList, sideTaskList and blackboardList, and the click handlers read those fields, so a
 * tap before data arrives returns without acting. Actions that complete a task or unlock a medal
 * call the API, show a dialog and then reload the user task to refresh the screen.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.TaskApi;
import com.obdelia.honeypot.bean.BlackboardNews;
import com.obdelia.honeypot.bean.TaskComplete;
import com.obdelia.honeypot.bean.UserMainTaskItem;
import com.obdelia.honeypot.bean.UserTask;
import com.obdelia.honeypot.http.BaseEntity;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactoryNew;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.widget.GradientProgressBar;
import com.obdelia.honeypot.widget.TaskCompletionDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fragment without a presenter: every request is built here from TaskApi through
 * RetrofitFactoryNew, subscribed on the IO scheduler and observed on the main thread so the
 * callbacks can touch the bound views directly.
 */
public class TaskFragment extends BaseFragment {
    @BindView(R.id.cl_charge1)
    ConstraintLayout cl_charge1;
    @BindView(R.id.cl_charge2)
    ConstraintLayout cl_charge2;
    @BindView(R.id.cl_charge3)
    ConstraintLayout cl_charge3;
    @BindView(R.id.cl_side_task)
    ConstraintLayout cl_side_task;
    @BindView(R.id.cl_invite)
    ConstraintLayout cl_invite;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.iv_progress1)
    ImageView iv_progress1;
    @BindView(R.id.iv_progress2)
    ImageView iv_progress2;
    @BindView(R.id.iv_progress3)
    ImageView iv_progress3;
    @BindView(R.id.ll_charge_all)
    LinearLayout ll_charge_all;
    @BindView(R.id.tv_charge1)
    TextView tv_charge1;
    @BindView(R.id.tv_charge2)
    TextView tv_charge2;
    @BindView(R.id.tv_charge3)
    TextView tv_charge3;
    @BindView(R.id.tv_progress1)
    TextView tv_progress1;
    @BindView(R.id.tv_progress2)
    TextView tv_progress2;
    @BindView(R.id.tv_progress3)
    TextView tv_progress3;
    @BindView(R.id.gpb_main_task)
    GradientProgressBar gpb_main_task;
    @BindView(R.id.gpb_charge1)
    GradientProgressBar gpb_charge1;
    @BindView(R.id.gpb_charge2)
    GradientProgressBar gpb_charge2;
    @BindView(R.id.gpb_charge3)
    GradientProgressBar gpb_charge3;
    @BindView(R.id.iv_invite)
    ImageView iv_invite;
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.iv_nike_medal)
    ImageView iv_nike_medal;
    @BindView(R.id.iv_charge_title_icon)
    ImageView iv_charge_title_icon;
    @BindView(R.id.iv_charge_logo)
    ImageView iv_charge_logo;
    @BindView(R.id.ll_blackboard1)
    LinearLayout ll_blackboard1;
    @BindView(R.id.ll_blackboard2)
    LinearLayout ll_blackboard2;
    @BindView(R.id.ll_blackboard_all)
    LinearLayout ll_blackboard_all;
    @BindView(R.id.tv_blackboard_msg1)
    TextView tv_blackboard_msg1;
    @BindView(R.id.tv_blackboard_msg2)
    TextView tv_blackboard_msg2;
    @BindView(R.id.tv_blackboard_title1)
    TextView tv_blackboard_title1;
    @BindView(R.id.tv_blackboard_title2)
    TextView tv_blackboard_title2;
    @BindView(R.id.tv_unbind_integral)
    TextView tv_unbind_integral;
    @BindView(R.id.tv_nike_medal)
    TextView tv_nike_medal;
    @BindView(R.id.tv_charge_title)
    TextView tv_charge_title;
    @BindView(R.id.tv_unlock_task)
    TextView tv_unlock_task;
    @BindView(R.id.tv_charge_title_info)
    TextView tv_charge_title_info;
    @BindView(R.id.tv_main_task_info)
    TextView tv_main_task_info;
    @BindView(R.id.ll_nike_medal)
    LinearLayout ll_nike_medal;
    @BindView(R.id.tv_main_task_pro)
    TextView tv_main_task_pro;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_invite_introduce)
    TextView tv_invite_introduce;
    @BindView(R.id.tv_invite_progress)
    TextView tv_invite_progress;
    @BindView(R.id.money_rl)
    ImageView moneyRl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.rl_unlock_task)
    RelativeLayout rl_unlock_task;

    /**
     * Main tasks from the last rendered user-task response. Indices 0 to 2 back the three progress
     * rows, and the iv_progress clicks read the same indices, so this field and the rows it draws
     * are replaced together in showUserTask.
     */
    private List<UserMainTaskItem> mainTaskList;
    /**
     * Side tasks from the last rendered response; the iv_invite click acts on element 0. Null
     * until showUserTask has run.
     */
    private List<UserMainTaskItem> sideTaskList;

    /**
     * Blackboard items from the last non-null response; elements 0 and 1 back ll_blackboard1 and
     * ll_blackboard2 and their taps.
     */
    private List<BlackboardNews> blackboardList;

    /**
     * Last successful user-task response, null until the first one arrives; each click handler
     * that needs user data returns early while it is null.
     */
    UserTask userTask;

    private int selectedIndex = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        // Hide each data-driven section so nothing shows half-filled before the responses arrive;
        // the load callbacks make them visible again.
        ll_charge_all.setVisibility(View.GONE);
        cl_side_task.setVisibility(View.GONE);
        cl_invite.setVisibility(View.GONE);
        ll_blackboard_all.setVisibility(View.GONE);
        // Both requests run concurrently; the order in which they finish does not matter because
        // each fills its own set of views.
        loadUserInfo();
        loadBlackboard();
    }

    /**
     * Bound to the view ids listed in the annotation; the switch dispatches on the clicked view's
     * id, and an id with no case does nothing.
     */
    @OnClick({2131296433, 2131296773, 2131296648, 2131296679, 2131296680, 2131296681, 2131296659, 2131296738,
            2131296739, 2131296812, 2131296947})
    public void onViewClicked(View view) {
        // The host must be a MainActivity, or this cast throws ClassCastException before any case
        // runs.
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.copy_tv:
                // The analytics event is logged even when the user task has not loaded yet and
                // nothing gets copied.
                UMengLog.onEvent(getContext(), "004001");
                if (userTask == null) {
                    return;
                }
                // Copies the loaded invite code to the clipboard; the toast repeats the code
                // followed by a confirmation that it was copied.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(userTask.getUserCode());
                ToastUtils.Companion.showShortToast(getContext(), userTask.getUserCode() + "  邀请码已复制成功");
                break;
            case R.id.iv_charge_logo:
                if (userTask == null) {
                    return;
                }
                // Opens the charge banner link through the in-app browser route with a slide-in
                // transition; a null or empty URL makes the tap do nothing.
                String chargeBannerUrl = userTask.getChargeBannerUrl();
                if (!TextUtils.isEmpty(chargeBannerUrl)) {
                    ARouter.getInstance().
                            build("/browser/detail")
                            .withString("url", chargeBannerUrl)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                }
                break;
            case R.id.ll_blackboard1:
                // Each blackboard row checks that the list is long enough for its index, so a tap
                // on a row whose item is missing returns quietly.
                if (blackboardList == null || blackboardList.size() <= 0) {
                    return;
                }
                BlackboardNews blackboardNews = blackboardList.get(0);
                String url = blackboardNews.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().
                            build("/browser/detail")
                            .withString("url", url)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                }
                break;
            case R.id.ll_blackboard2:

                if (blackboardList == null || blackboardList.size() <= 1) {
                    return;
                }
                BlackboardNews blackboardNews2 = blackboardList.get(1);
                String url2 = blackboardNews2.getUrl();
                if (!TextUtils.isEmpty(url2)) {
                    ARouter.getInstance().
                            build("/browser/detail")
                            .withString("url", url2)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                }
                break;
            case R.id.ll_task_blackboard:
                // Opens the notice list without needing any loaded data.
                ARouter.getInstance().build("/me/notice_list").navigation();

                break;
            case R.id.iv_progress1:
                // Rows 1 to 3 map to mainTaskList indices 0 to 2; the size checks keep a tap from
                // indexing past a shorter list.
                if (mainTaskList == null || mainTaskList.size() <= 0) {
                    return;
                }
                UserMainTaskItem userMainTaskItem1 = mainTaskList.get(0);
                onMainTaskAction(userMainTaskItem1);
                break;
            case R.id.iv_progress2:
                if (mainTaskList == null || mainTaskList.size() <= 1) {
                    return;
                }
                UserMainTaskItem userMainTaskItem2 = mainTaskList.get(1);
                onMainTaskAction(userMainTaskItem2);
                break;
            case R.id.iv_progress3:
                if (mainTaskList == null || mainTaskList.size() <= 2) {
                    return;
                }
                UserMainTaskItem userMainTaskItem3 = mainTaskList.get(2);
                onMainTaskAction(userMainTaskItem3);
                break;
            case R.id.iv_invite:
                // The side task tap always uses the first side task, whichever one the row
                // displays.
                if (sideTaskList == null || sideTaskList.size() <= 0) {
                    return;
                }
                UserMainTaskItem userSideTaskItem = sideTaskList.get(0);
                onSideTaskAction(userSideTaskItem);
                break;
            case R.id.setting_fl:
                // Logs an analytics event, then opens the account page.
                UMengLog.onEvent(getContext(), "004003");
                ARouter.getInstance().build("/me/account").navigation();
                break;
            case R.id.money_rl:
                if (userTask == null) {
                    return;
                }
                // Same browser route as the charge banner, fed by the guide banner URL; empty
                // means no navigation.
                String guideBannerUrl = userTask.getGuideBannerUrl();
                if (!TextUtils.isEmpty(guideBannerUrl)) {
                    ARouter.getInstance().
                            build("/browser/detail")
                            .withString("url", guideBannerUrl)
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                }
                break;
            case R.id.rl_unlock_task:
                if (userTask == null) {
                    return;
                }
                //解锁
                if (userTask.getCanUnlock() == 1) {
                    // Only a canUnlock value of 1 sends the unlock request, carrying the current
                    // task medal type; any other value makes the tap a no-op, matching the greyed
                    // button drawn in showUserTask.
                    Observable<BaseEntity<String>> observable = RetrofitFactoryNew.createService(TaskApi.class).unlockMedal(userTask.getTaskMedalType());
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<String>() {

                                @Override
                                protected void onSuccess(String entity, @Nullable String msg) {
                                    Logger.e("解锁成功");
                                    // The level-up dialog is filled from userTask as it stood
                                    // before the refresh; loadUserInfo then replaces userTask
                                    // asynchronously, after the dialog already holds its values.
                                    TaskCompletionDialog completionDialog = new TaskCompletionDialog(getActivity());
                                    completionDialog.showLevelUp(userTask.getPortrait(), userTask.getNickName(),
                                            userTask.getTaskMedalIntegral(), userTask.getTaskMedalType()
                                            , new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });

                                    completionDialog.show();

                                    // Reload so the tier, unlock button and task rows reflect the
                                    // unlocked medal.
                                    loadUserInfo();
                                }

                                @Override
                                protected void onRequestFailed(int errorCode, @Nullable String msg) {
                                    // Failure is only logged; the screen stays unchanged and the
                                    // user can tap again.
                                    Logger.e("获取用户信息" + msg);
                                }
                            });
                }
                break;
        }
    }

    /**
     * 副任务点击
     */
    private void onSideTaskAction(UserMainTaskItem userSideTaskItem) {
        // Dispatches a side task by its action string, which must be non-null because a switch on
        // a null String throws NullPointerException; unknown actions do nothing. userTask is
        // non-null here, since sideTaskList is only filled after userTask is assigned.
        String action = userSideTaskItem.getAction();
        switch (action) {
            case "shop":
                // Sends a local in-app broadcast with action JUMP_SHOW_MAIN; no request is made
                // and nothing reloads.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("JUMP_SHOW_MAIN"));
                break;
            case "share":
                // Shows the invite dialog with the task's integral locally, without contacting the
                // server.
                TaskCompletionDialog completionDialog = new TaskCompletionDialog(getActivity());
                completionDialog.showInviteTask(userTask.getPortrait(), userTask.getNickName(),
                        userSideTaskItem.getIntegral(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                completionDialog.show();
                break;
            case "receive":
                // Completes the task identified by its tid; on success the dialog shows and the
                // user task reloads so the row's progress and icon update. The returned
                // TaskComplete is not read.
                long questionId = userSideTaskItem.getTid();
                Observable<BaseEntity<TaskComplete>> observable = RetrofitFactoryNew.createService(TaskApi.class).completeTask(questionId);
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<TaskComplete>() {

                            @Override
                            protected void onSuccess(TaskComplete entity, @Nullable String msg) {
                                Logger.e("我的——用户信息");
                                TaskCompletionDialog completionDialog = new TaskCompletionDialog(getActivity());
                                completionDialog.showInviteTask(userTask.getPortrait(), userTask.getNickName(),
                                        userSideTaskItem.getIntegral(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                completionDialog.show();
                                //重新加载数据
                                loadUserInfo();
                            }

                            @Override
                            protected void onRequestFailed(int errorCode, @Nullable String msg) {
                                Logger.e("获取用户信息" + msg);
                            }
                        });
                break;
            case "invite":
                //抽取到邀请页面
                ARouter.getInstance().
                        build("/me/share")
                        .withString("user_id", "" + userTask.getUserId())
                        .navigation();
                break;
            default:
                break;
        }

    }

    /**
     * 主任务点击
     */
    private void onMainTaskAction(UserMainTaskItem userMainTaskItem) {
        // Same four actions as onSideTaskAction, with the same non-null requirement, but the share
        // and receive dialogs use showTaskCompletion, which also takes the task's name and the
        // user's task medal type.
        String action = userMainTaskItem.getAction();
        switch (action) {
            case "shop":
                // Local broadcast only; the task state is not reloaded here.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("JUMP_SHOW_MAIN"));
                break;
            case "share":
                TaskCompletionDialog completionDialog = new TaskCompletionDialog(getActivity());
                completionDialog.showTaskCompletion(userTask.getPortrait(), userTask.getNickName(), userMainTaskItem.getName(),
                        userMainTaskItem.getIntegral(), userTask.getTaskMedalType(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                completionDialog.show();
                break;
            case "receive":
                // Marks the main task complete by tid; on success shows the completion dialog and
                // reloads the user task so the overall bar and rows advance.
                long questionId = userMainTaskItem.getTid();
                Observable<BaseEntity<TaskComplete>> observable = RetrofitFactoryNew.createService(TaskApi.class).completeTask(questionId);
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<TaskComplete>() {

                            @Override
                            protected void onSuccess(TaskComplete entity, @Nullable String msg) {
                                Logger.e("我的——用户信息");
                                TaskCompletionDialog completionDialog = new TaskCompletionDialog(getActivity());
                                completionDialog.showTaskCompletion(userTask.getPortrait(), userTask.getNickName(), userMainTaskItem.getName(),
                                        userMainTaskItem.getIntegral(), userTask.getTaskMedalType(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });

                                completionDialog.show();
                                //重新加载数据
                                loadUserInfo();
                            }

                            @Override
                            protected void onRequestFailed(int errorCode, @Nullable String msg) {
                                Logger.e("获取用户信息" + msg);
                            }
                        });
                break;
            case "invite":
                //抽取到邀请页面
                ARouter.getInstance().
                        build("/me/share")
                        .withString("user_id", "" + userTask.getUserId())
                        .navigation();
                break;
            default:
                break;
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; this fragment calls the API services itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound in the fields above.
        return R.layout.fragment_task_fragment;
    }


    @Override
    public void trackPageStart(String pageName) {
        // Keeps the base page tracking and adds a log line.
        super.trackPageStart(pageName);
        Logger.e("Me onResume");
    }


    /**
     * Fetches and renders the user's task state. With no cached token it returns before any
     * request, leaving the screen as it was. The catch blocks cover only exceptions thrown while
     * building and subscribing the request; errors delivered later reach the observer's callbacks
     * instead.
     */
    public void loadUserInfo() {
        try {
            if (TextUtils.isEmpty(AppConfig.cachedToken)) {
                return;
            }
            Observable<BaseEntity<UserTask>> observable = RetrofitFactoryNew.createService(TaskApi.class).getUserTask();
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserTask>() {

                        @Override
                        protected void onSuccess(UserTask entity, @Nullable String msg) {
                            Logger.e("我的——用户信息");
                            // Stored before rendering so click handlers see the same data the
                            // views show; after rendering, the invite code is saved under the key
                            // user_code in SPUtils.
                            userTask = entity;
                            showUserTask(entity);
                            //缓存邀请码
                            SPUtils.getInstance().put("user_code", userTask.getUserCode());
                        }

                        @Override
                        protected void onRequestFailed(int errorCode, @Nullable String msg) {
                            // A failed request is only logged, so the previous data and views
                            // remain.
                            Logger.e("获取用户信息" + msg);
                        }
                    });
        } catch (NullPointerException t) {
            t.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadBlackboard() {
        // Requests blackboard news with arguments 0 and 2; the screen has room for two items, and
        // any beyond the second are stored but not shown.
        Observable<BaseEntity<List<BlackboardNews>>> observable = RetrofitFactoryNew.createService(TaskApi.class).getTaskNews(0, 2);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BlackboardNews>>() {
                    @Override
                    protected void onSuccess(List<BlackboardNews> list, String msg) {
                        // A null list returns before the field is touched, so blackboardList and
                        // the section keep their previous state.
                        if (list == null) {
                            return;
                        }
                        try {
                            blackboardList = list;
                            // An empty list is stored but no visibility changes, so the section
                            // stays as the previous load left it, hidden on first load.
                            if (list != null && list.size() > 0) {
                                ll_blackboard_all.setVisibility(View.VISIBLE);
                            }
                            if (list.size() == 1) {
                                ll_blackboard1.setVisibility(View.VISIBLE);
                                ll_blackboard2.setVisibility(View.GONE);
                                BlackboardNews news = list.get(0);
                                // Each row joins title with description, and publisher with the
                                // date string, using three spaces as separator.
                                tv_blackboard_title1.setText(news.getTitle() + "   " + news.getDescription());
                                tv_blackboard_msg1.setText(news.getPublisher() + "   " + news.getPublishDateStr());
                            } else if (list.size() > 1) {
                                // Two or more items show both rows, filled from indices 0 and 1.
                                ll_blackboard1.setVisibility(View.VISIBLE);
                                ll_blackboard2.setVisibility(View.VISIBLE);
                                BlackboardNews news = list.get(0);
                                tv_blackboard_title1.setText(news.getTitle() + "   " + news.getDescription());
                                tv_blackboard_msg1.setText(news.getPublisher() + "   " + news.getPublishDateStr());
                                BlackboardNews news2 = list.get(1);
                                tv_blackboard_title2.setText(news2.getTitle() + "   " + news2.getDescription());
                                tv_blackboard_msg2.setText(news2.getPublisher() + "   " + news2.getPublishDateStr());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the base observer unchanged; onRequestFailed is empty, so a
                        // failed request leaves the section as it was.
                        super.onError(e);
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String msg) {
                    }

                });
    }

    /**
     * Fills each user-task view from entity. The whole body runs in one try block, so an exception
     * at any step, such as a null entity or a null main task list, stops rendering there and the
     * later views keep their previous content.
     */
    private void showUserTask(@Nullable UserTask entity) {
        try {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_app_head)
                    .placeholder(R.mipmap.default_app_head)
                    .circleCrop();

            // Loads the portrait through Glide tied to this fragment, cropped to a circle, with
            // the default head image as placeholder and on error.
            Glide.with(this)
                    .load(entity.getPortrait())
                    .apply(options)
                    .into(ivMeHead);

            // A null or empty nickname shows blank text.
            nameTv.setText(TextUtils.isEmpty(entity.getNickName()) ? "" : entity.getNickName());
            codeTv.setText(entity.getUserCode());

            // Points still needed to reach 100000, e.g. integral 25000 gives 75000 inside the
            // bracketed "to unlock" label.
            long remainingIntegral = 100000 - entity.getIntegral();
            tv_unbind_integral.setText("（待解锁" + remainingIntegral + "积分）");
            // Colors characters 2 to 4, the digits "18", in red.
            SpannableString info = new SpannableString("完成18个任务，月入过万");
            info.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                    2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_main_task_info.setText(info);
            // Count over a fixed total of 18. The red span covers the count digits only: "7/18"
            // has length 4 and colors "7"; "12/18" has length 5 and colors "12"; any other length
            // gets no color.
            SpannableString mainProgressNumber = new SpannableString(entity.getMainTaskCompletedCount() + "/18");
            if (mainProgressNumber.length() == 4) {
                mainProgressNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (mainProgressNumber.length() == 5) {//11/18  10/18  14/18  15/18 16/18
                mainProgressNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_main_task_pro.setText(mainProgressNumber);
            //佩戴勋章
            int medalType = entity.getMedalType();
            // Worn-medal badge from medalType, a separate field from the task medal type that
            // drives the charge section below.
            showNikeMedal(medalType);
            //收益公用
            int chargeMedal = entity.getTaskMedalType();
            //收益冲榜勋章
            iv_charge_title_icon.setBackgroundResource(getChargeTitleIcon(chargeMedal));
            // The charge icon, title, unlock label, info text and banner all derive from the same
            // task medal type, so they show the same tier.
            tv_charge_title.setText(getChargeTitle(chargeMedal));
            tv_unlock_task.setText("解锁" + getChargeTitle(chargeMedal));
            showChargeTitleInfo(chargeMedal);
            iv_charge_logo.setBackgroundResource(getChargeBanner(chargeMedal));
            // canUnlock 1 draws black text on the active button; any other value draws grey text
            // on the inactive one, the same test the unlock tap applies.
            if (entity.getCanUnlock() == 1) {
                tv_unlock_task.setTextColor(Color.parseColor("#000000"));
                rl_unlock_task.setBackgroundResource(R.mipmap.task_unlock_button);
            } else {
                tv_unlock_task.setTextColor(Color.parseColor("#787878"));
                rl_unlock_task.setBackgroundResource(R.mipmap.task_unlock_button_no);
            }
            // Level from the completed count, e.g. 9 completed gives 3; the overall bar instead
            // uses the percentage table, e.g. 10 completed gives 50.
            int medalLevel = getMedalLevel(entity.getMainTaskCompletedCount());
            gpb_main_task.setMyProgress(getProgressPercent(entity.getMainTaskCompletedCount()));
            // Replaces the field before drawing so the row taps index the same items shown here.
            mainTaskList = entity.getMainTaskList();
            // Zero tasks hides the section; one to three show that many rows and hide the rest. A
            // list longer than three matches no branch, so the section shows but the rows keep
            // their earlier content.
            if (mainTaskList.size() == 0) {
                ll_charge_all.setVisibility(View.GONE);
            } else {
                ll_charge_all.setVisibility(View.VISIBLE);
                if (mainTaskList.size() == 1) {
                    cl_charge1.setVisibility(View.VISIBLE);
                    cl_charge2.setVisibility(View.GONE);
                    cl_charge3.setVisibility(View.GONE);
                    UserMainTaskItem userMainTaskItem = mainTaskList.get(0);
                    tv_charge1.setText(userMainTaskItem.getName());
                    // Row percent uses integer arithmetic truncated to int: 3 completed of 8
                    // needed gives 300 / 8 = 37.
                    gpb_charge1.setMyProgress((int) (userMainTaskItem.getCompletedCount() * 100 / userMainTaskItem.getCompletedNeedCount()));
                    tv_progress1.setText(userMainTaskItem.getCompletedCount() + "/" + userMainTaskItem.getCompletedNeedCount());
                    setTaskActionIcon(iv_progress1, userMainTaskItem);
                } else if (mainTaskList.size() == 2) {
                    cl_charge1.setVisibility(View.VISIBLE);
                    cl_charge2.setVisibility(View.VISIBLE);
                    cl_charge3.setVisibility(View.GONE);
                    UserMainTaskItem userMainTaskItem = mainTaskList.get(0);
                    tv_charge1.setText(userMainTaskItem.getName());
                    gpb_charge1.setMyProgress((int) (userMainTaskItem.getCompletedCount() * 100 / userMainTaskItem.getCompletedNeedCount()));
                    tv_progress1.setText(userMainTaskItem.getCompletedCount() + "/" + userMainTaskItem.getCompletedNeedCount());
                    setTaskActionIcon(iv_progress1, userMainTaskItem);
                    UserMainTaskItem userMainTaskItem2 = mainTaskList.get(1);
                    tv_charge2.setText(userMainTaskItem2.getName());
                    gpb_charge2.setMyProgress((int) (userMainTaskItem2.getCompletedCount() * 100 / userMainTaskItem2.getCompletedNeedCount()));
                    tv_progress2.setText(userMainTaskItem2.getCompletedCount() + "/" + userMainTaskItem2.getCompletedNeedCount());
                    setTaskActionIcon(iv_progress2, userMainTaskItem2);
                } else if (mainTaskList.size() == 3) {
                    cl_charge1.setVisibility(View.VISIBLE);
                    cl_charge2.setVisibility(View.VISIBLE);
                    cl_charge3.setVisibility(View.VISIBLE);
                    UserMainTaskItem userMainTaskItem = mainTaskList.get(0);
                    tv_charge1.setText(userMainTaskItem.getName());
                    gpb_charge1.setMyProgress((int) (userMainTaskItem.getCompletedCount() * 100 / userMainTaskItem.getCompletedNeedCount()));
                    tv_progress1.setText(userMainTaskItem.getCompletedCount() + "/" + userMainTaskItem.getCompletedNeedCount());
                    setTaskActionIcon(iv_progress1, userMainTaskItem);
                    UserMainTaskItem userMainTaskItem2 = mainTaskList.get(1);
                    tv_charge2.setText(userMainTaskItem2.getName());
                    gpb_charge2.setMyProgress((int) (userMainTaskItem2.getCompletedCount() * 100 / userMainTaskItem2.getCompletedNeedCount()));
                    tv_progress2.setText(userMainTaskItem2.getCompletedCount() + "/" + userMainTaskItem2.getCompletedNeedCount());
                    setTaskActionIcon(iv_progress2, userMainTaskItem2);
                    UserMainTaskItem userMainTaskItem3 = mainTaskList.get(2);
                    tv_charge3.setText(userMainTaskItem3.getName());
                    gpb_charge3.setMyProgress((int) (userMainTaskItem3.getCompletedCount() * 100 / userMainTaskItem3.getCompletedNeedCount()));
                    tv_progress3.setText(userMainTaskItem3.getCompletedCount() + "/" + userMainTaskItem3.getCompletedNeedCount());

                    setTaskActionIcon(iv_progress3, userMainTaskItem3);
                }
            }
            sideTaskList = entity.getSideTaskList();
            // A null or empty side task list hides both side sections.
            if (sideTaskList == null) {
                cl_side_task.setVisibility(View.GONE);
                cl_invite.setVisibility(View.GONE);
            } else {
                if (sideTaskList.size() == 0) {
                    cl_side_task.setVisibility(View.GONE);
                    cl_invite.setVisibility(View.GONE);
                } else {
                    cl_side_task.setVisibility(View.VISIBLE);
                    cl_invite.setVisibility(View.VISIBLE);
                    // Each pass writes the same views, so when the list holds several items the
                    // last one's name, integral, progress and icon remain shown.
                    for (UserMainTaskItem item : sideTaskList) {
                        tv_invite.setText(item.getName());
                        // Label stating how many points can be received for this task.
                        tv_invite_introduce.setText("可领取" + item.getIntegral() + "积分");
                        SpannableString userMainTaskItemNumber = new SpannableString(item.getCompletedCount() + "/" + item.getCompletedNeedCount());

                        // The red span covers the completed-count digits: under 10 colors one
                        // character, e.g. "7/20"; 10 to 99 colors two, e.g. "15/20"; 100 and above
                        // gets no color.
                        if (item.getCompletedCount() < 10) {
                            userMainTaskItemNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (item.getCompletedCount() < 100) {
                            userMainTaskItemNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                                    0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_invite_progress.setText(userMainTaskItemNumber);
                        setTaskActionIcon(iv_invite, item);
                    }
                }
            }

        } catch (Exception t) {
            t.printStackTrace();
        }

    }

    /**
     * Picks a row's action icon; unknown actions get a grey icon, and a null action throws from
     * the String switch, which showUserTask's catch absorbs.
     */
    private void setTaskActionIcon(ImageView imageView, UserMainTaskItem item) {
        String action = item.getAction();
        switch (action) {
            case "shop":
                imageView.setImageResource(R.mipmap.task_charge_shop);
                break;
            case "share":
                imageView.setImageResource(R.mipmap.task_charge_strut);
                break;
            case "receive":
                imageView.setImageResource(R.mipmap.task_charge_money);
                break;
            case "invite":
                imageView.setImageResource(R.mipmap.task_charge_invite);
                break;
            default:
                imageView.setImageResource(R.mipmap.task_charge_money_gray);
                break;
        }
    }

    /**
     * Shows the worn-medal badge: 0 hides it; 1 to 7 show an icon and tier text, with tiers 2 and
     * 3, and 5 and 6, sharing an icon; any other value is drawn as tier 1.
     */
    private void showNikeMedal(int medalType) {
//        0：无勋章
//        1：一阶勋章
//        2：二阶勋章
//        3：三阶勋章
//        4：四阶勋章
//        5：五阶勋章
//        6：六阶勋章
//        7：七阶勋章
        switch (medalType) {
            case 0:
                ll_nike_medal.setVisibility(View.GONE);
                break;
            case 1:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick1);
                tv_nike_medal.setText(R.string.team_medal_1);
                break;
            case 2:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick2_3);
                tv_nike_medal.setText(R.string.team_medal_2);
                break;
            case 3:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick2_3);
                tv_nike_medal.setText(R.string.team_medal_3);
                break;
            case 4:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick4);
                tv_nike_medal.setText(R.string.team_medal_4);
                break;
            case 5:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick5_6);
                tv_nike_medal.setText(R.string.team_medal_5);
                break;
            case 6:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick5_6);
                tv_nike_medal.setText(R.string.team_medal_6);
                break;
            case 7:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick7);
                tv_nike_medal.setText(R.string.team_medal_7);
                break;
            default:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick1);
                tv_nike_medal.setText(R.string.team_medal_1);
                break;
        }
    }

    /**
     * Sets the line stating the points a tier unlocks, with the number in red. The span starts at
     * character 5, after the five-character prefix, and ends with the digits: "100" covers 5 to 8,
     * "2200" covers 5 to 9, "40000" covers 5 to 10. Tiers 0, 1 and unknown values share the 100
     * text; 6 and 7 share 40000.
     */
    private void showChargeTitleInfo(int chargeMedal) {
        switch (chargeMedal) {
            case 0:
            case 1:
                SpannableString spanableInfoStr1 = new SpannableString("完成可解锁100积分!");
                spanableInfoStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr1);
                break;
            case 2:
                SpannableString spanableInfoStr2 = new SpannableString("完成可解锁900积分!");
                spanableInfoStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr2);
                break;
            case 3:
                SpannableString spanableInfoStr3 = new SpannableString("完成可解锁2200积分!");
                spanableInfoStr3.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr3);
                break;
            case 4:
                SpannableString spanableInfoStr4 = new SpannableString("完成可解锁6300积分!");
                spanableInfoStr4.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr4);
                break;
            case 5:
                SpannableString spanableInfoStr5 = new SpannableString("完成可解锁9000积分!");
                spanableInfoStr5.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr5);
                break;
            case 6:
                SpannableString spanableInfoStr6 = new SpannableString("完成可解锁40000积分!");
                spanableInfoStr6.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr6);
                break;
            case 7:
                SpannableString spanableInfoStr7 = new SpannableString("完成可解锁40000积分!");
                spanableInfoStr7.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr7);
                break;
            default:
                SpannableString spanableInfoStr8 = new SpannableString("完成可解锁100积分!");
                spanableInfoStr8.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959")),
                        5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spanableInfoStr8);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On each show both data sets are fetched again and the dark status bar mode is reapplied,
        // as in onViewCreated; hiding does nothing extra.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Logger.e("Me onHiddenChanged");
            loadUserInfo();
            loadBlackboard();
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    /**
     * Maps the completed main-task count to the overall bar's percentage through a fixed table: 0
     * to 2 give 0, 10 gives 50, 18 gives 100; counts outside 0 to 18 fall through to 0.
     */
    private int getProgressPercent(long completedCount) {
        if (completedCount == 0) {
            return 0;
        } else if (completedCount == 1) {
            return 0;
        } else if (completedCount == 2) {
            return 0;
        } else if (completedCount == 3) {
            return 9;
        } else if (completedCount == 4) {
            return 15;
        } else if (completedCount == 5) {
            return 23;
        } else if (completedCount == 6) {
            return 26;
        } else if (completedCount == 7) {
            return 32;
        } else if (completedCount == 8) {
            return 40;
        } else if (completedCount == 9) {
            return 43;
        } else if (completedCount == 10) {
            return 50;
        } else if (completedCount == 11) {
            return 59;
        } else if (completedCount == 12) {
            return 67;
        } else if (completedCount == 13) {
            return 74;
        } else if (completedCount == 14) {
            return 77;
        } else if (completedCount == 15) {
            return 82;
        } else if (completedCount == 16) {
            return 90;
        } else if (completedCount == 17) {
            return 92;
        } else if (completedCount == 18) {
            return 100;
        }
        return 0;
    }

    /**
     * Title for a charge tier; 0, 1 and unknown values share tier 1's title. The unlock label
     * reuses the same text after its unlock prefix.
     */
    private String getChargeTitle(int medalType) {
        switch (medalType) {
            case 0:
            case 1:
                return "达人冲锋";
            case 2:
                return "银牌冲锋";
            case 3:
                return "金牌冲锋";
            case 4:
                return "明珠冲锋";
            case 5:
                return "银钻冲锋";
            case 6:
                return "金钻冲锋";
            case 7:
                return "皇冠冲锋";
            default:
                return "达人冲锋";
        }
    }


    /**
     * Icon for a charge tier; tiers 2 and 3, and 5 and 6, share artwork, and 0 or unknown values
     * fall back to tier 1's icon.
     */
    private int getChargeTitleIcon(int chargeMedal) {
        switch (chargeMedal) {
            case 0:
            case 1:
                return R.mipmap.charge_madal1;
            case 2:
            case 3:
                return R.mipmap.charge_madal2_3;
            case 4:
                return R.mipmap.charge_madal4;
            case 5:
            case 6:
                return R.mipmap.charge_madal5_6;
            case 7:
                return R.mipmap.charge_madal7;
            default:
                return R.mipmap.charge_madal1;
        }
    }


    /**
     * Buckets a completed count into levels 0 to 7: below 2 is 0, 2 to 3 is 1, 4 to 6 is 2, 7 to 9
     * is 3, 10 to 11 is 4, 12 to 14 is 5, 15 to 17 is 6, exactly 18 is 7, and above 18 returns 0.
     */
    private int getMedalLevel(long count) {
        if (count < 2) {
            return 0;
        } else if (count < 4) {
            return 1;
        } else if (count < 7) {
            return 2;
        } else if (count < 10) {
            return 3;
        } else if (count < 12) {
            return 4;
        } else if (count < 15) {
            return 5;
        } else if (count < 18) {
            return 6;
        } else if (count == 18) {
            return 7;
        }
        return 0;
    }

    /**
     * Banner for a charge tier; tiers 2 to 7 each have their own, while 0, 1 and unknown values
     * use tier 1's banner.
     */
    private int getChargeBanner(int chargeMedal) {
        switch (chargeMedal) {
            case 0:
            case 1:
                return R.mipmap.charge_banner1;
            case 2:
                return R.mipmap.charge_banner2;
            case 3:
                return R.mipmap.charge_banner3;
            case 4:
                return R.mipmap.charge_banner4;
            case 5:
                return R.mipmap.charge_banner5;
            case 6:
                return R.mipmap.charge_banner6;
            case 7:
                return R.mipmap.charge_banner7;
            default:
                return R.mipmap.charge_banner1;
        }
    }

}
