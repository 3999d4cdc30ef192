/*
 * Looks up OrderFindSearchActivity's claim button and order list by id, assigns them to its
 * fields, and routes button clicks to onClick. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeated taps. unbind nulls both fields and detaches the listener.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OrderFindSearchActivity_ViewBinding implements Unbinder {
  private OrderFindSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewFindBtn;

  @UiThread
  public OrderFindSearchActivity_ViewBinding(OrderFindSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFindSearchActivity_ViewBinding(final OrderFindSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same instance gets both the field assignment
    // and the listener. A missing id throws.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'mFindBtn' and method 'onClick'");
    target.mFindBtn = Utils.castView(view, R.id.find_btn, "field 'mFindBtn'", QMUIRoundButton.class);
    viewFindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rvFindOrder = Utils.findRequiredViewAsType(source, R.id.rv_find_order, "field 'rvFindOrder'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderFindSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFindBtn = null;
    target.rvFindOrder = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    viewFindBtn.setOnClickListener(null);
    viewFindBtn = null;
  }
}
