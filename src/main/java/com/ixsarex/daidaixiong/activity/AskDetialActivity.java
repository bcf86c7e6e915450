/*
 * Supplies WebPageActivity with the question-detail address: the question id comes from the
 * "buildingId" extra, and uid is added when isLogin(false) is true.
 */
package com.ixsarex.daidaixiong.activity;

import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.common.Const;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

/**
 * 问题详情页：问题 id 由 extra "buildingId" 传入，登录后附带 uid
 */
public class AskDetialActivity extends WebPageActivity {

    @Override
    protected String pageUrl() {
        setTitleTxt("问题详情");
        String id = getIntent().getStringExtra("buildingId");
        // A missing or invalid id returns null, which makes WebPageActivity finish before loading
        // anything.
        if (!ValidatorUtil.isValidString(id)) {
            return null;
        }
        String url = Const.WEB_URL_TIWENYEMIAN + "&id=" + id;
        return isLogin(false) ? url + "&uid=" + MyApp.getInstance().getStoredUserId() : url;
    }
}
