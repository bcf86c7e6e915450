/*
 * Shows the news list for one property, chosen by the building id in the intent, with paging and a
 * bottom bar for favoriting, chat, booking a visit and calling. On start it loads page one of the
 * news and, in a separate request, the building detail, which supplies the phone number and the
 * favorite state. Pull-down reloads page one and replaces the list and adapter, while pull-up
 * appends the next page to that same list. The booking popup gathers a name and a date and period
 * into fields that setYuYue sends. The period comes back from a picker dialog through
 * onWhellFinish.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.LouPanDongTaiAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.Dynamic;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.bean.getDynamic;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.dialog.ProvinceCallBack;
import com.ixsarex.daidaixiong.dialog.ProvincehDialog;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own refresh listener, the click handler for the four bottom-bar buttons, and
 * the ProvinceCallBack for the booking time picker.
 */
public class LouPanDongTaiListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener, ProvinceCallBack {

    private PullToRefreshListView lViMsg;
    /**
     * Holds the news items now shown. Page one replaces it, later pages are appended to it in
     * place, and the adapter keeps reading this same list.
     */
    private List<Dynamic> msgList;
    private LouPanDongTaiAdp msgAdp;
    private TextView txtEmpty;
    /**
     * Building id from the intent. Requests send it under the keys buildingId, bid or bidld.
     */
    private String bulidingId;
    private ImageView mIvShouCang;
    private TextView mTvShouCang;
    private LinearLayout mLlshoucang;
    /**
     * Favorite state as last confirmed by the server. It is false until the detail request
     * answers, and it decides between add and delete when the favorite button is tapped.
     */
    private boolean isShoucang = false;
    private NewBuilingInfo bulindInfo;
    private LinearLayout mllZhiXun;
    private LinearLayout yuyuekanfang;
    private LinearLayout mLldianhua;

