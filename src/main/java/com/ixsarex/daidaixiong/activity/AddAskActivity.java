/*
 * Loads the user's question page in a WebView, with the stored user id appended to its address,
 * and registers a JavaScript bridge so the page can ask the app to log in or to close. Setup runs
 * in onChildViewCreated, after onBindChildViews has found the views. Links open in the same
 * WebView, so the back key steps through page history before it leaves. JavaScript is switched off
 * again in onDestroy.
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
import com.ixsarex.daidaixiong.base.MyApp;

public class AddAskActivity extends BaseActivity {
    private WebView webVContent;
    private ProgressBar webVBar;
    private WebSettings webSettings;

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
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);

        // The user id is appended after "uid=", so the page receives whatever getStoredUserId
        // returns at the moment this screen opens.
        String url = "https://api2.example/question/myask.html?cityId=1&uid=" + MyApp.getInstance().getStoredUserId();
        setTitleTxt("我要提问");
        webSettings = webVContent.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本要设置
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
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
                view.loadUrl(url);
                return true; // 返回true，代表使用WebView进行url加载
            }
        });
        webSettings.setJavaScriptEnabled(true);
        // JavaScript must be enabled first for the bridge to be usable; page scripts reach these
        // methods through the global name "android_PK".
        webVContent.addJavascriptInterface(new Android_PK(), "android_PK");
        webVContent.loadUrl(url);
    }
    class Android_PK {
        /**
         * toLogin passes true to the base isLogin check, and goBack closes this activity directly
         * without stepping back through WebView history.
         */
        @JavascriptInterface
        public void toLogin() {
            //去登录
            isLogin(true);
        }

        //点击H5返回按钮后执行的方法
        @JavascriptInterface
        public void goBack() {
            //点击后直接finish();
            finish();
        }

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
