/*
 * Base for screens that show one web page. onChildViewCreated asks the subclass's pageUrl for the
 * title and address and closes the screen when that is null. Otherwise it configures the WebView
 * and loads the address. Links stay inside the same WebView, and the progress bar tracks loading.
 * The page script can call toLogin and goBack through the android_PK object, and the back key
 * steps back through the WebView history first.
 */
package com.ixsarex.daidaixiong.activity;

import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;

/**
 * 网页页面：子类给出标题与地址，页面可通过 android_PK 要求登录或返回
 */
public abstract class WebPageActivity extends BaseActivity {
    private WebView webVContent;
    private ProgressBar webVBar;

    /**
     * 设置标题并返回要打开的地址；返回 null 时关闭页面
     */
    protected abstract String pageUrl();

    @Override
    protected int onGetChildView() {
        return R.layout.activity_about_web;
    }

    @Override
    protected void onBindChildViews() {
        webVContent = (WebView) findViewById(R.id.webVContent);
        webVBar = (ProgressBar) findViewById(R.id.webVBar);
    }

    @Override
    protected void onBindChildListeners() {
    }

    @Override
    protected void onChildViewCreated() {
        setImgLeftBg(R.mipmap.nav_back);
        // pageUrl runs after the back icon is set and before the WebView is touched, so a subclass
        // may set the title in it.
        String url = pageUrl();
        if (url == null) {
            finish();
            return;
        }
        WebSettings webSettings = webVContent.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets an HTTPS page load some HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webVBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and reappears when a new page starts
                // loading.
                webVBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webVContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webVContent.addJavascriptInterface(new Android_PK(), "android_PK");
        webVContent.loadUrl(url);
    }

    class Android_PK {
        @JavascriptInterface
        public void toLogin() {
            isLogin(true);
        }

        @JavascriptInterface
        public void goBack() {
            finish();
        }
    }

    @Override
    protected void onReloadData(boolean isLoadMore) {
    }

    @Override
    public void onBackPressed() {
        if (webVContent.canGoBack()) {
            webVContent.goBack();
        } else {
            super.onBackPressed();
        }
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
