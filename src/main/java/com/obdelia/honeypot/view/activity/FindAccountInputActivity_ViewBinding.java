/*
 * Binds the phone EditText into FindAccountInputActivity.nameEt and sends debounced clicks on
 * submit_btn to onViewClicked(). Both bindings are cleared in unbind().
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

public class FindAccountInputActivity_ViewBinding implements Unbinder {
  private FindAccountInputActivity target;

  private View submitView;

  @UiThread
  public FindAccountInputActivity_ViewBinding(FindAccountInputActivity target) {
    // Views are looked up from the decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAccountInputActivity_ViewBinding(final FindAccountInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if name_et is missing or is not an EditText.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a double
    // tap does not call onViewClicked twice.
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
    // The local copy lets this.target be cleared first while the old activity's field is still
    // reachable for nulling below.
    FindAccountInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // nameEt is nulled so the activity no longer refers to the view after unbinding.
    target.nameEt = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
