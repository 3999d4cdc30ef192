/*
 * Binds the withdrawPass EditText into SetWithPassActivity and routes clicks on the sure view to
 * its onViewClicked. unbind clears the field, removes the listener and throws if it is called a
 * second time.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class SetWithPassActivity_ViewBinding implements Unbinder {
  private SetWithPassActivity target;

  private View sureView;

  @UiThread
  public SetWithPassActivity_ViewBinding(SetWithPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWithPassActivity_ViewBinding(final SetWithPassActivity target, View source) {
    this.target = target;

    View view;
    target.withdrawPass = Utils.findRequiredViewAsType(source, R.id.withdraw_pass, "field \'withdrawPass\'", EditText.class);
    // The sure view is bound only as a click source, not as a field, so it is kept locally for
    // unbind.
    view = Utils.findRequiredView(source, R.id.sure, "method \'onViewClicked\'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The no-argument handler is called, so the clicked view is not passed to the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWithPassActivity target = this.target;
    // Once target has been cleared, any further unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawPass = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
