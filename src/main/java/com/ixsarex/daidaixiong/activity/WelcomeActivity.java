/*
 * Chooses the first screen after launch from the "is_first_launch" value in XmlUtil storage,
 * without showing a title bar.
 */
package com.ixsarex.daidaixiong.activity;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.util.XmlUtil;

/**
 * 启动页：第一次启动进引导页，之后直接进首页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int onGetChildView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onBindChildViews() {
    }

    @Override
    protected void onBindChildListeners() {
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);
        // MainActivity writes the flag on its first start; here it is only read
        String isFirstStr = new XmlUtil("is_first_launch").get("is_first_launch");
        // Any stored value that passes isValidString opens MainActivity; anything else, including
        // no stored value, opens GuideActivity.
        if (ValidatorUtil.isValidString(isFirstStr)) {
            startActivity(MainActivity.class, null, true);
        } else {
            startActivity(GuideActivity.class, null, true);
        }
    }

    @Override
    protected void onReloadData(boolean isLoadMore) {
    }
}
