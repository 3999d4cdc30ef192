/*
 * Wires the views of AuthActivity's layout into its fields in Butter Knife's way. The constructor
 * looks up each of the six required views by id and stores it in the activity. It also routes
 * clicks on the back button, collections icon and share icon to the activity's onClick through
 * debouncing listeners. The three clickable views are kept here as well, so unbind can both null
 * the activity's fields and detach those listeners. A second unbind throws.
 */
package com.obdelia.honeypot.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdelia.honeypot.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View backView;

  private View collectionsView;

  private View shareView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", Button.class);
    backView = view;
    // The debouncing listener drops a rapid repeat click before forwarding it to the activity's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.collections_iv, "field 'mCollectionsIv' and method 'onClick'");
    target.mCollectionsIv = Utils.castView(view, R.id.collections_iv, "field 'mCollectionsIv'", ImageView.class);
    collectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.share_iv, "field 'mShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBrowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_brower_title, "field 'mTvBrowerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // Clearing twice is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.backBtn = null;
    target.progressBar = null;
    target.mCollectionsIv = null;
    target.mShareIv = null;
    target.mTvBrowerTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    collectionsView.setOnClickListener(null);
    collectionsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
