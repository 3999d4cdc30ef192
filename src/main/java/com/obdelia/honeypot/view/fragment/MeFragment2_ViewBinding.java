/*
 * Connects MeFragment2 to its layout. The constructor looks up required views in the given root,
 * stores ten of them in the fragment's fields, and routes clicks from fifteen views to
 * onViewClicked. The clickable views are also kept in this object so that unbind can later remove
 * their listeners. unbind clears the fragment's fields and every listener, and calling it a second
 * time throws IllegalStateException.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

/**
 * The fragment creates and keeps one instance of this class for each view it binds.
 */
public class MeFragment2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MeFragment2 target;

    /**
     * These fields are read only by unbind, to detach each listener and drop the reference.
     */
    private View headView;
    private View setWxView;
    private View unbindWxView;
    private View messageView;
    private View settingView;
    private View copyView;
    private View tabView;
    private View sumMoney1View;
    private View sumMoney2View;
    private View teamView;
    private View friendView;
    private View taobaoView;
    private View pinduoduoView;
    private View jdView;
    private View wphView;

    /**
     * Each lookup throws if the view is absent. The description string names the field or method
     * in that error.
     */
    @UiThread
    public MeFragment2_ViewBinding(final MeFragment2 target, View source) {
        this.target = target;

        View view;
        // For views that are both a field and a click target, findRequiredView is followed by
        // castView, so a single lookup serves both purposes.
        view = Utils.findRequiredView(source, R.id.iv_me_head, "field 'ivMeHead' and method 'onViewClicked'");
        target.ivMeHead = Utils.castView(view, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
        headView = view;
        // The debouncing listener ignores further clicks until its re-enable task has run on the
        // main thread, so a fast double tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that are not clicked use findRequiredViewAsType, which does the lookup and the
        // type check in one step.
        target.iv_me_head_medal = Utils.findRequiredViewAsType(source, R.id.iv_me_head_medal, "field 'iv_me_head_medal'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_wx_tv, "field 'setWxTv' and method 'onViewClicked'");
        target.setWxTv = Utils.castView(view, R.id.set_wx_tv, "field 'setWxTv'", TextView.class);
        setWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.sumMoneyTv = Utils.findRequiredViewAsType(source, R.id.sum_money_tv, "field 'sumMoneyTv'", TextView.class);
        target.withdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'withdrawMoneyTv'", TextView.class);
        target.moneyRl = Utils.findRequiredViewAsType(source, R.id.money_rl, "field 'moneyRl'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.unbind_wx_tv, "field 'unbind_wx_tv' and method 'onViewClicked'");
        target.unbind_wx_tv = Utils.castView(view, R.id.unbind_wx_tv, "field 'unbind_wx_tv'", LinearLayout.class);
        unbindWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // From here on, the views are click targets only: no fragment field is assigned, and the
        // view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.message_fl, "method 'onViewClicked'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.setting_fl, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_tv, "method 'onViewClicked'");
        tabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_sum_money1, "method 'onViewClicked'");
        sumMoney1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_sum_money2, "method 'onViewClicked'");
        sumMoney2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.team_ll, "method 'onViewClicked'");
        teamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.friend_ll, "method 'onViewClicked'");
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.taobao_ll, "method 'onViewClicked'");
        taobaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.pinduoduo_ll, "method 'onViewClicked'");
        pinduoduoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.jd_ll, "method 'onViewClicked'");
        jdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.wph_ll, "method 'onViewClicked'");
        wphView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so that this.target can be cleared before the
        // fields are nulled. This makes a repeated call fail at the check above.
        MeFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from holding views after its
        // layout is released.
        target.ivMeHead = null;
        target.iv_me_head_medal = null;
        target.nameTv = null;
        target.codeTv = null;
        target.setWxTv = null;
        target.sumMoneyTv = null;
        target.withdrawMoneyTv = null;
        target.moneyRl = null;
        target.rv = null;
        target.unbind_wx_tv = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the fragment.
        headView.setOnClickListener(null);
        headView = null;

        setWxView.setOnClickListener(null);
        setWxView = null;

        unbindWxView.setOnClickListener(null);
        unbindWxView = null;

        messageView.setOnClickListener(null);
        messageView = null;

        settingView.setOnClickListener(null);
        settingView = null;

        copyView.setOnClickListener(null);
        copyView = null;

        tabView.setOnClickListener(null);
        tabView = null;

        sumMoney1View.setOnClickListener(null);
        sumMoney1View = null;

        sumMoney2View.setOnClickListener(null);
        sumMoney2View = null;

        teamView.setOnClickListener(null);
        teamView = null;

        friendView.setOnClickListener(null);
        friendView = null;

        taobaoView.setOnClickListener(null);
        taobaoView = null;

        pinduoduoView.setOnClickListener(null);
        pinduoduoView = null;

        jdView.setOnClickListener(null);
        jdView = null;

        wphView.setOnClickListener(null);
        wphView = null;
    }
}
