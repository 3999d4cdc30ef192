/*
 * Binds MermberInformationActivity's views. The constructor finds each required view in the source
 * tree by id, casts it and assigns it to the matching activity field, then attaches a click
 * listener on copy_tv that calls onViewClicked. unbind clears every field set here, and the
 * listener too, so the target is held only until then. Binding must run after the layout is in
 * place, because a missing id or a view of the wrong type makes the lookup throw, naming the field
 * in the message.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MermberInformationActivity_ViewBinding implements Unbinder {
  private MermberInformationActivity target;

  private View copyView;

  @UiThread
  public MermberInformationActivity_ViewBinding(MermberInformationActivity target) {
    // The one-argument form binds against the window's decor view, so the search covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MermberInformationActivity_ViewBinding(final MermberInformationActivity target,
      View source) {
    this.target = target;

    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mReferrerTv = Utils.findRequiredViewAsType(source, R.id.referrer_tv, "field 'mReferrerTv'", TextView.class);
    target.mRegistTimeTv = Utils.findRequiredViewAsType(source, R.id.regist_time_tv, "field 'mRegistTimeTv'", TextView.class);
    target.mOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.offline_time_tv, "field 'mOfflineTimeTv'", TextView.class);
    target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", QMUITabSegment.class);
    target.mBuyNumTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'mBuyNumTv'", TextView.class);
    target.mMerberIncomeTv = Utils.findRequiredViewAsType(source, R.id.merber_income_tv, "field 'mMerberIncomeTv'", TextView.class);
    target.mEfficaceMerberTv = Utils.findRequiredViewAsType(source, R.id.efficace_merber_tv, "field 'mEfficaceMerberTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.wxId = Utils.findRequiredViewAsType(source, R.id.wx_id, "field 'wxId'", TextView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    // copy_tv is kept in copyView only so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    copyView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap triggers one copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MermberInformationActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLevelTv = null;
    target.mAccountTv = null;
    target.mReferrerTv = null;
    target.mRegistTimeTv = null;
    target.mOfflineTimeTv = null;
    target.mSegment = null;
    target.mBuyNumTv = null;
    target.mMerberIncomeTv = null;
    target.mEfficaceMerberTv = null;
    target.nameTv = null;
    target.ll = null;
    target.wxId = null;
    target.wxRl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
