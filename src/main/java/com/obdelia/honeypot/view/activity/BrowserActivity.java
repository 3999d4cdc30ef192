/*
 * Hosts one WebView that loads the "url" extra, with JavaScript, DOM storage and UTF-8 default
 * text encoding enabled. start builds this route through ARouter with url, platform and product_id
 * extras. Each page's title replaces the header text, and the progress view is hidden when a page
 * finishes. Back steps through the WebView history before leaving, and the WebView is destroyed
 * along with the activity.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.base.BaseActivity;

/**
 * Web page viewer at "/browser/detail"; loads the "url" extra (web or file:///android_asset page).
 */
@Route(path = "/browser/detail")
public class BrowserActivity extends BaseActivity {

    WebView webView;

    public static void start(String url, String platform, long productId) {
        ARouter.getInstance().build("/browser/detail")
                .withString("url", url)
                .withString("platform", platform)
                .withLong("product_id", productId)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The favourite and share icons in this layout's header are hidden on this screen.
        findViewById(R.id.collections_iv).setVisibility(View.GONE);
        findViewById(R.id.share_iv).setVisibility(View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        final TextView titleTv = findViewById(R.id.tv_brower_title);
        final View progressBar = findViewById(R.id.ProgressBar);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the progress view again, so it stays hidden for later navigations
                // inside the page.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        // Loading starts only after both clients are attached, so the first page's title and
        // finish events reach them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Used by both the header back button and the system back key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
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
