/*
 * Binds AccountSettingActivity's view fields and its OnClick handler to views in the layout. The
 * constructor finds each required view in the source view, casts and assigns the ones that back
 * fields, and sets a DebouncingOnClickListener on each clickable one that forwards to
 * target.OnClick. Clickable views are kept in fields so unbind can detach their listeners, and
 * unbind also clears the activity's fields; it can succeed once per binding.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second call.
   */
  private AccountSettingActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View headIvView;

  private View setWxView;

  private View wxServiceView;

  private View headImgRowView;

  private View loginOutView;

  private View backButtonView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method that need it, for the error message.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'OnClick'");
    target.mHeadIv = Utils.castView(view, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // group_lv gets a field but no click listener; its rows get their listeners from
    // initListItems.
    target.mGroupLv = Utils.findRequiredViewAsType(source, R.id.group_lv, "field 'mGroupLv'", QMUIGroupListView.class);
    view = Utils.findRequiredView(source, R.id.set_wx_tv, "field 'setWx' and method 'OnClick'");
    target.setWx = Utils.castView(view, R.id.set_wx_tv, "field 'setWx'", TextView.class);
    setWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_service_ll, "field 'wxLL' and method 'OnClick'");
    target.wxLL = Utils.castView(view, R.id.wx_service_ll, "field 'wxLL'", LinearLayout.class);
    wxServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // head_img_rl, login_out_tv and btn_back are wired only to OnClick and are not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.head_img_rl, "method 'OnClick'");
    headImgRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'OnClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A second unbind throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at this layout's views.
    target.mHeadIv = null;
    target.mGroupLv = null;
    target.setWx = null;
    target.wxLL = null;

    // Detaches each listener set in the constructor, then drops the stored view.
    headIvView.setOnClickListener(null);
    headIvView = null;
    setWxView.setOnClickListener(null);
    setWxView = null;
    wxServiceView.setOnClickListener(null);
    wxServiceView = null;
    headImgRowView.setOnClickListener(null);
    headImgRowView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
