/*
 * Shows a building news page in a WebView, with an action bar below it for that building: a
 * favourite toggle, customer-service chat, booking a viewing, and dialing. onChildViewCreated
 * reads two intent extras, loads the page keyed by the news id and then calls getData, which
 * fetches the building detail by the building id to fill phoneNum and isShoucang. The favourite
 * button reads isShoucang to choose between adding and deleting, and flips it only after the
 * server answers. The booking popup gathers a typed name plus a date and period chosen in
 * ProvincehDialog and delivered through onWhellFinish, and setYuYue sends whichever of these are
 * set. onResume reruns onChildViewCreated, so the page and the detail are reloaded whenever the
 * activity comes back to the foreground.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.dialog.ProvinceCallBack;
import com.ixsarex.daidaixiong.dialog.ProvincehDialog;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：楼盘动态详情界面
 */
public class LouPanDongTaiDetialActivity extends BaseActivity implements View.OnClickListener, ProvinceCallBack {
    /**
     * Replaced with a new instance on each showYuYuePop call; the submit and background-tap
     * handlers dismiss whichever popup is current.
     */
    private PopupWindow popYuYue;
    private LinearLayout ll_popupyuyue;
    /**
     * Shown and updated by the WebChromeClient progress callback, and hidden once progress reaches
     * 100.
     */
    private ProgressBar webVBar;

    /**
     * Supplies the layout that BaseActivity inflates as the child content.
     */
    @Override
    protected int onGetChildView() {
        return R.layout.activity_loupandongtai_web;
    }


    private LinearLayout mllZhiXun;
    private WebView webVContent;
    private LinearLayout mLldianhua;
    private LinearLayout mLlshoucang;
    private ImageView mIvShouCang;
    private TextView mTvShouCang;
    private WebSettings webSettings;

    private PreferenceUtils preferenceUtils;//用户preference工具
    /**
     * Stays false until getData succeeds, and it decides which endpoint modifyStatus calls, so a
     * tap before the detail arrives sends an add request.
     */
    private boolean isShoucang = false;
    /**
     * Null until getData succeeds; the dial button checks it with ValidatorUtil and shows a toast
     * instead of dialing when it is not valid.
     */
    private String phoneNum = null;


    /**
     * Taken from the "bidld" extra; used for the detail request, the favourite calls and the
     * booking request.
     */
    private String bid;

    private LinearLayout yuyuekanfang;

    @Override
    protected void onBindChildViews() {
        webVContent = (WebView) findViewById(R.id.webVContent);
        webVBar = (ProgressBar) findViewById(R.id.webVBar);
        // Supplies the stored company coordinates sent with the detail request and the user phone
        // used for the chat kit and the booking form.
        preferenceUtils = PreferenceUtils.getInstance();
        mIvShouCang = (ImageView) findViewById(R.id.imgInterest);
        mTvShouCang = (TextView) findViewById(R.id.txtInterest);
        mLlshoucang = (LinearLayout) findViewById(R.id.llshoucang);
        mllZhiXun = (LinearLayout) findViewById(R.id.llZhiXun);
        yuyuekanfang = (LinearLayout) findViewById(R.id.yuyuekanfang);
        mLldianhua = (LinearLayout) findViewById(R.id.lldianhua);
    }

    private NewBuilingInfo bulindInfo;
    /**
     * Taken from the "buildingId" extra and used only in the page URL.
     */
    private String dongTaiId;

