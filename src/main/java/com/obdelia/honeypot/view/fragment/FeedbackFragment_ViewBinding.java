/*
 * Connects FeedbackFragment to its inflated layout. The constructor looks up the three required
 * views, assigns them to the fragment's fields and sends clicks on the submit button to onClick
 * through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Kept only so that unbind can detach the submit listener.
   */
  private View viewFeedbackSubmit;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, at binding time, rather than at first
    // use.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", TextInputEditText.class);
    target.mRvFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.rv_feedback_phone, "field 'mRvFeedbackPhone'", RecyclerView.class);
    target.mTvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tv_photo_hint, "field 'mTvPhotoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onClick'");
    viewFeedbackSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind fails at once because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvFeedbackPhone = null;
    target.mTvPhotoHint = null;

    viewFeedbackSubmit.setOnClickListener(null);
    viewFeedbackSubmit = null;
  }
}
