/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each required view by id
 * in source, checks its class and stores it in a fragment field, then attaches debounced click
 * listeners that forward taps to fragment methods. Every view that gets a listener is also kept in
 * this object's own fields, so unbind can detach it later. unbind may run only once after
 * construction: it nulls the same fourteen fragment fields the constructor set, removes all seven
 * listeners, and throws if called again.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect a repeated
   * call.
   */
  private MeFragment target;

  /**
   * This field and the six below hold each view that received a listener, including the two with
   * no fragment field, so listeners can still be removed after the fragment's fields are nulled.
   */
  private View viewIvMeHead;

  private View viewBtnMeRight;

  private View viewLlMeTotalMoney;

  private View viewLlMeReturnMoney;

  private View viewLlMePutForward;

  private View viewIvMeMessage;

  private View viewLl;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_me_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_me_head, "field 'ivHead'", ImageView.class);
    viewIvMeHead = view;
    // Debounced, so a second tap that arrives before the debounce resets is dropped rather than
    // calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound for display only: each gets a type-checked field and no listener.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvPutForward = Utils.findRequiredViewAsType(source, R.id.tv_put_forward, "field 'tvPutForward'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.rvMash = Utils.findRequiredViewAsType(source, R.id.rv_me_mash, "field 'rvMash'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_me_right, "field 'btnMeRight' and method 'rightArrow'");
    target.btnMeRight = Utils.castView(view, R.id.btn_me_right, "field 'btnMeRight'", Button.class);
    viewBtnMeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightArrow();
      }
    });
    // Both wallet rows forward to the same onClickWallet and pass the clicked row as the argument.
    view = Utils.findRequiredView(source, R.id.ll_me_total_money, "field 'llMeTotalMoney' and method 'onClickWallet'");
    target.llMeTotalMoney = Utils.castView(view, R.id.ll_me_total_money, "field 'llMeTotalMoney'", LinearLayout.class);
    viewLlMeTotalMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWallet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_return_money, "field 'llMeReturnMoney' and method 'onClickWallet'");
    target.llMeReturnMoney = Utils.castView(view, R.id.ll_me_return_money, "field 'llMeReturnMoney'", LinearLayout.class);
    viewLlMeReturnMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWallet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_put_forward, "field 'llMePutForward', method 'putForward', and method 'onClickWallet'");
    target.llMePutForward = Utils.castView(view, R.id.ll_me_put_forward, "field 'llMePutForward'", LinearLayout.class);
    viewLlMePutForward = view;
    // Two handlers share this row: putForward runs first, then onClickWallet with the row view,
    // both from one debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.putForward();
        target.onClickWallet(v);
      }
    });
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    // Bound only for its click, so this object's field is the only stored reference used to detach
    // it.
    view = Utils.findRequiredView(source, R.id.iv_me_message, "method 'message'");
    viewIvMeMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
    // Like the message icon, this view has no fragment field; onViewClicked receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    viewLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fragment's fields are reset.
    MeFragment target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping these references releases the fragment's hold on the layout's views.
    target.ivHead = null;
    target.tvTotalMoney = null;
    target.tvPutForward = null;
    target.tvReturnMoney = null;
    target.rvMash = null;
    target.nameTv = null;
    target.codeTv = null;
    target.btnMeRight = null;
    target.llMeTotalMoney = null;
    target.llMeReturnMoney = null;
    target.llMePutForward = null;
    target.linearLayout4 = null;
    target.imageView10 = null;
    target.textView12 = null;

    // Removing each listener breaks the view-to-listener-to-fragment chain that the anonymous
    // listeners create by capturing target.
    viewIvMeHead.setOnClickListener(null);
    viewIvMeHead = null;
    viewBtnMeRight.setOnClickListener(null);
    viewBtnMeRight = null;
    viewLlMeTotalMoney.setOnClickListener(null);
    viewLlMeTotalMoney = null;
    viewLlMeReturnMoney.setOnClickListener(null);
    viewLlMeReturnMoney = null;
    viewLlMePutForward.setOnClickListener(null);
    viewLlMePutForward = null;
    viewIvMeMessage.setOnClickListener(null);
    viewIvMeMessage = null;
    viewLl.setOnClickListener(null);
    viewLl = null;
  }
}
