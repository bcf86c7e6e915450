/*
 * Shows every unit type of one building from data passed in the intent, with no network call. The
 * rows and the tag strip both come from the NewBuilingInfo extra. The title-bar action opens a
 * drop-down whose choice sets orderValue and calls onReloadData, which sorts the household list in
 * place and refreshes the adapter. Tapping a row passes the same info object, the building id and
 * the row index to HouseholdActivity. animEndPop closes the drop-down and dismisses it only when
 * its closing animation ends.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.HouseAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.bean.HouseholdList;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.bean.Roomandnum;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.TagView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 列表遍历出的所有户型
 */
public class HouseListActivity extends BaseActivity 
implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener{
       private static final String PRICE_2_CHEAP = "1";
	
	   private static final String PRICE_2_EXPENSIVE = "2";
	   private PullToRefreshListView lViBuilding;
	   
	   private HouseAdp houseAdp;
	   
	   private TagView tagView;
	   private PopupWindow pop;
	   private Animation animOpen,animClose;
	   private View lltOrder;
	   private TextView txt2Expensive,txt2Cheap;
	   private View viewPop;
     // 按价格将楼盘排序
       private String orderValue = "0";
       private String buildingId;
       private NewBuilingInfo bulindInfo;
       private int positionNew=0;
       private List<Roomandnum> mRoomAndNumList;
	@Override
	protected int onGetChildView() {
		
		return R.layout.activity_house_list;
	}

	@Override
	protected void onBindChildViews() {
		
		setStatusBarColor(R.color.black0);
		lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
		tagView=(TagView) findViewById(R.id.tagView);
		
	}

	@Override
	protected void onBindChildListeners() {
		getTxtTitleRight().setOnClickListener(this);
		lViBuilding.setOnRefreshListener(this);
		lViBuilding.setOnItemClickListener(this);
	}

	@Override
	protected void onChildViewCreated() {
		buildingId = getIntent().getStringExtra("buildingId");
		positionNew =getIntent().getIntExtra("postion", positionNew);
	
       bulindInfo = (NewBuilingInfo) getIntent().getSerializableExtra("bulindInfo");
	
       // Read before the id check, so a missing info extra fails here even when the id is also
       // missing.
       mRoomAndNumList = bulindInfo.getRoomAndNum();
		// Without a usable building id the screen closes at once, and nothing below runs.
		if(!ValidatorUtil.isValidString(buildingId)){
			finish();
			return;
		}	
		
	// The adapter shares the household list that onReloadData later sorts in place.
	houseAdp=	new HouseAdp(this,bulindInfo.getHousehold().getHouseholdList());
		lViBuilding.setAdapter(houseAdp);
		
		setTitleTxt("全部户型");
		setTxtTitleRight("价格排序");
		getTxtTitleRight().setTextColor(getResources().getColor(R.color.black3));
		isShowTxtRight(true);
		
		setTitleTxtColor(getResources().getColor(R.color.black3));
		settoolBarColor(getResources().getColor(R.color.whlie));
		setImgLeftBg(R.mipmap.nav_back);
		
		List<String> tagList=new ArrayList<String>();
		if(ValidatorUtil.isValidList(mRoomAndNumList)){
			int total=0;
			for(int i=0;i<mRoomAndNumList.size();i++){
				// Worked example: entries (2 rooms, 3) and (3 rooms, 5) give a total of 8, then
				// the tags "2居室3个" and "3居室5个"; each number is wrapped in a font tag for colour.
				total+=mRoomAndNumList.get(i).getNum();
			}		
			tagList.add("共<font color='#fe5939'>"+total+"</font>个户型");
			for(int i=0;i<mRoomAndNumList.size();i++){
				tagList.add(mRoomAndNumList.get(i).getRoom()+"居室"+"<font color='#fe5939'>"+mRoomAndNumList.get(i).getNum()+"</font>个");
			}
		}
		
		tagView.drawTagList(tagList);
	}

	@Override
	protected void onReloadData(boolean isRefresh) {
		// The chosen order sorts the shared household list in place, so the plan pager opened
		// from a row gets the same order: "2" cheapest first, "1" dearest first.
		final int sign = PRICE_2_EXPENSIVE.equals(orderValue) ? 1 : PRICE_2_CHEAP.equals(orderValue) ? -1 : 0;
		Collections.sort(bulindInfo.getHousehold().getHouseholdList(), new Comparator<HouseholdList>() {
			@Override
			public int compare(HouseholdList a, HouseholdList b) {
				// For example, prices "约96万/套" and "120万" compare as 96 against 120; with a sign
				// of 1 the 96 row comes first, and with -1 it comes last.
				return sign * Double.compare(priceOf(a), priceOf(b));
			}
		});
		houseAdp.notifyDataSetChanged();
	}

