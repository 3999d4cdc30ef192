/*
 * Binds the medal-member screen's header, list and refresh views to the activity's fields, looking
 * each one up by id in the given root view. The one-argument constructor uses the window's decor
 * view as that root. unbind can run only once: it clears the stored target and nulls every bound
 * field.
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
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamMedalMemberActivity_ViewBinding implements Unbinder {
  private MyTeamMedalMemberActivity target;

  @UiThread
  public MyTeamMedalMemberActivity_ViewBinding(MyTeamMedalMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamMedalMemberActivity_ViewBinding(MyTeamMedalMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.ll_medal_member = Utils.findRequiredViewAsType(source, R.id.ll_medal_member, "field 'll_medal_member'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView'", ImageView.class);
    target.tv_add_number_title = Utils.findRequiredViewAsType(source, R.id.tv_add_number_title, "field 'tv_add_number_title'", TextView.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamMedalMemberActivity target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
    target.ll_medal_member = null;
    target.imageView = null;
    target.tv_add_number_title = null;
    target.tv_add_number = null;
  }
}
