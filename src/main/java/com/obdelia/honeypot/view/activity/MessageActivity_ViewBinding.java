/*
 * Connects a MessageActivity to its layout. Required views are looked up under a root view, cast
 * and assigned to the activity's fields, and debounced listeners route clicks on the delete and
 * back buttons to onClick and back. The clickable views are kept so unbind can remove their
 * listeners before it clears the activity's fields. unbind must run at most once per binding.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View deleteView;
  private View backView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the root, so the lookup covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.cbMessageAll = Utils.findRequiredViewAsType(source, R.id.cb_message_all, "field 'cbMessageAll'", CheckBox.class);
    // One lookup serves both the field and the click handler for the delete button.
    View view = Utils.findRequiredView(source, R.id.btn_message_delete, "field 'btnMessageDelete' and method 'onClick'");
    target.btnMessageDelete = Utils.castView(view, R.id.btn_message_delete, "field 'btnMessageDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.flMessageMenu = Utils.findRequiredViewAsType(source, R.id.fl_message_menu, "field 'flMessageMenu'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is nulled on the first unbind, so any repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.cbMessageAll = null;
    target.btnMessageDelete = null;
    target.flMessageMenu = null;

    // Removing the listeners stops later clicks from reaching the activity whose fields were just
    // cleared.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
