/*
 * Wires MyTeamMedalActivity's seven count TextViews and seven tappable rows. Each row gets a
 * DebouncingOnClickListener that forwards the clicked view to target.back, which tells the rows
 * apart by id. The row views are kept in fields so that unbind can detach their listeners. unbind
 * then drops every reference and can run only once.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class MyTeamMedalActivity_ViewBinding implements Unbinder {
  private MyTeamMedalActivity target;

  /**
   * Row views are held here, not on the activity, only so unbind can remove their listeners;
   * llTeamMedal2 to llTeamMedal7 follow the same rule.
   */
  private View llTeamMedal1;

  private View llTeamMedal2;

  private View llTeamMedal3;

  private View llTeamMedal4;

  private View llTeamMedal5;

  private View llTeamMedal6;

  private View llTeamMedal7;

  @UiThread
  public MyTeamMedalActivity_ViewBinding(MyTeamMedalActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamMedalActivity_ViewBinding(final MyTeamMedalActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not a TextView.
    target.tv_team_medal_1 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_1, "field 'tv_team_medal_1'", TextView.class);
    target.tv_team_medal_2 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_2, "field 'tv_team_medal_2'", TextView.class);
    target.tv_team_medal_3 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_3, "field 'tv_team_medal_3'", TextView.class);
    target.tv_team_medal_4 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_4, "field 'tv_team_medal_4'", TextView.class);
    target.tv_team_medal_5 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_5, "field 'tv_team_medal_5'", TextView.class);
    target.tv_team_medal_6 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_6, "field 'tv_team_medal_6'", TextView.class);
    target.tv_team_medal_7 = Utils.findRequiredViewAsType(source, R.id.tv_team_medal_7, "field 'tv_team_medal_7'", TextView.class);
    View view;
    // The description "method 'back'" is what the exception names if this row is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_1, "method 'back'");
    llTeamMedal1 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap opens one member list, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the view lets back() switch on its id to choose medal_grade 1.
        target.back(v);
      }
    });
    // Same wiring for row 2; back() maps it to medal_grade 2.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_2, "method 'back'");
    llTeamMedal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Same wiring for row 3; back() maps it to medal_grade 3.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_3, "method 'back'");
    llTeamMedal3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Same wiring for row 4; back() maps it to medal_grade 4.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_4, "method 'back'");
    llTeamMedal4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Same wiring for row 5; back() maps it to medal_grade 5.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_5, "method 'back'");
    llTeamMedal5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Same wiring for row 6; back() maps it to medal_grade 6.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_6, "method 'back'");
    llTeamMedal6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Same wiring for row 7, the last grade back() knows.
    view = Utils.findRequiredView(source, R.id.ll_team_medal_7, "method 'back'");
    llTeamMedal7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamMedalActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to views of a layout that is being
    // torn down.
    target.tv_team_medal_1 = null;
    target.tv_team_medal_2 = null;
    target.tv_team_medal_3 = null;
    target.tv_team_medal_4 = null;
    target.tv_team_medal_5 = null;
    target.tv_team_medal_6 = null;
    target.tv_team_medal_7 = null;

    // Each listener is removed before the reference is dropped, so the row stops holding an
    // anonymous listener that refers to the activity.
    llTeamMedal1.setOnClickListener(null);
    llTeamMedal1 = null;
    llTeamMedal2.setOnClickListener(null);
    llTeamMedal2 = null;
    llTeamMedal3.setOnClickListener(null);
    llTeamMedal3 = null;
    llTeamMedal4.setOnClickListener(null);
    llTeamMedal4 = null;
    llTeamMedal5.setOnClickListener(null);
    llTeamMedal5 = null;
    llTeamMedal6.setOnClickListener(null);
    llTeamMedal6 = null;
    llTeamMedal7.setOnClickListener(null);
    llTeamMedal7 = null;
  }
}
