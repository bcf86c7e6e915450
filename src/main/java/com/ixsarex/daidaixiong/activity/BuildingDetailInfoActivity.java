/*
 * Shows the detail page of one building, named by the "buildingId" intent extra: onReloadData
 * fetches its detail from the server and fills the header, schools, risks, household fragment,
 * latest news and info rows from the parsed NewBuilingInfo. That parsed object, kept in
 * bulindInfo, is shared with the click handlers, which pass it or the building id on to the map,
 * house list, news and info screens. A bottom action bar slides away while the page scrolls down
 * and slides back on scrolling up or when scrolling stops, and a compact title bar replaces the
 * header image once the scroll passes the header block. Logged-in users can toggle a favorite,
 * subscribe to price or opening notices, open a chat, and book a visit through a popup whose date
 * and period come back through onWhellFinish. EventBus login, logout and message events reload the
 * detail and recount the unread badge, which adds the server's notification count to the IM unread
 * count.
 */
package com.ixsarex.daidaixiong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.BuLiYinShuAdp;
import com.ixsarex.daidaixiong.adp.SchoolAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.LoginEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.QuitLoginEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.XiaoXiEvent;
import com.ixsarex.daidaixiong.bean.BuildingInfo;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.bean.RiskList;
import com.ixsarex.daidaixiong.bean.Shu;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.dialog.ProvinceCallBack;
import com.ixsarex.daidaixiong.dialog.ProvincehDialog;
import com.ixsarex.daidaixiong.fragment.BuildingDetailInfoFragment;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.CommomDialog;
import com.ixsarex.daidaixiong.view.ListViewForScrollView;
import com.ixsarex.daidaixiong.view.MyScrollView;
import com.ixsarex.daidaixiong.view.SPArrowRowView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every clickable view registered in onBindChildListeners is routed to the single onClick below by
 * view id, and ProvinceCallBack lets the booking time picker hand its choice back through
 * onWhellFinish.
 */
public class BuildingDetailInfoActivity extends BaseActivity implements View.OnClickListener, ProvinceCallBack {

    private LinearLayout mBuliding;
    private TextView mBuilding_name;
    private TextView mBuilding_price;
    private TextView mBuilding_address;
    private MyScrollView mMyScrollView;
    private LinearLayout mRlayout;
    private TextView mTvUnreadCount;

    private ImageLoader mImageLoader;
    /**
     * Building id read from the intent. Every request on this screen sends it, and the screen
     * finishes at start without loading when it is not a valid string.
     */
    private String bulidingId;
    /**
     * Detail from the last successful load. It is null until then, and the map, house list and
     * risk popup handlers pass or read it as it stands at the moment of the click.
     */
    private NewBuilingInfo bulindInfo;
    /**
     * Bottom edge of mRlayout in pixels, captured when the window gains focus. Scroll offsets at
     * or past it switch to the compact title bar. Until the first focus it is 0, so any offset
     * counts as past it.
     */
    private int searchLayoutTop;
    private SPArrowRowView mSpar_buliyinshu;
    private LinearLayout mHouseholdll;
    private TextView mHouseholdtv;
    /**
     * Created on the first load that has households and then reused, so later reloads only add it
     * if it is not yet added and show it again.
     */
    private BuildingDetailInfoFragment fragment;
    private FrameLayout mFrameLayout;
    private LinearLayout mMap_ambitus_ll;
    private TextView mLocation_more_tv;
    private ImageView mMap_ambitus_iv;
    private LinearLayout mMap_label_ll;
    private LinearLayout mBuliding_info_ll;
    private TextView mTxtInfoMore;
    private LinearLayout mLltName;
    private TextView mTxtName;
    private LinearLayout mLltAddr;
    private LinearLayout mLltStatus;
    private TextView mTxtState;
    private TextView mTxtStartTime;
    private LinearLayout mLltEndTime;
    private TextView mTxtEndTime;
    private RelativeLayout mLltBottom;
    private RelativeLayout mBuliding_up;
    /**
     * isDownAnim and isUpAnim are true while the hide slide or the show slide of the bottom bar is
     * running; changeTitleAndCtrlStatusByScroll starts a new slide only when both are false.
     */
    private boolean isDownAnim;
    /**
     * Together with isDownAnim this keeps at most one slide of the bottom bar started from scroll
     * deltas at a time.
     */
    private boolean isUpAnim;
    private TextView mTvUpName;
    private ImageView mTv;
    private LinearLayout mLldianhua;
    private LinearLayout mLlshoucang;
    private LinearLayout mllZhiXun;
    private ImageView mIv_downback;
    private ImageView mIv_upback;
    private ImageView mTitle_bg;
    private RelativeLayout mContainer;
    private String phone;
    private String buildingName;
    private ImageView mIvShouCang;
    private TextView mTvShouCang;
    private TextView tv_building_juli;
    private LinearLayout mLl_buliyinshu;
    private PopupWindow popRisk;
    private PopupWindow popYuYue;
    private LinearLayout ll_popup;
    private LinearLayout ll_popupyuyue;
    private EditText inputName;
    private TextView yuyueTV;
    /**
     * name follows the booking popup's name field on every edit; word is the optional search word
     * from the intent, forwarded with the detail request.
     */
    private String name, word;
    /**
     * Booking date, weekday and period code set by onWhellFinish and reset to null each time the
     * booking popup opens; any still null is left out of the booking request.
     */
    private String riqi, xingqi, shijianduan;

