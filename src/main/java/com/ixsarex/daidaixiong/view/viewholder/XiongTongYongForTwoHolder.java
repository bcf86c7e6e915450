/*
 * Sets up two fixed buttons in a row view. Each button logs a click event and opens
 * IntelligentLookHouseWebActivity with its own category id. All wiring happens in the constructor
 * and there is no refresh step, so the listeners are set once per holder.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseWebActivity;
import com.ixsarex.daidaixiong.util.Util;

public class XiongTongYongForTwoHolder  {
	RelativeLayout daiKuanBanLi;
	RelativeLayout fangDaiJiSuanQi;
    private Activity mActivity;
    private Context mContext;
	public XiongTongYongForTwoHolder(View convertView, Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		// A null view skips both the lookups and the listeners, so the buttons stay unbound.
		if (convertView != null) {
			daiKuanBanLi = convertView.findViewById(R.id.daikuanbanli);
			fangDaiJiSuanQi = convertView.findViewById(R.id.fangdaijisuanqi);
			daiKuanBanLi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tag 2-2-13 marks this button in Umeng analytics; the other button pairs tag
					// 2-2-14 with category 7.
					MobclickAgent.onEvent(mContext, "click", "2-2-13");
					Bundle bundle = new Bundle();
					// The category id travels to the web activity in the Bundle handed to
					// Util.moveTo.
					bundle.putInt("categoryId", 5);
					Util.moveTo(mContext, IntelligentLookHouseWebActivity.class, false, bundle);
				}
			});
			fangDaiJiSuanQi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mContext, "click", "2-2-14");
					Bundle bundle = new Bundle();
					bundle.putInt("categoryId", 7);
					Util.moveTo(mContext, IntelligentLookHouseWebActivity.class, false, bundle);
				}
			});
		}
	}


}
