/*
 * Presents share targets as labelled rows with icons and, on a tap, dismisses the optional
 * PopupWindow and shares the url with a title built from the fen score. The first getView call
 * appends a share marker to url and shareMarked keeps it from being added again, so every later
 * tap sends the marked link. The row's label is matched against three string resources to choose
 * WeChat friends, WeChat moments or Weibo, and share exceptions become toasts.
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

public class ShareAdpNew extends BaseAdapter{
	private List<String> toolsList;
	private PopupWindow pop;
	
	private Activity activity;
	private LayoutInflater mInflater;
	
	/**
	 * Mutable: it gains the share marker during the first getView, and click handlers read the
	 * field at tap time, so they see the marked value.
	 */
	private String url;
	/**
	 * Score inserted into the share title; the two constructors without fen leave it null, and
	 * string concatenation then writes the text null into the title.
	 */
	private String fen;
	// set once the share marker has been appended to url
	private boolean shareMarked;
	
	/**
	 * Leaves pop and fen null.
	 */
	public ShareAdpNew(List<String> listInfo,Activity activity,String url){
		super();
		this.toolsList = listInfo;
		this.activity = activity;
		this.url = url;
		mInflater=LayoutInflater.from(activity);
	}
	
	public ShareAdpNew(Activity activity,List<String> toolsList,PopupWindow pop,String url){
		this.activity = activity;
		this.toolsList = toolsList;
		this.url = url;
		this.pop = pop;
	}
	
	/**
	 * The only constructor that sets fen.
	 */
	public ShareAdpNew(Activity activity,List<String> toolsList,PopupWindow pop,String url,String fen){
		this.activity = activity;
		this.toolsList = toolsList;
		this.url = url;
		this.pop = pop;
		this.fen = fen;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows.
		return toolsList!=null ? toolsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return toolsList!=null ? toolsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public View getView(int i, View view, ViewGroup viewgroup) {
	ViewHolder holder;
	// Rows are inflated and sized only when no recycled view is given; recycled rows reuse their
	// tagged holder.
	if (view == null) {
		view = LayoutInflater.from(activity).inflate(R.layout.adp_share,null);
	    holder = new ViewHolder();
	    
	    holder.imgCtrl = (ImageView) view.findViewById(R.id.imgCtrl);
	    holder.txtCtrl = (TextView) view.findViewById(R.id.txtCtrl);
	    holder.lltItem = (LinearLayout) view.findViewById(R.id.lltItem);
	    // The cast requires a RelativeLayout parent; height is device width / 3, e.g. 1080 px
	    // gives 360 px.
	    RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)holder.lltItem.getLayoutParams();
	    layoutParams.height=Util.getDeviceWidth(activity)/3;
	    holder.lltItem.setLayoutParams(layoutParams);
	    view.setTag(holder);
	} else {
	    holder = (ViewHolder) view.getTag();
	}
	
	final String label = toolsList.get(i);
	
	TextViewWriterUtil.writeValue(holder.txtCtrl, label);
	
	// Icons are chosen by equality with localized resource texts.
	if(activity.getString(R.string.txt_wx_friend).equals(label)){
		holder.imgCtrl.setBackgroundResource(R.drawable.wechat_icon);
	}else if(activity.getString(R.string.txt_circle_friend).equals(label)){
		holder.imgCtrl.setBackgroundResource(R.drawable.pengyouquan_icon);
	}else if(activity.getString(R.string.txt_xin_lang).equals(label)){
		holder.imgCtrl.setBackgroundResource(R.drawable.xinlangweibo_icon);
	}
	
	// getView runs for every row and every redraw; the flag limits the append to once per adapter,
	// e.g. a url ending in ?id=5 becomes ?id=5&share=1 and stays that way.
	if(!shareMarked){
		url = url + "&share=1";
		shareMarked = true;
	}

	view.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View view) {
	    	// Dismissing first closes the popup even if the share call throws.
	    	if(pop != null){
	    		pop.dismiss();
	    	}
	    	
	    	if(activity.getString(R.string.txt_wx_friend).equals(label)){
	    		// All three targets share the same url, title and description; only the client
	    		// called differs.
	    		try{
		    		ShareWeiXinNew.getInstance(activity).shareFriend(url,"熊哥评测我的心仪房源【" + fen + "】分，你也来测测","袋袋熊，站在买房人立场的私人购房顾问！");
		    	}catch(Exception e){
		    		ToastUtil.show("分享失败，请检查您的微信客户端！");
		    	}
	    	}else if(activity.getString(R.string.txt_circle_friend).equals(label)){
	    		try{
		    		ShareWeiXinNew.getInstance(activity).shareCircle(url,"熊哥评测我的心仪房源【" + fen + "】分，你也来测测","袋袋熊，站在买房人立场的私人购房顾问！");
	    		}catch(Exception e){
	    			ToastUtil.show("分享失败，请检查您的微信客户端！");
	    		}
	    	}else if(activity.getString(R.string.txt_xin_lang).equals(label)){
	    		try{
		    		ShareXinLangNew.getInstance(activity).shareWB(url,"熊哥评测我的心仪房源【" + fen + "】分，你也来测测","袋袋熊，站在买房人立场的私人购房顾问！");
		    	}catch(Exception e){
		    		ToastUtil.show("分享失败，请检查您的新浪客户端！");
		    	}
	    	}
	    	
	    }
	});

	return view;
    }
	
	/**
	 * Caches child views so recycled rows avoid findViewById.
	 */
	class ViewHolder {
	LinearLayout lltItem;
	ImageView imgCtrl;
	TextView txtCtrl;
	}
}
