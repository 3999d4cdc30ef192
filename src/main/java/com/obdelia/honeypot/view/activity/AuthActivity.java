/*
 * Shows an account-authorization web page in a WebView for the user id passed in through the
 * router, and lets the page close the screen by calling the JavaScript bridge method closeH5. The
 * two `@Autowired` fields are filled in onCreate before the URL is built, and isLogin chooses
 * between two flows. In the login flow the back button is hidden, and closeH5 marks first use as
 * done and opens the main shop screen before finishing. Back presses first walk the WebView
 * history. When there is no history left, they show a cancel dialog whose close button finishes
 * the activity.
 */
package com.obdelia.honeypot.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.widget.AuthCancelDialog;
import com.orhanobut.logger.Logger;

@Route(path = "/browser/auth")
public class AuthActivity extends BaseActivity {

    /**
     * Stays 0 unless the route supplies it, and goes into the userId query parameter of the loaded
     * page.
     */
    @Autowired
    int userId;
    /**
     * When true, the back button is hidden and closeH5 routes to the main shop screen instead of
     * only finishing.
     */
    @Autowired
    boolean isLogin;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.btn_back)
    Button backBtn;
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.collections_iv)
    ImageView mCollectionsIv;
    @BindView(R.id.share_iv)
    ImageView mShareIv;
    @BindView(R.id.tv_brower_title)
    TextView mTvBrowerTitle;

    /**
     * Both URL-override callbacks defer to the default behaviour. The only custom reactions are
     * hiding the progress bar when a page finishes and cancelling the load on an SSL error.
     */
    private WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The field can be null once the bindings are cleared, and a page callback may still
            // arrive after that.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书无效时不继续加载
        }
    };
    /**
     * Title and progress callbacks keep the default behaviour. Only alert() is changed.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirming releases the page's alert() call at once, and returning true means no
            // dialog is ever shown.
            result.confirm();
            return true;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before isLogin and userId are read below, or they keep their default
        // values.
        ARouter.getInstance().inject(this);

        mCollectionsIv.setVisibility(View.GONE);
        mTvBrowerTitle.setText("");
        if (isLogin){
            backBtn.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }

        // Pages can call android.closeH5(). Only methods marked `@JavascriptInterface` are
        // reachable through this name.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // With userId 42, the query string ends in userId=42.
        String url = "https://auth.example/taobao/auth?userId="+ userId;

        if(webView != null) {
            webView.loadUrl(url);
        }
    }


    /**
     * Back is always consumed: it steps back in page history or opens the cancel dialog. Every
     * other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                showCancelDialog();
            }

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Invoked from page script through the "android" bridge, not from a view click.
     */
    @JavascriptInterface
    public void closeH5() {
        Logger.e("");
        if (isLogin){
            SPUtils.getInstance().put("first_use_app",false);
            ARouter.getInstance().build("/shop/main").navigation();
        }
        finish();
    }

    /**
     * The collections icon does nothing here, and it is hidden in onCreate anyway. The share icon
     * opens the same cancel dialog as the back button.
     */
    @OnClick({R.id.btn_back, R.id.share_iv, R.id.collections_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    showCancelDialog();
                }
                break;
            case R.id.collections_iv:
                break;
            case R.id.share_iv:
                showCancelDialog();
                break;
            default:
        }
    }

    /**
     * A new dialog is built on every call. Its close listener finishes the activity.
     */
    private void showCancelDialog() {
        AuthCancelDialog dialog = new AuthCancelDialog(this,closeClickListener);
        dialog.show();
    }

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Stops loading and destroys the WebView, then clears the field so later null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }



    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }
}
