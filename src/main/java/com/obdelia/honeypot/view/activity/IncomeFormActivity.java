/*
 * Shows the user's income in this activity: summary amounts, a line chart over the last 14 days, 8
 * weeks or 12 months, and a withdrawal entry point. Each load fetches a WalletBean for the
 * selected period and fills both the text fields and the chart. A toggle switch picks the period
 * and stores it in currentPeriod, so replies for any other period are dropped. The detail marker
 * is built in onResume and receives the period's time labels after every load, and again on each
 * resume. The withdraw button asks the server for user info and sends the user to the first
 * missing setup step (Alipay, phone, password) or to the withdraw page.
 */
package com.obdelia.honeypot.view.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.AccountApi;
import com.obdelia.honeypot.api.WalletApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.UserInfoBean;
import com.obdelia.honeypot.bean.WalletBean;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.model.BindAlipayModel;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.utils.TimeUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.view.fragment.ChangeTelephoneFragment;
import com.obdelia.honeypot.widget.DetailsMarkerView;
import com.obdelia.honeypot.widget.MyLineChart;
import com.obdelia.honeypot.widget.PositionMarker;
import com.obdelia.honeypot.widget.RoundMarker;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 收益表
 */
@Route(path = "/me/form")
public class IncomeFormActivity extends BaseActivity {
    @BindView(R.id.sum_money_tv)
    TextView sumMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    TextView withdrawMoneyTv;
    @BindView(R.id.day_1_tv)
    TextView day1Tv;
    @BindView(R.id.day_2_tv)
    TextView day2Tv;
    @BindView(R.id.week_1_tv)
    TextView week1Tv;
    @BindView(R.id.week_2_tv)
    TextView week2Tv;
    @BindView(R.id.month_1_tv)
    TextView month1Tv;
    @BindView(R.id.month_2_tv)
    TextView month2Tv;
    @BindView(R.id.ts_search_tab)
    ToggleSwitch toggleSwitch;
    @BindView(R.id.lineChart)
    MyLineChart lineChart;
    @BindView(R.id.tv_income_left)
    TextView tv_income_left;
    @BindView(R.id.tv_income_right)
    TextView tv_income_right;
    /**
     * Full time strings for the chart's points, oldest first, matching entry indices. Kept as a
     * field so onResume can pass them to the detail marker again. Each successful load replaces
     * the field with a new list.
     */
    ArrayList<String> timeLabels=new ArrayList<>();
    /**
     * Period type of the latest request: 1 = days, 2 = weeks, 3 = months. It is compared in
     * loadIncome's onSuccess to drop replies for a period that is no longer selected.
     */
    private int currentPeriod=1;
    /**
     * Created lazily in setupMarkers, so it is null until the first onResume. loadIncome's
     * onSuccess calls setTime on it, which needs onResume to have run first.
     */
    DetailsMarkerView detailsMarkerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_form;
    }


    /**
     * The chart is configured and the toggle listener attached before the first load.
     * loadIncome(1) matches the initial currentPeriod of 1, so its reply is accepted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLineChart();
        initToggleSwitch();
        //初始化数据
        loadIncome(1);
    }


    /**
     * Toggle positions 0, 1 and 2 map to period types 1, 2 and 3, and each tab logs its own
     * analytics event.
     */
    private void initToggleSwitch(){
        toggleSwitch.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // Loading starts before currentPeriod is updated. The reply is observed on the
                // main thread, and this listener also runs there, so onSuccess only runs after
                // currentPeriod already holds the new type.
                loadIncome(position + 1);
                currentPeriod=position+1;
                switch (position){
                    case 0:
                        UMengLog.onEvent(IncomeFormActivity.this, "005003");
                        break;
                    case 1:
                        UMengLog.onEvent(IncomeFormActivity.this, "005004");
                        break;
                    case 2:
                        UMengLog.onEvent(IncomeFormActivity.this, "005005");
                        break;
                }
            }
        });


    }
    /**
     * Markers are attached again on every resume, and the last time labels are handed back to the
     * reused detail marker.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupMarkers();
        detailsMarkerView.setTime(timeLabels);
    }
    /**
     * Sets up the chart's look and interaction once: no description, legend, borders or Y axes,
     * dragging on and all zoom off. It also installs an empty data set so the chart has LineData
     * before the first reply arrives.
     */
    private void setupLineChart() {
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(10f);
        lineChart.setDescription(description);
        lineChart.setNoDataText("没有数据");
        lineChart.setNoDataTextColor(getResources().getColor(R.color.color_f55959));
        //是否绘制网格背景
        lineChart.setDrawGridBackground(false);
        //是否显示边框
        lineChart.setDrawBorders(false);
        //允许拖动
        lineChart.setDragEnabled(true);
        // 是否可以缩放 x和y轴
        lineChart.setScaleEnabled(true);

        //折线图例 标签 设置
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // setScaleEnabled(true) above turns on both axes, and these two calls then turn each one
        // off again, so the chart ends up drag-only with no pinch zoom.
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);

        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);
        YAxis leftYAxis = lineChart.getAxisLeft();
        // The left axis stays hidden, but loadIncome later sets its minimum and maximum for each
        // period.
        leftYAxis.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        //X轴字体颜色
        xAxis.setTextColor(Color.parseColor("#333333"));
        //X轴字体大小
        xAxis.setTextSize((float) 11);
        //X轴网格的宽度
        xAxis.setAxisMinimum(0f);
        //是否显示X轴网格
        xAxis.setDrawAxisLine(true);
        //是否显示X轴线
        xAxis.setDrawGridLines(false);
        // X-axis text is not drawn. The two TextViews tv_income_left and tv_income_right name the
        // ends of the range instead, and loadIncome sets them for each period.
        xAxis.setDrawLabels(false);
        //设置X轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps axis steps on whole indices, matching the integer x positions
        // (0, 1, 2, …) that loadIncome gives its entries.
        xAxis.setGranularity(1f);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                // If the chart reports its markers as missing, they are rebuilt and the same
                // highlight is applied again before the detail marker is redrawn.
                if (lineChart.isMarkerAllNull()) {
                    setupMarkers();
                    lineChart.highlightValue(highlight);
                }
                detailsMarkerView.postInvalidate();
                UMengLog.onEvent(IncomeFormActivity.this, "005006");
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // An empty entry list means the chart starts with a data set but no points.
        List<Entry> entries = new ArrayList<>();

        LineDataSet dataSet = new LineDataSet(entries,"Label");
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        lineChart.invalidate();

    }


    /**
     * Reuses one DetailsMarkerView across calls, so the time labels it holds survive. A new
     * PositionMarker and RoundMarker are created on every call.
     */
    public void setupMarkers() {

        if (detailsMarkerView == null) {
            detailsMarkerView = new DetailsMarkerView(this);
            detailsMarkerView.setChartView(lineChart);
        }
        lineChart.setDetailsMarkerView(detailsMarkerView);

        lineChart.setPositionMarker(new PositionMarker(this));

        RoundMarker roundMarker = new RoundMarker(this);
        lineChart.setRoundMarker(roundMarker);
    }
    /**
     * Handles the back, detail and withdraw buttons. Withdraw starts the server-side user-info
     * check before it logs its event.
     */
    @OnClick({R.id.btn_back, R.id.withdraw_tv,R.id.detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.detail_tv:
                //收益明细
                UMengLog.onEvent(this, "005001");
                startActivity(new Intent(this, Incomes2Activity.class));
                break;
            case R.id.withdraw_tv:
                checkWithdrawal();
                UMengLog.onEvent(this, "005002");
                break;
        }
    }

    /**
     * Fetches user info on the IO scheduler and decides on the main thread where the withdraw
     * button leads. A failed request is only logged, and nothing opens.
     */
    private void checkWithdrawal() {
        RetrofitFactory.createService(AccountApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data, @Nullable String msg) {
                    // The checks run in a fixed order: Alipay binding, then phone, then withdraw
                    // password. The user is sent to the first missing step, and the withdraw page
                    // opens only when all three are present.
                    if (data.getAlipayBound() == 0) {
                        //未绑定支付宝
                        bindAlipay();
                    } else if (TextUtils.isEmpty(data.getPhone())) {
                        //未绑定手机号
                        showChangePhoneFragment();
                    } else if (data.getHasWithdrawPwd() == 0) {
                        //未设置密码
                        ARouter.getInstance().build("/me/passphone").navigation(IncomeFormActivity.this);
                    } else {
                        //已设置支付宝，手机号与密码 跳转提现页面
                        ARouter.getInstance().build("/me/withdraw")
                                .withString("alipayName", data.getAlipayNickname())
                                .navigation();
                    }
                    }

                    @Override
                    protected void onRequestFailed(int code, @Nullable String msg) {
                        Logger.e("获取用户信息" + msg);
                    }
                });
    }

    /**
     * Adds ChangeTelephoneFragment into R.id.container under the tag "change_phone" and puts it on
     * the back stack, so Back removes it again.
     */
    private void showChangePhoneFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container,new ChangeTelephoneFragment(),"change_phone");
        fragmentTransaction.addToBackStack("change_phone")
                .commit();
    }

    /**
     * Reacts to two intent actions. "user_info_change" runs the withdrawal check again, so the
     * flow moves on to the next missing step. "with_draw_success" reloads the selected period so
     * the amounts reflect the withdrawal.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        final String action = intent.getAction();
        switch (action) {
            case "user_info_change":
                checkWithdrawal();
                break;
            case "with_draw_success":
                //提现成功，刷新钱包信息
                loadIncome(currentPeriod);
                break;
        }
    }

    /**
     * AndroidViewModelFactory.create builds a new BindAlipayModel on each call. Its user-info
     * LiveData is observed for the lifetime of this activity before bindAlipay starts the binding.
     */
    private void bindAlipay() {
        BindAlipayModel bindAlipayModel = ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())
                .create(BindAlipayModel.class);
        bindAlipayModel.getUserInfo()
                .observe(this, IncomeFormActivity::handleUserInfo);
        bindAlipayModel.bindAlipay(this);
    }

    private static void handleUserInfo(UserInfoBean userInfoBean) {
    }

    /**
     * 加载收益
     *
     * @param type 1:近14天 2:近7周 3:近12个月
     */
    private void loadIncome(int type) {
        // Requests the wallet data for the given type on the IO scheduler and handles it on the
        // main thread. doFinally closes the loading dialog after either success or failure.
        RetrofitFactory.createService(WalletApi.class)
                .getWalletByLineType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLoading())
                .subscribe(new BaseObserver<WalletBean>() {
                    @Override
                    protected void onSuccess(WalletBean walletBean, String msg) {
                        // Drops stale replies. If the user taps the month tab while the day
                        // request is still pending, currentPeriod becomes 3 and the type 1 reply
                        // returns here without touching the text fields or the chart.
                        if (type != currentPeriod) {
                            return;
                        }
                        ArrayList<String> timeLabels = new ArrayList<>();
                        ArrayList<String> labels = new ArrayList<>();
                        ArrayList<Entry> entries = new ArrayList<>();
                        Calendar calendar;
                        // The summary texts are set before the chart is built. If anything later
                        // in this block throws, the catch leaves the new amounts on screen but
                        // keeps the old chart.
                        try {
                            //总收益
                            sumMoneyTv.setText(MoneyUtils.formatMoney(walletBean.getTotalIncome()));
                            //可提现金额
                            withdrawMoneyTv.setText(MoneyUtils.formatMoney(walletBean.getBalance()));
                            //昨日
                            day1Tv.setText("￥" + MoneyUtils.formatMoney(walletBean.getYestodayIncome()));
                            //今日
                            day2Tv.setText("￥" + MoneyUtils.formatMoney(walletBean.getNowdayIncome()));
                            //上周
                            week1Tv.setText("￥" + MoneyUtils.formatMoney(walletBean.getLastWeekIncome()));
                            //本周
                            week2Tv.setText("￥" + MoneyUtils.formatMoney(walletBean.getCurrWeekIncome()));
                            //上月
                            month1Tv.setText("￥" + MoneyUtils.formatMoney(walletBean.getLastMonthIncome()));
                            //本月
                            month2Tv.setText("￥" + MoneyUtils.formatMoney(walletBean.getCurrMonthIncome()));

                            // Day view: 15 points, from 14 days ago up to today.
                            if (type == 1) {
                                //1:近14天
                                WalletBean.DayIncomeLineBean dayIncomeLine = walletBean.getDayIncomeLine();
                                //左边的坐标轴
                                YAxis leftYAxis = lineChart.getAxisLeft();
                                leftYAxis.setDrawAxisLine(false);
                                leftYAxis.setDrawGridLines(false);
                                leftYAxis.setDrawZeroLine(true);
                                leftYAxis.setAxisMinimum(0f);
                                //时间
                                calendar = Calendar.getInstance();
                                // Filled oldest first: the 14th day back through today.
                                List<Integer> dayLines = new ArrayList<>();
                                dayLines.add(dayIncomeLine.getLast14dayIncome());
                                dayLines.add(dayIncomeLine.getLast13dayIncome());
                                dayLines.add(dayIncomeLine.getLast12dayIncome());
                                dayLines.add(dayIncomeLine.getLast11dayIncome());
                                dayLines.add(dayIncomeLine.getLast10dayIncome());
                                dayLines.add(dayIncomeLine.getLast9dayIncome());
                                dayLines.add(dayIncomeLine.getLast8dayIncome());
                                dayLines.add(dayIncomeLine.getLast7dayIncome());
                                dayLines.add(dayIncomeLine.getLast6dayIncome());
                                dayLines.add(dayIncomeLine.getLast5dayIncome());
                                dayLines.add(dayIncomeLine.getLast4dayIncome());
                                dayLines.add(dayIncomeLine.getLast3dayIncome());
                                dayLines.add(dayIncomeLine.getLast2dayIncome());
                                dayLines.add(dayIncomeLine.getLast1dayIncome());
                                dayLines.add(dayIncomeLine.getCurrdayIncome());
                                // After reversing, index 0 is today's income and index 14 is the
                                // income from 14 days ago.
                                List<Integer> incomeList = reverseList(dayLines);
                                // Worked example of the axis top: values 200 … 1000 give range
                                // 800, so max = 1000 + 400 = 1400, passed on as 14.0. When all
                                // values are equal, range / 2 would add nothing, so a fixed 10 is
                                // added instead.
                                float max = Collections.max(incomeList);
                                float min = Collections.min(incomeList);
                                float range = max - min;
                                if (range == 0) {
                                    //数值全部相同的情况
                                    max += 10;
                                } else {
                                    max += range / 2;
                                }
                                //Y轴最大值 单位：分
                                leftYAxis.setAxisMaximum(max / 100);

                                // The calendar walks back from today, one day per step. The point
                                // values read incomeList from index 14 down to 0, so entry 0 gets
                                // the oldest income. The labels are collected newest first and
                                // reversed below, so label 0 is also the oldest day. For example,
                                // on the first step (i = 15) the calendar is still today, but the
                                // value read is incomeList.get(14), the income from 14 days ago.
                                int pos = 0;
                                for (int i = 15; i > 0; i--) {
                                    if (i == 15) {
                                        // Adding 0 days leaves the calendar on today, so the first
                                        // label is the current date.
                                        calendar.add(Calendar.DATE, 0);
                                    } else {
                                        calendar.add(Calendar.DATE, -1);
                                    }
                                    String time = TimeUtils.formatDate(calendar.getTime().getTime());
                                    String label = TimeUtils.formatWithBlankPattern(calendar.getTime().getTime());
                                    timeLabels.add(time);
                                    labels.add(label);
                                    float value = Float.parseFloat(MoneyUtils.formatMoney(incomeList.get(i - 1)));
                                    //每一个点的信息 label entry
                                    entries.add(new Entry(pos, value));

                                    pos++;
                                }
                                // Reversing puts the labels oldest first, so index k lines up with
                                // entry x = k. reverseList returns an ArrayList, which is why the
                                // cast holds.
                                timeLabels = (ArrayList<String>) reverseList(timeLabels);
                                labels = (ArrayList<String>) reverseList(labels);
                                // The local list shadows the field and is copied back here, so
                                // onResume can hand the same labels to the marker later.
                                IncomeFormActivity.this.timeLabels=timeLabels;
                                detailsMarkerView.setTime(timeLabels);
                                XAxis xAxis = lineChart.getXAxis();
                                // 14 is the last index of the 15 day points.
                                xAxis.setAxisMaximum(14f);

                                ArrayList<String> finalLabels = labels;
                                xAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, AxisBase axisBase) {
                                        // The axis position is truncated to an int and used as an
                                        // index into the oldest-first labels.
                                        return finalLabels.get((int) v);
                                    }
                                });


                                // Dark grey line with red filled circles. Value text and highlight
                                // crosshair lines are turned off, so the markers carry the point
                                // details.
                                LineDataSet dataSet = new LineDataSet(entries, "");
                                dataSet.setColor(Color.parseColor("#333333"));
                                dataSet.setCircleColor(Color.parseColor("#f55959"));

                                dataSet.setCircleHoleColor(Color.parseColor("#f55959"));

                                dataSet.setDrawValues(false);
                                dataSet.setDrawHighlightIndicators(false);

                                LineData lineData = new LineData(dataSet);
                                lineChart.setData(lineData);
                                lineChart.invalidate();

                                tv_income_left.setText("14天前");
                                tv_income_right.setText("今天");

                            } else if (type == 2) {
                                //2:近7周
                                calendar = Calendar.getInstance();

                                WalletBean.WeekIncomeLineBean weekIncomeLine = walletBean.getWeekIncomeLine();

                                ArrayList<Entry> values = new ArrayList<>();
                                //获取左边的坐标轴
                                YAxis leftYAxis = lineChart.getAxisLeft();
                                leftYAxis.setDrawAxisLine(false);
                                leftYAxis.setDrawGridLines(false);
                                leftYAxis.setDrawZeroLine(true);
                                leftYAxis.setAxisMinimum(0f);
                                List<Integer> weekLines = new ArrayList<>();
                                //本周
                                weekLines.add(weekIncomeLine.getNowWeekIncome());
                                //上周
                                weekLines.add(weekIncomeLine.getLastWeek0Income());
                                //上上周
                                weekLines.add(weekIncomeLine.getLastweek1Income());
                                //3
                                weekLines.add(weekIncomeLine.getLastweek2Income());
                                //4
                                weekLines.add(weekIncomeLine.getLastweek3Income());
                                //5
                                weekLines.add(weekIncomeLine.getLastweek4Income());
                                //6
                                weekLines.add(weekIncomeLine.getLastweek5Income());
                                //7
                                weekLines.add(weekIncomeLine.getLastweek6Income());
                                // After reversing, index 0 is the oldest week (getLastweek6Income)
                                // and index 7 is the current week. The loop below uses these
                                // indices directly as x positions.
                                List<Integer> incomeList = reverseList(weekLines);
                                //最大值
                                float max = Collections.max(incomeList);
                                //最小值
                                float min = Collections.min(incomeList);
                                float range = max - min;
                                // For example, if all eight weeks are 500, the range is 0 and max
                                // becomes 510, so the axis top is 5.1. A range of 0 would
                                // otherwise add nothing to max.
                                if (range == 0) {
                                    //数值全部相同的情况
                                    max += 10;
                                } else {
                                    max += range / 2;
                                }
                                leftYAxis.setAxisMaximum(max / 100);

                                for (int i = 0; i < 8; i++) {
                                    float value = Float.valueOf(MoneyUtils.formatMoney(incomeList.get(i)));
                                    values.add(new Entry(i, value));
                                }

                                // The first label is today's date, built with formatDate for both
                                // lists. The calendar is then moved to Saturday within its current
                                // week, and each step back 7 days gives the Saturday of an earlier
                                // week, for 8 labels in total.
                                calendar.add(Calendar.DATE, 0);
                                timeLabels.add(TimeUtils.formatDate(calendar.getTime().getTime()));
                                labels.add(TimeUtils.formatDate(calendar.getTime().getTime()));
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

                                for (int i = 7; i > 0; i--) {
                                    calendar.add(Calendar.DATE, -7);
                                    String time = TimeUtils.formatDate(calendar.getTime().getTime());
                                    String label = TimeUtils.formatWithBlankPattern(calendar.getTime().getTime());
                                    timeLabels.add(time);
                                    labels.add(label);
                                }
                                timeLabels = (ArrayList<String>) reverseList(timeLabels);
                                labels = (ArrayList<String>) reverseList(labels);
                                IncomeFormActivity.this.timeLabels=timeLabels;
                                detailsMarkerView.setTime(timeLabels);
                                XAxis xAxis = lineChart.getXAxis();
                                // 7 is the last index of the 8 week points.
                                xAxis.setAxisMaximum(7f);
                                ArrayList<String> finalLabels1 = labels;
                                xAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, AxisBase axisBase) {
                                        return finalLabels1.get((int) v);
                                    }
                                });


                                LineDataSet dataSet = new LineDataSet(values, "");

                                dataSet.setColor(Color.parseColor("#333333"));
                                dataSet.setCircleColor(Color.parseColor("#f55959"));

                                dataSet.setCircleHoleColor(Color.parseColor("#f55959"));

                                dataSet.setDrawValues(false);
                                dataSet.setDrawHighlightIndicators(false);

                                LineData lineData = new LineData(dataSet);
                                lineChart.setData(lineData);
                                lineChart.invalidate();

                                tv_income_left.setText("7周前");
                                tv_income_right.setText("本周");

                            } else if (type == 3) {
                                //3:近12个月
                                calendar = Calendar.getInstance();

                                WalletBean.MonthIncomeLineBean monthIncomeLine = walletBean.getMonthIncomeLine();

                                ArrayList<Entry> values = new ArrayList<>();
                                //获取左边的坐标轴
                                final YAxis leftYAxis = lineChart.getAxisLeft();
                                leftYAxis.setDrawAxisLine(false);
                                leftYAxis.setDrawGridLines(false);
                                leftYAxis.setDrawZeroLine(true);
                                leftYAxis.setAxisMinimum(0f);
                                List<Integer> monthLines = new ArrayList<>();
                                //本月
                                monthLines.add(monthIncomeLine.getNowMonthIncome());
                                //1
                                monthLines.add(monthIncomeLine.getLastMonth1Income());
                                //2
                                monthLines.add(monthIncomeLine.getLastMonth2Income());
                                //3
                                monthLines.add(monthIncomeLine.getLastMonth3Income());
                                //4
                                monthLines.add(monthIncomeLine.getLastMonth4Income());
                                //5
                                monthLines.add(monthIncomeLine.getLastMonth5Income());
                                //6
                                monthLines.add(monthIncomeLine.getLastMonth6Income());
                                //7
                                monthLines.add(monthIncomeLine.getLastMonth7Income());
                                //8
                                monthLines.add(monthIncomeLine.getLastMonth8Income());
                                //9
                                monthLines.add(monthIncomeLine.getLastMonth9Income());
                                //10
                                monthLines.add(monthIncomeLine.getLastMonth10Income());
                                //11
                                monthLines.add(monthIncomeLine.getLastMonth11Income());

                                // After reversing, index 0 is getLastMonth11Income and index 11 is
                                // the current month, in step with the x positions below.
                                List<Integer> incomeList = reverseList(monthLines);
                                //最大值
                                float max = Collections.max(incomeList);
                                //最小值
                                float min = Collections.min(incomeList);
                                float range = max - min;
                                // For example, values from 0 to 300 give a range of 300, so max
                                // becomes 450 and the axis top is 4.5.
                                if (range == 0) {
                                    //数值全部相同的情况
                                    max += 10;
                                } else {
                                    max += range / 2;
                                }
                                //Y轴最大值 单位：分
                                leftYAxis.setAxisMaximum(max / 100);

                                for (int i = 0; i < 12; i++) {
                                    float value = Float.valueOf(MoneyUtils.formatMoney(incomeList.get(i)));
                                    values.add(new Entry(i, value));
                                }

                                //X轴坐标
                                calendar.add(Calendar.MONTH, 0);
                                // Both lists use formatYearMonth for the current month and each of
                                // the 11 earlier months. After reversing, label k names the month
                                // of entry k.
                                timeLabels.add(TimeUtils.formatYearMonth(calendar.getTime().getTime()));
                                labels.add(TimeUtils.formatYearMonth(calendar.getTime().getTime()));
                                for (int i = 11; i > 0; i--) {
                                    calendar.add(Calendar.MONTH, -1);
                                    String time = TimeUtils.formatYearMonth(calendar.getTime().getTime());
                                    String label = TimeUtils.formatYearMonth(calendar.getTime().getTime());
                                    timeLabels.add(time);
                                    labels.add(label);
                                }
                                timeLabels = (ArrayList<String>) reverseList(timeLabels);
                                labels = (ArrayList<String>) reverseList(labels);
                                IncomeFormActivity.this.timeLabels=timeLabels;
                                detailsMarkerView.setTime(timeLabels);

                                XAxis xAxis = lineChart.getXAxis();
                                // 12 is one past the last month index (11). The formatter below
                                // returns an empty string for that extra slot.
                                xAxis.setAxisMaximum(12f);

                                ArrayList<String> finalLabels2 = labels;
                                xAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float v, AxisBase axisBase) {
                                        // Positions at or beyond the label count, such as the slot
                                        // at 12, get an empty label instead of an index lookup.
                                        if (v >= finalLabels2.size()) {
                                            return "";
                                        }
                                        return finalLabels2.get((int) v);
                                    }
                                });

                                LineDataSet dataSet = new LineDataSet(values, "");

                                dataSet.setColor(Color.parseColor("#333333"));
                                dataSet.setCircleColor(Color.parseColor("#f55959"));

                                dataSet.setCircleHoleColor(Color.parseColor("#f55959"));

                                dataSet.setDrawValues(false);
                                dataSet.setDrawHighlightIndicators(false);

                                LineData lineData = new LineData(dataSet);
                                lineChart.setData(lineData);
                                lineChart.invalidate();
                                tv_income_left.setText("11个月前");
                                tv_income_right.setText("本月");

                            }

                        } catch (Exception e) {
                            // The exception is printed and then swallowed, so the reply is
                            // otherwise ignored and the chart keeps its previous data.
                            e.printStackTrace();
                        }

                    }

                    // Failed wallet requests change nothing on screen. doFinally still closes the
                    // loading dialog.
                    @Override
                    protected void onRequestFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Closes the loading dialog inherited from BaseActivity, but only when it exists and is
     * showing. It runs from doFinally after every wallet request.
     */
    private void dismissLoading() throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This activity builds no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    /**
     * Builds a new ArrayList in reverse order and leaves the input untouched. An empty list gives
     * an empty list. The ArrayList return type is what makes the casts in loadIncome valid.
     */
    private <T> List<T> reverseList(List<T> list) {
        List<T> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));

        }
        return result;
    }



}