	// The first number in the price text, e.g. 96 in "约96万/套"; 0 when there is none.
	private static double priceOf(HouseholdList household) {
		// Only the first run of digits counts, so "80-100万" sorts as 80; the pattern is compiled
		// again on each call.
		Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(household.getPrice() == null ? "" : household.getPrice());
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtTitleRight:
			
			// The same title button toggles the drop-down: it closes it when showing and opens it
			// otherwise.
			if(pop != null && pop.isShowing()){
				animEndPop();
			}else{
				showOrderPop();
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView,
			int mBeginPage) {
		// All the data is local, so a pull-down just ends the refresh state at once.
		lViBuilding.onRefreshComplete(false);
	}

	@Override
	public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		try {
			Bundle b = new Bundle();
			
			b.putSerializable("bulindInfo", bulindInfo);
			b.putString("buildingId", buildingId);
			// Positions from the list are one ahead of the household index, so position 3 becomes
			// index 2; position 0 is passed unchanged rather than becoming -1.
			b.putInt("postion", position>0?position-1:position);
		
			Util.moveTo(HouseListActivity.this, HouseholdActivity.class,false, b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	 private void showOrderPop(){
			
			// Built once and reused; later calls only replay the opening animation and show it
			// again.
			if(pop == null){
				// Full-size, so any tap outside lltOrder lands on viewPop and closes the drop-down
				// through its cancel listener.
				pop=new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				viewPop = LayoutInflater.from(this).inflate(R.layout.pop_order, null);
				lltOrder = viewPop.findViewById(R.id.lltOrder);
				txt2Expensive = (TextView) viewPop.findViewById(R.id.txt2Expensive);
				txt2Cheap = (TextView) viewPop.findViewById(R.id.txt2Cheap);
				
				pop.setContentView(viewPop);
				pop.setBackgroundDrawable(new ColorDrawable());
				
				viewPop.setOnClickListener(new View.OnClickListener() {//取消
					
					@Override
					public void onClick(View v) {
					
						animEndPop();
					}
				});
				
				txt2Cheap.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						txt2Expensive.setTextColor(getResources().getColor(R.color.txtColorGray));
						txt2Cheap.setTextColor(getResources().getColor(R.color.txtColorBlue));
						
						animEndPop();
						orderValue = PRICE_2_CHEAP;
						// Sets the order before calling onReloadData, which sorts on it; "1" gives
						// dearest first, as the sign in onReloadData shows.
						onReloadData(false);
					}
				});
				
				txt2Expensive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						txt2Expensive.setTextColor(getResources().getColor(R.color.txtColorBlue));
						txt2Cheap.setTextColor(getResources().getColor(R.color.txtColorGray));

						animEndPop();
						orderValue = PRICE_2_EXPENSIVE;
						onReloadData(false);
					}
				});
				
				animOpen = AnimationUtils.loadAnimation(this, R.anim.pop_order_show_anim);
			}
			
			lltOrder.startAnimation(animOpen);
			// Drops down below the right-hand title text, the same view that toggles it.
			pop.showAsDropDown(getTxtTitleRight());
		}
	 
	 public void animEndPop(){
			if(pop != null && pop.isShowing()){
				// A close is started only when lltOrder has no animation or its current one has
				// not started.
				if(lltOrder.getAnimation() == null || !lltOrder.getAnimation().hasStarted()){
					if(animClose == null){
						animClose = AnimationUtils.loadAnimation(this, R.anim.pop_order_hidden_anim);
					}
					
					animClose.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							// Dismissing waits for the close animation to end, so isShowing stays
							// true until then and a second tap in that time starts no new close.
							pop.dismiss();
						}
					});
					
					lltOrder.startAnimation(animClose);
				}
			}
		}

	 @Override
		public void onBackPressed() {
			
			// Back closes an open drop-down first, and leaves the screen only when none is
			// showing.
			if(pop != null && pop.isShowing()){
				animEndPop();
			}else{
				finish();
			}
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
