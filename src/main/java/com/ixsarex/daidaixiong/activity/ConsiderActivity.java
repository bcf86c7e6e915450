package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.MyInterestAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.BuildingList;
import com.ixsarex.daidaixiong.bean.MyAttitude;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the buildings returned by "getMyAttitude" for status "2". Each building can be deleted or
 * moved to another status through the pop-up built in showHeadUploadPop.
 */
public class ConsiderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

	private PullToRefreshListView lViMsg;
	
	private List<BuildingList> msgList;

	private MyInterestAdp msgAdp;
	/**不感兴趣弹框**/
	private LinearLayout ll_popup;
	private TextView mTextView;
	private TextView txtEmpty;	
	private PopupWindow popHead;
	@Override
	protected int onGetChildView() {
		return R.layout.activity_consider;
	}

	@Override
	protected void onBindChildViews() {
		lViMsg = (PullToRefreshListView) findViewById(R.id.lViBuilding);
		
		mTextView=(TextView) findViewById(R.id.text);
		// Alpha runs from 0 to 255, so 178 leaves the count banner about 70% opaque (178 / 255 ≈
		// 0.70).
		mTextView.getBackground().setAlpha(178);
		txtEmpty = (TextView) findViewById(R.id.txtEmpty);
		
	}

	@Override
	protected void onBindChildListeners() {
		lViMsg.setOnRefreshListener(this);
		lViMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					BuildingList bl = (BuildingList) parent.getAdapter()
							.getItem(position);
					Bundle b = new Bundle();
					b.putString("buildingId", bl.getId()+"");
					startActivity(BuildingDetailInfoActivity.class, b, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		lViMsg.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showHeadUploadPop(((BuildingList) parent.getAdapter().getItem(position)).getId());
				return true;
			}
		});
	}

	@Override
	protected void onChildViewCreated() {
		setTitleTxt("待考虑的");
		setImgLeftBg(R.mipmap.nav_back);

		onReloadData(false);
	}

	@Override
	protected void onReloadData(final boolean isRefresh) {
		// msgList stays null until a response arrives. On failure it is not filled again.
		msgList = null;

		Map<String, String> data = new HashMap<String, String>();
		data.put("action", "getMyAttitude");
		data.put("status", "2");
		data.put("uid", MyApp.getInstance().getUserId_2());

		HttpRequest.request("https://api.example/", data, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onSuccess(String url, String result) {
				// Success and failure both close the progress bar and end the pull-to-refresh
				// state, so the list never stays in its refreshing state.
				closeBar();
				lViMsg.onRefreshComplete(true);

				final Gson gson = new Gson();
				MyAttitude myBrowse = gson.fromJson(result, MyAttitude.class);
				
				if(ValidatorUtil.isValidString(""+myBrowse.getTotalBuild())){

					mTextView.setText("共"+myBrowse.getTotalBuild()+"个楼盘" );
				// shown again, since an earlier load's hide has run
				mTextView.setVisibility(View.VISIBLE);
				}else{
					
					mTextView.setVisibility(View.GONE);
					
				}
				msgList = myBrowse.getBuildingList();

				for(int i=0;i<msgList.size();i++){
					
					System.out.println(msgList.get(i).getId());
					System.out.println(msgList.get(i).getName());
				}

				Log.v("msgList", msgList.toString());
				
				// Every response gets a fresh adapter instead of updating the old one.
				msgAdp = new MyInterestAdp(ConsiderActivity.this, msgList);
				lViMsg.setAdapter(msgAdp);
				
			// With an empty list both the banner and the list give way to the empty-state text.
			if(ValidatorUtil.isValidList(msgList)){
					
				txtEmpty.setVisibility(View.GONE);
					
				}else{
					mTextView.setVisibility(View.GONE);
					txtEmpty.setVisibility(View.VISIBLE);
					
				}
			
			
				// The Handler binds to the looper of the thread running this callback. mTextView
				// is touched here, so that must be the UI thread. The banner then hides 3000 ms
				// after every successful load.
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					public void run() {
						mTextView.setVisibility(View.GONE);

					}
				};

				handler.postDelayed(r, 3000);// 3秒后执行Runnable中的run方法



			}

			@Override
			public void onFailure(String url) {
				closeBar();
				lViMsg.onRefreshComplete(false);
			}
		});

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
		// Pull-down always reloads the whole list. Pull-up loads nothing, because there is no
		// paging.
		onReloadData(true);
	}

	@Override
	public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
		
	}

	/**
	 * A new PopupWindow is built on every call. A background drawable plus focusable and
	 * outside-touchable lets a tap outside or the back key dismiss it. Every button dismisses it
	 * and clears the slide-in animation on ll_popup.
	 */
	private void showHeadUploadPop(final String buildid) {
		popHead = new PopupWindow(ConsiderActivity.this);
		View view = getLayoutInflater().inflate(
				R.layout.item_condider_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		popHead.setWidth(LayoutParams.MATCH_PARENT);
		popHead.setHeight(LayoutParams.WRAP_CONTENT);
		popHead.setBackgroundDrawable(new BitmapDrawable());
		popHead.setFocusable(true);
		popHead.setOutsideTouchable(true);
		popHead.setContentView(view);

		Button bt1 = (Button) view.findViewById(R.id.deleteinterest);
		Button bt2 = (Button) view.findViewById(R.id.addconsider);
		Button bt3 = (Button) view.findViewById(R.id.addnointerest);


		Button bt4 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popHead.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popHead.dismiss();
				ll_popup.clearAnimation();
				deleteData(buildid);
				// This runs at once, before the request returns. The changed list only appears
				// when onReloadData runs from the success callback.
				if(msgAdp!=null){
					msgAdp.notifyDataSetChanged();
				}
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popHead.dismiss();
				ll_popup.clearAnimation();

				reviseData(buildid,"1");
				if(msgAdp!=null){
					msgAdp.notifyDataSetChanged();
				}
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popHead.dismiss();
				ll_popup.clearAnimation();
				reviseData(buildid,"3");
				if(msgAdp!=null){
					msgAdp.notifyDataSetChanged();
				}

			}
		});
		bt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popHead.dismiss();
				ll_popup.clearAnimation();
			}
		});
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		popHead.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);

	}
    /**
     * Sends the given status string for one building. On success the whole list is reloaded. On
     * failure only the progress bar is closed and the list is left as it was.
     */
    protected void reviseData(String buildid, String staus) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("action", "modifyMyAttitude");
		data.put("buildingId", buildid);
		data.put("uid", MyApp.getInstance().getUserId_2());
		data.put("status", staus);

		HttpRequest.request("https://api.example/", data, getRequestTag(), new HttpRequest.HttpResponseListener() {
			
			@Override
			public void onSuccess(String url, String result) {
				onReloadData(false);
			}
			
			@Override
			public void onFailure(String url) {
				closeBar();
			}
		});
		
	}
	/**
	 * Removes one building from the user's list, with the same reload-on-success and
	 * close-on-failure handling as reviseData.
	 */
	protected void deleteData(String buildid) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("action", "deleteMyAttitude");
		data.put("buildingId", buildid);
		data.put("uid", MyApp.getInstance().getUserId_2());

		HttpRequest.request("https://api.example/", data, getRequestTag(), 
				new HttpRequest.HttpResponseListener() {

					@Override
					public void onSuccess(String url, String result) {
						onReloadData(false);
					}
					
					@Override
					public void onFailure(String url) {
						closeBar();
					}
				});
	}
	

	@Override
	public void onResume() {
		super.onResume();
		
		//友盟消息分析
		MobclickAgent.onResume(this);
	}
	 
	@Override
	public void onPause() {
		super.onPause();
		
		//友盟消息分析
		MobclickAgent.onPause(this);
	}
	
}
