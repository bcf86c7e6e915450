/*
 * Shows the evaluation case page in a WebView with the same setup as CePingWebActivity. It differs
 * in two ways: the stored user id is never added to the address, and the bridge offers only
 * toLogin and goBack. The page loads once in onChildViewCreated. Back presses walk the WebView
 * history before leaving, onDestroy turns JavaScript off first, and onResume and onPause report
 * the screen to the analytics agent.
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

public class CePingWebOtherActivity extends BaseActivity {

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

    @Override
    protected void onChildViewCreated() {
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);
        String url = "https://api.app-backend.example/question/commentDetailCase.html?cityId=1";
        setTitleTxt("测评案例页");
        webSettings = webVContent.getSettings();
        // Guarded because setMixedContentMode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown on each progress update and hidden at 100, so it disappears
                // only when a load completes.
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
     * Page script reaches these through the android_PK name; goBack closes this screen outright
     * rather than stepping back in page history.
     */
    class Android_PK {
        @JavascriptInterface
        public void toLogin(){
            isLogin(true);
        }

        @JavascriptInterface
        public void goBack(){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView; only when no history is left
        // does the activity close.
        if (webVContent.canGoBack()) {
            webVContent.goBack(); //goBack()表示返回webView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // JavaScript is switched off before the base teardown runs, and only if onChildViewCreated
        // got as far as fetching the settings.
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
