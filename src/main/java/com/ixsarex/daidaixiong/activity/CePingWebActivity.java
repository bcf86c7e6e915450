/*
 * Shows the evaluation web page in a WebView and lets the page call back into the app through a
 * JavaScript bridge named android_PK. onChildViewCreated builds the address, adding the stored
 * user id when isLogin(false) returns true. It then wires a progress client, an in-view navigation
 * client and the bridge before loading. Back presses walk the WebView history before leaving, and
 * onDestroy turns JavaScript off before the base teardown.
 */
package com.ixsarex.daidaixiong.activity;

import android.os.Build;
import android.util.Log;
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

public class CePingWebActivity extends BaseActivity {

    private WebView webVContent;
    private ProgressBar webVBar;
    private WebSettings webSettings;
    private String bulidingId;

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

    /**
     * Records a "click" analytics event; it is called only after the bridge has opened
     * PinCeActivity.
     */
    private void trackYouMengClick() {
        MobclickAgent.onEvent(this, "click", "1-12-2");
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);
        String url = "https://api.app-backend.example/evaluation/evaluationMain.html?cityId=1";
        setTitleTxt("评测楼盘");
        // With a stored id of 42 the loaded address becomes ...?cityId=1&uid=42; when not logged
        // in the page gets only cityId.
        if(isLogin(false)){
            url = url + "&uid=" + MyApp.getInstance().getStoredUserId();
        }
        Log.v("url",url);
        webSettings = webVContent.getSettings();
        // setMixedContentMode exists only from Lollipop on, so older devices skip this call and
        // keep their default handling of http resources inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every update and hidden once progress reaches 100, so
                // a page at 40 shows the bar at 40 and a finished load removes it.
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
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webVContent.addJavascriptInterface(new Android_PK(), "android_PK");
        webVContent.loadUrl(url);
    }

    /**
     * Page script calls these as android_PK.name(); WebView runs them on its own background
     * thread, not the UI thread.
     */
    class Android_PK {
        @JavascriptInterface
        public void toLogin(){
            // Called for its effect; the returned login state is discarded.
            isLogin(true);
        }

        @JavascriptInterface
        public void goBack(){
            finish();
        }

        @JavascriptInterface
        public void goCePing(){
            startActivity(PinCeActivity.class, null, false);
            trackYouMengClick();
        }

        @JavascriptInterface
        public void goOtherUrl(){
            startActivity(CePingWebOtherActivity.class, null, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (webVContent.canGoBack()) {
            webVContent.goBack(); //goBack()表示返回webView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webSettings!= null) {
            webSettings.setJavaScriptEnabled(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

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
