/*
 * Runs a form that submits a housing development for evaluation. The development is either a new
 * one picked on a search screen or an existing one typed in by hand, and the form also takes a
 * price range and an area range from two range bars, one feature from five mutually exclusive
 * check boxes, and an optional remark. Click handlers and range-bar listeners store each choice in
 * fields, and submitPingCe reads those fields when it builds the request. Every resume and every
 * recorded share fetch the daily counters through getDataCishu. The remaining and shared counts it
 * stores decide whether a counter label, a result dialog or a guide overlay appears. A successful
 * submit either opens a report screen or fetches the counters again with the just-submitted flag.
 */
package com.ixsarex.daidaixiong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.ShareAdpPingCe;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.PingCe;
import com.ixsarex.daidaixiong.bean.PingCeCiShu;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.view.CommomDialog;
import com.ixsarex.daidaixiong.view.GuideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form state lives in fields that are shared between the view listeners and the HttpRequest
 * callbacks, so every handler reads the values the most recent listener or response left behind.
 */
public class PinCeActivity extends BaseActivity {


    private RelativeLayout mRl_wei_edittext;
    private ImageButton imgLefts;
    /**
     * The first five boxes act as one radio group through their click listeners and the flags
     * below. mNew_cb and mOld_cb are a second pair that the handlers keep opposite.
     */
    private CheckBox mYougongjiao, mYouditie, mXuequfang, mRenchefenliu, mJingzhang, mDakaifashang, mShangchang,
            mHuxingfangzheng, mYangfang, mCaishichang, mGaoceng, mNanbeitongtou, mHejingfang, mBieshu, mNew_cb, mOld_cb;
    private String buildingId, buildingName;
    private LinearLayout mLl_buliyinshu;
    private EditText mEdtTxtold, mEdtTxtoldnum;
    /**
     * One flag per feature box. After any feature click exactly one is true. changeTiaoJian turns
     * the first true flag into a code from 1 to 5.
     */
    private boolean isOneOne = false, isOneTwo = false, isOneThree = false, isOneFour = false, isTwoOne = false;
    /**
     * True on the new-development path, where the name comes from mEdtTxtSearch and b_age is sent
     * as 1. False on the typed path, where the name comes from mEdtTxtold and b_age is 2.
     */
    private boolean isNew = true;
    /**
     * Feature code sent as specials. It stays empty until changeTiaoJian first runs and keeps its
     * last value between submits.
     */
    private String gexinghua = "";
    private ScrollView lltParents;
    private Button mBtn_login;
    private TextView mcepingcishu, txtbiwen_titleRight;
    private TextView txtHintDesc;
    /**
     * Created on the first showShare call and reused after that, together with view and gridView.
     */
    private PopupWindow pop;
    private View view;
    private RangeBar rangeBarPrice;
    private TextView mTv_price;
    private EditText mSuggestionfeedback_help_feedback;
    private GridView gridView;
    private TextView mEdtTxtSearch;
    private LinearLayout mMFilterContentView;
    private TextView txtHintMianJiDesc, mTxtbiwen_titleRight;
    private ImageView mChakan;
    private RelativeLayout rlYinCang;
    private RangeBar mRangeBarMianji;
    private TextView mTv_mianji;


    @Override
    protected int onGetChildView() {
        // Layout whose ids onBindChildViews looks up. Each cast there must match the widget type
        // declared in this layout.
        return R.layout.activity_pingce23;
    }

