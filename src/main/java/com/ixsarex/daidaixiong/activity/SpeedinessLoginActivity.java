/*
 * Handles both buttons of the phone-and-SMS login in one click handler. Either button needs the
 * phone field; the get-code button sends getVerifyCode and stops. The login button also needs the
 * code field and sends quickLogin. A successful login response is parsed as JSON and stored in
 * MyApp and PreferenceUtils. It is then used to log in to the IM service and announced with a
 * LoginEvent, and the screen closes.
 */
package com.ixsarex.daidaixiong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.LoginEvent;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷登录：手机号 + 短信验证码
 */
public class SpeedinessLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvLogin;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_speediness_login;
    }

    @Override
    protected void onBindChildViews() {
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvLogin = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    protected void onBindChildListeners() {
        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("快捷登录");
    }

    @Override
    protected void onReloadData(boolean isLoadMore) {
    }

    @Override
    public void onClick(View v) {
        // Text is trimmed before the check, so a field holding only spaces counts as empty.
        final String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtil.isValidString(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The phone entry is shared by both actions; only the action name differs for the code
        // request.
        if (v.getId() == R.id.tv_get_code) {
            params.put("action", "getVerifyCode");
            HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
                @Override
                public void onSuccess(String url, String result) {
                    ToastUtil.show("验证码已发送");
                }

                @Override
                public void onFailure(String url) {
                }
            });
            // Returning here keeps the login branch from running after a code request.
            return;
        }
        String code = etCode.getText().toString().trim();
        if (!ValidatorUtil.isValidString(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        params.put("code", code);
        params.put("action", "quickLogin");
        // The progress bar is shown only for login, and each callback closes it.
        showBar();
        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onSuccess(String url, String result) {
                closeBar();
                JSONObject user;
                try {
                    user = new JSONObject(result);
                } catch (Exception e) {
                    ToastUtil.show("登录失败");
                    return;
                }
                // optString gives an empty string for any missing key, so absent fields are passed
                // on as empty strings rather than null.
                MyApp.getInstance().setUserId(user.optString("uid"));
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
                preferenceUtils.setSettingUserPhone(user.optString("phone"));
                preferenceUtils.setSettingUserNickName(user.optString("nickName"));
                preferenceUtils.setSettingUserPic(user.optString("headImg"));
                preferenceUtils.setSettingUserAccount(user.optString("account"));
                preferenceUtils.setSettingUserSex(user.optString("sex"));
                // 客服聊天以手机号作为IM账号
                YWAPI.getIMKitInstance(user.optString("phone"), "YOUR_IM_APP_KEY").getLoginService().login(null);
                // The event is posted after the user id and profile are stored, so listeners can
                // read the new values.
                EventBus.getDefault().post(new LoginEvent());
                ToastUtil.show("登录成功");
                finish();
            }

            @Override
            public void onFailure(String url) {
                closeBar();
            }
        });
    }
}
