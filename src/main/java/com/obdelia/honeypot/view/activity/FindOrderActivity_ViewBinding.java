/*
 * Binds the tab segment, order field and search button into FindOrderActivity, and sends debounced
 * search-button clicks to onClick(). unbind() nulls the three fields and detaches the listener,
 * and it may run only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FindOrderActivity_ViewBinding implements Unbinder {
  private FindOrderActivity target;

  private View searchView;

  @UiThread
  public FindOrderActivity_ViewBinding(FindOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOrderActivity_ViewBinding(final FindOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, naming the
    // field in the message.
    target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", QMUITabSegment.class);
    target.mOrderEt = Utils.findRequiredViewAsType(source, R.id.order_et, "field 'mOrderEt'", EditText.class);
    // search_btn is found once and serves both as the mSearchBtn field and as the click source.
    // castView checks that it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", FrameLayout.class);
    // searchView keeps the view so unbind can detach its listener after target.mSearchBtn has been
    // nulled.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegment = null;
    target.mOrderEt = null;
    target.mSearchBtn = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
