/*
 * Backs a grid or list of share targets: each String in the list is a label that getView shows
 * with an icon, and tapping the row dismisses the optional PopupWindow and sends a fixed share to
 * WeChat friends, WeChat moments or Weibo. The label decides both the icon and the action, by
 * equality with three string resources read from the Activity. A failed share only shows a toast.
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
import com.ixsarex.daidaixiong.common.ShareWeiXin;
import com.ixsarex.daidaixiong.common.ShareXinLangNew;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.util.List;

public class ShareAdp extends BaseAdapter {
    private Activity activity;
    private List<String> toolsList;
    private PopupWindow pop;
    private LayoutInflater mInflater;

    /**
     * Leaves pop null, so a tap shares without dismissing any popup.
     */
    public ShareAdp(List<String> listInfo, Activity activity) {
	super();
	this.toolsList = listInfo;
	this.activity = activity;
	mInflater = LayoutInflater.from(activity);
    }

    /**
     * For rows shown inside a PopupWindow that each tap should close.
     */
    public ShareAdp(Activity activity, List<String> toolsList, PopupWindow pop) {
	this.activity = activity;
	this.toolsList = toolsList;
	this.pop = pop;
    }

    @Override
    public int getCount() {
	// A null list counts as empty instead of failing.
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
    public View getView(int i, View view, ViewGroup viewgroup) {
	ViewHolder holder;
	// Inflates and sizes a row only when no recycled view is passed in; a recycled row reuses the
	// holder kept in its tag.
	if (view == null) {
	    view = LayoutInflater.from(activity).inflate(R.layout.adp_share, null);
	    holder = new ViewHolder();

	    holder.imgCtrl = (ImageView) view.findViewById(R.id.imgCtrl);
	    holder.txtCtrl = (TextView) view.findViewById(R.id.txtCtrl);
	    holder.lltItem = (LinearLayout) view.findViewById(R.id.lltItem);
	    // The cast requires lltItem's parent in adp_share to be a RelativeLayout. The height
	    // becomes a third of the device width, e.g. a 1080 px wide screen gives 360 px rows.
	    RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) holder.lltItem
		    .getLayoutParams();
	    layoutParams.height = Util.getDeviceWidth(activity) / 3;
	    holder.lltItem.setLayoutParams(layoutParams);
	    view.setTag(holder);
	} else {
	    holder = (ViewHolder) view.getTag();
	}

	final String label = toolsList.get(i);

	TextViewWriterUtil.writeValue(holder.txtCtrl, label);

	// Labels are compared with localized resources, so the list must hold exactly those resource
	// texts for an icon to be set.
	if (activity.getString(R.string.txt_wx_friend).equals(label)) {
	    holder.imgCtrl.setBackgroundResource(R.drawable.wechat_icon);
	} else if (activity.getString(R.string.txt_circle_friend).equals(label)) {
	    holder.imgCtrl.setBackgroundResource(R.drawable.pengyouquan_icon);
	} else if (activity.getString(R.string.txt_xin_lang).equals(label)) {
	    holder.imgCtrl.setBackgroundResource(R.drawable.xinlangweibo_icon);
	}

	view.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View view) {
		// The popup closes before sharing, so it is gone even when the share call throws.
		if (pop != null) {
		    pop.dismiss();
		}

		if (activity.getString(R.string.txt_wx_friend).equals(label)) {
		    // Any exception from a share call is caught and reported as a toast naming the client
		    // to check.
		    try {
			ShareWeiXin.getInstance(activity).shareFriend();
		    } catch (Exception e) {
			ToastUtil.show("分享失败，请检查您的微信客户端！");
		    }
		} else if (activity.getString(R.string.txt_circle_friend).equals(label)) {
		    try {
			ShareWeiXin.getInstance(activity).shareCircle();
		    } catch (Exception e) {
			ToastUtil.show("分享失败，请检查您的微信客户端！");
		    }
		} else if (activity.getString(R.string.txt_xin_lang).equals(label)) {
		    try {
			ShareXinLangNew.getInstance(activity).shareWB(
				"http://a.app.qq.com/o/simple.jsp?pkgname=com.ixsarex.daidaixiong",
				activity.getString(R.string.txt_share_title),
				activity.getString(R.string.txt_share_desc));
		    } catch (Exception e) {
			ToastUtil.show("分享失败，请检查您的新浪客户端！");
		    }
		}
	    }
	});

	return view;
    }

    /**
     * Caches the three child views so a recycled row needs no findViewById calls.
     */
    class ViewHolder {
	LinearLayout lltItem;
	ImageView imgCtrl;
	TextView txtCtrl;
    }
}
