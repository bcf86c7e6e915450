/*
 * Lists the signed-in user's buildings in one attitude status and lets the user move or remove
 * each one. Loading starts in onChildViewCreated or a pull-down, and both go through onReloadData.
 * Each response replaces buildingList and builds a new MyInterestAdp, then updates the count
 * banner and the empty label. A tap opens BuildingDetailInfoActivity, and a long press opens the
 * bottom pop-up. The pop-up's buttons call reviseData or deleteData, and each of those calls
 * onReloadData when it succeeds, so the list always comes back from the server rather than being
 * edited in place.
 */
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
 * moved to another status through the pop-up built in showAttitudePop.
 */
public class ConsiderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

	private PullToRefreshListView lViBuilding;
	
	/**
	 * Replaced by every successful response; the adapter built from it holds the same list object.
	 */
	private List<BuildingList> buildingList;

	/**
	 * Rebuilt on every load, so the pop-up's notify calls reach whichever adapter is current at
	 * that moment.
	 */
	private MyInterestAdp buildingAdp;
	/**不感兴趣弹框**/
	private LinearLayout ll_popup;
	/**
	 * Count banner: shown after a load that has a total, hidden again by the delayed runnable or
	 * when the list is empty.
	 */
	private TextView txtCount;
	private TextView txtEmpty;	
	/**
	 * Holds the most recent pop-up; showAttitudePop makes a new one on each long press, and its
	 * buttons dismiss through this field.
	 */
	private PopupWindow popAttitude;
	@Override
	protected int onGetChildView() {
		return R.layout.activity_consider;
	}

	@Override
	protected void onBindChildViews() {
		lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
		
		txtCount=(TextView) findViewById(R.id.text);
		// 178 of 255 makes the banner's background about 70 percent opaque; the text keeps full
		// opacity.
		txtCount.getBackground().setAlpha(178);
		txtEmpty = (TextView) findViewById(R.id.txtEmpty);
		
	}

	@Override
	protected void onBindChildListeners() {
		lViBuilding.setOnRefreshListener(this);
		lViBuilding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// The item is read through the parent's adapter, not buildingList, so the
					// position matches whatever rows the list itself adds; any exception here or
					// in starting the activity is only printed, and the tap does nothing.
					BuildingList bl = (BuildingList) parent.getAdapter()
							.getItem(position);
					Bundle b = new Bundle();
					// Concatenating with "" turns a null id into the text "null" instead of
					// failing.
					b.putString("buildingId", bl.getId()+"");
					startActivity(BuildingDetailInfoActivity.class, b, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		lViBuilding.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showAttitudePop(((BuildingList) parent.getAdapter().getItem(position)).getId());
				// Returning true consumes the long press, so the ordinary item click does not also
				// open the detail screen.
				return true;
			}
		});
	}

	@Override
	protected void onChildViewCreated() {
		setTitleTxt("待考虑的");
		setImgLeftBg(R.mipmap.nav_back);

		// First load; isRefresh is not read inside onReloadData, so this behaves the same as a
		// pull-down.
		onReloadData(false);
	}

	@Override
	protected void onReloadData(final boolean isRefresh) {
		// buildingList stays null until a response arrives. On failure it is not filled again.
		buildingList = null;

		Map<String, String> data = new HashMap<String, String>();
		data.put("action", "getMyAttitude");
		data.put("status", "2");
		// The request is scoped to the stored user id, so each user sees only their own list.
		data.put("uid", MyApp.getInstance().getStoredUserId());

		HttpRequest.request("https://api.example/", data, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onSuccess(String url, String result) {
				// Progress and pull state are cleared before parsing, so they end even if the
				// parse below throws.
				closeBar();
				lViBuilding.onRefreshComplete(true);

				MyAttitude attitude = new Gson().fromJson(result, MyAttitude.class);
				
				if(ValidatorUtil.isValidString(""+attitude.getTotalBuild())){

					// For example, a total of 5 shows "共5个楼盘", and the banner is then made
					// visible.
					txtCount.setText("共"+attitude.getTotalBuild()+"个楼盘" );
				// shown again, since an earlier load's hide has run
				txtCount.setVisibility(View.VISIBLE);
				}else{
					
					txtCount.setVisibility(View.GONE);
					
				}
				buildingList = attitude.getBuildingList();

				// Writes each building's id and name to standard output; nothing else reads this
				// output.
				for(int i=0;i<buildingList.size();i++){
					
					System.out.println(buildingList.get(i).getId());
					System.out.println(buildingList.get(i).getName());
				}

				Log.v("msgList", buildingList.toString());
				
				buildingAdp = new MyInterestAdp(ConsiderActivity.this, buildingList);
				lViBuilding.setAdapter(buildingAdp);
				
			// An empty list hides the banner even if it was just shown, and shows the empty label
			// instead.
			if(ValidatorUtil.isValidList(buildingList)){
					
				txtEmpty.setVisibility(View.GONE);
					
				}else{
					txtCount.setVisibility(View.GONE);
					txtEmpty.setVisibility(View.VISIBLE);
					
				}
			
			
				// The Handler binds to the looper of the thread running this callback. txtCount
				// is touched here, so that must be the UI thread. The banner then hides 3000 ms
				// after every successful load.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						txtCount.setVisibility(View.GONE);

					}
				}, 3000);// 3秒后执行Runnable中的run方法



			}

			@Override
			public void onFailure(String url) {
				closeBar();
				// Only the pull state is reset; the adapter keeps showing the rows from the last
				// successful load.
				lViBuilding.onRefreshComplete(false);
			}
		});

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
		// Reloads the whole list; nothing is paged.
		onReloadData(true);
	}

	/**
	 * No paging is done, so a pull-up has no effect.
	 */
	@Override
	public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
		
	}

	/**
	 * The building id is captured by each button's listener, so every pop-up acts on the row that
	 * was long-pressed.
	 */
	private void showAttitudePop(final String buildid) {
		popAttitude = new PopupWindow(ConsiderActivity.this);
		View view = getLayoutInflater().inflate(
				R.layout.item_condider_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		popAttitude.setWidth(LayoutParams.MATCH_PARENT);
		popAttitude.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside-touchable lets a touch outside the pop-up
		// dismiss it; focusable lets the back key close it.
		popAttitude.setBackgroundDrawable(new BitmapDrawable());
		popAttitude.setFocusable(true);
		popAttitude.setOutsideTouchable(true);
		popAttitude.setContentView(view);

		Button btnDelete = (Button) view.findViewById(R.id.deleteinterest);
		Button btnInterest = (Button) view.findViewById(R.id.addconsider);
		Button btnNoInterest = (Button) view.findViewById(R.id.addnointerest);


		Button btnCancel = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// A tap on the pop-up's content outside its buttons dismisses it like the cancel button.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popAttitude.dismiss();
				ll_popup.clearAnimation();
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popAttitude.dismiss();
				ll_popup.clearAnimation();
				// The request is asynchronous, so the notify below only redraws the current rows;
				// the changed list arrives when deleteData's success handler reloads.
				deleteData(buildid);
				if(buildingAdp!=null){
					buildingAdp.notifyDataSetChanged();
				}
			}
		});
		btnInterest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popAttitude.dismiss();
				ll_popup.clearAnimation();

				// Sends status "1" for this building; the list reloads only after the server
				// answers.
				reviseData(buildid,"1");
				if(buildingAdp!=null){
					buildingAdp.notifyDataSetChanged();
				}
			}
		});
		btnNoInterest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popAttitude.dismiss();
				ll_popup.clearAnimation();
				// Sends status "3" for this building, the same way as above.
				reviseData(buildid,"3");
				if(buildingAdp!=null){
					buildingAdp.notifyDataSetChanged();
				}

			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popAttitude.dismiss();
				ll_popup.clearAnimation();
			}
		});
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		// Anchored to the bottom of the base activity's content view, after the panel's slide-in
		// animation has started.
		popAttitude.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);

	}
    /**
     * Sends the new status, ignores the response body, and calls onReloadData on success; on
     * failure it only closes the progress bar, so the list is left as it was.
     */
    protected void reviseData(String buildid, String status) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("action", "modifyMyAttitude");
		data.put("buildingId", buildid);
		data.put("uid", MyApp.getInstance().getStoredUserId());
		data.put("status", status);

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
	 * Removes the building the same way reviseData changes it: reload on success, only closeBar on
	 * failure.
	 */
	protected void deleteData(String buildid) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("action", "deleteMyAttitude");
		data.put("buildingId", buildid);
		data.put("uid", MyApp.getInstance().getStoredUserId());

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
	

	/**
	 * MobclickAgent.onResume and onPause are called as a pair so the analytics SDK can time each
	 * visit to this screen.
	 */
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
