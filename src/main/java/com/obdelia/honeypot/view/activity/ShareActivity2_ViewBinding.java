/*
 * Wires the views of a ShareActivity2 screen into the activity's fields and sends clicks on seven
 * of them to its single onClick method. Construction looks up every view by id in the given root
 * and casts each one to the field's declared type. For each clickable view it also keeps its own
 * reference so the listener can be detached later. unbind reverses this: it clears every field it
 * set on the activity and removes the seven click listeners, and it may run only once per binding.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

/**
 * Held until unbind; a null target marks the binding as already cleared and makes a second unbind
 * fail.
 */
public class ShareActivity2_ViewBinding implements Unbinder {
  private ShareActivity2 target;

  /**
   * Clickable views are kept here as well as on the activity because unbind nulls the activity's
   * fields first and still needs these references to remove the listeners.
   */
  private View viewCopyTv;

  private View viewWxIv;

  private View viewWxGroupIv;

  private View viewQqIv;

  private View viewQqZoneIv;

  private View viewUrlTv;

  private View viewSaveTv;

  @UiThread
  public ShareActivity2_ViewBinding(ShareActivity2 target) {
    // Binds against the window's decor view, so every id below must be found somewhere in the
    // activity's full view tree; call this only after the content view has been set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity2_ViewBinding(final ShareActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source tree or the view has another
    // type, so a layout change that drops or retypes one of these views fails at bind time rather
    // than later with a null field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    target.mTokenTv = Utils.findRequiredViewAsType(source, R.id.token_tv, "field 'mTokenTv'", TextView.class);
    // For click targets the view is fetched once, then cast for the field, saved for unbind and
    // given a listener; the description string is used only in the error message when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onClick'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    viewCopyTv = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onClick once; all seven listeners share the
    // activity's onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_iv, "field 'mWxIv' and method 'onClick'");
    target.mWxIv = Utils.castView(view, R.id.wx_iv, "field 'mWxIv'", ImageView.class);
    viewWxIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_group_iv, "field 'mWxGroupIv' and method 'onClick'");
    target.mWxGroupIv = Utils.castView(view, R.id.wx_group_iv, "field 'mWxGroupIv'", ImageView.class);
    viewWxGroupIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'mQqIv' and method 'onClick'");
    target.mQqIv = Utils.castView(view, R.id.qq_iv, "field 'mQqIv'", ImageView.class);
    viewQqIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_iv, "field 'mQqZoneIv' and method 'onClick'");
    target.mQqZoneIv = Utils.castView(view, R.id.qq_zone_iv, "field 'mQqZoneIv'", ImageView.class);
    viewQqZoneIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.url_tv, "field 'mUrlTv' and method 'onClick'");
    target.mUrlTv = Utils.castView(view, R.id.url_tv, "field 'mUrlTv'", TextView.class);
    viewUrlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView and the container, image and text views bound after the save button get no
    // listeners, so unbind only has to null them.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_super_share_all, "field 'linearLayout'", LinearLayout.class);
    target.iv_share_all_logo = Utils.findRequiredViewAsType(source, R.id.iv_share_all_logo, "field 'iv_share_all_logo'", ImageView.class);
    target.tv_share_all_tittle = Utils.findRequiredViewAsType(source, R.id.tv_share_all_tittle, "field 'tv_share_all_tittle'", TextView.class);
    target.tv_share_all_price = Utils.findRequiredViewAsType(source, R.id.tv_share_all_price, "field 'tv_share_all_price'", TextView.class);
    target.ll_share_all_coupon = Utils.findRequiredViewAsType(source, R.id.ll_share_all_coupon, "field 'll_share_all_coupon'", LinearLayout.class);
    target.tv_share_all_coupon = Utils.findRequiredViewAsType(source, R.id.tv_share_all_coupon, "field 'tv_share_all_coupon'", TextView.class);
    target.ll_share_price = Utils.findRequiredViewAsType(source, R.id.ll_share_price, "field 'll_share_price'", LinearLayout.class);
    target.tv_share_price = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tv_share_price'", TextView.class);
    target.tv_share_all_original = Utils.findRequiredViewAsType(source, R.id.tv_share_all_original, "field 'tv_share_all_original'", TextView.class);
    target.iv_share_all_pic = Utils.findRequiredViewAsType(source, R.id.iv_share_all_pic, "field 'iv_share_all_pic'", ImageView.class);
    target.iv_share_all_er = Utils.findRequiredViewAsType(source, R.id.iv_share_all_er, "field 'iv_share_all_er'", ImageView.class);
  }

  /**
   * At most one call per binding: the target is read and cleared before anything else, so a second
   * call throws IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any code in ShareActivity2 that runs after unbind must expect its view
    // fields to be null.
    target.mTitleTv = null;
    target.mDiscountTv = null;
    target.mCouponTv = null;
    target.mTokenTv = null;
    target.mCopyTv = null;
    target.mWxIv = null;
    target.mWxGroupIv = null;
    target.mQqIv = null;
    target.mQqZoneIv = null;
    target.mUrlTv = null;
    target.mRv = null;
    target.mSaveTv = null;
    target.linearLayout = null;
    target.iv_share_all_logo = null;
    target.tv_share_all_tittle = null;
    target.tv_share_all_price = null;
    target.ll_share_all_coupon = null;
    target.tv_share_all_coupon = null;
    target.ll_share_price = null;
    target.tv_share_price = null;
    target.tv_share_all_original = null;
    target.iv_share_all_pic = null;
    target.iv_share_all_er = null;

    // Listeners are removed after the fields are cleared, through this binding's own view
    // references, so the views no longer call back into the activity.
    viewCopyTv.setOnClickListener(null);
    viewCopyTv = null;
    viewWxIv.setOnClickListener(null);
    viewWxIv = null;
    viewWxGroupIv.setOnClickListener(null);
    viewWxGroupIv = null;
    viewQqIv.setOnClickListener(null);
    viewQqIv = null;
    viewQqZoneIv.setOnClickListener(null);
    viewQqZoneIv = null;
    viewUrlTv.setOnClickListener(null);
    viewUrlTv = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
  }
}
