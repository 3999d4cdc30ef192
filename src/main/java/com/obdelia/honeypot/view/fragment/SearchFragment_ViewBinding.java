/*
 * Binds the search screen's six widgets into a SearchFragment and routes clicks on three buttons
 * to back, search and deleteHistory, matching the fragment's @OnClick methods. The clickable views
 * are kept here so unbind can remove their listeners, after which the fragment's bound fields are
 * all null.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View viewBack;

  private View viewSearch;

  private View viewDelete;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted string names the field in that error.
    target.mToggleSwitchButton = Utils.findRequiredViewAsType(source, R.id.ts_search_tab, "field 'mToggleSwitchButton'", ToggleSwitch.class);
    target.etSerachContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSerachContent'", EditText.class);
    target.mTagHistoryGroup = Utils.findRequiredViewAsType(source, R.id.tag_history_group, "field 'mTagHistoryGroup'", TagGroup.class);
    target.mTagHotGroup = Utils.findRequiredViewAsType(source, R.id.tag_hot_group, "field 'mTagHotGroup'", TagGroup.class);
    target.tvHotSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_search_title, "field 'tvHotSearchTitle'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
    // The buttons only need listeners, so they are found as plain Views and are not stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap triggers one back, search or history deletion.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_ticket, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteHistory'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Nulling target first makes a second unbind fail here rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggleSwitchButton = null;
    target.etSerachContent = null;
    target.mTagHistoryGroup = null;
    target.mTagHotGroup = null;
    target.tvHotSearchTitle = null;
    target.view = null;

    // Detaching the listeners releases the anonymous listeners that hold the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
