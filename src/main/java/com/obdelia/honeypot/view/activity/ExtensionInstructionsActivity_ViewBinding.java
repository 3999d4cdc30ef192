/*
 * Wires the back button to the activity's back() method through a debounced click listener, and
 * undoes that wiring in unbind().
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class ExtensionInstructionsActivity_ViewBinding implements Unbinder {
  private ExtensionInstructionsActivity target;

  private View backView;

  @UiThread
  public ExtensionInstructionsActivity_ViewBinding(ExtensionInstructionsActivity target) {
    // Uses the window's decor view as the root, so btn_back only has to exist somewhere in the
    // activity's content once its layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionInstructionsActivity_ViewBinding(final ExtensionInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_back is absent, and the description string names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity, so
    // the button no longer holds it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