    @Override
    protected void onBindChildViews() {
        mLl_buliyinshu = (LinearLayout) findViewById(R.id.ll_buliyinshu);
        mRl_wei_edittext = (RelativeLayout) findViewById(R.id.rl_wei_edittext);
        mEdtTxtSearch = (TextView) findViewById(R.id.edtTxtSearch);
        mEdtTxtSearch.clearFocus();
        mTv_price = (TextView) findViewById(R.id.tv_price);
        rangeBarPrice = (RangeBar) findViewById(R.id.rangeBarPrice);
        mTv_mianji = (TextView) findViewById(R.id.tv_mianji);
        mRangeBarMianji = (RangeBar) findViewById(R.id.rangeBarMianji);
        mMFilterContentView = (LinearLayout) findViewById(R.id.mFilterContentView);
        mYougongjiao = (CheckBox) findViewById(R.id.yougongjiao);
        mYouditie = (CheckBox) findViewById(R.id.youditie);
        mXuequfang = (CheckBox) findViewById(R.id.xuequfang);
        mRenchefenliu = (CheckBox) findViewById(R.id.renchefenliu);
        mJingzhang = (CheckBox) findViewById(R.id.jingzhang);
        mDakaifashang = (CheckBox) findViewById(R.id.dakaifashang);
        mNew_cb = (CheckBox) findViewById(R.id.new_cb);
        mOld_cb = (CheckBox) findViewById(R.id.old_cb);
        mSuggestionfeedback_help_feedback = (EditText) findViewById(R.id.suggestionfeedback_help_feedback);
        mBtn_login = (Button) findViewById(R.id.btn_login);
        // This and txtbiwen_titleRight below look up the same view id. This field is the guide
        // overlay's target, and the other one gets the share click listener.
        mTxtbiwen_titleRight = (TextView) findViewById(R.id.txtbiwen_titleRight);
        mEdtTxtold = (EditText) findViewById(R.id.edtTxtold);
        mEdtTxtoldnum = (EditText) findViewById(R.id.edtTxtoldnum);
        // The count field starts non-focusable. The old/new box handlers switch its focusability
        // together with mEdtTxtold.
        mEdtTxtoldnum.clearFocus();
        mEdtTxtoldnum.setFocusable(false);
        mcepingcishu = (TextView) findViewById(R.id.cepingcishu);
        imgLefts = (ImageButton) findViewById(R.id.imgLefts);
        txtbiwen_titleRight = (TextView) findViewById(R.id.txtbiwen_titleRight);
        lltParents = (ScrollView) findViewById(R.id.lltParents);
        mChakan = (ImageView) findViewById(R.id.cankan);
        rlYinCang = (RelativeLayout) findViewById(R.id.rl_yinchang);
    }

