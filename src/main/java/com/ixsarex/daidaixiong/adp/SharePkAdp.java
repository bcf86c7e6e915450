/*
 * Binds SharePk items to share tiles. Each item's type name is the label that picks the icon and
 * target, and its url is what gets shared. Clicking a tile closes the optional popup and shares
 * the url through the WeChat friend, WeChat circle or Sina Weibo helper. Only if that call returns
 * without throwing does it report the share to the server with the stored user id and the item's
 * left and right building ids. A share exception shows a toast and skips the report.
 */
package com.ixsarex.daidaixiong.adp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.SharePk;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ShareWeiXin;
import com.ixsarex.daidaixiong.common.ShareXinLang;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePkAdp extends BaseAdapter {
	private boolean isSharePk;

	/**
	 * Each element supplies both the tile label through getTypeName and the payload through
	 * getUrl, getLeftId and getRightId.
	 */
	private List<SharePk> toolsList;
	private PopupWindow pop;
	private Activity activity;

	public SharePkAdp(Activity activity,List<SharePk> toolsList, PopupWindow pop) {
		super();
		
		this.activity = activity;
		this.toolsList = toolsList;
		this.pop = pop;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no tiles are shown.
		return toolsList != null ? toolsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return toolsList != null ? toolsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and child lookups run only for a fresh view; recycled views return their
		// ViewHolder through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.adp_share, null);

			viewHolder = new ViewHolder();
			viewHolder.imgCtrl = (ImageView) convertView
					.findViewById(R.id.imgCtrl);
			viewHolder.txtCtrl = (TextView) convertView
					.findViewById(R.id.txtCtrl);
			viewHolder.lltItem = (LinearLayout) convertView.findViewById(R.id.lltItem);
			
			// The cast needs lltItem's parent to be a RelativeLayout; height is a third of the
			// device width, e.g. 1080 px gives 360 px.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.lltItem
					.getLayoutParams();
			params.height = Util.getDeviceWidth(activity)/3;
			viewHolder.lltItem.setLayoutParams(params);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Kept final so the listener set below sends this row's url and building ids.
		final SharePk sharePk = toolsList.get(position);
		final String label = sharePk.getTypeName();
		TextViewWriterUtil.writeValue(viewHolder.txtCtrl, label);
		
		// Labels must equal these resource texts; an unmatched type name keeps whatever background
		// the reused view had.
		if(activity.getString(R.string.txt_wx_friend).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.wechat_icon);
		} else if(activity.getString(R.string.txt_circle_friend).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.pengyouquan_icon);
		} else if(activity.getString(R.string.txt_xin_lang).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.xinlangweibo_icon);
		}
		
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(pop != null){
					pop.dismiss();
				}

				if(activity.getString(R.string.txt_wx_friend).equals(label)){
					
					// addShare follows the share call inside the same try, so it runs only when
					// sharing did not throw; it catches its own exceptions, so reporting problems
					// never trigger this toast.
					try {
						ShareWeiXin.getInstance(activity).shareFriend(sharePk.getUrl());
						
						addShare(sharePk);
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的微信客户端！");
					}
				} else if(activity.getString(R.string.txt_circle_friend).equals(label)){
					
					try {
						ShareWeiXin.getInstance(activity).shareCircle(sharePk.getUrl());
						
						addShare(sharePk);
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的微信客户端！");
					}
				} else if(activity.getString(R.string.txt_xin_lang).equals(label)){
					
					try {
						ShareXinLang.getInstance(activity).shareWB(sharePk.getUrl());
						
						addShare(sharePk);
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的新浪客户端！");
					}
				} 
	          
			}

		});

		return convertView;
	}
	
	/**
	 * Builds form parameters from the stored user id and the item's two building ids and passes
	 * them to HttpRequest.request; any exception while building or sending is discarded so it
	 * never reaches the click handler.
	 */
	private void addShare(SharePk sharePk) {

		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", MyApp.getInstance().getStoredUserId());
			params.put("leftBuildingId", sharePk.getLeftId());
			params.put("rightBuildingId", sharePk.getRightId());
			
			HttpRequest.request("https://api2.example/?action=addShare", params, null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Caches one tile's three child views for reuse through the view tag.
	 */
	class ViewHolder {
		ImageView imgCtrl;
		TextView  txtCtrl;
		LinearLayout lltItem;
	}

}
