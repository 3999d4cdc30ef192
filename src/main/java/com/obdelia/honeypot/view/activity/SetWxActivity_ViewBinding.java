/*
 * Wires SetWxActivity to its layout: the constructor finds the input field and the button, assigns
 * them to the activity's fields, keeps the button, and routes its clicks to onViewClicked. unbind
 * reverses each of these steps.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class SetWxActivity_ViewBinding implements Unbinder {
  private SetWxActivity target;

  private View viewSetWx;

  @UiThread
  public SetWxActivity_ViewBinding(SetWxActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWxActivity_ViewBinding(final SetWxActivity target, View source) {
    this.target = target;

    View view;
    target.wxEt = Utils.findRequiredViewAsType(source, R.id.wx_et, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_wx, "field 'setWx' and method 'onViewClicked'");
    target.setWx = Utils.castView(view, R.id.set_wx, "field 'setWx'", TextView.class);
    viewSetWx = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWxActivity target = this.target;
    // unbind may run only once; a null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxEt = null;
    target.setWx = null;

    // Clearing the listener and the fields drops the references to the activity so it can be
    // freed.
    viewSetWx.setOnClickListener(null);
    viewSetWx = null;
  }
}
