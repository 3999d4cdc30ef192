/*
 * Binds five views of MyTeamInviterActivity's layout onto its fields: refresh layout, list,
 * portrait image, name text and count text. The one-argument constructor searches from the
 * window's decor view. Each lookup throws, naming the field, if the id is missing or the view has
 * another type. unbind clears the fields and may run only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamInviterActivity_ViewBinding implements Unbinder {
  private MyTeamInviterActivity target;

  @UiThread
  public MyTeamInviterActivity_ViewBinding(MyTeamInviterActivity target) {
    // The decor view roots the whole window, so every view in the content layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamInviterActivity_ViewBinding(MyTeamInviterActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The portrait ImageView has layout id imageView14, which the activity field ivLogo names
    // differently.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'ivLogo'", ImageView.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
    target.personalNum = Utils.findRequiredViewAsType(source, R.id.personal_num, "field 'personalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamInviterActivity target = this.target;
    // target was nulled by the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.ivLogo = null;
    target.tv_add_number = null;
    target.personalNum = null;
  }
}
