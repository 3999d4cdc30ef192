/*
 * Connects a TaskFragment to the views of its layout and sends clicks on eleven of those views to
 * its single onViewClicked method, then undoes all of it on request. The constructor looks up each
 * view by id inside the source view, casts it to the type of the fragment field it fills, and puts
 * a click listener on the clickable ones while keeping its own reference to each. unbind clears
 * the fragment's fields, removes every stored listener and drops those references; it works once,
 * and a second call throws.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.widget.GradientProgressBar;

/**
 * Implementing Unbinder lets the fragment hold this object and release every binding with one
 * unbind call, without knowing which views were bound.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value is how unbind recognises that
   * the bindings were already cleared.
   */
  private TaskFragment target;

  /**
   * The eleven View fields below are the clickable views, kept only so unbind can remove their
   * listeners. copyTextView and taskBlackboardView are the only references to their views, because
   * the fragment has no field for copy_tv or ll_task_blackboard.
   */
  private View moneyRlView;

  private View chargeLogoView;

  private View progress1View;

  private View progress2View;

  private View progress3View;

  private View unlockTaskView;

  private View inviteView;

  private View blackboard1View;

  private View blackboard2View;

  private View copyTextView;

  private View taskBlackboardView;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source. If an id is missing, or a view is not of the requested class, the Utils lookup or cast
   * throws an IllegalStateException whose message includes the description string naming the field
   * or method.
   */
  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    // Reused as a temporary holder for each clickable view, between its lookup and the listener
    // being attached.
    View view;
    target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.ll_nike_medal = Utils.findRequiredViewAsType(source, R.id.ll_nike_medal, "field 'll_nike_medal'", LinearLayout.class);
    target.iv_nike_medal = Utils.findRequiredViewAsType(source, R.id.iv_nike_medal, "field 'iv_nike_medal'", ImageView.class);
    target.tv_nike_medal = Utils.findRequiredViewAsType(source, R.id.tv_nike_medal, "field 'tv_nike_medal'", TextView.class);
    target.tv_unbind_integral = Utils.findRequiredViewAsType(source, R.id.tv_unbind_integral, "field 'tv_unbind_integral'", TextView.class);
    // Clickable views take two steps: the raw View is needed both for setOnClickListener and for
    // the stored field, while castView gives the typed value for the fragment field. The
    // description mentions the method as well, so an error message also points at the click
    // handler.
    view = Utils.findRequiredView(source, R.id.money_rl, "field 'moneyRl' and method 'onViewClicked'");
    target.moneyRl = Utils.castView(view, R.id.money_rl, "field 'moneyRl'", ImageView.class);
    moneyRlView = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across all its instances
    // and re-enables it by posting to the main thread. A second tap on any of these views before
    // that post runs is dropped, so fast double taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method with the clicked view. The fragment must
        // therefore tell the eleven views apart by id, and a new clickable view needs a matching
        // branch there.
        target.onViewClicked(p0);
      }
    });
    target.tv_main_task_info = Utils.findRequiredViewAsType(source, R.id.tv_main_task_info, "field 'tv_main_task_info'", TextView.class);
    target.tv_main_task_pro = Utils.findRequiredViewAsType(source, R.id.tv_main_task_pro, "field 'tv_main_task_pro'", TextView.class);
    target.gpb_main_task = Utils.findRequiredViewAsType(source, R.id.gpb_main_task, "field 'gpb_main_task'", GradientProgressBar.class);
    target.ll_charge_all = Utils.findRequiredViewAsType(source, R.id.ll_charge_all, "field 'll_charge_all'", LinearLayout.class);
    target.iv_charge_title_icon = Utils.findRequiredViewAsType(source, R.id.iv_charge_title_icon, "field 'iv_charge_title_icon'", ImageView.class);
    target.tv_charge_title = Utils.findRequiredViewAsType(source, R.id.tv_charge_title, "field 'tv_charge_title'", TextView.class);
    target.tv_charge_title_info = Utils.findRequiredViewAsType(source, R.id.tv_charge_title_info, "field 'tv_charge_title_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_charge_logo, "field 'iv_charge_logo' and method 'onViewClicked'");
    target.iv_charge_logo = Utils.castView(view, R.id.iv_charge_logo, "field 'iv_charge_logo'", ImageView.class);
    chargeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three charge rows below repeat one shape: a ConstraintLayout container, a text, a
    // GradientProgressBar, a progress text and a clickable ImageView. Row 1 wires iv_progress1,
    // row 2 iv_progress2 and row 3 iv_progress3, each with its own stored listener field.
    target.cl_charge1 = Utils.findRequiredViewAsType(source, R.id.cl_charge1, "field 'cl_charge1'", ConstraintLayout.class);
    target.tv_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_charge1, "field 'tv_charge1'", TextView.class);
    target.gpb_charge1 = Utils.findRequiredViewAsType(source, R.id.gpb_charge1, "field 'gpb_charge1'", GradientProgressBar.class);
    target.tv_progress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tv_progress1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress1, "field 'iv_progress1' and method 'onViewClicked'");
    target.iv_progress1 = Utils.castView(view, R.id.iv_progress1, "field 'iv_progress1'", ImageView.class);
    progress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_charge2 = Utils.findRequiredViewAsType(source, R.id.cl_charge2, "field 'cl_charge2'", ConstraintLayout.class);
    target.tv_charge2 = Utils.findRequiredViewAsType(source, R.id.tv_charge2, "field 'tv_charge2'", TextView.class);
    target.gpb_charge2 = Utils.findRequiredViewAsType(source, R.id.gpb_charge2, "field 'gpb_charge2'", GradientProgressBar.class);
    target.tv_progress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tv_progress2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress2, "field 'iv_progress2' and method 'onViewClicked'");
    target.iv_progress2 = Utils.castView(view, R.id.iv_progress2, "field 'iv_progress2'", ImageView.class);
    progress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_charge3 = Utils.findRequiredViewAsType(source, R.id.cl_charge3, "field 'cl_charge3'", ConstraintLayout.class);
    target.tv_charge3 = Utils.findRequiredViewAsType(source, R.id.tv_charge3, "field 'tv_charge3'", TextView.class);
    target.gpb_charge3 = Utils.findRequiredViewAsType(source, R.id.gpb_charge3, "field 'gpb_charge3'", GradientProgressBar.class);
    target.tv_progress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'tv_progress3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress3, "field 'iv_progress3' and method 'onViewClicked'");
    target.iv_progress3 = Utils.castView(view, R.id.iv_progress3, "field 'iv_progress3'", ImageView.class);
    progress3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_unlock_task = Utils.findRequiredViewAsType(source, R.id.tv_unlock_task, "field 'tv_unlock_task'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unlock_task, "field 'rl_unlock_task' and method 'onViewClicked'");
    // The layout must declare rl_unlock_task as a RelativeLayout, or a subclass of it, or castView
    // throws here.
    target.rl_unlock_task = Utils.castView(view, R.id.rl_unlock_task, "field 'rl_unlock_task'", RelativeLayout.class);
    unlockTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_side_task = Utils.findRequiredViewAsType(source, R.id.cl_side_task, "field 'cl_side_task'", ConstraintLayout.class);
    target.cl_invite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'cl_invite'", ConstraintLayout.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_invite_progress = Utils.findRequiredViewAsType(source, R.id.tv_invite_progress, "field 'tv_invite_progress'", TextView.class);
    target.tv_invite_introduce = Utils.findRequiredViewAsType(source, R.id.tv_invite_introduce, "field 'tv_invite_introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'iv_invite' and method 'onViewClicked'");
    target.iv_invite = Utils.castView(view, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_blackboard_all is bound only as a field. Its two children ll_blackboard1 and
    // ll_blackboard2 are each clickable, so a tap is reported with the child view rather than the
    // container.
    target.ll_blackboard_all = Utils.findRequiredViewAsType(source, R.id.ll_blackboard_all, "field 'll_blackboard_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_blackboard1, "field 'll_blackboard1' and method 'onViewClicked'");
    target.ll_blackboard1 = Utils.castView(view, R.id.ll_blackboard1, "field 'll_blackboard1'", LinearLayout.class);
    blackboard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_blackboard_title1 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_title1, "field 'tv_blackboard_title1'", TextView.class);
    target.tv_blackboard_msg1 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_msg1, "field 'tv_blackboard_msg1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_blackboard2, "field 'll_blackboard2' and method 'onViewClicked'");
    target.ll_blackboard2 = Utils.castView(view, R.id.ll_blackboard2, "field 'll_blackboard2'", LinearLayout.class);
    blackboard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_blackboard_title2 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_title2, "field 'tv_blackboard_title2'", TextView.class);
    target.tv_blackboard_msg2 = Utils.findRequiredViewAsType(source, R.id.tv_blackboard_msg2, "field 'tv_blackboard_msg2'", TextView.class);
    // copy_tv has no fragment field: it is bound only for its click, and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    copyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like copy_tv, ll_task_blackboard exists here only for its click and has no matching fragment
    // field.
    view = Utils.findRequiredView(source, R.id.ll_task_blackboard, "method 'onViewClicked'");
    taskBlackboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    TaskFragment target = this.target;
    // The guard works only because the next line sets this.target to null; a second unbind
    // therefore throws instead of calling setOnClickListener on the already-nulled View fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null lets the fragment release the view hierarchy. From here on, any
    // fragment code that reads these fields finds null, so updates to the views must stop once
    // unbind has run.
    target.ivMeHead = null;
    target.nameTv = null;
    target.codeTv = null;
    target.ll_nike_medal = null;
    target.iv_nike_medal = null;
    target.tv_nike_medal = null;
    target.tv_unbind_integral = null;
    target.moneyRl = null;
    target.tv_main_task_info = null;
    target.tv_main_task_pro = null;
    target.gpb_main_task = null;
    target.ll_charge_all = null;
    target.iv_charge_title_icon = null;
    target.tv_charge_title = null;
    target.tv_charge_title_info = null;
    target.iv_charge_logo = null;
    target.cl_charge1 = null;
    target.tv_charge1 = null;
    target.gpb_charge1 = null;
    target.tv_progress1 = null;
    target.iv_progress1 = null;
    target.cl_charge2 = null;
    target.tv_charge2 = null;
    target.gpb_charge2 = null;
    target.tv_progress2 = null;
    target.iv_progress2 = null;
    target.cl_charge3 = null;
    target.tv_charge3 = null;
    target.gpb_charge3 = null;
    target.tv_progress3 = null;
    target.iv_progress3 = null;
    target.tv_unlock_task = null;
    target.rl_unlock_task = null;
    target.cl_side_task = null;
    target.cl_invite = null;
    target.tv_invite = null;
    target.tv_invite_progress = null;
    target.tv_invite_introduce = null;
    target.iv_invite = null;
    target.ll_blackboard_all = null;
    target.ll_blackboard1 = null;
    target.tv_blackboard_title1 = null;
    target.tv_blackboard_msg1 = null;
    target.ll_blackboard2 = null;
    target.tv_blackboard_title2 = null;
    target.tv_blackboard_msg2 = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the views. Every listener is removed before its reference is dropped; the
    // fields are never null before this point, because the constructor either set all of them or
    // threw.
    moneyRlView.setOnClickListener(null);
    moneyRlView = null;
    chargeLogoView.setOnClickListener(null);
    chargeLogoView = null;
    progress1View.setOnClickListener(null);
    progress1View = null;
    progress2View.setOnClickListener(null);
    progress2View = null;
    progress3View.setOnClickListener(null);
    progress3View = null;
    unlockTaskView.setOnClickListener(null);
    unlockTaskView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    blackboard1View.setOnClickListener(null);
    blackboard1View = null;
    blackboard2View.setOnClickListener(null);
    blackboard2View = null;
    // These last two views can only be reached through the stored references, so this is the only
    // place their listeners are removed.
    copyTextView.setOnClickListener(null);
    copyTextView = null;
    taskBlackboardView.setOnClickListener(null);
    taskBlackboardView = null;
  }
}