    /**
     * Stays null until the detail request succeeds, so tapping call before then shows the no-phone
     * toast.
     */
    private String phoneNum = null;
    private PopupWindow popYuYue;
    private LinearLayout ll_popupyuyue;
    private PreferenceUtils preferenceUtils;
    private String name;
    private String phone;
    /**
     * Booking date, weekday and period code as set by onWhellFinish. They are cleared each time
     * the popup opens, so they are sent only if chosen again.
     */
    private String riqi,xingqi,shijianduan;
    private EditText inputName;
    private TextView yuyueTV;
    private String mingcheng;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_loupandongtailist;
    }

    @Override
    protected void onBindChildViews() {
        // The listener binding below uses these views, so it relies on this lookup having run
        // first.
        lViMsg = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        mIvShouCang = (ImageView) findViewById(R.id.imgInterest);
        mTvShouCang = (TextView) findViewById(R.id.txtInterest);
        mLlshoucang = (LinearLayout) findViewById(R.id.llshoucang);
        mllZhiXun = ((LinearLayout) findViewById(R.id.llZhiXun));
        yuyuekanfang = ((LinearLayout) findViewById(R.id.yuyuekanfang));
        mLldianhua = ((LinearLayout) findViewById(R.id.lldianhua));
        preferenceUtils = PreferenceUtils.getInstance();
    }
    /**
     * Fetches the building detail only for the phone number and favorite flag, then paints the
     * favorite icon to match. The news list comes from onReloadData instead.
     */
    private void getData() {
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("buildingId", bulidingId);
        paramsContent.put("action", "getBuildingDetail");
        paramsContent.put("latitude", preferenceUtils.getSettingUserCompanyLatitude());
        paramsContent.put("longitude", preferenceUtils.getSettingUserCompanyLongitude());
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("deviceId", Util.getDeviceId());
        HttpRequest.request("https://api2.app.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

            @Override
            public void onFailure(String url) {
                closeBar();
            }

            @Override
            public void onSuccess(String url, String response) {
                // Gson maps the whole response onto NewBuilingInfo. A favorite of true shows the
                // liked icon with primary-color text; otherwise the unliked icon shows with light
                // gray text.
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
        lViMsg.setOnRefreshListener(this);
        mLlshoucang.setOnClickListener(this);
        mllZhiXun.setOnClickListener(this);
        yuyuekanfang.setOnClickListener(this);
        mLldianhua.setOnClickListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("最新动态");
        setImgLeftBg(R.mipmap.nav_back);
        bulidingId = getIntent().getStringExtra("buildingId");
        // A missing or invalid building id closes the screen at once, since requests here send it.
        // Otherwise the news list and the detail are requested one after the other without
        // waiting.
        if (!ValidatorUtil.isValidString(bulidingId)) {
            finish();
        } else {
            onReloadData(false);
            getData();
        }
    }

    /**
     * Adds or deletes this building as a favorite, but only when logged in. isDel true picks
     * delMyCollect and false picks addMyCollect, and the caller's listener handles the reply.
     */
    private void modifyStatus(boolean isDel, HttpRequest.HttpResponseListener listener) {
        if (isLogin()) {
            showBar();

            Map<String, String> params = new HashMap<>();
            params.put("bid", bulidingId);
            params.put("uid", MyApp.getInstance().getStoredUserId());
            params.put("cityId", "1");

            HttpRequest.request(isDel ? "https://api2.app.example/?action=delMyCollect" : "https://api2.app.example/?action=addMyCollect", params, getRequestTag(), listener);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llshoucang:
                MobclickAgent.onEvent(this, "click", "4-7");
                if (isLogin(true)) {
                    showBar();
                    // Passing the current flag as isDel removes a favorited building and adds an
                    // unfavorited one. For example, isShoucang true sends delMyCollect, and on
                    // success the flag flips to false with the gray icon and the 收藏 label.
                    modifyStatus(isShoucang, new HttpRequest.HttpResponseListener() {
                        @Override
                        public void onFailure(String url) {
                            closeBar();
                        }

                        @Override
                        public void onSuccess(String url, String response) {
                            // The flag, icon and label change only on success, so a failed request
                            // leaves the shown state as it was.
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
                EServiceContact contact = new EServiceContact("support_user", 0);
                // Opens a chat screen with a fixed service contact, logged in under the user's
                // stored phone number.
                YWIMKit imKit = YWAPI.getIMKitInstance(preferenceUtils.getSettingUserPhone(), "YOUR_APP_KEY");
                startActivity(imKit.getChattingActivityIntent(contact));
                break;
            case R.id.yuyuekanfang:
                if (isLogin(true)){
                    showYuYuePop();
                }
                break;
            case R.id.lldianhua:
                MobclickAgent.onEvent(this, "click", "4-9");
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call.
                if (ValidatorUtil.isValidString(phoneNum)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                } else {
                    ToastUtil.showLong("此楼盘未预留电话!");
                }
                break;
        }

    }
    /**
     * Builds a fresh full-screen popup on every tap, shows the stored phone, and wires name
     * typing, time picking, submit and dismiss.
     */
    private void showYuYuePop() {
        // A new, empty popup sends nothing from an earlier booking
        name = riqi = xingqi = shijianduan = null;
        popYuYue = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_xunwen_popupwindows,
                null);
        ll_popupyuyue = (LinearLayout) view.findViewById(R.id.ll_popup);
        popYuYue.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popYuYue.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popYuYue.setBackgroundDrawable(new BitmapDrawable());
        popYuYue.setFocusable(true);
        popYuYue.setOutsideTouchable(true);
        popYuYue.setContentView(view);
        Button bt = (Button) view.findViewById(R.id.btn_tijiao);
        TextView inputPhone = (TextView) view.findViewById(R.id.input_phone);


        inputName = (EditText) view.findViewById(R.id.input_name);
        yuyueTV = (TextView) view.findViewById(R.id.input_time);

        // The phone that setYuYue sends is read from preferences here, once per popup.
        phone = "" + preferenceUtils.getSettingUserPhone();


        inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
                name = inputName.getText().toString();
            }
        });
        inputPhone.setText("" + preferenceUtils.getSettingUserPhone());
        yuyueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceClick();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submits and then dismisses right away. The request runs asynchronously and
                // reports by toast after the popup is gone.
                setYuYue();
                popYuYue.dismiss();
                ll_popupyuyue.clearAnimation();
            }
        });
        // A click that reaches the popup's root view closes it without submitting.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popYuYue.dismiss();
                ll_popupyuyue.clearAnimation();
            }
        });
        ll_popupyuyue
                .startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
        popYuYue.showAtLocation(viewChildContent, Gravity.CENTER
                | Gravity.CENTER, -1, -1);
    }
    /**
     * Sends a planvisit booking through the leavemsg action. uid, phone and bid always go out,
     * while name, planDate, planWeekday and planPeriod are added only when set. A booking with no
     * time chosen therefore carries no plan fields.
     */
    private void setYuYue(){
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid",  MyApp.getInstance().getStoredUserId());
        if (name != null){
            paramsContent.put("name", name);
        }
        paramsContent.put("phone",phone );
        paramsContent.put("bid", bulidingId);
        paramsContent.put("type","planvisit");
        if (riqi!=null){
            paramsContent.put("planDate", riqi);
        }
        if (xingqi!=null){
            paramsContent.put("planWeekday",xingqi);
        }
        if (shijianduan!=null){
            paramsContent.put("planPeriod", shijianduan);
        }

        paramsContent.put("action", "leavemsg");
        HttpRequest.request("https://api2.app.example/", paramsContent,null, new HttpRequest.HttpResponseListener() {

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
     * Opens the picker dialog. The activity implements ProvinceCallBack, and its onWhellFinish
     * takes the chosen values.
     */
    public void provinceClick() {
        ProvincehDialog branchDialog = ProvincehDialog.newInstance();
        branchDialog.setAddress();
        branchDialog.show(getSupportFragmentManager());
    }
    /**
     * Always requests page one and rebuilds the list and adapter. The first load and pull-down
     * both use this path.
     */
    @Override
    protected void onReloadData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getDynamic");
        params.put("currentPage", "1");
        params.put("bid", bulidingId);
        HttpRequest.request("https://api2.app.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {

            @Override
            public void onFailure(String url) {
                closeBar();
                lViMsg.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                closeBar();
                lViMsg.onRefreshComplete(true);
                // The parsed page replaces msgList and gets a new adapter, and the item click
                // listener is set again on every load.
                getDynamic dynamicPage = new Gson().fromJson(response, getDynamic.class);
                msgList = dynamicPage.getLists();
                msgAdp = new LouPanDongTaiAdp(LouPanDongTaiListActivity.this, msgList);
                lViMsg.setAdapter(msgAdp);
                lViMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The item is read from the view's own adapter by position. The
                            // Dynamic's own id goes under buildingId and this building's id under
                            // bidld for the detail screen. Any exception in this handler is only
                            // printed.
                            Dynamic dynamic = (Dynamic) parent.getAdapter().getItem(position);
                            Bundle data = new Bundle();
                            data.putString("buildingId", "" + dynamic.getId());
                            data.putString("bidld", bulidingId);
                            Log.v("bidld", bulidingId);
                           startActivity(LouPanDongTaiDetialActivity.class, data, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The empty hint shows when the page has no valid items.
                if (ValidatorUtil.isValidList(msgList)) {
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                }
                // Passes the server's current page and page count to the shared helper that sets
                // the list's pull state.
                Util.judgePullRefreshStatusWithoutRefresh(lViMsg, dynamicPage.getCurrentPage(), dynamicPage.getPageCount());

                new Handler().postDelayed(new Runnable() {// 开启一个倒计时器，3秒后执行操作
                    @Override
                    public void run() {// 3秒后要执行的操作

                    }
                }, 3000);
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        onReloadData(true);
    }

    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getDynamic");
        params.put("currentPage", "1");
        params.put("bid", bulidingId);
        // The map keeps one value per key, so this put replaces the earlier "1". For example,
        // mNextPage 3 sends currentPage=3.
        params.put("currentPage", String.valueOf(mNextPage));

        HttpRequest.request("https://api2.app.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
                lViMsg.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {

                getDynamic dynamicPage = new Gson().fromJson(response, getDynamic.class);
                // Appends to the list made by onReloadData and notifies the same adapter, so it
                // relies on an earlier successful page-one load.
                msgList.addAll(dynamicPage.getLists());

                msgAdp.notifyDataSetChanged();

                Util.judgePullRefreshStatusWithoutRefresh(lViMsg, dynamicPage.getCurrentPage(), dynamicPage.getPageCount());
            }
        });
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
    @Override
    public void onWhellFinish(String dayLabel, String period, String date, String weekday) {
        yuyueTV.setText(dayLabel+period);
        riqi = date;
        xingqi = weekday;
        if (period.equals("全天")){
            shijianduan = "allday";
        }else if (period.equals("上午")){
            shijianduan = "am";
        }else if (period.equals("下午")){
            shijianduan = "pm";
        }
    }
}
