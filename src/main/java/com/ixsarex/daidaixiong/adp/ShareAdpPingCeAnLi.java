/*
 * Supplies share-target tiles built from label strings. Each tile's icon and click action come
 * from matching the label against three localized strings. Here the shared page is a
 * caller-supplied url, sent with a fixed title and description to the WeChat friend, WeChat circle
 * or Sina Weibo helper. getView binds tiles and, on its first call, tags the url with a share
 * marker that every later click uses. A clicked tile closes the optional popup before sharing, and
 * share exceptions turn into a toast.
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
import com.ixsarex.daidaixiong.common.ShareWeiXinNew;
import com.ixsarex.daidaixiong.common.ShareXinLangNew;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.util.List;

public class ShareAdpPingCeAnLi extends BaseAdapter {

	private List<String> toolsList;
	private PopupWindow pop;
	private Activity activity;
	/**
	 * Mutable: getView appends the share marker here, and click handlers read this field when
	 * clicked rather than a copy, so every tile shares the marked value.
	 */
	private String url;
	private String fen;
	private LayoutInflater mInflater;

	public ShareAdpPingCeAnLi(List<String> toolsList, Activity activity, String url) {
		super();

		this.toolsList = toolsList;
		this.activity = activity;
		this.url = url;
		mInflater = LayoutInflater.from(activity);
	}

	public ShareAdpPingCeAnLi(Activity activity, List<String> toolsList, PopupWindow pop, String url) {
		super();
		
		this.activity = activity;
		this.toolsList = toolsList;
		this.url = url;
		this.pop = pop;
	}
	
	public ShareAdpPingCeAnLi(Activity activity, List<String> toolsList, PopupWindow pop, String url, String fen) {
		super();
		
		this.activity = activity;
		this.toolsList = toolsList;
		this.url = url;
		this.pop = pop;
		this.fen = fen;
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
			viewHolder.imgCtrl = (ImageView) convertView.findViewById(R.id.imgCtrl);
			viewHolder.txtCtrl = (TextView) convertView.findViewById(R.id.txtCtrl);
			viewHolder.lltItem = (LinearLayout) convertView.findViewById(R.id.lltItem);
			
			// The cast needs lltItem's parent to be a RelativeLayout; height is a third of the
			// device width, e.g. 720 px gives 240 px, set once per inflated view.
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
		
		// Labels must equal these resource texts; an unmatched label keeps whatever background the
		// reused view had.
		if(activity.getString(R.string.txt_wx_friend).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.wechat_icon);
		} else if(activity.getString(R.string.txt_circle_friend).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.pengyouquan_icon);
		} else if(activity.getString(R.string.txt_xin_lang).equals(label)){
			viewHolder.imgCtrl.setBackgroundResource(R.drawable.xinlangweibo_icon);
		}
		
		// mark the shared link only once, getView runs for every item
		if (url != null && !url.endsWith("&share=1")) {
			url = url + "&share=1";
		}
		
		// Replaced on every bind so the listener captures this row's label.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(pop != null){
					pop.dismiss();
				}

				if(activity.getString(R.string.txt_wx_friend).equals(label)){
					
					// Each share call is wrapped separately so a failing client ends in a toast
					// instead of an uncaught exception.
					try {
						ShareWeiXinNew.getInstance(activity).shareFriend(url, "要买的房子好不好", "测测就知道");
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的微信客户端！");
					}
				} else if(activity.getString(R.string.txt_circle_friend).equals(label)){
					
					try {
						ShareWeiXinNew.getInstance(activity).shareCircle(url, "要买的房子好不好", "测测就知道");
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的微信客户端！");
					}
				} else if(activity.getString(R.string.txt_xin_lang).equals(label)){
					
					try {
						ShareXinLangNew.getInstance(activity).shareWB(url, "要买的房子好不好", "测测就知道");
					} catch (Exception e) {
						ToastUtil.show("分享失败，请检查您的新浪客户端！");
					}
				} 
	          
			}

		});

		return convertView;
	}

	/**
	 * Caches one tile's three child views for reuse through the view tag.
	 */
	class ViewHolder {
		ImageView imgCtrl;
		TextView txtCtrl;
		LinearLayout lltItem;
	}

}
