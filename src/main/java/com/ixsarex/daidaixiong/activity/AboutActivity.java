/*
 * Shows a fixed "about" web page inside a WebView under the base activity's title bar, with a
 * progress bar that tracks loading. onBindChildViews must run before onChildViewCreated, because
 * the latter dereferences the two views it finds. In-page links load in the same WebView, which
 * builds the history that onBackPressed walks back through. The MobclickAgent calls in onResume
 * and onPause pair up to report how long the page is visible.
 */
package com.ixsarex.daidaixiong.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private WebView webVContent;
    private ProgressBar webVBar;
    private WebSettings webSettings;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_about_web_new;
    }
    @Override
    protected void onBindChildViews() {
        // Both views must exist in the layout returned by onGetChildView, or these lookups return
        // null.
        webVContent = (WebView) findViewById(R.id.webVContent);
        webVBar = (ProgressBar) findViewById(R.id.webVBar);
    }
    @Override
    protected void onBindChildListeners() {
    }
    @Override
    protected void onChildViewCreated() {
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);

        // A literal address not taken from ConstDDX, so changing the constants there does not move
        // this page.
        String url = "https://api2.example/about/index.html";

        setTitleTxt("关于袋袋熊");
        webSettings = webVContent.getSettings();
        // setMixedContentMode only exists from API 21, so the guard keeps older devices from
        // hitting a missing method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本要设置
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every update and hidden once progress reaches 100;
                // for example, 40 shows it at 40% and 100 hides it.
                webVBar.setVisibility(View.VISIBLE);
                webVBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    webVBar.setVisibility(View.GONE);
                }
            }
        });

        webVContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new address in this same view and returning true keeps navigation
                // inside the app and adds it to the WebView history.
                view.loadUrl(url);
                return true; // 返回true，代表使用WebView进行url加载
            }
        });
        webSettings.setJavaScriptEnabled(true);

        webVContent.loadUrl(url);
    }

    @Override
    protected void onReloadData(boolean isShowLoadingView) {

    }

    @Override
    public void onBackPressed() {
        // Steps back through WebView history first, and only leaves the activity when there is no
        // earlier page.
        if (webVContent.canGoBack()) {
            webVContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // webSettings is null if onChildViewCreated never ran, so the guard avoids a crash on
        // early destroy.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