    private TextView txtMsgOne, txtTimeOne, txtContentOne;// 第一个最新动态消息
    private TextView txtMsgTwo, txtTimeTwo, txtContentTwo;// 第二个最新动态消息
    private TextView txtMsgThree, txtTimeThree, txtContentThree;// 第三个最新动态消息
    private RelativeLayout rlDngTaiOne, rlDngTaiTwo, rlDngTaiThree;// 最新动态的整个布局
    private TextView tv_dongtaishumu;// 数目
    private TextView tv_dongtai_more;// 查看更多
    private String mingcheng;// 楼盘名称
    private View mapLabel1, mapLabel2, mapLabel3, mapLabel4, mapLabel5;
    private ImageButton mIv_xiaoxitishi;
    private LinearLayout mLl_bianjiatongzhi;
    private LinearLayout mLl_kaipantongzhi;
    private LinearLayout llZuixindongtai;
    private ListViewForScrollView mLv_xuequ;
    private LinearLayout mLl_xuequ;
    /**
     * Scroll offset seen on the previous scroll callback, so each delta is measured per callback
     * and not from where the gesture began.
     */
    private int oldY;
    /**
     * True once the hide slide has finished, false once a show slide has finished; it decides
     * which direction a large scroll delta may move the bar.
     */
    private boolean isHide;
    /**
     * Interpolator and duration are shared by the hide, show and stop-triggered slides so all
     * three move the bar the same way.
     */
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private static final int TRANSLATE_DURATION_MILLIS = 200;
    /**
     * Phone number from the last loaded detail; the call button checks it before opening the
     * dialer.
     */
    private String phoneNum = null;
    /**
     * Mirrors the favorite state from the server. It chooses the delete endpoint when true and the
     * add endpoint when false, and flips only after a successful reply.
     */
    private boolean isShoucang = false;//是否收藏
    private LinearLayout yuyuekanfang;
    private RelativeLayout rlAdress;
    private PreferenceUtils preferenceUtils;

    /**
     * Gives the base activity the layout id of this screen's content; every view looked up in
     * onBindChildViews must exist in it.
     */
    @Override
    protected int onGetChildView() {
        return R.layout.activity_buildingdetil;
    }

    /**
     * The listeners bound in onBindChildListeners and the loaders used in onReloadData rely on
     * these fields, so each lookup and the ImageLoader and preferenceUtils set-up must happen here
     * first.
     */
    @Override
    protected void onBindChildViews() {
        llZuixindongtai = (LinearLayout) findViewById(R.id.ll_zuixindongtai);
        tv_dongtaishumu = (TextView) findViewById(R.id.tv_dongtaishumu);
        tv_dongtai_more = (TextView) findViewById(R.id.tv_dongtai_more);
        txtMsgOne = (TextView) findViewById(R.id.txtMsgOne);
        txtTimeOne = (TextView) findViewById(R.id.txtTimeOne);
        txtContentOne = (TextView) findViewById(R.id.txtContentOne);
        txtMsgTwo = (TextView) findViewById(R.id.txtMsgTwo);
        txtTimeTwo = (TextView) findViewById(R.id.txtTimeTwo);
        txtContentTwo = (TextView) findViewById(R.id.txtContentTwo);
        txtMsgThree = (TextView) findViewById(R.id.txtMsgThree);
        txtTimeThree = (TextView) findViewById(R.id.txtTimeThree);
        txtContentThree = (TextView) findViewById(R.id.txtContentThree);
        rlDngTaiOne = (RelativeLayout) findViewById(R.id.rl_dongtai_one);
        rlDngTaiTwo = (RelativeLayout) findViewById(R.id.rl_dongtai_two);
        rlDngTaiThree = (RelativeLayout) findViewById(R.id.rl_dongtai_three);
        yuyuekanfang = (LinearLayout) findViewById(R.id.yuyuekanfang);
        mContainer = (RelativeLayout) findViewById(R.id.container);
        rlAdress = (RelativeLayout) findViewById(R.id.rlAdress);
        mTitle_bg = (ImageView) findViewById(R.id.title_bg);
        mBuliding = (LinearLayout) findViewById(R.id.buliding);
        mBuilding_name = (TextView) findViewById(R.id.building_name);
        mBuilding_price = (TextView) findViewById(R.id.building_price);
        mBuilding_address = (TextView) findViewById(R.id.building_address);
        mTvUnreadCount = (TextView) findViewById(R.id.tv_lookhouse_num);
        mMyScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        mRlayout = (LinearLayout) findViewById(R.id.rlayout);
        mTv = (ImageView) findViewById(R.id.tv);
        mLl_buliyinshu = (LinearLayout) findViewById(R.id.ll_buliyinshu);
        mSpar_buliyinshu = (SPArrowRowView) findViewById(R.id.spar_buliyinshu);
        mHouseholdll = (LinearLayout) findViewById(R.id.householdll);
        mHouseholdtv = (TextView) findViewById(R.id.householdtv);
        mFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mMap_ambitus_ll = (LinearLayout) findViewById(R.id.map_ambitus_ll);
        mLocation_more_tv = (TextView) findViewById(R.id.location_more_tv);
        mMap_ambitus_iv = (ImageView) findViewById(R.id.map_ambitus_iv);
        mMap_label_ll = (LinearLayout) findViewById(R.id.map_label_ll);
        mBuliding_info_ll = (LinearLayout) findViewById(R.id.buliding_info_ll);
        mTxtInfoMore = (TextView) findViewById(R.id.txtInfoMore);
        mLltName = (LinearLayout) findViewById(R.id.lltName);
        mTxtName = (TextView) findViewById(R.id.txtName);
        mLltAddr = (LinearLayout) findViewById(R.id.lltAddr);
        mTxtState = (TextView) findViewById(R.id.txtState);
        mLltStatus = (LinearLayout) findViewById(R.id.lltStatus);
        mTxtStartTime = (TextView) findViewById(R.id.txtStartTime);
        mLltEndTime = (LinearLayout) findViewById(R.id.lltEndTime);
        mTxtEndTime = (TextView) findViewById(R.id.txtEndTime);
        mLltBottom = (RelativeLayout) findViewById(R.id.lltBottom);
        mBuliding_up = (RelativeLayout) findViewById(R.id.buliding_up);
        mapLabel1 = (View) findViewById(R.id.map_label1);
        mapLabel2 = (View) findViewById(R.id.map_label2);
        mapLabel3 = (View) findViewById(R.id.map_label3);
        mapLabel4 = (View) findViewById(R.id.map_label4);
        mapLabel5 = (View) findViewById(R.id.map_label5);
        mTvUpName = (TextView) findViewById(R.id.tvupname);
        mLldianhua = (LinearLayout) findViewById(R.id.lldianhua);
        mLlshoucang = (LinearLayout) findViewById(R.id.llshoucang);
        mllZhiXun = (LinearLayout) findViewById(R.id.llZhiXun);
        mIv_downback = (ImageView) findViewById(R.id.iv_downback);
        mIv_upback = (ImageView) findViewById(R.id.iv_upback);
        mIvShouCang = (ImageView) findViewById(R.id.imgInterest);
        mTvShouCang = (TextView) findViewById(R.id.txtInterest);
        mIv_xiaoxitishi = (ImageButton) findViewById(R.id.iv_xiaoxitishi);
        mLl_bianjiatongzhi = (LinearLayout) findViewById(R.id.ll_bianjiatongzhi);
        mLl_kaipantongzhi = (LinearLayout) findViewById(R.id.ll_kaipantongzhi);
        mLl_xuequ = (LinearLayout) findViewById(R.id.ll_xuequ);
        mLv_xuequ = (ListViewForScrollView) findViewById(R.id.lv_xuequ);
        tv_building_juli = (TextView) findViewById(R.id.building_juli);
        mImageLoader = new ImageLoader(this);
        preferenceUtils = PreferenceUtils.getInstance();
    }


