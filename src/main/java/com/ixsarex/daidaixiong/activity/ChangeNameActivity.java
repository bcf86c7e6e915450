/*
 * Lets the user edit their nickname: the field is prefilled from preferences, and the Save text in
 * the title bar sends the new name to the server. On a successful reply the name is written back
 * to preferences and a ChangeNameEvent is posted on the default EventBus so other screens can
 * refresh. The name is then returned to the caller with result code 1, and the screen closes.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.ChangeNameEvent;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseActivity{
    private ClearEditText mEditText;
    private PreferenceUtils preferenceUtils;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void onBindChildViews() {
        mEditText = (ClearEditText) findViewById(R.id.et_name);
        setTitleTxt("名字");
        isShowTxtRight(true);
        setTxtTitleRight("保存");
        setImgLeftBg(R.mipmap.nav_back);
        preferenceUtils = PreferenceUtils.getInstance(ChangeNameActivity.this);
        mEditText.setText(preferenceUtils.getSettingUserNickName());
        getTxtTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected with a toast; spaces alone pass the
                // check and are sent as the name.
                if (!mEditText.getText().toString().equals("")){
                    changeName(mEditText.getText().toString());
                }else {
                    Toast.makeText(ChangeNameActivity.this,"请输入要修改的昵称",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Posts uid, nickName and action=setVisitorInfo to the base address, with the request tagged
     * by getRequestTag().
     */
    private void changeName(String nickName){
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("nickName", nickName);
        paramsContent.put("action","setVisitorInfo");
        HttpRequest.request("https://api.app-backend.example/", paramsContent,getRequestTag(),new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                // closeBar is the only failure handling; no message is shown and the screen stays
                // open.
                closeBar();
            }

            @Override
            public void onSuccess(String url, String response) {
                // Any success callback counts as saved; the response body is not examined.
                Toast.makeText(ChangeNameActivity.this,"昵称修改成功",Toast.LENGTH_SHORT).show();
                preferenceUtils.setSettingUserNickName(mEditText.getText().toString());
                EventBus.getDefault().post(new ChangeNameEvent());
                // Reuses the launching intent to carry the new name back to the caller under the
                // key "name".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("name", mEditText.getText().toString());
                intent.putExtras(bundle);                                                                 //创建一个name和value的携带信息。
                setResult(1, intent);                                                     //向前一个Activity返回信息
                finish();
            }
        });
    }

    @Override
    protected void onBindChildListeners() {

    }

    @Override
    protected void onChildViewCreated() {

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
}
