/*
 * Connects a MyTeamActivity to its inflated layout. The constructor looks up the activity's views
 * by id and writes them straight into its fields, then attaches click listeners to four more
 * views, and each listener forwards the clicked view to the activity's back method. unbind undoes
 * both steps: it nulls those fields and detaches the listeners, and it may run only once per
 * binding. The layout must already be in place when the binding is built, because every lookup is
 * required and fails if its view is missing.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can release every view reference and listener with one call.
 * target is non-null from construction until unbind runs.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private MyTeamActivity target;

    /**
     * The four clickable views are stored here because the activity has no fields for them, and
     * unbind needs them to remove their listeners.
     */
    private View btnBackView;
    private View teamAddTodayView;
    private View teamAddWeekView;
    private View teamMedalMemberView;

    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found. The window must already have its content set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeamActivity_ViewBinding(final MyTeamActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another type. A layout missing any of these ids therefore fails
        // here, not later with a null field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mSumPeopleTv = Utils.findRequiredViewAsType(view, R.id.sum_people_tv, "field 'mSumPeopleTv'", TextView.class);
        target.mDirectilTv = Utils.findRequiredViewAsType(view, R.id.directly_tv, "field 'mDirectilTv'", TextView.class);
        target.mIndirectTv = Utils.findRequiredViewAsType(view, R.id.indirect_tv, "field 'mIndirectTv'", TextView.class);
        target.tv_team_4 = Utils.findRequiredViewAsType(view, R.id.tv_team_4, "field 'tv_team_4'", TextView.class);
        target.tv_team_5 = Utils.findRequiredViewAsType(view, R.id.tv_team_5, "field 'tv_team_5'", TextView.class);
        target.tv_team_6 = Utils.findRequiredViewAsType(view, R.id.tv_team_6, "field 'tv_team_6'", TextView.class);

        target.tv_number_30 = Utils.findRequiredViewAsType(view, R.id.tv_number_30, "field 'tv_number_30'", TextView.class);
        target.tv_number_7 = Utils.findRequiredViewAsType(view, R.id.tv_number_7, "field 'tv_number_7'", TextView.class);
        target.tv_number_1 = Utils.findRequiredViewAsType(view, R.id.tv_number_1, "field 'tv_number_1'", TextView.class);

        target.mRv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.personalNum = Utils.findRequiredViewAsType(view, R.id.personal_num, "field 'personalNum'", TextView.class);
        target.myIcon = Utils.findRequiredViewAsType(view, R.id.my_icon, "field 'myIcon'", ImageView.class);
        target.myName = Utils.findRequiredViewAsType(view, R.id.my_name, "field 'myName'", TextView.class);
        target.myId = Utils.findRequiredViewAsType(view, R.id.my_id, "field 'myId'", TextView.class);
        target.myLevel = Utils.findRequiredViewAsType(view, R.id.my_level, "field 'myLevel'", TextView.class);

        target.avartIv = Utils.findRequiredViewAsType(view, R.id.avart_iv, "field 'avartIv'", ImageView.class);
        target.iv_me_head_medal = Utils.findRequiredViewAsType(view, R.id.iv_me_head_medal, "field 'iv_me_head_medal'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);

        target.et_team_search = Utils.findRequiredViewAsType(view, R.id.et_team_search, "field 'et_team_search'", EditText.class);
        target.tv_all_number = Utils.findRequiredViewAsType(view, R.id.tv_all_number, "field 'tv_all_number'", TextView.class);

        // The field is named chart, but the lookup uses the id chart_team, so renaming the layout
        // id means changing it here as well.
        target.chart = Utils.findRequiredViewAsType(view, R.id.chart_team, "field 'chart'", LineChart.class);

        // The quoted text is only used in the exception message if btn_back is missing.
        View button = Utils.findRequiredView(view, R.id.btn_back, "method 'back'");
        btnBackView = button;
        // DebouncingOnClickListener drops clicks that arrive before an earlier click has been
        // handled, so a quick double tap reaches back only once.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // back receives the clicked view itself, so it can tell which of the four sources
                // fired.
                target.back(v);
            }
        });

        // The local variable button is reused for each lookup. Each view is saved to its own field
        // before the next lookup overwrites the variable, otherwise unbind could not clear that
        // view's listener.
        button = Utils.findRequiredView(view, R.id.ll_team_add_today, "method 'back'");
        teamAddTodayView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });

        button = Utils.findRequiredView(view, R.id.ll_team_add_week, "method 'back'");
        teamAddWeekView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });

        button = Utils.findRequiredView(view, R.id.iv_team_medal_member, "method 'back'");
        teamMedalMemberView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released. A second
        // call finds null and throws.
        MyTeamActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to views that belong to the finished
        // layout.
        target.mRefreshLayout = null;
        target.mSumPeopleTv = null;
        target.mDirectilTv = null;
        target.mIndirectTv = null;
        target.tv_team_4 = null;
        target.tv_team_5 = null;
        target.tv_team_6 = null;

        target.tv_number_30 = null;
        target.tv_number_7 = null;
        target.tv_number_1 = null;

        target.mRv = null;
        target.personalNum = null;
        target.myIcon = null;
        target.myName = null;
        target.myId = null;
        target.myLevel = null;

        target.avartIv = null;
        target.iv_me_head_medal = null;
        target.nameTv = null;

        target.et_team_search = null;
        target.tv_all_number = null;

        target.chart = null;

        // The listeners are removed as well as the references, because each anonymous listener
        // captures target and would otherwise keep the activity reachable from these views.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        teamAddTodayView.setOnClickListener(null);
        teamAddTodayView = null;
        teamAddWeekView.setOnClickListener(null);
        teamAddWeekView = null;
        teamMedalMemberView.setOnClickListener(null);
        teamMedalMemberView = null;
    }
}
