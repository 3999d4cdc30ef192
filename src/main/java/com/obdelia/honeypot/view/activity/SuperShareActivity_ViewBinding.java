/*
 * Binds SuperShareActivity's view fields to views looked up by id under a root view, and forwards
 * clicks on copy_tv and tv_super_share to the activity's onClick. Each lookup is required: a
 * missing view, or one of the wrong class, throws an error whose message uses the quoted
 * description to name the field. unbind reverses all of it and may run only once.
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

public class SuperShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SuperShareActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View copyView;

  private View shareView;

  @UiThread
  public SuperShareActivity_ViewBinding(SuperShareActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperShareActivity_ViewBinding(final SuperShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.rl_copy_discount = Utils.findRequiredViewAsType(source, R.id.rl_copy_discount, "field 'rl_copy_discount'", LinearLayout.class);
    target.tv_copy_discount = Utils.findRequiredViewAsType(source, R.id.tv_copy_discount, "field 'tv_copy_discount'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    target.mTokenTv = Utils.findRequiredViewAsType(source, R.id.token_tv, "field 'mTokenTv'", TextView.class);
    // Found as a plain View first because it also receives a click listener, then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onClick'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    copyView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_super_share, "field 'tv_super_share' and method 'onClick'");
    target.tv_super_share = Utils.castView(view, R.id.tv_super_share, "field 'tv_super_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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

  @Override
  @CallSuper
  public void unbind() {
    SuperShareActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the mTitleTv check in the activity's onSuccess skip
    // binding after unbind.
    target.mTitleTv = null;
    target.rl_copy_discount = null;
    target.tv_copy_discount = null;
    target.mDiscountTv = null;
    target.mCouponTv = null;
    target.mTokenTv = null;
    target.mCopyTv = null;
    target.mRv = null;
    target.tv_super_share = null;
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

    // Listeners are removed so the views no longer reference the activity through these anonymous
    // classes.
    copyView.setOnClickListener(null);
    copyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
