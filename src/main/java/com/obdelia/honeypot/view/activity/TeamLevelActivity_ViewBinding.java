/*
 * Connects TeamLevelActivity's annotated fields and click handlers to views in its layout. The
 * two-argument constructor looks up each view by id, casts it to the field's type and assigns it,
 * and throws if a required view is missing. The three segment tabs, the back button and the copy
 * button get debounced click listeners that forward to setSegment, back and copy. It keeps those
 * five clickable views so unbind can detach their listeners and null every bound field. Binding
 * must happen before the activity touches any bound view, and unbind may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;

public class TeamLevelActivity_ViewBinding implements Unbinder {
  @UiThread
  public TeamLevelActivity_ViewBinding(TeamLevelActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamLevelActivity_ViewBinding(final TeamLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error message.
    target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", ImageView.class);
    target.iv_me_head_medal = Utils.findRequiredViewAsType(source, R.id.iv_me_head_medal, "field 'iv_me_head_medal'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
    target.myLevel = Utils.findRequiredViewAsType(source, R.id.my_level, "field 'myLevel'", TextView.class);
    target.tv_accumulated_income = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tv_accumulated_income'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
    target.personalNum2 = Utils.findRequiredViewAsType(source, R.id.personal_num2, "field 'personalNum2'", TextView.class);
    // Each tab is looked up once and serves as both the field and the click source, so a missing
    // tab fails for both.
    view = Utils.findRequiredView(source, R.id.tv_segment1, "field 'tv_segment1' and method 'setSegment'");
    target.tv_segment1 = Utils.castView(view, R.id.tv_segment1, "field 'tv_segment1'", TextView.class);
    segment1View = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so rapid taps
    // call setSegment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSegment(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_segment2, "field 'tv_segment2' and method 'setSegment'");
    target.tv_segment2 = Utils.castView(view, R.id.tv_segment2, "field 'tv_segment2'", TextView.class);
    segment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSegment(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_segment3, "field 'tv_segment3' and method 'setSegment'");
    target.tv_segment3 = Utils.castView(view, R.id.tv_segment3, "field 'tv_segment3'", TextView.class);
    segment3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSegment(clickedView);
      }
    });
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'buyNumTv'", TextView.class);
    target.personlNum = Utils.findRequiredViewAsType(source, R.id.personl_num, "field 'personlNum'", TextView.class);
    target.person_num_indirect = Utils.findRequiredViewAsType(source, R.id.person_num_indirect, "field 'person_num_indirect'", TextView.class);
    target.personalNum = Utils.findRequiredViewAsType(source, R.id.personal_num, "field 'personalNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", QMUIObservableScrollView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.time_tv_register = Utils.findRequiredViewAsType(source, R.id.time_tv_register, "field 'time_tv_register'", TextView.class);
    target.wxLL = Utils.findRequiredViewAsType(source, R.id.wx_ll, "field 'wxLL'", LinearLayout.class);
    target.myWx = Utils.findRequiredViewAsType(source, R.id.my_wx, "field 'myWx'", TextView.class);
    // Back and copy have click handlers but no fields, so only the view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamLevelActivity target = this.target;
    // A second unbind fails immediately instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy; the activity must not touch these views
    // after unbind.
    target.myIcon = null;
    target.iv_me_head_medal = null;
    target.myName = null;
    target.myId = null;
    target.myLevel = null;
    target.tv_accumulated_income = null;
    target.mRv = null;
    target.toolbarLl = null;
    target.personalNum2 = null;
    target.tv_segment1 = null;
    target.tv_segment2 = null;
    target.tv_segment3 = null;
    target.buyNumTv = null;
    target.personlNum = null;
    target.person_num_indirect = null;
    target.personalNum = null;
    target.scrollView = null;
    target.contentLl = null;
    target.timeTv = null;
    target.time_tv_register = null;
    target.wxLL = null;
    target.myWx = null;

    // Listeners are cleared so the detached views no longer hold the activity through their click
    // callbacks.
    segment1View.setOnClickListener(null);
    segment1View = null;
    segment2View.setOnClickListener(null);
    segment2View = null;
    segment3View.setOnClickListener(null);
    segment3View = null;
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }

  private TeamLevelActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View segment1View;
  private View segment2View;
  private View segment3View;
  private View backView;
  private View copyView;
}