    /**
     * 初始化价格区间view
     */
    private void initPriceRangeBar() {
        // Builds 11 tick labels. Index 0 is "0" and index 10 is the unlimited label. Indexes 1 to
        // 9 follow (i - 1) * 20 + 40, so 1 gives 40, 2 gives 60 and 9 gives 200.
        final List<String> txtHintList = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                txtHintList.add("0");
                // priceMap keeps the same labels keyed by tick index, so the pin-text callback and
                // the change listener can look them up.
                priceMap.put(0, "0");
            } else if (i == 10) {
                txtHintList.add("不限");
                priceMap.put(i, "不限");
            } else {
                String value = (i - 1) * 20 + 40 + "";
                txtHintList.add(value);
                priceMap.put(i, value);
            }
        }
        rangeBarPrice
                .setPinTextListener(new RangeBar.OnRangeBarTextListener() {
                    @Override
                    public String getPinValue(RangeBar rangeBar,
                                              int tickIndex) {
                        // Pin text is the label stored for that tick index. An index outside 0 to
                        // 10 has no entry, and the map returns null.
                        return priceMap.get(tickIndex);
                    }
                });
        // The thumbs start at both ends, which the change listener treats as no price limit.
        int leftIndex = 0;
        int rightIndex = 10;


        Log.v("left", leftIndex + "");
        Log.v("right", rightIndex + "");
        rangeBarPrice.initValues(20f, 20f, 220f, leftIndex,
                rightIndex, txtHintList, Util.dip2px(12f));
        rangeBarPrice.setThumbPosition(leftIndex, rightIndex);
        rangeBarPrice.setLeftThumbValue(rangeBarPrice
                .getLeftPinValue());
        rangeBarPrice.setRightThumbValue(rangeBarPrice
                .getRightPinValue());
        // Overwrites the field's initial hint with the two current pin values joined by a dash.
        // mTv_price itself is only updated by the change listener.
        priceHint = rangeBarPrice.getLeftPinValue() + "-"
                + rangeBarPrice.getRightPinValue();
        rangeBarPrice
                .setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onRangeChangeListener(
                            RangeBar rangeBar, int leftPinIndex,
                            int rightPinIndex, String leftPinValue,
                            String rightPinValue) {
                        // Four cases on the thumb indexes, with tickCount - 1 (10 for these 11
                        // ticks) as the unlimited end. Both ends means no limit and -1 for both
                        // bounds. Left at 0 means a maximum only. Both inside means both bounds.
                        // Right at the end means a minimum only.
                        if (leftPinIndex == 0
                                && rightPinIndex == rangeBarPrice
                                .getTickCount() - 1) {
                            priceHint = "不限";
                            minPrice = "-1";
                            maxPrice = "-1";
                            isPriceCheck = false;
                        } else if (leftPinIndex == 0
                                && rightPinIndex < rangeBarPrice
                                .getTickCount() - 1) {
                            // Example: left 0 and right 3 give "80" plus the below suffix, with
                            // minPrice -1 and maxPrice 80.
                            priceHint = priceMap.get(rightPinIndex) + "以下";
                            minPrice = "-1";
                            maxPrice = priceMap.get(rightPinIndex);
                            isPriceCheck = true;
                        } else if (leftPinIndex > 0
                                && rightPinIndex < rangeBarPrice
                                .getTickCount() - 1) {
                            // Example: left 2 and right 5 give "60-120", with minPrice 60 and
                            // maxPrice 120.
                            priceHint = priceMap.get(leftPinIndex) + "-"
                                    + priceMap.get(rightPinIndex);
                            minPrice = priceMap.get(leftPinIndex);
                            maxPrice = priceMap.get(rightPinIndex);
                            isPriceCheck = true;
                        } else if (leftPinIndex > 0
                                && rightPinIndex == rangeBarPrice
                                .getTickCount() - 1) {
                            // Example: left 4 and right 10 give "100" plus the above suffix, with
                            // minPrice 100 and maxPrice -1.
                            priceHint = priceMap.get(leftPinIndex)
                                    + "以上";
                            isPriceCheck = true;
                            minPrice = priceMap.get(leftPinIndex);
                            maxPrice = "-1";
                        }
                        mTv_price.setText(priceHint);
                    }
                });
    }

    /**
     * Tick index to label, filled by initPriceRangeBar. minPrice and maxPrice hold these label
     * strings directly, so submitPingCe sends them unchanged.
     */
    final Map<Integer, String> priceMap = new HashMap<>();
    // 价格Hint
    private String priceHint = "不限";
    /**
     * Set to false by the listener only when both thumbs sit at the ends, and true in every other
     * case it handles.
     */
    private boolean isPriceCheck = true;
    // 最低价格，-1是不限
    private String minPrice = "-1";
    // 最高价格，-1是不限
    private String maxPrice = "-1";

    /**
     * 初始化面积区间view
     */
    private void initMianJiRangeBar() {
        // Uses the same 11-label scale as the price bar: 0, then 40 to 200 in steps of 20, then
        // the unlimited label.
        final List<String> txtHintList = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                txtHintList.add("0");
                mianjiMap.put(0, "0");
            } else if (i == 10) {
                txtHintList.add("不限");
                mianjiMap.put(i, "不限");
            } else {
                String value = (i - 1) * 20 + 40 + "";
                txtHintList.add(value);
                mianjiMap.put(i, value);
            }
        }
        mRangeBarMianji
                .setPinTextListener(new RangeBar.OnRangeBarTextListener() {
                    @Override
                    public String getPinValue(RangeBar rangeBar,
                                              int tickIndex) {
                        return mianjiMap.get(tickIndex);
                    }
                });
        int leftIndex = 0;
        int rightIndex = 10;
        Log.v("left", leftIndex + "");
        Log.v("right", rightIndex + "");
        mRangeBarMianji.initValues(20f, 20f, 220f, leftIndex,
                rightIndex, txtHintList, Util.dip2px(12f));
        mRangeBarMianji.setThumbPosition(leftIndex, rightIndex);
        mRangeBarMianji.setLeftThumbValue(rangeBarPrice
                .getLeftPinValue());
        mRangeBarMianji.setRightThumbValue(rangeBarPrice
                .getRightPinValue());
        mianjiHint = mRangeBarMianji.getLeftPinValue() + "-"
                + mRangeBarMianji.getRightPinValue();
        mRangeBarMianji
                .setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onRangeChangeListener(
                            RangeBar rangeBar, int leftPinIndex,
                            int rightPinIndex, String leftPinValue,
                            String rightPinValue) {
                        // Same four cases as the price bar, writing minMianJi and maxMianJi. For
                        // example, left 1 and right 9 give "40-200", with minMianJi 40 and
                        // maxMianJi 200.
                        if (leftPinIndex == 0
                                && rightPinIndex == mRangeBarMianji
                                .getTickCount() - 1) {
                            mianjiHint = "不限";
                            minMianJi = "-1";
                            maxMianJi = "-1";
                            isMianJiCheck = false;
                        } else if (leftPinIndex == 0
                                && rightPinIndex < mRangeBarMianji
                                .getTickCount() - 1) {
                            mianjiHint = mianjiMap.get(rightPinIndex)
                                    + "以下";
                            minMianJi = "-1";
                            // priceMap holds the same labels as mianjiMap for every index, so this
                            // gives the label of the area tick.
                            maxMianJi = priceMap.get(rightPinIndex);
                            isMianJiCheck = true;
                        } else if (leftPinIndex > 0
                                && rightPinIndex < mRangeBarMianji
                                .getTickCount() - 1) {
                            mianjiHint = mianjiMap.get(leftPinIndex)
                                    + "-"
                                    + mianjiMap.get(rightPinIndex);
                            minMianJi = mianjiMap.get(leftPinIndex);
                            maxMianJi = mianjiMap.get(rightPinIndex);
                            isMianJiCheck = true;
                        } else if (leftPinIndex > 0
                                && rightPinIndex == rangeBarPrice
                                .getTickCount() - 1) {
                            mianjiHint = mianjiMap.get(leftPinIndex)
                                    + "以上";
                            isPriceCheck = true;
                            minMianJi = mianjiMap.get(leftPinIndex);
                            maxMianJi = "-1";
                        }
                        mTv_mianji.setText(mianjiHint);
                    }
                });
    }

    final Map<Integer, String> mianjiMap = new HashMap<>();
    // 面积Hint
    private String mianjiHint = "不限";
    private boolean isMianJiCheck = true;
    // 最低面积，-1是不限
    private String minMianJi = "-1";
    // 最高面积，-1是不限
    private String maxMianJi = "-1";

    /**
     * Any returned Intent overwrites the chosen building, whatever the request or result code. A
     * null Intent keeps the previous choice. Only the displayed name is sent on submit; buildingId
     * is stored here but not sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (data != null) {
            buildingId = data.getStringExtra("buildingId");
            buildingName = data.getStringExtra("word");
            // The search field text is what submit later reads as the development name on the new
            // path.
            mEdtTxtSearch.setText(buildingName);
            switch (requestCode) {
                // Check which request we're responding to
                case 1:

                    break;
            }
        }
    }

    /**
     * 引导提示
     */
    private GuideView guideView = null;

    /**
     * Shows a tutorial image anchored to the title-right view on a shadow background. The
     * GuideView is built once and reused on later calls, and tapping it hides it.
     */
    private void setGuideView() {
        ImageView iv = new ImageView(this);

        iv.setImageResource(R.mipmap.ic_jiaocheng);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(relativeLayoutParams);

        if (guideView == null) {
            guideView = GuideView.Builder.newInstance(this)
                    .setTargetView(mTxtbiwen_titleRight)
                    .setCustomGuideView(iv).setDirction(GuideView.Direction.LEFT_BOTTOM)
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(getResources().getColor(R.color.shadow))
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            guideView.hide();
                        }
                    }).build();
        }
        guideView.show();
    }

    /**
     * 剩余次数，默认为1
     */
    private int shengyupingcecishu = 1;
    /**
     * 分享次数
     */
    private int fenxiangcishu = 0;

    @Override
    protected void onBindChildListeners() {


        // Whichever of the old/new boxes is clicked, its handler sets the other to the opposite
        // state. It also swaps the existing-development panel with the search row and switches
        // focusability of both edit fields, so one of the pair is checked after every click.
        mOld_cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOld_cb.isChecked()) {
                    rlYinCang.setVisibility(View.VISIBLE);
                    mRl_wei_edittext.setVisibility(View.GONE);
                    mNew_cb.setChecked(false);
                    mOld_cb.setChecked(true);
                    mEdtTxtold.setFocusableInTouchMode(true);
                    mEdtTxtold.setFocusable(true);
                    mEdtTxtold.requestFocus();
                    mEdtTxtoldnum.setFocusableInTouchMode(true);
                    mEdtTxtoldnum.setFocusable(true);
                    // Focus is requested on mEdtTxtold and then on the count field, so the later
                    // request leaves focus on the count field.
                    mEdtTxtoldnum.requestFocus();
                    isNew = false;
                } else {
                    // Unchecking the old box falls back to the new path instead of leaving both
                    // boxes unchecked.
                    mNew_cb.setChecked(true);
                    rlYinCang.setVisibility(View.GONE);
                    mRl_wei_edittext.setVisibility(View.VISIBLE);
                    mEdtTxtold.setFocusable(false);
                    mEdtTxtold.setFocusableInTouchMode(false);
                    mEdtTxtoldnum.setFocusable(false);
                    mEdtTxtoldnum.setFocusableInTouchMode(false);
                    isNew = true;
                }

            }
        });
        mNew_cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mNew_cb.isChecked()) {
                    mOld_cb.setChecked(false);
                    rlYinCang.setVisibility(View.GONE);
                    mRl_wei_edittext.setVisibility(View.VISIBLE);
                    mEdtTxtold.setFocusable(false);
                    mEdtTxtold.setFocusableInTouchMode(false);
                    mEdtTxtoldnum.setFocusable(false);
                    mEdtTxtoldnum.setFocusableInTouchMode(false);
                    isNew = true;
                } else {
                    mOld_cb.setChecked(true);
                    rlYinCang.setVisibility(View.VISIBLE);
                    mRl_wei_edittext.setVisibility(View.GONE);
                    mEdtTxtold.setFocusableInTouchMode(true);
                    mEdtTxtold.setFocusable(true);
                    mEdtTxtold.requestFocus();
                    mEdtTxtoldnum.setFocusableInTouchMode(true);
                    mEdtTxtoldnum.setFocusable(true);
                    mEdtTxtoldnum.requestFocus();

                    isNew = false;
                }
            }
        });
        mEdtTxtoldnum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only shows the cursor. The field accepts typing only once the old path has made
                // it focusable.
                mEdtTxtoldnum.setCursorVisible(true);


            }
        });
        mEdtTxtSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The search screen opens only on the new path. Its result comes back through
                // onActivityResult with request code 1.
                if (isNew) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("pince", "pince");
                    mIntent.setClass(PinCeActivity.this, SearchPingCeActivity.class);
                    startActivityForResult(mIntent, 1);
                }


            }
        });

        // Each feature handler forces its own box checked, even if the click had just unchecked
        // it, and clears the other four. This keeps exactly one box and one flag selected.
        mYougongjiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mYougongjiao.setChecked(true);
                mYouditie.setChecked(false);
                mXuequfang.setChecked(false);
                mRenchefenliu.setChecked(false);
                mJingzhang.setChecked(false);
                isOneOne = true;
                isOneTwo = false;
                isOneThree = false;
                isOneFour = false;
                isTwoOne = false;
            }
        });
        mYouditie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mYougongjiao.setChecked(false);
                mYouditie.setChecked(true);
                mXuequfang.setChecked(false);
                mRenchefenliu.setChecked(false);
                mJingzhang.setChecked(false);
                isOneOne = false;
                isOneTwo = true;
                isOneThree = false;
                isOneFour = false;
                isTwoOne = false;
            }
        });
        mXuequfang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mYougongjiao.setChecked(false);
                mYouditie.setChecked(false);
                mXuequfang.setChecked(true);
                mRenchefenliu.setChecked(false);
                mJingzhang.setChecked(false);
                isOneOne = false;
                isOneTwo = false;
                isOneThree = true;
                isOneFour = false;
                isTwoOne = false;
            }
        });

        mRenchefenliu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mYougongjiao.setChecked(false);
                mYouditie.setChecked(false);
                mXuequfang.setChecked(false);
                mRenchefenliu.setChecked(true);
                mJingzhang.setChecked(false);
                isOneOne = false;
                isOneTwo = false;
                isOneThree = false;
                isOneFour = true;
                isTwoOne = false;
            }
        });
        mJingzhang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mYougongjiao.setChecked(false);
                mYouditie.setChecked(false);
                mXuequfang.setChecked(false);
                mRenchefenliu.setChecked(false);
                mJingzhang.setChecked(true);
                isOneOne = false;
                isOneTwo = false;
                isOneThree = false;
                isOneFour = false;
                isTwoOne = true;
            }
        });

