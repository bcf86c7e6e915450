/*
 * Binds a generic chat row. It shows a ChatItem's text, and a click anywhere on the row opens
 * IntelligentLookHouseWebActivity using the item's geshu value as the category id. Views are found
 * once in the constructor, and refreshUI must run after it.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseWebActivity;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.util.Util;

public class XiongTongYongHolder  {
	RelativeLayout rltTongYong;
	TextView neirong;
    private Activity mActivity;
    private Context mContext;
	public XiongTongYongHolder(View convertView, Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		if (convertView != null) {
			rltTongYong = convertView.findViewById(R.id.rltongyong);
			neirong = (TextView) convertView.findViewById(R.id.tv_xianshi);
		}
	}

	public void refreshUI(final ChatItem chatItem) {
		neirong.setText(chatItem.getNeirong());
		// The listener is replaced on every refresh, so a reused row acts on the item it currently
		// shows.
		rltTongYong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only geshu 2, 3, 4 and 6 log an event; any other value, e.g. 5, logs nothing but
				// still navigates.
				if(chatItem.getGeshu()==2){
					MobclickAgent.onEvent(mContext, "click", "2-2-10");
				}else if(chatItem.getGeshu()==3){
					MobclickAgent.onEvent(mContext, "click", "2-2-11");
				}else if(chatItem.getGeshu()==4){
					MobclickAgent.onEvent(mContext, "click", "2-2-12");
				}else if(chatItem.getGeshu()==6){
					MobclickAgent.onEvent(mContext, "click", "2-2-15");
				}
				Bundle bundle = new Bundle();
				// The same geshu that chose the event becomes categoryId, so an item with geshu 3
				// opens category 3.
				bundle.putInt("categoryId",chatItem.getGeshu());
				Util.moveTo(mContext, IntelligentLookHouseWebActivity.class, false, bundle);
			}
		});
	}

}