    /**
     * The header's bottom is only known after layout, so it is read when the window gains focus
     * rather than during view binding.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchLayoutTop = mRlayout.getBottom();
        }
    }

    /**
     * Takes the new vertical offset t and compares it with oldY. A move down of more than 10
     * pixels hides the bar if it is shown; a move up of more than 10 shows it if hidden. For
     * example, oldY 100 and t 115 gives 15, so a visible, idle bar slides down; oldY 100 and t 90
     * gives -10, which is not below -10, so nothing moves.
     */
    private void changeTitleAndCtrlStatusByScroll(int t) {
        // 移动的距离大于10，隐藏底部button
        if (!isHide && (t - oldY) > 10 && !isDownAnim && !isUpAnim) {
            isDownAnim = true;
            // Translating by the bar's own height moves it exactly below its resting place;
            // translationY 0 later returns it there.
            ViewPropertyAnimator.animate(mLltBottom).setInterpolator(mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS)
                    .translationY(mLltBottom.getHeight()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // isHide changes only when the slide finishes, so while it runs the direction
                    // flag still holds the old state and isDownAnim blocks a second start.
                    isHide = true;
                    isDownAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        } else if (isHide && (t - oldY) < -10 && !isDownAnim && !isUpAnim) {
            // Mirror of the hide branch: the bar only comes back when it is hidden, idle, and the
            // scroll moved up by more than 10 pixels in one callback.
            isUpAnim = true;
            ViewPropertyAnimator.animate(mLltBottom).setInterpolator(mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS)
                    .translationY(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isHide = false;
                    isUpAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        // Updated on every callback, even when no slide starts, so slow scrolling in steps of 10
        // or less never moves the bar.
        oldY = t;
    }

    /**
     * All plain click targets share this activity as listener and are told apart by id in onClick;
     * the scroll view gets its own scroll, stop and touch handlers.
     */
    @Override
    protected void onBindChildListeners() {
        mSpar_buliyinshu.setOnClickListener(this);
        mHouseholdtv.setOnClickListener(this);
        mLocation_more_tv.setOnClickListener(this);
        mapLabel1.setOnClickListener(this);
        mapLabel2.setOnClickListener(this);
        mapLabel3.setOnClickListener(this);
        mapLabel4.setOnClickListener(this);
        mapLabel5.setOnClickListener(this);
        mTxtInfoMore.setOnClickListener(this);
        mMap_ambitus_iv.setOnClickListener(this);
        mLltName.setOnClickListener(this);
        mLltAddr.setOnClickListener(this);
        mLltStatus.setOnClickListener(this);
        mLltEndTime.setOnClickListener(this);
        mllZhiXun.setOnClickListener(this);
        yuyuekanfang.setOnClickListener(this);
        mLldianhua.setOnClickListener(this);
        mIv_downback.setOnClickListener(this);
        mIv_upback.setOnClickListener(this);
        mLlshoucang.setOnClickListener(this);
        mIv_xiaoxitishi.setOnClickListener(this);
        rlAdress.setOnClickListener(this);
        mLl_bianjiatongzhi.setOnClickListener(this);
        mLl_kaipantongzhi.setOnClickListener(this);
        tv_dongtai_more.setOnClickListener(this);
        llZuixindongtai.setOnClickListener(this);
        mMyScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Offsets at or below the header bottom keep the big header image with its back
                // button; past it the compact bar with the building name takes over. Both back
                // buttons finish the screen, so only one is shown at a time.
                if (scrollY >= searchLayoutTop) {
                    mTitle_bg.setVisibility(View.INVISIBLE);
                    mBuliding_up.setVisibility(View.VISIBLE);
                    mIv_upback.setVisibility(View.GONE);
                } else {
                    mTitle_bg.setVisibility(View.VISIBLE);
                    mBuliding_up.setVisibility(View.GONE);
                    mIv_upback.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollChanged(MyScrollView myScrollView, int l, int t, int oldl, int oldt) {
                // Only the new vertical offset is needed; the old offset is tracked separately in
                // oldY.
                changeTitleAndCtrlStatusByScroll(t);
            }
        });
        mMyScrollView.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {
            @Override
            public void onScrollStopped() {
                // When scrolling stops, the bar is always slid back into view, whatever state it
                // was in. This slide replaces a running one and its listener, so it also clears
                // the isDownAnim and isUpAnim guards that listener would have cleared.
                ViewPropertyAnimator.animate(mLltBottom).setInterpolator(mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS)
                        .translationY(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isHide = false;
                        isDownAnim = false;
                        isUpAnim = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        });
        mMyScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On finger lift the scroll view's scroller task is started, which is where
                    // the stop listener above is expected to be driven from.
                    mMyScrollView.startScrollerTask();
                }
                // Returning false leaves the touch event to the scroll view, so scrolling itself
                // keeps working.
                return false;
            }
        });


    }

    /**
     * The unread badge is set up first, then the EventBus registration that onDestroy undoes, then
     * the intent extras are read. With no valid building id the screen closes before any detail
     * request is sent.
     */
    @Override
    protected void onChildViewCreated() {
        initXiaoXi();
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "楼盘详情4");
        isShowTitle(false);
        bulidingId = getIntent().getStringExtra("buildingId");
        // word may be absent; onReloadData only adds it to the request when it is a valid string.
        word = getIntent().getStringExtra("word");
        if (!ValidatorUtil.isValidString(bulidingId)) {
            finish();
        } else {
            onReloadData(true);
        }
    }

    /**
     * After a login the detail is requested again with the new stored user id, and the badge and
     * IM listener are set up for the logged-in user.
     */
    @Subscribe
    public void onEventIsLogins(LoginEvent event) {
        onReloadData(false);
        initXiaoXi();
    }


    //初始化消息
    private void initXiaoXi() {
        // When logged out the badge is hidden and no IM objects are touched. When logged in, the
        // IM kit and its conversation service are made once and reused, the unread listener is
        // re-registered, and the badge is recounted through getShuWeiDu.
        if (isLogin(false)) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
            // The IM kit is keyed by the stored user phone, so it is made once per screen
            // instance.
            if (mIMKit == null) {
                mIMKit = YWAPI.getIMKitInstance(preferenceUtils.getSettingUserPhone(), "YOUR_APP_KEY");
            }
            if (mConversationService == null) {
                mConversationService = mIMKit.getConversationService();
            }
            initConversationServiceAndListener();//消息监听
            // The returned count is not used here; getShuWeiDu calls this method again when its
            // reply arrives and adds the count then.
            getUnreadMsgCountTotal();
            getShuWeiDu();

        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            mTvUnreadCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取未读消息总数
     */
    public int getUnreadMsgCountTotal() {
        // Looks up the IM kit for the stored phone on each call instead of using mIMKit, and
        // returns the service's total unread count across conversations.
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
        YWIMKit imKit = YWAPI.getIMKitInstance(preferenceUtils.getSettingUserPhone(), "YOUR_APP_KEY");
        imKit.getConversationService();
        return imKit.getConversationService().getAllUnreadCount();
    }

    /**
     * Conversation service of mIMKit; set in initXiaoXi and refreshed inside the unread listener.
     */
    private IYWConversationService mConversationService;
    private YWIMKit mIMKit;
    /**
     * The single registered unread listener; kept so it can be removed before a new one is added
     * and when the screen is destroyed.
     */
    private IYWConversationUnreadChangeListener mConversationUnreadChangeListener;
    private Handler mHandler;

    {
        // Instance initializer, so the handler exists before any method runs; bound to the main
        // looper so posted work runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * 初始化消息监听器
     */
    private void initConversationServiceAndListener() {
        // The listener of an earlier refresh is replaced, so one change fires this screen once
        if (mConversationUnreadChangeListener != null) {
            mConversationService.removeTotalUnreadChangeListener(mConversationUnreadChangeListener);
        }
        // The callback posts its work to the main-thread handler so that initXiaoXi touches the
        // badge view on the UI thread.
        mConversationUnreadChangeListener = new IYWConversationUnreadChangeListener() {
            @Override
            public void onUnreadChange() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mConversationService = mIMKit.getConversationService();
                        int allUnreadCount = mConversationService.getAllUnreadCount();
                        // Only a total above zero refreshes the screen. For example, going from 2
                        // unread to 3 calls initXiaoXi, which swaps this listener for a new one
                        // and recounts the badge; going from 1 to 0 does not call it.
                        if (allUnreadCount > 0) {
                            initXiaoXi();
                        }
                    }
                });
            }
        };
        mConversationService.addTotalUnreadChangeListener(mConversationUnreadChangeListener);
    }


    /**
     * 获取数微的未读数
     */
    private void getShuWeiDu() {
        // Asks the server for the user's unread notification count, then adds the IM unread total
        // to it to fill the badge. A failure only closes the progress bar and leaves the badge as
        // it was.
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "getUnreadNotificationNum");
        HttpRequest.request("https://api.host.example/", paramsContent, getRequestTag(),
                new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onFailure(String url) {
                        closeBar();
                    }

                    @Override
                    public void onSuccess(String url, String response) {
                        Shu unread = new Gson().fromJson(response, Shu.class);
                        // For example, a server count of 3 and 2 unread IM messages gives 5, shown
                        // as "5"; 0 and 0 hides the badge.
                        int count = unread.getUnread_num() + getUnreadMsgCountTotal();
                        if (count > 0) {
                            mTvUnreadCount.setText(String.valueOf(count));
                            mTvUnreadCount.setVisibility(View.VISIBLE);
                        } else {
                            mTvUnreadCount.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * After logout the detail is requested again and initXiaoXi takes the logged-out path, hiding
     * the badge.
     */
    @Subscribe
    public void onEventIsUnLogins(QuitLoginEvent event) {
        onReloadData(false);
        initXiaoXi();
    }


    /**
     * Any message event only recounts the badge; the detail is not reloaded.
     */
    @Subscribe
    public void onEventIsChangeXiaoXi(XiaoXiEvent event) {
        initXiaoXi();
    }

    /**
     * Sends the building id, the stored company coordinates, the stored user id, the device id
     * and, when present, the search word. On success the parsed detail replaces bulindInfo and
     * fills every section; a failure only closes the progress bar.
     */
    @Override
    protected void onReloadData(boolean isRefresh) {
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("buildingId", bulidingId);
        paramsContent.put("action", "getBuildingDetail");
        paramsContent.put("latitude", preferenceUtils.getSettingUserCompanyLatitude());
        paramsContent.put("longitude", preferenceUtils.getSettingUserCompanyLongitude());
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        // The search word is optional and left out entirely when not a valid string.
        if (ValidatorUtil.isValidString(word)) {
            paramsContent.put("word", word);
        }
        paramsContent.put("deviceId", Util.getDeviceId());

        HttpRequest.request("https://api.host.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();

            }

            @Override
            public void onSuccess(String url, String response) {
                // Later clicks that pass bulindInfo on to other screens see this object, so they
                // only get data after this line has run once.
                bulindInfo = new Gson().fromJson(response, NewBuilingInfo.class);
                mImageLoader.load(mTitle_bg, bulindInfo.getBannerImg(), R.mipmap.details_head_default);
                //楼盘名

                TextViewWriterUtil.writeValue(mBuilding_name, bulindInfo.getName());
                // The same name goes into the large header and the compact title bar, so either
                // shows the name whichever is visible.
                TextViewWriterUtil.writeValue(mTvUpName, bulindInfo.getName());
                //楼盘价格
                TextViewWriterUtil.writeValue(mBuilding_price, bulindInfo.getPrice());
                //楼盘地址
                TextViewWriterUtil.writeValue(mBuilding_address, bulindInfo.getAddress());
                //楼盘距离
                TextViewWriterUtil.writeValue(tv_building_juli, bulindInfo.getDistance());
                // Kept apart from bulindInfo for the info screens launched from the info rows; it
                // is null until a load succeeds.
                buildingName = bulindInfo.getName();
                //是否收藏
                isShoucang = bulindInfo.getFavorite();
                // Only the icon and text color follow the loaded state here; the label text
                // changes only in the favorite toggle's success handler.
                if (isShoucang) {
                    mIvShouCang.setBackgroundResource(R.mipmap.btn_like);
                    mTvShouCang.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mIvShouCang.setBackgroundResource(R.mipmap.btn_unlike);
                    mTvShouCang.setTextColor(getResources().getColor(R.color.txtColorLightGray));
                }
                //拨打电话
                phoneNum = bulindInfo.getPhone();
                // The transaction is opened before the household check but only used inside it.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                //周围学区
                if (ValidatorUtil.isValidList(bulindInfo.getSchool())) {
                    // The school section is kept only when the list is valid; an empty or invalid
                    // list hides the whole section.
                    SchoolAdp mSchoolAdp = new SchoolAdp(getApplicationContext(), bulindInfo.getSchool());
                    mLv_xuequ.setAdapter(mSchoolAdp);
                } else {
                    mLl_xuequ.setVisibility(View.GONE);
                }
                //不利因素
                if (ValidatorUtil.isValidList(bulindInfo.getRisk().getRiskList())) {
                    // Names are joined each followed by three spaces, so a list of "A" and "B"
                    // gives "A   B   " including the trailing spaces.
                    String riskNames = new String();
                    for (RiskList risk : bulindInfo.getRisk().getRiskList()) {
                        riskNames = riskNames + risk.getName() + "   ";
                    }
                    mSpar_buliyinshu.setText(riskNames);
                } else {
                    mLl_buliyinshu.setVisibility(View.GONE);
                    mSpar_buliyinshu.setVisibility(View.GONE);
                }
                if (ValidatorUtil.isValidList(bulindInfo.getHousehold().getHouseholdList())) {
                    // The fragment is built with the first load's household list, building id and
                    // detail; on later reloads the existing one is reused as is.
                    if (fragment == null) {
                        fragment = new BuildingDetailInfoFragment(bulindInfo.getHousehold().getHouseholdList(), bulidingId, bulindInfo);
                    }
                    if (!fragment.isAdded()) {
                        ft.add(R.id.frameLayout, fragment);
                    }
                    ft.show(fragment);
                    try {
                        // A reply can arrive after the activity saved its state, when a normal
                        // commit is not allowed; this commit permits it, and any exception from it
                        // is caught and dropped.
                        ft.commitAllowingStateLoss();
                    } catch (Exception e) {

                    }
                } else {
                    mHouseholdll.setVisibility(View.GONE);
                }
                //周围配套
                mImageLoader.load(mMap_ambitus_iv, bulindInfo.getLocationImg(), R.mipmap.details_map_default);
                //最新动态
                TextViewWriterUtil.writeValue(tv_dongtaishumu, "最新动态（" + bulindInfo.getDynamic().getTotal() + "）");
                // The header count comes from the total field, not from the number of entries. A
                // null entry list skips all three rows; an empty one hides the first row and the
                // whole news section.
                if (bulindInfo.getDynamic().getDynamicInfo() != null) {
                    // Each row is filled only if its index exists. For example, with two entries
                    // rows one and two get text and click handlers and row three is set to GONE.
                    if (bulindInfo.getDynamic().getDynamicInfo().size() > 0) {
                        TextViewWriterUtil.writeValue(txtMsgOne, bulindInfo.getDynamic().getDynamicInfo().get(0).getTitle());
                        TextViewWriterUtil.writeValue(txtTimeOne, bulindInfo.getDynamic().getDynamicInfo().get(0).getFormat_time());
                        TextViewWriterUtil.writeValue(txtContentOne, bulindInfo.getDynamic().getDynamicInfo().get(0).getContent());
                        rlDngTaiOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle data = new Bundle();
                                // The entry's own id goes under "buildingId" and the building's id
                                // under "bidld"; the news detail screen receives both keys.
                                data.putString("buildingId", bulindInfo.getDynamic().getDynamicInfo().get(0).getId() + "");
                                data.putString("bidld", bulidingId);
                                Log.v("bidld", bulidingId);
                                startActivity(LouPanDongTaiDetialActivity.class, data, false);
                            }
                        });
                    } else {
                        rlDngTaiOne.setVisibility(View.GONE);
                        llZuixindongtai.setVisibility(View.GONE);
                    }

                    // Row two needs at least two entries; with fewer it is hidden.
                    if (1 < bulindInfo.getDynamic().getDynamicInfo().size()) {
                        TextViewWriterUtil.writeValue(txtMsgTwo, bulindInfo.getDynamic().getDynamicInfo().get(1).getTitle());
                        TextViewWriterUtil.writeValue(txtTimeTwo, bulindInfo.getDynamic().getDynamicInfo().get(1).getFormat_time());
                        TextViewWriterUtil.writeValue(txtContentTwo, bulindInfo.getDynamic().getDynamicInfo().get(1).getContent());
                        rlDngTaiTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle data = new Bundle();
                                data.putString("buildingId", bulindInfo.getDynamic().getDynamicInfo().get(1).getId() + "");
                                data.putString("bidld", bulidingId);
                                Log.v("bidld", bulidingId);
                                startActivity(LouPanDongTaiDetialActivity.class, data, false);
                            }
                        });
                    } else {
                        rlDngTaiTwo.setVisibility(View.GONE);
                    }
                    // Row three needs at least three entries; with fewer it is hidden.
                    if (2 < bulindInfo.getDynamic().getDynamicInfo().size()) {
                        TextViewWriterUtil.writeValue(txtMsgThree, bulindInfo.getDynamic().getDynamicInfo().get(2).getTitle());
                        TextViewWriterUtil.writeValue(txtTimeThree, bulindInfo.getDynamic().getDynamicInfo().get(2).getFormat_time());
                        TextViewWriterUtil.writeValue(txtContentThree, bulindInfo.getDynamic().getDynamicInfo().get(2).getContent());
                        rlDngTaiThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle data = new Bundle();
                                data.putString("buildingId", bulindInfo.getDynamic().getDynamicInfo().get(2).getId() + "");
                                data.putString("bidld", bulidingId);
                                Log.v("bidld", bulidingId);
                                startActivity(LouPanDongTaiDetialActivity.class, data, false);
                            }
                        });
                    } else {
                        rlDngTaiThree.setVisibility(View.GONE);
                    }
                }
                // Each of the four info values falls back to the text "无" when it is not a valid
                // string, so the rows never stay blank after a load.
                if (ValidatorUtil.isValidString(bulindInfo.getDeveloperName())) {
                    TextViewWriterUtil.writeValue(mTxtName, bulindInfo.getDeveloperName());
                } else {
                    TextViewWriterUtil.writeValue(mTxtName, "无");
                }
                if (ValidatorUtil.isValidString(bulindInfo.getOnSale())) {
                    TextViewWriterUtil.writeValue(mTxtState, bulindInfo.getOnSale());
                } else {
                    TextViewWriterUtil.writeValue(mTxtState, "无");
                }
                if (ValidatorUtil.isValidString(bulindInfo.getOpenDate())) {
                    TextViewWriterUtil.writeValue(mTxtStartTime, bulindInfo.getOpenDate());
                } else {
                    TextViewWriterUtil.writeValue(mTxtStartTime, "无");
                }
                if (ValidatorUtil.isValidString(bulindInfo.getHandedDate())) {
                    TextViewWriterUtil.writeValue(mTxtEndTime, bulindInfo.getHandedDate());
                } else {
                    TextViewWriterUtil.writeValue(mTxtEndTime, "无");
                }
            }
        });
    }

    /**
     * Only runs for a logged-in user, and sends the id this screen was opened with, so it works
     * before the detail has loaded. isDel true calls the delete endpoint, false the add endpoint.
     * cityId is always sent as "1".
     */
    private void modifyStatus(boolean isDel, HttpRequest.HttpResponseListener listener) {
        // The caller also calls showBar before this, and the request reuses the caller's listener,
        // which closes the bar on either outcome.
        if (isLogin()) {
            showBar();
            Map<String, String> params = new HashMap<>();
            params.put("bid", bulidingId);
            params.put("uid", MyApp.getInstance().getStoredUserId());
            params.put("cityId", "1");
            HttpRequest.request(isDel ? "https://api.host.example/?action=delMyCollect" : "https://api.host.example/?action=addMyCollect",
                    params, getRequestTag(), listener);
        }
    }


    /**
     * A fresh Bundle is made per click and filled per target. Targets that pass bulindInfo send
     * null if the detail has not loaded yet; login-gated actions check isLogin(true) before doing
     * anything.
     */
    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        switch (v.getId()) {
            case R.id.rlAdress:
                MobclickAgent.onEvent(this, "click", "4-2");
                // The key is the simple name of BuildingInfo, "BuildingInfo", whatever the value's
                // class; the map screen reads the detail under that key.
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.txtInfoMore://楼盘信息里的查看更多
                MobclickAgent.onEvent(this, "click", "4-3");
                data.putSerializable("buildingId", bulidingId);
                data.putSerializable("buildingName", buildingName);
                startActivity(BuildingInformationActivity.class, data, false);
                break;
            // The developer, status, opening and handover rows all open the same information
            // screen as "查看更多", with the building id and name but without the analytics event.
            case R.id.lltName://开发商
                data.putSerializable("buildingId", bulidingId);
                data.putSerializable("buildingName", buildingName);
                startActivity(BuildingInformationActivity.class, data, false);
                break;
            case R.id.lltAddr://状态
                data.putSerializable("buildingId", bulidingId);
                data.putSerializable("buildingName", buildingName);
                startActivity(BuildingInformationActivity.class, data, false);
                break;
            case R.id.lltStatus://开盘时间
                data.putSerializable("buildingId", bulidingId);
                data.putSerializable("buildingName", buildingName);
                startActivity(BuildingInformationActivity.class, data, false);
                break;
            case R.id.lltEndTime://交房时间
                data.putSerializable("buildingId", bulidingId);
                data.putSerializable("buildingName", buildingName);
                startActivity(BuildingInformationActivity.class, data, false);
                break;
            case R.id.ll_bianjiatongzhi://变价提醒
                MobclickAgent.onEvent(this, "click", "4-4");
                // The subscription request is sent and the confirmation dialog is shown at once,
                // without waiting for the server's reply.
                if (isLogin(true)) {
                    addSubscription("building_price");
                    new CommomDialog(this, R.style.dialog, "订阅变价通知，楼盘价格变动后会将信息\n及时发送到您的通知里。", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("变价通知").show();
                }
                break;
            case R.id.ll_kaipantongzhi://开盘提醒

                MobclickAgent.onEvent(this, "click", "4-5");
                if (isLogin(true)) {
                    addSubscription("building_sta");
                    new CommomDialog(this, R.style.dialog, "订阅开盘通知，楼盘开盘信息会及时发\n送到您的通知里。", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("开盘通知").show();
                }
                break;
            case R.id.householdtv:
                data.putSerializable("bulindInfo", bulindInfo);
                data.putSerializable("buildingId", bulidingId);
                startActivity(HouseListActivity.class, data, false);
                break;
            case R.id.tv_dongtai_more://查看更多
            case R.id.ll_zuixindongtai:
                data.putSerializable("buildingId", bulidingId);
                startActivity(LouPanDongTaiListActivity.class, data, false);
                MobclickAgent.onEvent(this, "click", "4-11");
                break;
            case R.id.spar_buliyinshu:
                MobclickAgent.onEvent(this, "click", "4-6");
                showRiskPop();
                break;
            case R.id.location_more_tv:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.map_ambitus_iv:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.map_label1:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                // The five labels send typeIndex 0, 2, 3, 4 and 5 in order; the address row, the
                // map image and "location more" send none.
                data.putInt("typeIndex", 0);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.map_label2:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                data.putInt("typeIndex", 2);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.map_label3:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                data.putInt("typeIndex", 3);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.map_label4:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                data.putInt("typeIndex", 4);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.map_label5:
                data.putSerializable(BuildingInfo.class.getSimpleName(), bulindInfo);
                data.putInt("typeIndex", 5);
                startActivity(SurroundingMapActivity.class, data, false);
                break;
            case R.id.llshoucang://收藏
                MobclickAgent.onEvent(this, "click", "4-7");
                if (isLogin(true)) {
                    showBar();
                    // Passing the current state as isDel means a favorited building is removed and
                    // an unfavorited one is added.
                    modifyStatus(isShoucang, new HttpRequest.HttpResponseListener() {
                        @Override
                        public void onFailure(String url) {
                            closeBar();
                        }

                        @Override
                        public void onSuccess(String url, String response) {
                            // The reply body is not read: any success callback flips the state and
                            // both the icon and the label to match.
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
            case R.id.llZhiXun://咨询
                if (isLogin(true)) {
                    MobclickAgent.onEvent(this, "click", "4-8");
                    // The chat opens with a fixed service contact and group id 0, using the IM kit
                    // of the stored user phone.
                    EServiceContact contact = new EServiceContact("demo_service", 0);
                    YWIMKit imKit = YWAPI.getIMKitInstance(preferenceUtils.getSettingUserPhone(), "YOUR_APP_KEY");
                    startActivity(imKit.getChattingActivityIntent(contact));
                }
                break;
            case R.id.yuyuekanfang://预约看房
                if (isLogin(true)) {
                    showYuYuePop();
                    MobclickAgent.onEvent(this, "click", "4-10");
                }
                break;
            case R.id.lldianhua://拨打电话
                MobclickAgent.onEvent(this, "click", "4-9");
                if (ValidatorUtil.isValidString(phoneNum)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                    // placed and no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                } else {
                    ToastUtil.showLong("此楼盘未预留电话!");
                }
                break;
            // Both back buttons close the screen; only one of them is visible at a time, depending
            // on the scroll position.
            case R.id.iv_downback://返回
                finish();
                break;
            case R.id.iv_upback://返回
                finish();
                break;
            case R.id.iv_xiaoxitishi://消息提示
                if (isLogin(true)) {
                    startActivity(XiaoXiActivity.class, null, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 订阅时 增加一次数量
     */
    private void addSubscription(String type) {
        // Records one subscription of the given type for this building. The progress bar closes on
        // both outcomes, and a failure also shows a short toast.
        showBar();
        Map<String, String> params = new HashMap<>();
        params.put("action", "addSubscription");
        if (isLogin(true)) {
            params.put("uid", MyApp.getInstance().getStoredUserId());
        }
        params.put("bid", bulidingId);
        params.put("type", type);
        HttpRequest.request("https://api.host.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
                Toast.makeText(BuildingDetailInfoActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String url, String response) {
                closeBar();
            }
        });
    }


    /**
     * 创建底部不利因素的弹窗
     **/
    private void showRiskPop() {
        // The risk popup is built once and cached, so its detail list is taken from the data
        // present at the first open. Only the slide-in animation is restarted on each show.
        // Before the detail has loaded there is nothing to show yet.
        if (bulindInfo == null) {
            // Returning early leaves popRisk null, so the next call after the detail loads still
            // builds the popup.
            return;
        }
        if (popRisk == null) {
            // The popup is created only while popRisk is null, that is, on the first call.
            popRisk = new PopupWindow(BuildingDetailInfoActivity.this);
            View view = getLayoutInflater().inflate(
                    R.layout.buliyinshu_item_popupwindows, null);
            ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            popRisk.setWidth(LayoutParams.MATCH_PARENT);
            popRisk.setHeight(LayoutParams.MATCH_PARENT);
            // A non-null background together with focusable and outside-touchable lets the popup
            // close on an outside touch or the back key.
            popRisk.setBackgroundDrawable(new BitmapDrawable());
            popRisk.setFocusable(true);
            popRisk.setOutsideTouchable(true);
            popRisk.setContentView(view);
            ListViewForScrollView mylist = (ListViewForScrollView) view.findViewById(R.id.list);
            // With no valid risk detail the list gets no adapter and the popup opens with an empty
            // list.
            if (ValidatorUtil.isValidList(bulindInfo.getRisk().getRiskDetail())) {
                BuLiYinShuAdp myadp = new BuLiYinShuAdp(bulindInfo.getRisk().getRiskDetail(), this);
                mylist.setAdapter(myadp);
            }
            Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            // 作用区域，比如设置为整个屏幕的时候，点击屏幕任何地方都会消失
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup fills the screen, so a tap anywhere on its root view closes it;
                    // clearing the animation resets the panel for the next slide-in.
                    popRisk.dismiss();
                    ll_popup.clearAnimation();

                }
            });
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popRisk.dismiss();
                    ll_popup.clearAnimation();

                }
            });
        }
        // 动画效果
        ll_popup.startAnimation(AnimationUtils.loadAnimation(
                BuildingDetailInfoActivity.this, R.anim.activity_translate_in));
        // 点击哪里弹出
        popRisk.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 创建预约看房的弹窗
     **/
    private void showYuYuePop() {
        // The booking popup is rebuilt on every open, so its fields start empty, and so do the
        // name, date, weekday and period it sends.
        name = riqi = xingqi = shijianduan = null;
        // A new popup, new views and a new text watcher replace any earlier ones, so earlier field
        // values are not carried over.
        popYuYue = new PopupWindow(BuildingDetailInfoActivity.this);
        View view = getLayoutInflater().inflate(
                R.layout.item_xunwen_popupwindows, null);
        ll_popupyuyue = (LinearLayout) view.findViewById(R.id.ll_popup);
        popYuYue.setWidth(LayoutParams.MATCH_PARENT);
        popYuYue.setHeight(LayoutParams.MATCH_PARENT);
        popYuYue.setBackgroundDrawable(new BitmapDrawable());
        popYuYue.setFocusable(true);
        popYuYue.setOutsideTouchable(true);
        popYuYue.setContentView(view);
        Button bt = (Button) view.findViewById(R.id.btn_tijiao);
        TextView inputPhone = (TextView) view.findViewById(R.id.input_phone);
        inputName = (EditText) view.findViewById(R.id.input_name);
        yuyueTV = (TextView) view.findViewById(R.id.input_time);
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        // The phone sent with the booking is the stored user phone, shown read-only in the popup;
        // the user does not type it.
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
                // name is copied after every edit, so it always holds the field's current text for
                // setYuYue.
                name = inputName.getText().toString();


            }
        });
        inputPhone.setText("" + preferenceUtils.getSettingUserPhone());

        yuyueTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date and period wheel; the pick arrives in onWhellFinish, which writes
                // it into yuyueTV and the booking fields.
                provinceClick();
            }
        });

        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking is sent with whatever fields are set, with no check that name or
                // time were filled, and the popup closes right away without waiting for the reply.
                setYuYue();
                popYuYue.dismiss();
                ll_popupyuyue.clearAnimation();
            }
        });
        // 作用区域，比如设置为整个屏幕的时候，点击屏幕任何地方都会消失
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popYuYue.dismiss();
                ll_popupyuyue.clearAnimation();
            }
        });
        // 动画效果
        ll_popupyuyue.startAnimation(AnimationUtils.loadAnimation(
                BuildingDetailInfoActivity.this, R.anim.activity_translate_in));
        // 点击哪里弹出
        popYuYue.showAtLocation(viewChildContent, Gravity.CENTER, -1, -1);
    }

    //显示对话框
    public void provinceClick() {
        // A new picker dialog is made on each open and shown through the support fragment manager.
        ProvincehDialog branchDialog = ProvincehDialog.newInstance();
        branchDialog.setAddress();
        branchDialog.show(getSupportFragmentManager());
    }

    /**
     * The EventBus unregister pairs with the register in onChildViewCreated, so events stop
     * reaching this instance after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // the IM service outlives this screen
        if (mConversationUnreadChangeListener != null) {
            mConversationService.removeTotalUnreadChangeListener(mConversationUnreadChangeListener);
        }
    }

    /**
     * Paired with the MobclickAgent.onPause call in onPause so analytics time this screen from
     * becoming visible to leaving it.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPause(this);
    }


    /**
     * Builds the visit request: user id, phone, building id, the fixed type "planvisit" and action
     * "leavemsg" are always sent; name, date, weekday and period only when not null. Only toasts
     * report the outcome.
     */
    private void setYuYue() {


        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        if (name != null) {
            paramsContent.put("name", name);
        }
        paramsContent.put("phone", phone);
        paramsContent.put("bid", bulidingId);
        paramsContent.put("type", "planvisit");
        if (riqi != null) {
            paramsContent.put("planDate", riqi);
        }
        if (xingqi != null) {
            paramsContent.put("planWeekday", xingqi);
        }
        if (shijianduan != null) {
            paramsContent.put("planPeriod", shijianduan);
        }
        paramsContent.put("action", "leavemsg");


        // A null tag is passed here instead of getRequestTag(), unlike every other request on this
        // screen.
        HttpRequest.request("https://api.host.example/", paramsContent, null, new HttpRequest.HttpResponseListener() {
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
     * Returns a value from 0 to max minus 1; max must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    public static int getRandomInt(int max) {

        return BuildingDetailInfoActivity.getRandom().nextInt(max);
    }

    /**
     * Each thread gets its own ThreadLocalRandom instance, so callers on different threads do not
     * share one generator.
     */
    public static ThreadLocalRandom getRandom() {
        return ThreadLocalRandom.current();
    }

    /**
     * Receives the picker's choice: the field shows the day label followed by the period, and date
     * and weekday are stored as given. With period "下午" the field ends in "下午" and planPeriod
     * becomes "pm".
     */
    @Override
    public void onWhellFinish(String dayLabel, String period, String date, String weekday) {


        yuyueTV.setText(dayLabel + period);
        this.riqi = date;
        this.xingqi = weekday;
        // Only the three known period texts map to a code; any other text leaves shijianduan
        // unchanged, which after a fresh popup means null, so planPeriod is not sent.
        if (period.equals("全天")) {
            this.shijianduan = "allday";
        } else if (period.equals("上午")) {
            this.shijianduan = "am";
        } else if (period.equals("下午")) {
            this.shijianduan = "pm";
        }
    }

}