//用户完成评测
        mBtn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The name comes from the search field on the new path and from the typed field
                // otherwise. An empty name only shows a toast and sends nothing.
                if (isNew) {

                    if (!mEdtTxtSearch.getText().toString().equals("")) {
                        // changeTiaoJian runs before submitPingCe so that gexinghua matches the
                        // current feature selection when the request is built.
                        changeTiaoJian();
                        if (!mSuggestionfeedback_help_feedback.getText().toString().equals("")) {
                            submitPingCe(mEdtTxtSearch.getText().toString(), mSuggestionfeedback_help_feedback.getText().toString());
                        } else {
                            // An empty remark is passed as null, so submitPingCe leaves the remark
                            // key out.
                            submitPingCe(mEdtTxtSearch.getText().toString(), null);
                        }
                    } else {
                        Toast.makeText(PinCeActivity.this, "你还没有输入楼盘名称", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!mEdtTxtold.getText().toString().equals("")) {
                        changeTiaoJian();
                        if (!mSuggestionfeedback_help_feedback.getText().toString().equals("")) {
                            submitPingCe(mEdtTxtold.getText().toString(), mSuggestionfeedback_help_feedback.getText().toString());
                        } else {
                            submitPingCe(mEdtTxtold.getText().toString(), null);
                        }
                    } else {
                        Toast.makeText(PinCeActivity.this, "你还没有输入楼盘名称", Toast.LENGTH_SHORT).show();
                    }
                }
                // The analytics event fires on every press, including presses that fail the name
                // check.
                MobclickAgent.onEvent(PinCeActivity.this, "click", "1-2-4");
            }
        });
        imgLefts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtbiwen_titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PinCeActivity.this, "click", "1-2-2");
                // The share panel opens and the share is recorded in the same click, before any
                // target is picked in the panel.
                showShare();
                addtDataCishu();//记录分享，添加次数
            }
        });
        mChakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PinCeActivity.this, "click", "1-2-3");
                startActivity(ChaKanPingCeAnLiActivity.class, null, false);

            }
        });

    }


    private boolean isShowCiShu = false;

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);
        // initPriceRangeBar has to run first, because initMianJiRangeBar also reads the price
        // bar's pin values.
        initPriceRangeBar();
        initMianJiRangeBar();
        // Matches the default new path: the typed-name field can't take focus until the old box is
        // chosen.
        mEdtTxtold.setFocusable(false);
        mEdtTxtold.setFocusableInTouchMode(false);
        // Selects the first feature by default, so changeTiaoJian yields "1" if the user never
        // touches the feature boxes.
        mYougongjiao.setChecked(true);
        mYouditie.setChecked(false);
        mXuequfang.setChecked(false);
        mRenchefenliu.setChecked(false);
        mJingzhang.setChecked(false);
        isOneOne = true;
        isOneTwo = false;
        isOneThree = false;
        isOneFour = false;
        isTwoOne = false;


    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    /**
     * 添加分享评测次数
     */
    private void addtDataCishu() {
        isShowCiShu = true;
        showBar();
        // Records one share of type testing for the stored user id. On success the counters are
        // fetched again without the just-submitted flag, so only the guide overlay can follow,
        // never a result dialog. On failure the code closes the progress bar and shows a toast.
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "recordShare");
        params.put("uid", MyApp.getInstance().getStoredUserId());
        params.put("type", "testing");
        HttpRequest.request("https://api.example/", params, getRequestTag(),
                new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onFailure(String url) {
                        closeBar();
                        Toast.makeText(PinCeActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String url, String response) {

                        closeBar();
                        getDataCishu(false);
                    }
                });

    }

    /**
     * 用户是否刚提交过测评
     */
    private boolean isFromTiJiao = false;

    /**
     * 获取分享提交后的次数
     */
    private void getDataCishu(final boolean isFromTiJiaoa) {
        // Fetches today's share count, test count and available count for the user. Pass true
        // right after a successful submit to get result feedback, or false for a plain refresh.
        showBar();
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "preAddTesting");
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, getRequestTag(),
                new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onFailure(String url) {
                        closeBar();
                        Toast.makeText(PinCeActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String url, String response) {
                        closeBar();
                        PingCeCiShu myBrowse = new Gson().fromJson(response, PingCeCiShu.class);
                        myBrowse.getShare_num_today();
                        myBrowse.getTesting_num_today();
                        if (myBrowse.getShare_num_today() >= 1) {

                        }

                        // Both counters are overwritten with the server's values before any local
                        // adjustment.
                        PinCeActivity.this.shengyupingcecishu = myBrowse.getAvailable_num_today();
                        PinCeActivity.this.fenxiangcishu = myBrowse.getShare_num_today();
                        // The label stays hidden only in the default state of zero shares and one
                        // available test. Otherwise it shows the server's available count. For
                        // example, shares 1 and available 2 show the label with 2.
                        if (myBrowse.getShare_num_today() == 0 && PinCeActivity.this.shengyupingcecishu == 1) {
                            mcepingcishu.setVisibility(View.INVISIBLE);
                        } else {
                            mcepingcishu.setVisibility(View.VISIBLE);
                            mcepingcishu.setText("今日剩余评测机会：" + myBrowse.getAvailable_num_today());
                        }
                        Log.v("fenxiangcishu", "" + fenxiangcishu);
                        Log.v("fshengyupingcecishu", "" + shengyupingcecishu);
                        //true 是用户刚完成评测
                        if (isFromTiJiaoa) {
                            // After a submit, one is subtracted locally, never going below 0,
                            // before the feedback is chosen. The label set above still shows the
                            // server's count.
                            if (shengyupingcecishu > 0) {
                                shengyupingcecishu = shengyupingcecishu - 1;
                            }

                            // Example: available 2 and shares 1 leave 1 and 1, which gives a short
                            // toast. Available 1 and shares 0 leave 0 and 0, which gives the
                            // dialog offering one more test for a share. Available 1 and shares 1
                            // leave 0 and 1, which gives the used-up dialog. Any other pair shows
                            // nothing.
                            if (shengyupingcecishu == 1 && fenxiangcishu == 1) {
                                Toast.makeText(PinCeActivity.this, "dsdsffsdfsfsf", Toast.LENGTH_SHORT).show();
                            } else if (shengyupingcecishu == 0 && fenxiangcishu == 0) {
                                new CommomDialog(PinCeActivity.this, R.style.dialog, "提交成功！\n\n今日剩余评测机会： 0次", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        MobclickAgent.onEvent(PinCeActivity.this, "click", "1-2-5");
                                    }
                                }).setTitle("分享好友，增加1次评测机会！").show();
                            } else if (shengyupingcecishu == 0 && fenxiangcishu == 1) {
                                new CommomDialog(PinCeActivity.this, R.style.dialog, "提交成功！\n\n", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        MobclickAgent.onEvent(PinCeActivity.this, "click", "1-2-5");
                                    }
                                }).setTitle("今天的评测次数已用完\n明天再来吧！").show();
                            }
                        } else {
                            // On a plain refresh with no shares and no tests left, the guide
                            // overlay points at the view whose click starts a share.
                            if (fenxiangcishu == 0 && shengyupingcecishu == 0) {
                                setGuideView();
                            }

                        }


                    }
                });
    }

    /**
     * Sends the form as one addTesting request: price and area bounds (-1 for unlimited), b_age 1
     * or 2 from isNew, the name, the feature code when set, the remark when not null, and the user
     * id.
     */
    private void submitPingCe(String name, String remark) {
        showBar();
        isShowCiShu = true;
        Map<String, String> params = new HashMap<String, String>();

        params.put("action", "addTesting");
        params.put("target_min", minPrice);
        params.put("target_max", maxPrice);
        params.put("area_min", minMianJi);
        params.put("area_max", maxMianJi);
        if (isNew) {
            params.put("b_age", "1");
        } else {
            params.put("b_age", "2");
        }

        params.put("b_name", name);
        // specials is omitted while gexinghua is null or empty. After changeTiaoJian has run, it
        // is one of "1" to "5".
        if (gexinghua != null && !"".equals(gexinghua)) {
            params.put("specials", gexinghua);
        }
        if (remark != null) {
            params.put("remark", remark);
        }

        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, getRequestTag(),
                new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onFailure(String url) {
                        closeBar();
                        // On a failed request, a dialog appears only when the counters already
                        // show no tests left and one share used; it says the submission failed.
                        // In every other case only the progress bar is closed.
                        if (shengyupingcecishu == 0 && fenxiangcishu == 1) {
                            new CommomDialog(PinCeActivity.this, R.style.dialog, "提交失败！\n\n", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    MobclickAgent.onEvent(PinCeActivity.this, "click", "1-2-5");
                                }
                            }).setTitle("今天的评测次数已用完\n明天再来吧！").show();
                        }
                    }

                    @Override
                    public void onSuccess(String url, String response) {
                        closeBar();
                        PingCe pingCe = new Gson().fromJson(response, PingCe.class);

                        // A response whose action type is report opens the report web screen, with
                        // the action value passed under the buildingId key. Any other type
                        // refreshes the counters with the just-submitted flag.
                        if ("report".equals(pingCe.getAction().getType())) {
                            Bundle data = new Bundle();
                            data.putString("buildingId", pingCe.getAction().getValue());
                            startActivity(CePingMoBanWebActivity.class, data, false);
                        } else {
                            // The field is never reset, but getDataCishu only uses the value
                            // passed as its argument.
                            isFromTiJiao = true;
                            getDataCishu(isFromTiJiao);
                        }


                    }
                });
    }

    /**
     * Checks the flags in check-box order and takes the first true one. For example, a click on
     * mXuequfang sets isOneThree, which gives "3". If no flag is true, gexinghua keeps its
     * previous value.
     */
    private void changeTiaoJian() {
        if (isOneOne) {
            gexinghua = "1";
        } else if (isOneTwo) {
            gexinghua = "2";
        } else if (isOneThree) {
            gexinghua = "3";
        } else if (isOneFour) {
            gexinghua = "4";
        } else if (isTwoOne) {
            gexinghua = "5";
        }
    }


    private void showShare() {
        // The popup, its inflated view and the grid are built only on the first call. The three
        // share targets come from string resources, and the popup itself is handed to
        // ShareAdpPingCe.
        if (pop == null) {
            view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
            gridView = (GridView) view.findViewById(R.id.gridViewShare);
            List<String> shareList = new ArrayList<>();
            shareList.add(getString(R.string.txt_wx_friend));
            shareList.add(getString(R.string.txt_circle_friend));
            shareList.add(getString(R.string.txt_xin_lang));
            pop = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            pop.setContentView(view);
            pop.setBackgroundDrawable(new BitmapDrawable());
            ShareAdpPingCe shareAdp = new ShareAdpPingCe(PinCeActivity.this, shareList, pop);
            gridView.setAdapter(shareAdp);
            // Any touch that reaches the popup's root view dismisses it. Returning false lets the
            // touch go on to normal handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pop.dismiss();
                    return false;
                }
            });
        }
        // Every call dims the window to half alpha. The dismiss listener, replaced on each call,
        // restores full alpha on the same attributes object.
        final WindowManager.LayoutParams wlBackground = getWindow()
                .getAttributes();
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
        // The popup is shown at the bottom centre of the scroll view's window, with the grid's
        // show animation started just before.
        pop.showAtLocation(lltParents, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Plays the hide animation on the grid and dismisses the popup when the animation ends.
     * Nothing happens if the popup was never created or isn't showing.
     */
    private void animEndPop() {
        if (pop != null && pop.isShowing()) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_share_hidden_anim);
            gridView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pop.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长
        // Counters are fetched without the just-submitted flag on every resume, including returns
        // from the search, report and example screens.
        getDataCishu(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call above so the analytics session timing is
        // closed.
        MobclickAgent.onPause(this);
    }
}
