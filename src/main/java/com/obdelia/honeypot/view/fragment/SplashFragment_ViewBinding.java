/*
 * Connects SplashFragment.mIvSplashPic to the R.id.iv_splash_pic view under the given root,
 * failing if that view is absent or not an ImageView. unbind clears the field and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.mIvSplashPic = Utils.findRequiredViewAsType(source, R.id.iv_splash_pic, "field 'mIvSplashPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplashPic = null;
  }
}
