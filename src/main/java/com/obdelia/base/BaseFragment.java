/*
 * Base for presenter-backed fragments: onCreate builds the presenter with createPresenter,
 * registers it as a lifecycle observer and attaches the fragment as its view, and onDestroy undoes
 * both. onCreateView inflates getLayoutId, binds views, runs initViews, sizes an optional
 * status-bar view and only then calls onViewReady. An optional PageLayout around a target view
 * switches between loading, empty, error and content states.
 */
package com.obdelia.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import com.obdelia.honeypot.R;
import butterknife.Unbinder;

import com.hankkin.pagelayout.PageLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T presenter;
    private Unbinder unbinder;
    protected QMUITipDialog tipDialog;
    private PageLayout pageLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 此处聲明presente生命周期
        presenter = createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
            // The cast is unchecked: each subclass is expected to implement V, since the presenter
            // uses the fragment as its view.
            presenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before initViews so bound fields are already set there. A binding of an
        // earlier view is released first.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        // The default id of 0 skips this step; otherwise the view with that id gets the status bar
        // height as its layout height, so content below it starts under the bar.
        if (getStatusBarViewId() != 0) {
            View statusView = view.findViewById(getStatusBarViewId());
            if (statusView != null) {
                ViewGroup.LayoutParams params = statusView.getLayoutParams();
                params.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
            }
        }
        if (presenter != null) {
            presenter.onViewReady();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding outlives onDestroyView and is released only here or by the next
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Mirrors onCreate: the observer is removed and the weak view link cleared, so the
        // presenter no longer reaches this fragment.
        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
            presenter.detachView();
        }
    }

    public void trackPageStart(String pagename){
        super.onResume();
        // Reports the named page's start to the Umeng analytics agent; trackPageEnd reports its
        // end the same way.
        MobclickAgent.onPageStart(pagename);
    }
    public void trackPageEnd(String pagename){
        super.onPause();
        MobclickAgent.onPageEnd(pagename);
    }

    /**
     * 创建P层
     *
     * @return P层
     */
    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    public void handleIntent(Intent intent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
        // Dropping the old PageLayout lets setupPageLayout build a fresh one for the next view,
        // since it returns early while one exists.
        pageLayout = null;
        System.gc();
    }

    protected void releaseResources() {
    }

    protected void initViews(View view, Bundle savedInstanceState) {

    }

    protected int getStatusBarViewId() {
        return 0;
    }

    /**
     * Only builds the dialog and stores it in tipDialog; showing and dismissing it is up to the
     * caller.
     */
    protected void showLoadingDialog() {
        tipDialog = new QMUITipDialog.Builder(getContext()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
    }

    protected View getPageLayoutTarget() {
        return null;
    }

    /**
     * Does nothing unless getPageLayoutTarget returns a view, and builds at most once while
     * pageLayout is set.
     */
    protected void setupPageLayout() {
        if (getPageLayoutTarget() == null) {
            return;
        }
        if (pageLayout != null) {
            return;
        }
        pageLayout = new PageLayout.Builder(getContext()).initPage(getPageLayoutTarget())
                .setLoading(R.layout.layout_loading)
                .setEmpty(R.layout.layout_empty, R.id.tv_empty).setError(R.layout.layout_error, new PageLayout.OnRetryClickListener() {
                    @Override
                    public void onRetry(@NotNull View reloadView) {
                        // The error layout registers two clickable ids, and the clicked view's id
                        // picks the retry or the back hook.
                        if (reloadView.getId() == R.id.iv_refrush) {
                            onRetryClick();
                        } else if (reloadView.getId() == R.id.iv_back) {
                            onBackClick();
                        }
                    }
                }, R.id.iv_refrush,R.id.iv_back).create();
    }

    /**
     * 点击重试回调
     */
    protected void onRetryClick() {
    }

    /**
     * 点击返回回调
     */
    protected void onBackClick() {
    }

    /**
     * 显示loading布局
     */
    protected void showLoadingPage() {
        // This and the other page switches below do nothing until setupPageLayout has built
        // pageLayout.
        if (pageLayout != null)
            pageLayout.showLoading();
    }

    /**
     * 显示内容布局
     */
    protected void showContentPage() {
        if (pageLayout != null)
            pageLayout.hide();
    }

    /**
     * 显示内容布局
     */
    protected void showDefaultPage() {
        // Hides the page layout exactly as showContentPage does.
        if (pageLayout != null)
            pageLayout.hide();
    }

    /**
     * 显示error布局
     */
    protected void showErrorPage() {
        if (pageLayout != null)
            pageLayout.showError();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return false;
    }

}
