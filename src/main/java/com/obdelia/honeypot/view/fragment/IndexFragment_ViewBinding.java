/*
 * Connects IndexFragment's annotated fields to the views in its layout and wires two click
 * handlers. The constructor looks up the refresh layout, list, banner pager and app bar, then the
 * message icon and search banner. Each of the last two is both assigned to its field and given a
 * debouncing click listener that calls onClick or onClickSearch on the fragment. Those two views
 * are also kept in this binding, so unbind can clear their listeners after nulling the fragment's
 * fields. unbind may run only once.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvalia.loopviewpagers.LoopViewPager;
import com.obdelia.honeypot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field is nulled first.
   */
  private View viewMessageIv;

  private View viewSearchBanner;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_index_banner, "field 'mVp'", LoopViewPager.class);
    target.mHomeToolbar = Utils.findRequiredViewAsType(source, R.id.home_appbarlayout, "field 'mHomeToolbar'", AppBarLayout.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView, so the listener below is always attached to a real view.
    view = Utils.findRequiredView(source, R.id.message_iv, "field 'mMessageIv' and method 'onClick'");
    target.mMessageIv = Utils.castView(view, R.id.message_iv, "field 'mMessageIv'", ImageView.class);
    viewMessageIv = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so fast
    // repeated taps do not open the message page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_banner_search, "field 'tvSearchBanner' and method 'onClickSearch'");
    target.tvSearchBanner = Utils.castView(view, R.id.tv_index_banner_search, "field 'tvSearchBanner'", TextView.class);
    viewSearchBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvIndex = null;
    target.mVp = null;
    target.mHomeToolbar = null;
    target.mMessageIv = null;
    target.tvSearchBanner = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which keep a
    // reference to the fragment.
    viewMessageIv.setOnClickListener(null);
    viewMessageIv = null;
    viewSearchBanner.setOnClickListener(null);
    viewSearchBanner = null;
  }
}
