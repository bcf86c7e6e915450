/*
 * Settings screen with rows for the about page, user info, a version check and feedback. User info
 * and feedback open only when isLogin(true) returns true. The bottom button's label and action are
 * chosen once, in onChildViewCreated, from the login state at that moment. When logged in, the
 * button logs out of both the app and the IM kit. Otherwise it opens the quick login screen.
 * onReloadData is empty because this screen loads nothing.
 */
package com.ixsarex.daidaixiong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.eventbusbean.QuitLoginEvent;
import com.ixsarex.daidaixiong.common.VersionUpdate;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    private RelativeLayout rlt_me, rlt_idea, rlt_update, rlt_about;
    private Button btnQuit;
    /**
     * Set in onBindChildViews; at logout the stored phone is read from it and used as the IM user
     * id.
     */
    private PreferenceUtils preferenceUtils;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onBindChildViews() {
        rlt_me = (RelativeLayout) findViewById(R.id.rlt_me);
        rlt_idea = (RelativeLayout) findViewById(R.id.rlt_idea);
        rlt_update = (RelativeLayout) findViewById(R.id.rlt_update);
        rlt_about = (RelativeLayout) findViewById(R.id.rlt_about);
        btnQuit = (Button) findViewById(R.id.btnQuit);
        preferenceUtils = PreferenceUtils.getInstance(this);
    }

    @Override
    protected void onBindChildListeners() {

        rlt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.moveTo(SettingActivity.this, AboutActivity.class);
            }
        });
        rlt_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when isLogin(true) returns true.
                if (isLogin(true))
                    Util.moveTo(SettingActivity.this, UserInfoActivity.class);
            }
        });
        rlt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new VersionUpdate is made on every tap, so no check state carries over between
                // taps.
                new VersionUpdate(SettingActivity.this).testNewVersion();
            }
        });

        rlt_idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(true))
                    Util.moveTo(SettingActivity.this, AskActivity.class);
            }
        });
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("设置");
        setImgLeftBg(R.mipmap.nav_back);
        // A login or logout made after this point does not change the button until this method
        // runs again.
        if (isLogin(false)) {
            btnQuit.setText("退出登录");
            btnQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored user trans id is cleared and QuitLoginEvent is posted before the
                    // IM logout starts, so subscribers react at once without waiting for the IM
                    // result.
                    PreferenceUtils.getInstance().clearSettingUserTransId();
                    EventBus.getDefault().post(new QuitLoginEvent());
                    // 获取IMKit对象
                    YWIMKit mIMKit = YWAPI.getIMKitInstance(preferenceUtils.getSettingUserPhone(), "YOUR_IM_APP_KEY");
                    IYWLoginService loginService = mIMKit.getLoginService();
                    // The logout callbacks are empty, and finish() below runs straight away
                    // without waiting for the logout result.
                    loginService.logout(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... results) {
                        }
                        @Override
                        public void onError(int code, String message) {

                        }
                        @Override
                        public void onProgress(int progress) {
                        }
                    });
                    finish();
                }
            });
        } else {
            btnQuit.setText("登录");
            btnQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The settings screen closes after the login screen opens, so going back does
                    // not return to the logged-out settings.
                    Util.moveTo(SettingActivity.this, SpeedinessLoginActivity.class);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
