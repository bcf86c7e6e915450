/*
 * Shows the evaluation case page in a WebView and turns the title bar's right image into a share
 * button that opens a bottom popup of share targets. onChildViewCreated stores the final page
 * address in url, and the share adapter later receives that value together with the popup so it
 * can share the page and close the popup. While the popup is up the activity window is dimmed, and
 * the popup's dismiss listener restores full opacity. Through the android_PK bridge the page can
 * ask to log in, close this screen, or open the two other evaluation screens.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.ShareAdpPingCeAnLi;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;

import java.util.ArrayList;
import java.util.List;

public class ChaKanPingCeAnLiActivity extends BaseActivity {
    private WebView webVContent;
    private ProgressBar webVBar;
    private WebSettings webSettings;
    private RelativeLayout lltParents;
    private View view;
    private PopupWindow pop;
    private GridView gridView;
    /**
     * The page address set in onChildViewCreated; showShare passes it to the share adapter when
     * the popup is first built.
     */
    private String url;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_about_web;
    }

    @Override
    protected void onBindChildViews() {
        webVContent = (WebView) findViewById(R.id.webVContent);
        webVBar = (ProgressBar) findViewById(R.id.webVBar);
        lltParents = (RelativeLayout) findViewById(R.id.lltParents);
    }

    @Override
    protected void onBindChildListeners() {
        // Each tap calls showShare, which builds the popup on first use and reuses it afterwards.
        getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(true);
        isShowImgRight(true);
        setImgLeftBg(R.mipmap.nav_back);
        setImgRightBg(R.mipmap.btn_share_black);
        url = "https://api.app-backend.example/question/commentDetailCase.html?cityId=1";
        Log.v("aaas",url);
        // The uid is appended before url is read anywhere else, so when logged in both the loaded
        // page and any later share carry it.
        if(isLogin(false)){
            url = url + "&uid=" + MyApp.getInstance().getStoredUserId();
        }
        setTitleTxt("查看评测案例");
        webSettings = webVContent.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The bar is visible while loading and hidden once progress reaches 100.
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

        // Every link is loaded inside this WebView rather than handed to another app.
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
     * Uses the same bridge name as the other evaluation screens; unlike CePingWebActivity,
     * goCePing here records no analytics event.
     */
    class Android_PK {
        @JavascriptInterface
        public void toLogin(){
            Log.v("aas","aas1111");
            isLogin(true);
        }

        @JavascriptInterface
        public void goBack(){
            finish();
        }

        @JavascriptInterface
        public void goCePing(){
            Log.v("aas","aas");
            startActivity(PinCeActivity.class, null, false);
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
        // Dismissing the popup before the activity goes away keeps its window from outliving the
        // activity.
        if (pop != null) {
            pop.dismiss();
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

    private void showShare() {
        // The popup, its view and the adapter are built once; the adapter keeps the url value from
        // that first build, so later changes to url do not reach it.
        if (pop == null) {
            view = LayoutInflater.from(ChaKanPingCeAnLiActivity.this).inflate(R.layout.pop_share, null);
            gridView = (GridView) view.findViewById(R.id.gridViewShare);
            List<String> shareList = new ArrayList<>();
            shareList.add(getString(R.string.txt_wx_friend));
            shareList.add(getString(R.string.txt_circle_friend));
            shareList.add(getString(R.string.txt_xin_lang));
            pop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setContentView(view);
            pop.setBackgroundDrawable(new BitmapDrawable());
            ShareAdpPingCeAnLi shareAdp = new ShareAdpPingCeAnLi(ChaKanPingCeAnLiActivity.this, shareList, pop, url);
            gridView.setAdapter(shareAdp);
            //  遮罩
            view.setOnTouchListener(new View.OnTouchListener() {

                // A touch that reaches the popup's root view dismisses it; returning false leaves
                // the event unconsumed.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pop.dismiss();
                    return false;
                }
            });
        }

        // Dims the activity window to half opacity while the popup shows; the dismiss listener set
        // below restores alpha 1 through the same attributes object and is replaced on every call.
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
        // The grid plays the show animation on every opening, then the popup is anchored to the
        // bottom centre of lltParents with no offset.
        gridView.startAnimation(AnimationUtils.loadAnimation(ChaKanPingCeAnLiActivity.this, R.anim.pop_share_show_anim));
        pop.showAtLocation(lltParents, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Plays the hide animation on the grid and dismisses the popup when it ends, which also fires
     * the alpha restore; does nothing if the popup was never built or is already hidden.
     */
    private void animEndPop() {
        if (pop != null && pop.isShowing()) {
            Animation anim = AnimationUtils.loadAnimation(ChaKanPingCeAnLiActivity.this, R.anim.pop_share_hidden_anim);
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
