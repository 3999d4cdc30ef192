/*
 * Binds the views of SuperRebateMyActivity's layout to the activity's fields and sends clicks on
 * the detail button, the share text and the buy text to the activity's onClick. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root it is
 * given. A missing id or a view of the wrong type makes construction fail. unbind may run only
 * once: it clears the activity's view fields and then detaches the three click listeners, and a
 * second call throws.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

/**
 * @Description 超级返
 */
public class SuperRebateMyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SuperRebateMyActivity target;

  /**
   * Kept so unbind can still reach the click views and detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View lookDetailView;
  private View shareView;
  private View buyView;

  @UiThread
  public SuperRebateMyActivity_ViewBinding(SuperRebateMyActivity target) {
    // Uses the decor view as the root, so each id is looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRebateMyActivity_ViewBinding(final SuperRebateMyActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent from
    // source or has another view type, so the layout must contain every id bound here.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_super_my, "field 'mRv'", RecyclerView.class);
    target.iv_super_rebate = Utils.findRequiredViewAsType(source, R.id.iv_super_rebate, "field 'iv_super_rebate'", ImageView.class);
    target.ll_super_my_detail1 = Utils.findRequiredViewAsType(source, R.id.ll_super_my_detail1, "field 'll_super_my_detail1'", LinearLayout.class);
    target.tv_super_rebate_order = Utils.findRequiredViewAsType(source, R.id.tv_super_rebate_order, "field 'tv_super_rebate_order'", TextView.class);
    target.tv_super_rebate_money = Utils.findRequiredViewAsType(source, R.id.tv_super_rebate_money, "field 'tv_super_rebate_money'", TextView.class);
    // Found as a plain View first because it serves as both the typed field and the click source;
    // the description names both uses, so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.btn_look_detail, "field 'btn_look_detail' and method 'onClick'");
    // Fails unless the view with this id is a Button.
    target.btn_look_detail = Utils.castView(view, R.id.btn_look_detail, "field 'btn_look_detail'", Button.class);
    lookDetailView = view;
    // The debouncing listener drops further taps until a re-enable step it has posted runs on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this one handler, which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    // The hour, minute and second texts form one count-down group; a second group for the price
    // count-down is bound further down.
    target.fl_super_count_down = Utils.findRequiredViewAsType(source, R.id.fl_super_count_down, "field 'fl_super_count_down'", FrameLayout.class);
    target.tv_super_count_down_hour = Utils.findRequiredViewAsType(source, R.id.tv_super_count_down_hour, "field 'tv_super_count_down_hour'", TextView.class);
    target.tv_super_count_down_m = Utils.findRequiredViewAsType(source, R.id.tv_super_count_down_m, "field 'tv_super_count_down_m'", TextView.class);
    target.tv_super_count_down_s = Utils.findRequiredViewAsType(source, R.id.tv_super_count_down_s, "field 'tv_super_count_down_s'", TextView.class);
    target.ll_super_price = Utils.findRequiredViewAsType(source, R.id.ll_super_price, "field 'll_super_price'", LinearLayout.class);
    target.tv_super_pri = Utils.findRequiredViewAsType(source, R.id.tv_super_pri, "field 'tv_super_pri'", TextView.class);
    target.tv_super_pri_his = Utils.findRequiredViewAsType(source, R.id.tv_super_pri_his, "field 'tv_super_pri_his'", TextView.class);
    target.tv_super_receive_pri = Utils.findRequiredViewAsType(source, R.id.tv_super_receive_pri, "field 'tv_super_receive_pri'", TextView.class);
    target.tv_super_buy_pri = Utils.findRequiredViewAsType(source, R.id.tv_super_buy_pri, "field 'tv_super_buy_pri'", TextView.class);
    target.tv_super_pri_intro = Utils.findRequiredViewAsType(source, R.id.tv_super_pri_intro, "field 'tv_super_pri_intro'", TextView.class);
    target.ll_price_count_down = Utils.findRequiredViewAsType(source, R.id.ll_price_count_down, "field 'll_price_count_down'", LinearLayout.class);
    target.tv_count_down_hour1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour1, "field 'tv_count_down_hour1'", TextView.class);
    target.tv_count_down_m1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_m1, "field 'tv_count_down_m1'", TextView.class);
    target.tv_count_down_s1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_s1, "field 'tv_count_down_s1'", TextView.class);
    target.tv_bonus_price = Utils.findRequiredViewAsType(source, R.id.tv_bonus_price, "field 'tv_bonus_price'", TextView.class);
    target.tv_bonus_price_scale = Utils.findRequiredViewAsType(source, R.id.tv_bonus_price_scale, "field 'tv_bonus_price_scale'", TextView.class);
    target.ll_setting_container = Utils.findRequiredViewAsType(source, R.id.ll_setting_container, "field 'll_setting_container'", LinearLayout.class);
    target.tv_super_start = Utils.findRequiredViewAsType(source, R.id.tv_super_start, "field 'tv_super_start'", TextView.class);
    target.ll_super_groom_play = Utils.findRequiredViewAsType(source, R.id.ll_super_groom_play, "field 'll_super_groom_play'", LinearLayout.class);
    target.tv_super_groom_play = Utils.findRequiredViewAsType(source, R.id.tv_super_groom_play, "field 'tv_super_groom_play'", TextView.class);
    target.ll_super_rebate_bottom = Utils.findRequiredViewAsType(source, R.id.ll_super_rebate_bottom, "field 'll_super_rebate_bottom'", LinearLayout.class);
    // Same pattern as the detail button, here for a TextView that triggers sharing.
    View view1 = Utils.findRequiredView(source, R.id.tv_super_rebate_share, "field 'tv_super_rebate_share' and method 'onClick'");
    target.tv_super_rebate_share = Utils.castView(view1, R.id.tv_super_rebate_share, "field 'tv_super_rebate_share'", TextView.class);
    shareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buy trigger, wired to the same onClick as the other two.
    View view2 = Utils.findRequiredView(source, R.id.tv_super_rebate_buy, "field 'tv_super_rebate_buy' and method 'onClick'");
    target.tv_super_rebate_buy = Utils.castView(view2, R.id.tv_super_rebate_buy, "field 'tv_super_rebate_buy'", TextView.class);
    buyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled below.
    SuperRebateMyActivity target = this.target;
    // A null target means unbind already ran, so a second call is an error rather than a no-op.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the field resets, so any later call to unbind fails the check above.
    this.target = null;

    // From here on the activity's view fields read as null, so any activity code that runs later
    // must check them for null before use.
    target.mRv = null;
    target.iv_super_rebate = null;
    target.ll_super_my_detail1 = null;
    target.tv_super_rebate_order = null;
    target.tv_super_rebate_money = null;
    target.btn_look_detail = null;
    target.fl_super_count_down = null;
    target.tv_super_count_down_hour = null;
    target.tv_super_count_down_m = null;
    target.tv_super_count_down_s = null;
    target.ll_super_price = null;
    target.tv_super_pri = null;
    target.tv_super_pri_his = null;
    target.tv_super_receive_pri = null;
    target.tv_super_buy_pri = null;
    target.tv_super_pri_intro = null;
    target.ll_price_count_down = null;
    target.tv_count_down_hour1 = null;
    target.tv_count_down_m1 = null;
    target.tv_count_down_s1 = null;
    target.tv_bonus_price = null;
    target.tv_bonus_price_scale = null;
    target.ll_setting_container = null;
    target.tv_super_start = null;
    target.ll_super_groom_play = null;
    target.tv_super_groom_play = null;
    target.ll_super_rebate_bottom = null;
    target.tv_super_rebate_share = null;
    target.tv_super_rebate_buy = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    lookDetailView.setOnClickListener(null);
    lookDetailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
