/*
 * Shows a search screen with a four-way store toggle, a text box and history and hot-search tag
 * groups, and hands searches to the host activity. The toggle sets saleType, which performSearch
 * reads to pick the analytics label and then passes with the query to
 * MainActivity.showSearchResult before the query is added to the presenter's history. The
 * presenter, cast to ISearchPersenteer throughout, reaches the widgets through the ISearchView
 * getters. It refreshes the tag groups whenever the fragment is shown or hidden, and whenever a
 * local broadcast with the cart action arrives. The receiver is registered in onActivityCreated
 * and released in onDestroyView.
 */
package com.obdelia.honeypot.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.persenter.ISearchPersenteer;
import com.obdelia.honeypot.utils.ToastUtils;
import com.obdelia.honeypot.utils.UMengLog;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.view2interface.ISearchView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;

import org.jetbrains.annotations.NotNull;

public class SearchFragment extends BaseFragment implements ISearchView {
    public static final String TAB_ARG = "tab";
    /**
     * Starts as the first toggle entry, so a search made before any toggle change still carries a
     * store type.
     */
    private String saleType = SaleTab.TAOBAO.getType();
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver cartReceiver;
    @BindView(R.id.tv_hot_search_title)
    TextView tvHotSearchTitle;
    @BindView(R.id.et_search_content)
    EditText etSerachContent;

    @BindView(R.id.tag_history_group)
    TagGroup mTagHistoryGroup;

    @BindView(R.id.tag_hot_group)
    TagGroup mTagHotGroup;

    @BindView(R.id.ts_search_tab)
    ToggleSwitch mToggleSwitchButton;

    @BindView(R.id.view)
    ConstraintLayout view;

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    /**
     * Protected so a subclass can supply its own presenter; every cast to ISearchPersenteer in
     * this class needs the result to be that type or a subclass of it.
     */
    protected ISearchPersenteer createSearchPresenter() {
        return new ISearchPersenteer();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());

        // With no arguments, or no TAB_ARG key, the fragment is treated as a tab.
        boolean isTab = getArguments() != null ?
                getArguments().getBoolean(TAB_ARG, true) : true;
        if (isTab) {
            // In tab mode imageView2 and btn_back are hidden, so back() cannot be reached from the
            // screen.
            view.findViewById(R.id.imageView2).setVisibility(View.GONE);
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        view.findViewById(R.id.vs_type_0).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.tab_search);

        // The label order must match the position cases below: index 0 to 3 map to TAOBAO, JD,
        // PINDUODUO and WEIPINHUI.
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.search_taobao));
        labels.add("\u641c\u4eac\u4e1c");
        labels.add(getString(R.string.search_pinduoduo));
        labels.add(getString(R.string.search_weipinhui));
        mToggleSwitchButton.setLabels(labels);
        mToggleSwitchButton.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // The listener also fires when a position is deselected; only the newly checked
                // position updates saleType, and a position outside 0 to 3 leaves it unchanged.
                if (!isChecked) return;
                switch (position) {
                    case 0:
                        saleType = SaleTab.TAOBAO.getType();
                        break;
                    case 1:
                        saleType = SaleTab.JD.getType();
                        break;
                    case 2:
                        saleType = SaleTab.PINDUODUO.getType();
                        break;
                    case 3:
                        saleType = SaleTab.WEIPINHUI.getType();
                        break;
                }
            }
        });

        // Uses this.view, the bound ConstraintLayout, because the parameter named view shadows the
        // field; the try keeps a failure to hide the keyboard, such as a null context, from
        // crashing the tap.
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果点击的不是键盘区域，则自动隐藏键盘
                try {
                    hideKeyboard(etSerachContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_search_ticket)
    void search() {
        // Reads the box text at click time; validation and clearing happen in performSearch.
        performSearch(etSerachContent.getText().toString());
    }

    @OnClick(R.id.btn_delete)
    public void deleteHistory() {
        /** 统计-删除搜索记录 */
        UMengLog.onEvent(getContext(), "003004");
        ((ISearchPersenteer) presenter).clearHistory(mTagHistoryGroup);
    }

    /**
     * These getters give the presenter the bound widgets; they return whatever the binding set,
     * which is null after unbind.
     */
    @NotNull
    @Override
    public EditText getSearchInput() {
        return etSerachContent;
    }

    @NotNull
    @Override
    public TagGroup getHistoryTagGroup() {
        return mTagHistoryGroup;
    }

    @NotNull
    @Override
    public TagGroup getHotTagGroup() {
        return mTagHotGroup;
    }

    /**
     * For example "  shoes " passes both checks and is searched and stored as given, untrimmed,
     * while "   " trims to empty and only shows a toast.
     */
    public void performSearch(String searchStr) {
        if (TextUtils.isEmpty(searchStr) || TextUtils.isEmpty(searchStr.trim()))
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.please_input_search_shop));
        else {
            // The query is already held in searchStr, so the box can be cleared before the search
            // is dispatched.
            etSerachContent.setText("");
            /** 统计-搜索记录 */
            switch (saleType) {
                case "taobao":
                    UMengLog.onEventWithLabel(getContext(), "003002", "1");
                    break;
                case "jd":
                    UMengLog.onEventWithLabel(getContext(), "003002", "2");
                    break;
                case "pinduoduo":
                    UMengLog.onEventWithLabel(getContext(), "003002", "3");
                    break;
                case "vip":
                    UMengLog.onEventWithLabel(getContext(), "003002", "4");
                    break;
            }
            // The keyboard is hidden before results are shown; the cast that follows needs the
            // host activity to be a MainActivity, otherwise it throws ClassCastException.
            hideKeyboard(etSerachContent);
            ((MainActivity) getActivity()).showSearchResult(SaleTab.SEARCH, searchStr, saleType);
            ((ISearchPersenteer) presenter).addHistory(searchStr);
        }
    }

    @NotNull
    @Override
    public TextView getCancelView() {
        return tvHotSearchTitle;
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(View v) {
        // Needs the fragment to be attached, because getContext() is used without a check; flag 0
        // asks for no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar mode is reapplied only when the fragment becomes visible, but the tags
        // refresh both when it is shown and when it is hidden.
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
        ((ISearchPersenteer) presenter).refreshTags();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once the activity exists; onDestroyView undoes this, so each view lifecycle
        // pairs one registration with one release.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Guards against a broadcast arriving while no presenter is set.
                if (presenter != null) {
                    ((ISearchPersenteer) presenter).refreshTags();
                }
            }
        };
        broadcastManager.registerReceiver(cartReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Nulling cartReceiver after unregistering makes a repeated onDestroyView skip a second
        // unregister.
        if (broadcastManager != null && cartReceiver != null) {
            broadcastManager.unregisterReceiver(cartReceiver);
            cartReceiver = null;
        }
        super.onDestroyView();
    }

    @NotNull
    @Override
    public SearchFragment getFragment() {
        return this;
    }
}
