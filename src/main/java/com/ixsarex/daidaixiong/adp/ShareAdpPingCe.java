/*
 * Supplies share-target tiles to an AdapterView from a list of label strings. Each tile's icon and
 * click action are chosen by matching its label against three localized string resources. getView
 * builds or reuses a tile, then attaches a listener that closes the optional popup and calls the
 * matching WeChat friend, WeChat circle or Sina Weibo share helper. Any exception from a share
 * helper becomes a toast instead of reaching the caller.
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
import com.ixsarex.daidaixiong.common.ShareWeiXinNewPingCe;
import com.ixsarex.daidaixiong.common.ShareXinLangNewPingCe;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.util.List;

public class ShareAdpPingCe extends BaseAdapter {

	private List<String> toolsList;
	/**
	 * Optional; when present, each tile click dismisses it before sharing, and the two-argument
	 * constructor leaves it null.
	 */
	private PopupWindow pop;
	private Activity activity;

	private LayoutInflater mInflater;

	public ShareAdpPingCe(List<String> toolsList, Activity activity) {
		super();

		this.toolsList = toolsList;
		this.activity = activity;
		mInflater = LayoutInflater.from(activity);
	}
	
	public ShareAdpPingCe(Activity activity,List<String> toolsList, PopupWindow pop) {
		super();
		
		this.activity = activity;
		this.toolsList = toolsList;
		this.pop = pop;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter shows no tiles instead of failing.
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
		// Inflation and child lookups happen only for a fresh view; a recycled view brings its
		// ViewHolder back through the tag, so this setup runs once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.adp_share, null);

			viewHolder = new ViewHolder();
			viewHolder.imgCtrl = (ImageView) convertView
					.findViewById(R.id.imgCtrl);
			viewHolder.txtCtrl = (TextView) convertView
					.findViewById(R.id.txtCtrl);
			
			viewHolder.lltItem = (LinearLayout) convertView.findViewById(R.id.lltItem);
			
			// The cast needs lltItem's parent in adp_share to be a RelativeLayout; the tile height
			// becomes a third of the device width, e.g. 1080 px gives 360 px, and recycled views
			// keep that height.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.lltItem
					.getLayoutParams();
			params.height = Util.getDeviceWidth(activity)/3;
			viewHolder.lltItem.setLayoutParams(params);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String label = toolsList.get(position);
		TextViewWriterUtil.writeValue(viewHolder.txtCtrl, label);
		
		// Labels must equal these resource texts exactly; a label matching none of the three
		// leaves the image background as the reused view had it.
		if(activity.getString(R.string.txt_wx_friend).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.wechat_icon);
		} else if(activity.getString(R.string.txt_circle_friend).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.pengyouquan_icon);
		} else if(activity.getString(R.string.txt_xin_lang).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.xinlangweibo_icon);
		} 
		
		
		// A new listener is set on every bind so it captures this row's label, replacing the one a
		// recycled view carried.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(pop != null){
					pop.dismiss();
				}

				if(activity.getString(R.string.txt_wx_friend).equals(label)){
					
					// Each target's share call has its own try, so a missing or failing client
					// shows a toast rather than crashing the click.
					try {
						ShareWeiXinNewPingCe.getInstance(activity).shareFriend();
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的微信客户端！");
					}
				} else if(activity.getString(R.string.txt_circle_friend).equals(label)){
					
					try {
						ShareWeiXinNewPingCe.getInstance(activity).shareCircle();
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的微信客户端！");
					}
				} else if(activity.getString(R.string.txt_xin_lang).equals(label)){
					
					try {
						ShareXinLangNewPingCe.getInstance(activity).shareWB("http://a.app.qq.com/o/simple.jsp?pkgname=com.ixsarex.daidaixiong", "房子值不值得买？快来测一测！| 限免1次", "根据袋袋熊独家房产评测机制，通过交通位置、房价水平、周边配套、楼盘户型、品牌资质、不利因素六个维度，为您精心测评的楼盘报告");
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的新浪客户端！");
					}
				} 
			}

		});

		return convertView;
	}

	/**
	 * Caches one tile's three child views so rebinding skips findViewById.
	 */
	class ViewHolder {
		ImageView imgCtrl;
		TextView txtCtrl;
		LinearLayout lltItem;
	}

}
