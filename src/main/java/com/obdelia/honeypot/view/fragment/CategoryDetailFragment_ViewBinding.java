/*
 * Connects CategoryDetailFragment to its layout. The constructor fills the fragment's annotated
 * view fields and routes clicks on btn_back to back(), and unbind clears those fields and detaches
 * the listener. tvSearchContent is not set here; the fragment looks it up itself in initViews.
 */
package com.obdelia.honeypot.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  private View viewBack;

  @UiThread
  public CategoryDetailFragment_ViewBinding(final CategoryDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so these five
    // views must be present in the layout passed as source.
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.tlSearchFilter = Utils.findRequiredViewAsType(source, R.id.tl_search_result_filter, "field 'tlSearchFilter'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_result_container, "field 'flContainer'", FrameLayout.class);
    target.mSrlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'", SmartRefreshLayout.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    // Only the view is kept, because back has no field and unbind needs the view to remove its
    // listener.
    viewBack = view;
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
    CategoryDetailFragment target = this.target;
    // Calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.tlSearchFilter = null;
    target.flContainer = null;
    target.mSrlSearch = null;
    target.segment = null;

    // Removing the listener drops the view's reference back to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
