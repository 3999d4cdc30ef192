/*
 * Connects ProductShareActivity's layout views to its fields and sends taps on the copy button and
 * the four share icons to its onClick. The constructor finds each view by id under source and
 * casts it to the declared type. It keeps the five tappable views so unbind can detach their
 * listeners later. It must be built after the content view is set, because lookups of missing ids
 * throw. unbind works only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ProductShareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ProductShareActivity target;

  private View copyUrlView;

  private View wxView;

  private View wxGroupView;

  private View qqView;

  private View qqZoneView;

  @UiThread
  public ProductShareActivity_ViewBinding(ProductShareActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductShareActivity_ViewBinding(final ProductShareActivity target, View source) {
    this.target = target;

    View view;
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'mProductIv'", ImageView.class);
    target.mLabelBtn = Utils.findRequiredViewAsType(source, R.id.label_btn, "field 'mLabelBtn'", QMUIRoundButton.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLabelPriceBtn = Utils.findRequiredViewAsType(source, R.id.label_price_btn, "field 'mLabelPriceBtn'", QMUIRoundButton.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    // coupon_tv must be a QMUIRoundButton in the layout, or castView throws here.
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", QMUIRoundButton.class);
    // The view is kept in copyUrlView as well as the field, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.copy_url_btn, "field 'mCopyUrlBtn' and method 'onClick'");
    target.mCopyUrlBtn = Utils.castView(view, R.id.copy_url_btn, "field 'mCopyUrlBtn'", QMUIRoundButton.class);
    copyUrlView = view;
    // Every listener forwards to the one onClick, which switches on the view id; debouncing drops
    // a tap that arrives before the previous click is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_iv, "field 'mWxIv' and method 'onClick'");
    target.mWxIv = Utils.castView(view, R.id.wx_iv, "field 'mWxIv'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_group_iv, "field 'mWxGroupIv' and method 'onClick'");
    target.mWxGroupIv = Utils.castView(view, R.id.wx_group_iv, "field 'mWxGroupIv'", ImageView.class);
    wxGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'mQqIv' and method 'onClick'");
    target.mQqIv = Utils.castView(view, R.id.qq_iv, "field 'mQqIv'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_iv, "field 'mQqZoneIv' and method 'onClick'");
    target.mQqZoneIv = Utils.castView(view, R.id.qq_zone_iv, "field 'mQqZoneIv'", ImageView.class);
    qqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductShareActivity target = this.target;
    // A second unbind throws here, before it could reach the listener fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIv = null;
    target.mLabelBtn = null;
    target.mTitleTv = null;
    target.mLabelPriceBtn = null;
    target.mPriceTv = null;
    target.mCouponTv = null;
    target.mCopyUrlBtn = null;
    target.mWxIv = null;
    target.mWxGroupIv = null;
    target.mQqIv = null;
    target.mQqZoneIv = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    wxGroupView.setOnClickListener(null);
    wxGroupView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqZoneView.setOnClickListener(null);
    qqZoneView = null;
  }
}