    /**
     * The building detail is requested with bid, not dongTaiId. It sets the favourite state and
     * the phone number for the dial button.
     */
    private void getData( ) {
        Map<String, String> paramsContent = new HashMap<>();

        paramsContent.put("buildingId", bid);
        paramsContent.put("action", "getBuildingDetail");
        // Distance-related coordinates come from the stored company location, not from the device.
        paramsContent.put("latitude", preferenceUtils.getSettingUserCompanyLatitude());
        paramsContent.put("longitude", preferenceUtils.getSettingUserCompanyLongitude());
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("deviceId", Util.getDeviceId());




       HttpRequest.request("https://api2.housing.example/", paramsContent,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onFailure(String url) {
                        // On failure only the progress bar closes; phoneNum and isShoucang keep
                        // whatever values they had.
                        closeBar();
                    }

                    @Override
                    public void onSuccess(String url, String response) {
                        // Both the phone number and the favourite flag come from the parsed bean.
                        // Only the icon and text colour are set here; the label text keeps its
                        // layout value until the favourite button is used.
                        bulindInfo = new Gson().fromJson(response, NewBuilingInfo.class);
                        phoneNum = bulindInfo.getPhone();
                        isShoucang = bulindInfo.getFavorite();
                        if (isShoucang) {
                            mIvShouCang.setBackgroundResource(R.mipmap.btn_like);
                            mTvShouCang.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            mIvShouCang.setBackgroundResource(R.mipmap.btn_unlike);
                            mTvShouCang.setTextColor(getResources().getColor(R.color.txtColorLightGray));
                        }
                    }
                });
    }


    @Override
    protected void onBindChildListeners() {
        mLlshoucang.setOnClickListener(this);
        mllZhiXun.setOnClickListener(this);
        yuyuekanfang.setOnClickListener(this);
        mLldianhua.setOnClickListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);

        // For example, with dongTaiId "57" and a logged-in user id "9", the loaded URL becomes the
        // base with "?cityId=1&id=57&uid=9".
        String url = "https://api2.housing.example/building/index.html?cityId=1";

        setTitleTxt("动态详情页");
        bid = getIntent().getStringExtra("bidld");
        dongTaiId = getIntent().getStringExtra("buildingId");


        // A missing or invalid news id ends the activity before any WebView setup or network
        // request.
        if (!ValidatorUtil.isValidString(dongTaiId)) {
            finish();
        } else {
            url = url + "&id=" + dongTaiId;
            // The uid parameter is appended only when isLogin(false) returns true.
            if (isLogin(false)) {
                url = url + "&uid=" + MyApp.getInstance().getStoredUserId();
            }
            Log.v("url", url);
            webSettings = webVContent.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webVContent.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    webVBar.setVisibility(View.VISIBLE);
                    webVBar.setProgress(newProgress);
                    // Each callback sets the bar visible before checking, so a later navigation
                    // inside the page shows it again until that load reaches 100.
                    if (newProgress >= 100) {
                        webVBar.setVisibility(View.GONE);
                    }

                }
            });
            webVContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link opens in this same WebView, which builds the history that
                    // onBackPressed walks through.
                    view.loadUrl(url);
                    return true;
                }
            });
            webSettings.setJavaScriptEnabled(true);
            // Exposes Android_PK to page scripts under the name "android_PK", so the page can call
            // toLogin and goBack.
            webVContent.addJavascriptInterface(new Android_PK(), "android_PK");
            webVContent.loadUrl(url);

            // The detail request is started after loadUrl, so the page and the building detail
            // load in parallel.
            getData();
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // none.
        if (webVContent.canGoBack()) {
            webVContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 收藏/取消收藏
     */
    private void modifyStatus(boolean isDel, HttpRequest.HttpResponseListener listener) {
        // Nothing is sent and the listener is never called when isLogin() is false; isDel picks
        // delMyCollect over addMyCollect in the query string.
        if (isLogin()) {
            showBar();
            Map<String, String> params = new HashMap<>();
            params.put("bid", bid);
            params.put("uid", MyApp.getInstance().getStoredUserId());
            params.put("cityId", "1");
            HttpRequest.request(isDel ? "https://api2.housing.example/?action=delMyCollect"
                    : "https://api2.housing.example/?action=addMyCollect", params, getRequestTag(), listener);
        }
    }



    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llshoucang:
                MobclickAgent.onEvent(this, "click", "4-7");
                if (isLogin(true)) {
                    showBar();
                    // The current flag is passed as isDel: true sends delMyCollect, false sends
                    // addMyCollect.
                    modifyStatus(isShoucang, new HttpRequest.HttpResponseListener() {
                        public void onFailure(String url) {
                            closeBar();
                        }

                        @Override
                        public void onSuccess(String url, String response) {
                            // The local flag, icon, label and colour change only after a
                            // successful response; a failure leaves them as they were.
                            if (isShoucang) {
                                isShoucang = false;
                                mIvShouCang.setBackgroundResource(R.mipmap.btn_unlike);
                                mTvShouCang.setText("收藏");
                                mTvShouCang.setTextColor(getResources().getColor(R.color.txtColorLightGray));
                                ToastUtil.show("取消收藏成功");
                            } else {
                                isShoucang = true;
                                mIvShouCang.setBackgroundResource(R.mipmap.btn_like);
                                mTvShouCang.setText("已收藏");
                                mTvShouCang.setTextColor(getResources().getColor(R.color.colorPrimary));
                                ToastUtil.show("收藏成功");
                            }
                            closeBar();
                        }
                    });

                }
                break;

            case R.id.llZhiXun:
                MobclickAgent.onEvent(this, "click", "4-8");

                // 打开客服聊天
                EServiceContact contact = new EServiceContact("在线客服", 0);
                // The chat kit is obtained for the stored user phone before the chatting intent
                // for the contact is built.
                YWIMKit imKit = YWAPI.getIMKitInstance(preferenceUtils.getSettingUserPhone(), "YOUR_BAICHUAN_APP_KEY");
                startActivity(imKit.getChattingActivityIntent(contact));
                break;
            case R.id.yuyuekanfang:
                if (isLogin(true)) {
                    showYuYuePop();
                }
                break;
            case R.id.lldianhua:
                MobclickAgent.onEvent(this, "click", "4-9");
                if (ValidatorUtil.isValidString(phoneNum)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
                } else {
                    ToastUtil.showLong("此楼盘未预留电话!");
                }
                break;

            default:
                break;
        }
    }

    /**
     * name follows the EditText through afterTextChanged, while riqi, xingqi and shijianduan are
     * filled by onWhellFinish; all four are read by setYuYue.
     */
    private EditText inputName;
    private TextView yuyueTV;
    private String name;
    private String phone;
    private String riqi;
    private String xingqi;
    private String shijianduan;
    private String mingcheng;

    //预约看房
    private void showYuYuePop() {
        // A new popup is built on every tap. name, riqi, xingqi and shijianduan are reset with it,
        // so values from an earlier popup are never sent again.
        name = riqi = xingqi = shijianduan = null;
        popYuYue = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_xunwen_popupwindows, null);
        ll_popupyuyue = (LinearLayout) view.findViewById(R.id.ll_popup);
        // The popup fills the screen so that the root view can catch taps outside the form and
        // dismiss it.
        popYuYue.setWidth(LayoutParams.FILL_PARENT);
        popYuYue.setHeight(LayoutParams.FILL_PARENT);
        popYuYue.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the name EditText receive keyboard input inside the popup.
        popYuYue.setFocusable(true);
        popYuYue.setOutsideTouchable(true);
        popYuYue.setContentView(view);

        Button bt = (Button) view.findViewById(R.id.btn_tijiao);
        TextView inputPhone = (TextView) view.findViewById(R.id.input_phone);
        inputName = (EditText) view.findViewById(R.id.input_name);
        yuyueTV = (TextView) view.findViewById(R.id.input_time);

        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        phone = "" + preferenceUtils.getSettingUserPhone();

        inputName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
                // Once the user has typed, name is non-null even if the field is cleared again, so
                // an empty string can be sent.
                name = inputName.getText().toString();
            }
        });
        inputPhone.setText("" + preferenceUtils.getSettingUserPhone());
        yuyueTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the time field opens the picker dialog; its choice comes back through
                // onWhellFinish.
                provinceClick();
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {//提交按钮

            @Override
            public void onClick(View v) {
                // Submission does not check that a name or time was chosen; setYuYue simply leaves
                // out the keys still null.
                setYuYue();
                popYuYue.dismiss();
                ll_popupyuyue.clearAnimation();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {//点击背景，退出

            @Override
            public void onClick(View v) {
                popYuYue.dismiss();
                ll_popupyuyue.clearAnimation();
            }
        });

        ll_popupyuyue.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        // Anchored to viewChildContent from BaseActivity and centred on screen.
        popYuYue.showAtLocation(viewChildContent, Gravity.CENTER, -1, -1);
    }

    //留言
    private void setYuYue() {
        Map<String, String> paramsContent = new HashMap<String, String>();

        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());

        // Optional keys are left out when null. phone, bid and uid are always sent; bid is the
        // building id (dongTaiId holds the news id).
        if (name != null)
            paramsContent.put("name", name);
        paramsContent.put("phone", phone);
        paramsContent.put("bid", bid);
        paramsContent.put("type", "planvisit");
        if (riqi != null)
            paramsContent.put("planDate", riqi);
        if (xingqi != null)
            paramsContent.put("planWeekday", xingqi);
        if (shijianduan != null)
            paramsContent.put("planPeriod", shijianduan);
        paramsContent.put("action", "leavemsg");
        // The outcome is reported only as a toast; the popup is already dismissed when the
        // response arrives.
        HttpRequest.request("https://api2.housing.example/", paramsContent,
                null, new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onFailure(String url) {
                        ToastUtil.show("提交失败");
                    }

                    @Override
                    public void onSuccess(String url, String response) {
                        ToastUtil.show("提交成功");
                    }
                });
    }

    /**
     * The dialog is created fresh each time; the selection arrives in onWhellFinish, which this
     * activity implements from ProvinceCallBack.
     */
    public void provinceClick() {
        ProvincehDialog branchDialog = ProvincehDialog.newInstance();
        branchDialog.setAddress();
        branchDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        // JavaScript is turned off before teardown so the page can no longer run scripts against
        // the activity.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        super.onDestroy();
    }

    /**
     * app和web的交互
     */
    class Android_PK {
        /**
         * The JavascriptInterface annotation is what makes a method callable from page scripts on
         * API 17 and above.
         */
        @JavascriptInterface
        public void toLogin() {
            // The result of isLogin(true) is ignored; nothing is reported back to the page.
            isLogin(true);
        }

        @JavascriptInterface
        public void goBack() {
            finish();
        }
    }

    /**
     * Rerunning onChildViewCreated here reloads the page URL and refetches the building detail
     * every time the activity resumes.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        onChildViewCreated();
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onWhellFinish(String dayLabel, String period, String date, String weekday) {

        // For example, period "上午" shows dayLabel followed by "上午" in the field and sets
        // shijianduan to "am"; riqi and xingqi take the date and weekday as given.
        yuyueTV.setText(dayLabel + period);
        riqi = date;
        xingqi = weekday;

        // Only "全天", "上午" and "下午" are mapped; any other period leaves shijianduan at its earlier
        // value, which is null for a fresh popup.
        if (period.equals("全天")) {
            shijianduan = "allday";
        } else if (period.equals("上午")) {
            shijianduan = "am";
        } else if (period.equals("下午")) {
            shijianduan = "pm";
        }

    }
}
