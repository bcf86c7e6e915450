/*
 * Builds share requests for the Weibo app through its share SDK and sends them on behalf of one
 * activity at a time. getInstance keeps a single instance bound to the current activity, and the
 * constructor creates and registers the SDK API object that both shareWB overloads then use. Each
 * shareWB checks that the app package is installed and assembles a multi-message from the webpage,
 * image and text builders below. It sends the message with a timestamp transaction, or shows a
 * toast when the installed app lacks API support. A separate private path instead targets the
 * app's plain-text ACTION_SEND activity directly.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.util.List;

public class ShareXinLangNewPingCe {
	// 新浪微博分享
	private static final String APPID_XINLANG_WEIBO = "YOUR_WEIBO_APP_KEY";
	/**
	 * Static, so building an instance for a new activity replaces it, and every instance uses the
	 * most recently created API object.
	 */
	private static IWeiboShareAPI mWeiboShareAPI = null;
	private String xinLangPackage = "com.sina.weibo";
	private static ShareXinLangNewPingCe instance;
	private Activity activity;
	private ShareXinLangNewPingCe(Activity activity) {
	    this.activity=activity;
	    // Registration runs on every construction, so each change of activity registers the app
	    // again before any sendRequest.
	    mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, ShareXinLangNewPingCe.APPID_XINLANG_WEIBO);
        mWeiboShareAPI.registerApp(); 
	}

	public static ShareXinLangNewPingCe getInstance(Activity activity) {
		// A new activity gets its own instance, so a finished one is neither used nor kept
		if (instance == null || instance.activity != activity) {
			instance = new ShareXinLangNewPingCe(activity);
		}
		return instance;
	}
	/**
	 * Shares the fixed page: title and description are hard-coded here, and the link comes from
	 * the txt_share_url resource.
	 */
	public void shareWB() {
		if (!Util.isAppInstalled(xinLangPackage)) {
			// When the package check fails, nothing is built or sent and the caller receives this
			// unchecked exception.
			throw new RuntimeException("WeiXin is not installed");
		}
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
		weiboMessage.mediaObject = getWebpageObj();
		weiboMessage.imageObject=getImageObj();
		weiboMessage.textObject=getTextObj();
		
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds is used as the transaction string, so each request made
        // in a different millisecond gets a distinct value.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // If the installed app cannot handle this API, no request is sent and only a toast
        // appears.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            // 发送请求消息到微博，唤起微博分享界面
            mWeiboShareAPI.sendRequest(activity, request);
        } else {
            ToastUtil.show( activity.getString(R.string.weibosdk_demo_not_support_api_hint));
        }
	}
	/**
	 * 分享到新浪微博
	 * @param url
	 * @param title
	 * @param description
	 */
	public void shareWB(String url,String title,String description) {
		if (!Util.isAppInstalled(xinLangPackage)) {
			throw new RuntimeException("WeiXin is not installed");
		}
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
		// Unlike the no-argument overload, the caller's url is both the page's action URL and the
		// tail of the text, and the title and description come from the caller.
		weiboMessage.mediaObject = getWebpageObj(url, title, description);
		weiboMessage.imageObject=getImageObj();
		weiboMessage.textObject=getTextObj(url);
		
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            // 发送请求消息到微博，唤起微博分享界面
            mWeiboShareAPI.sendRequest(activity, request);
        } else {
            ToastUtil.show(activity.getString(R.string.weibosdk_demo_not_support_api_hint));
        }
	}
	
	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = "“熊哥”帮我评测了心仪房源，快来看看吧";
		mediaObject.description = "买房问熊哥 ，狠准话不多！";//发送的文本消息
		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_app);
		// The same decoded bitmap feeds setThumbImage and is then also converted into thumbData.
		mediaObject.setThumbImage(bitmap);
		mediaObject.thumbData=Util.bmpToByteArray(bitmap, true);
		// This resource URL is the same one getSharedText appends to the text, so link and text
		// stay consistent.
		mediaObject.actionUrl = activity.getString(R.string.txt_share_url);
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	private WebpageObject getWebpageObj(String url, String title, String description) {
		WebpageObject mediaObject = new WebpageObject();
		// Each call generates a fresh GUID identifier, so repeated shares of the same URL carry
		// different identifiers.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = description;//发送的文本消息
		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_app);
		mediaObject.setThumbImage(bitmap);
		mediaObject.thumbData=Util.bmpToByteArray(bitmap, true);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	private TextObject getTextObj(){
		TextObject textObject=new TextObject();
		textObject.text=getSharedText();
		return textObject;
	}

	private TextObject getTextObj(String url){
		TextObject textObject=new TextObject();
		textObject.text=getSharedText(url);
		return textObject;
	}

	private String getSharedText() {
		String desc = activity.getString(R.string.txt_share_desc);
		String url = activity.getString(R.string.txt_share_url);
		// Description and URL are joined with no separator, e.g. "Look" and "x" give "Lookx".
		return desc+url;
	}

	private String getSharedText(String url){
		String desc = activity.getString(R.string.txt_share_desc);
		return desc+url;
	}
	
	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// The app icon is decoded again here, so one share decodes it twice: once for the
		// thumbnail and once for this image.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_app);
		imageObject.setImageObject(bitmap);
		return imageObject;
	}
	
	/* 新浪微博*/
	private void share() {
		Intent weiboIntent = new Intent(Intent.ACTION_SEND);
		weiboIntent.setType("text/plain"); // 分享text type="text/plain"
        PackageManager pm = activity.getPackageManager();
        // Lists only the activities that accept plain-text ACTION_SEND as a default action; the
        // loop below picks from them by package.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(weiboIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String weiboPackage = "com.sina.weibo";
        ResolveInfo resolveInfo=null;
        // The loop stops at the first match, so if the package exposes several send activities
        // only the first one listed is targeted.
        for (ResolveInfo info : resolveInfoList) {
        	String packageName= info.activityInfo.applicationInfo.packageName;
        	if(weiboPackage.equals(packageName)){
        		resolveInfo=info;
        		break;
        	}
        }
        if(resolveInfo!=null){
        	// Pinning the class name sends the intent straight to that activity instead of showing
        	// a chooser.
        	weiboIntent.setClassName(weiboPackage, resolveInfo.activityInfo.name);
            weiboIntent.putExtra(Intent.EXTRA_TEXT, "袋袋熊http://www.baidu.com");
        }else{
        	AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setTitle("提示").setMessage("您还没有安装新浪微博，是否前往浏览器下载？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 用浏览器打开下载页
					Uri uri = Uri.parse("http://app.sina.cn/appdetail.php?appID=84560");
					// ACTION_VIEW on an http URI lets whichever browser handles it open the
					// download page, and the dialog is dismissed afterwards.
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					activity.startActivity(intent);
					dialog.dismiss();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
        }
        activity.startActivity(weiboIntent);
	}
}
