/*
 * Opens the full building-information page for the "buildingId" extra, titled with the
 * "buildingName" extra or a fixed fallback title.
 */
package com.ixsarex.daidaixiong.activity;

import com.ixsarex.daidaixiong.common.Const;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

/**
 * 楼盘信息：楼盘的全部信息页（detail?city_id=1&buildingId=），标题为楼盘名
 */
public class BuildingInformationActivity extends WebPageActivity {

    @Override
    protected String pageUrl() {
        String buildingId = getIntent().getStringExtra("buildingId");
        String buildingName = getIntent().getStringExtra("buildingName");
        setTitleTxt(ValidatorUtil.isValidString(buildingName) ? buildingName : "楼盘信息");
        // The id is appended directly to URL_BUILDING_INFORMATION; without an id, null is returned
        // and the page closes.
        return ValidatorUtil.isValidString(buildingId) ? Const.URL_BUILDING_INFORMATION + buildingId : null;
    }
}
