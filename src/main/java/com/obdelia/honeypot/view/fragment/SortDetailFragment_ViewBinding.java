/*
 * Connects SortDetailFragment.mRv to the R.id.rv view under the given root, failing if that view
 * is absent or of the wrong type. unbind clears the field and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class SortDetailFragment_ViewBinding implements Unbinder {
  private SortDetailFragment target;

  @UiThread
  public SortDetailFragment_ViewBinding(SortDetailFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
