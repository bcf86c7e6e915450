/*
 * Shows a report page in a WebView, with a share popup opened from the title bar's right icon. The
 * page URL is built once in onChildViewCreated from the intent extra "buildingId" and the stored
 * user id. That same URL, together with the "fen" extra, is handed to the share adapter. The
 * progress bar follows WebView load progress, and the back key walks the web history before
 * leaving the screen. The share popup is built on the first showShare call and reused after that.
 * While it is showing, the activity window is dimmed to half alpha.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.ShareAdpNew;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;

import java.util.ArrayList;
import java.util.List;

public class MyPingceWebActivity extends BaseActivity{

    private WebView webVContent;
    private ProgressBar webVBar;

    /**
     * Taken from the "fen" intent extra and used only as an argument to ShareAdpNew.
     */
    private String fen;

    private WebSettings webSettings;
    /**
     * url is the page that is both loaded and shared; reportId comes from the extra named
     * "buildingId", not one named after reports.
     */
    private String url,reportId;

    /**
     * pop, gridView and view are created together on the first showShare call, so the adapter
     * keeps the url and fen values from that moment.
     */
    private PopupWindow pop;
    private GridView gridView;
    private View view;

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
        isShowImgRight(true);
        setImgLeftBg(R.mipmap.nav_back);
        setImgRightBg(R.mipmap.btn_share_black);
        getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

        Intent intent = getIntent();
        // If the extra is missing, string concatenation writes the text "null" into the rid query
        // value.
        reportId = intent.getStringExtra("buildingId");
        fen = intent.getStringExtra("fen");
        // cityId is fixed at 1; rid and uid are appended exactly as they are, without encoding.
        url = "https://api.example/question/commentDetail.html?cityId=1&rid="+reportId+"&uid="+ MyApp.getInstance().getStoredUserId();
        setTitleTxt("评测详情页");
        webSettings = webVContent.getSettings();
        /**
         * 21(LOLLIPOP)，Android不允许Http与Https混用，需要进行如下设置
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webVContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every progress callback, so a later navigation shows
                // it again until that page also reaches 100.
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

                // Every link is loaded inside this same WebView; returning true tells WebView the
                // app has handled the navigation itself.
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript is switched on before the first loadUrl, so scripts on the first page run.
        webSettings.setJavaScriptEnabled(true);
        webVContent.loadUrl(url);
    }

    @Override
    protected void onReloadData(boolean isReloadAll) {

    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page first; the activity closes only when the WebView has
        // no history left.
        if (webVContent.canGoBack()) {
            webVContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // webSettings is still null if the activity is destroyed before onChildViewCreated ran.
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

    private void showShare() {
        if (pop == null){
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pop_share,null);
            gridView = (GridView) view.findViewById(R.id.gridViewShare);

            // The grid gets three entries, in this order, taken from string resources.
            List<String> shareList = new ArrayList<String>();
            shareList.add(getString(R.string.txt_wx_friend));
            shareList.add(getString(R.string.txt_circle_friend));
            shareList.add(getString(R.string.txt_xin_lang));

            pop=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setContentView(view);
            // A background drawable lets a PopupWindow be closed by the back key and by touches
            // outside it.
            pop.setBackgroundDrawable(new BitmapDrawable());

            ShareAdpNew shareAdp = new ShareAdpNew(this, shareList, pop, url, fen);
            gridView.setAdapter(shareAdp);

            // Any touch on the content view dismisses the popup; returning false lets the touch
            // still reach the grid.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pop.dismiss();
                    return false;
                }
            });
        }

        // The window attributes are changed in place and captured by the dismiss listener, which
        // resets alpha to 1 when the popup closes; the listener is set again on every call.
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1f;
                getWindow().setAttributes(wlBackground);
            }
        });

        gridView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_share_show_anim));
        pop.showAtLocation(webVContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Plays the hide animation on the grid and dismisses the popup only when that animation ends;
     * does nothing if the popup was never built or is not showing.
     */
    private void animEndPop() {
        if (pop != null && pop.isShowing()){
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_share_hidden_anim);
            gridView.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    pop.dismiss();
                }
            });
        }
    }

}
