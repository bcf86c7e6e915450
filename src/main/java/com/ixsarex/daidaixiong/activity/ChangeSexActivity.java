/*
 * Lets the user pick a sex by tapping one of two rows, and each tap sends a setVisitorInfo request
 * at once with no separate confirm step. The check marks first reflect the "sex" extra and change
 * only after the server answers successfully. On success the choice is stored in PreferenceUtils,
 * written back into the launching intent and returned with result code 2 before the screen
 * finishes. On failure only the progress bar is closed.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.common.Const;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改性别：选中即提交，成功后保存并把 "sex" 带回
 */
public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_man, rl_woman;
    private ImageView iv_man, iv_woman;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_change_sex;
    }

    @Override
    protected void onBindChildViews() {
        rl_man = (RelativeLayout) findViewById(R.id.rl_man);
        rl_woman = (RelativeLayout) findViewById(R.id.rl_woman);
        iv_man = (ImageView) findViewById(R.id.iv_man);
        iv_woman = (ImageView) findViewById(R.id.iv_woman);
    }

    @Override
    protected void onBindChildListeners() {
        rl_man.setOnClickListener(this);
        rl_woman.setOnClickListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("性别");
        setImgLeftBg(R.mipmap.nav_back);
        showSex(getIntent().getStringExtra("sex"));
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        // Only the two rows have this listener, so any id other than rl_man is the woman row.
        changeSex(v.getId() == R.id.rl_man ? Const.MAN : Const.WOMAN);
    }

    /**
     * Exactly one mark shows for MAN or WOMAN; any other value, including null, hides both.
     */
    private void showSex(String sex) {
        iv_man.setVisibility(Const.MAN.equals(sex) ? View.VISIBLE : View.INVISIBLE);
        iv_woman.setVisibility(Const.WOMAN.equals(sex) ? View.VISIBLE : View.INVISIBLE);
    }

    private void changeSex(final String sex) {
        showBar();
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put(Const.PARAM_SEX, sex);
        paramsContent.put("action", "setVisitorInfo");
        HttpRequest.request("https://api.app-backend.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
            }

            @Override
            public void onSuccess(String url, String response) {
                closeBar();
                // The mark is updated here, not on tap, so a failed request leaves the old choice
                // displayed.
                showSex(sex);
                Toast.makeText(ChangeSexActivity.this, "性别修改成功", Toast.LENGTH_SHORT).show();
                PreferenceUtils.getInstance(ChangeSexActivity.this).setSettingUserSex(sex);
                Intent intent = getIntent();
                intent.putExtra("sex", sex);
                // The caller reads the new value from the "sex" extra of the returned intent when
                // the result code is 2.
                setResult(2, intent);
                finish();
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
}
