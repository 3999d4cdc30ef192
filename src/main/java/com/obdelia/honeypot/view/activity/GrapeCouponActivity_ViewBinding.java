/*
 * Binds the refresh layout, the coupon RecyclerView and two banner images into
 * GrapeCouponActivity, and sends debounced clicks on iv_banner_grape to onViewClicked with the
 * clicked view. unbind() nulls all four fields and removes the click listener, and it throws if
 * called a second time.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrapeCouponActivity_ViewBinding implements Unbinder {
  private GrapeCouponActivity target;

  private View bannerView;

  @UiThread
  public GrapeCouponActivity_ViewBinding(GrapeCouponActivity target) {
    // Views are looked up from the decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrapeCouponActivity_ViewBinding(final GrapeCouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_rv, "field 'mDetailRv'", RecyclerView.class);
    // iv_banner_grape is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_banner_grape, "field 'iv_banner_grape' and method 'onViewClicked'");
    target.iv_banner_grape = Utils.castView(view, R.id.iv_banner_grape, "field 'iv_banner_grape'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    // iv_banner_grape_go gets no click binding and is only the target of the pulse animation.
    target.iv_banner_grape_go = Utils.findRequiredViewAsType(source, R.id.iv_banner_grape_go, "field 'iv_banner_grape_go'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrapeCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, finishRefresh sees a null mRefreshLayout and returns without acting when a
    // request ends after unbinding.
    target.mRefreshLayout = null;
    target.mDetailRv = null;
    target.iv_banner_grape = null;
    target.iv_banner_grape_go = null;

    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
