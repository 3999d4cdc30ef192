/*
 * Base activity that fixes the setup order every screen shares. The status bar is set up first,
 * then the layout is inflated, views are bound, router extras are injected, and the status-bar
 * spacer is sized. After that come a loading dialog, a local broadcast receiver, and finally the
 * presenter, which is attached and told the view is ready. onDestroy undoes the receiver, the
 * binding and the presenter that onCreate set up. Subclasses plug in through getLayoutId,
 * createPresenter and the no-op hooks.
 */
package com.obdelia.honeypot.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null when createPresenter returns null; every presenter call here checks for that.
     */
    protected BasePresenter presenter;
    protected Dialog loadingDialog;
    /**
     * Weak, so code that holds this reference does not keep a destroyed activity in memory.
     */
    protected WeakReference<Activity> activityRef;
    private Unbinder unbinder;
    /**
     * Held as a field so the same instance registered in onCreate can be unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleIntent(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<Activity>(this);
        if (isStatusBarEnabled()) {
            QMUIStatusBarHelper.translucent(this);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        // Fills router-injected fields from the launching intent before createPresenter runs, so
        // they are already set when the presenter first sees this view.
        ARouter.getInstance().inject(this);
        // A nonzero id names a spacer view whose height is set to the status bar height; a layout
        // without that view is skipped.
        if (getStatusBarViewId() != 0) {
            View statusView = findViewById(getStatusBarViewId());
            if (statusView != null) {
                statusView.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(this);
            }
        }
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
        // Every activity listens for these four actions plus any added by addFilterActions, and
        // all of them go to handleIntent, which does nothing unless overridden.
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_info_change");
        filter.addAction("with_draw_success");
        filter.addAction("set_with_draw_success");
        filter.addAction("message_change");
        addFilterActions(filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The presenter joins the lifecycle and is attached before onViewReady, because
        // onViewReady may use the view straight away.
        presenter = createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
            presenter.attachView(this);
            presenter.onViewReady();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and unbinds the views, then removes and detaches the presenter,
        // undoing what onCreate set up.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
            presenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected int getStatusBarViewId() {
        return 0;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Runs before registration, so only actions added here are received; adding actions later has
     * no effect.
     */
    protected void addFilterActions(IntentFilter filter) {
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so overrides can touch views directly.
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * Opens /browser/detail with the link, platform and product id, sliding the new screen in from
     * the right.
     */
    protected void openProductLink(String url, String platform, long productId) {
        ARouter.getInstance().build("/browser/detail")
                .withString("url", url)
                .withString("platform", platform)
                .withLong("product_id", productId)
                .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                .navigation();
    }
}
