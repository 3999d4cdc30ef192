/*
 * Shows a browsing-history list with section headers using fixed local data rather than a network
 * call. onCreate fills the section list and then builds the adapter from it, so the list is
 * complete before the adapter is bound to the RecyclerView.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.adapter.MyHistoryAdapter;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.bean.HistoryItemBean;
import com.obdelia.honeypot.bean.HistorySection;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/history")
public class MyHistoryActivity extends BaseBackActivity {

  @BindView(R.id.rv) RecyclerView mRv;

  MyHistoryAdapter adapter;

  List<HistorySection> sections = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateEmptyView();
    populateList();
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.my_history);
  }

  @Override
  protected void onBackClick() {
    onBackPressed();
  }

  // The inflated empty view is not used afterwards
  private void inflateEmptyView() {
    LayoutInflater.from(MyHistoryActivity.this).inflate(R.layout.empty_empty, null, false);
  }

  private void populateList() {
    // Builds 20 rows: every index divisible by 5 is a header with an empty title and the rest are
    // items with a fresh empty HistoryItemBean. For i = 0 to 19 this gives headers at 0, 5, 10 and
    // 15, so 4 headers and 16 items.
    for (int i = 0; i < 20; i++) {
      if (i % 5 == 0) {
        sections.add(new HistorySection(true, ""));
      } else {
        HistoryItemBean historyItemBean = new HistoryItemBean();
        sections.add(new HistorySection(historyItemBean));
      }
    }
    // The adapter gets separate layouts for item rows and header rows and shows each section with
    // the matching one.
    adapter = new MyHistoryAdapter(R.layout.item_history, R.layout.item_section_history, sections);
    mRv.setLayoutManager(new LinearLayoutManager(MyHistoryActivity.this));
    mRv.addItemDecoration(new DividerItemDecoration(MyHistoryActivity.this, DividerItemDecoration.VERTICAL));
    adapter.bindToRecyclerView(mRv);
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_history;
  }

  @Override public boolean isStatusBarEnabled() {
    return true;
  }

  @Override protected int getStatusBarViewId() {
    return R.id.statusBarView;
  }
}
