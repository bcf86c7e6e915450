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
import com.ixsarex.daidaixiong.common.Const;

/**
 * 智能找房的帮助页：按 categoryId 打开 1 找房提醒 … 6 缴税须知，7 房贷计算器
 */
public class IntelligentLookHouseWebActivity extends BaseActivity {
    private static final String[] TITLES = {"找房提醒", "看房须知", "比房须知", "购房签约须知", "贷款办理须知", "缴税须知", "房贷计算器"};
    private static final String[] URLS = {Const.WEB_URL_ZHAOFANGTIXING, Const.WEB_URL_KANFANGXUZHI,
            Const.WEB_URL_BIFANGXUZHI, Const.WEB_URL_GOUFANGQIANYUEXUZHI, Const.WEB_URL_DAIKUANBANLIXUZHI,
            Const.WEB_URL_JIAOXUIXUZHI, Const.WEB_URL_FANGDAIJISUANQI};

    private WebView webVContent;
    private ProgressBar webVBar;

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
        int categoryId = getIntent().getIntExtra("categoryId", 1);
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);
        setTitleTxt(TITLES[categoryId - 1]);
        WebSettings webSettings = webVContent.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webVBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                webVBar.setProgress(newProgress);
            }
        });
        webVContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webVContent.loadUrl(URLS[categoryId - 1]);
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
