/*
 * Connects the views in ProductDetail2Activity's layout to the activity's fields and sends taps on
 * eight of them to its single onClick method. The two-argument constructor looks up each view by
 * id under source and casts it to the field's type. It also keeps each tappable view in a private
 * field, so unbind can later detach its listener. Construction must come after the activity's
 * content view is set, because ButterKnife's required lookups throw when an id is not found.
 * unbind clears every field and listener; a second call throws.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.youth.banner.Banner;

public class ProductDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private ProductDetail2Activity target;

  /**
   * Each of these eight view fields exists only so unbind can remove the click listener that the
   * constructor attached to that view.
   */
  private View backView;

  private View shareView;

  private View orderView;

  private View collectionView;

  private View couponView;

  private View ruleCashView;

  private View shareLlView;

  private View orderCopyView;

  @UiThread
  public ProductDetail2Activity_ViewBinding(ProductDetail2Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetail2Activity_ViewBinding(final ProductDetail2Activity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, because the view must be
    // kept after the cast.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.vp_index_banner, "field 'mBanner'", Banner.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mRealpriceTv = Utils.findRequiredViewAsType(source, R.id.realprice_tv, "field 'mRealpriceTv'", TextView.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", RecyclerView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The description names both the field and the method; ButterKnife puts it in the exception
    // message when back_iv is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onClick'");
    // castView throws if back_iv is not an ImageView, so the layout type and the field type must
    // agree.
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners, so a
    // second tap that arrives before the main thread re-enables the flag is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view forwards to the same onClick, so the activity must tell the views
        // apart by id.
        target.onClick(p0);
      }
    });
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'mDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.share_iv, "field 'mShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onClick'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_ll, "field 'collection_ll' and method 'onClick'");
    target.collection_ll = Utils.castView(view, R.id.collection_ll, "field 'collection_ll'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.mCollectionIv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'mCollectionIv'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_ll, "field 'couponLl' and method 'onClick'");
    target.couponLl = Utils.castView(view, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    // ll_rule_cash has a click handler but no field on the activity; the view is stored here only
    // so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_rule_cash, "method 'onClick'");
    ruleCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onClick'");
    shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_copy, "method 'onClick'");
    orderCopyView = view;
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
    ProductDetail2Activity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener fields after they
    // were nulled and fail there.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the guard above.
    this.target = null;

    target.mBanner = null;
    target.mTitleTv = null;
    target.mMoneyTv = null;
    target.mDiscountTv = null;
    target.mRealpriceTv = null;
    target.mRvIndex = null;
    target.iv_icon = null;
    target.mAppBarLayout = null;
    target.mBackIv = null;
    target.mDetailTitle = null;
    target.mShareIv = null;
    target.orderTv = null;
    target.collection_ll = null;
    target.tv_collection = null;
    target.mCollectionIv = null;
    target.shopName = null;
    target.couponLl = null;
    target.mCouponTv = null;

    // Each anonymous listener captures the final target, so removing it stops the view from
    // keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    ruleCashView.setOnClickListener(null);
    ruleCashView = null;
    shareLlView.setOnClickListener(null);
    shareLlView = null;
    orderCopyView.setOnClickListener(null);
    orderCopyView = null;
  }
}
