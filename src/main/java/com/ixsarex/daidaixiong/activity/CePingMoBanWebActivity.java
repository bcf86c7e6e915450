/*
 * Opens the evaluation-report page with the report id from the "buildingId" extra as rid and the
 * stored user id as uid; it never returns null, so the page always loads.
 */
package com.ixsarex.daidaixiong.activity;

import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.common.Const;

/**
 * 新生成的评测报告页：报告 id 由 extra "buildingId" 传入
 */
public class CePingMoBanWebActivity extends WebPageActivity {

    @Override
    protected String pageUrl() {
        setTitleTxt("评测报告");
        return Const.WEB_URL_MOBAN + "&rid=" + getIntent().getStringExtra("buildingId")
                + "&uid=" + MyApp.getInstance().getStoredUserId();
    }
}
