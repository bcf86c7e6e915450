/*
 * Shows a full-screen, three-page intro in a ViewPager with the base title bar hidden. The adapter
 * builds Guide1Fragment, Guide2Fragment and Guide3Fragment once in its constructor and returns
 * them by position. Nothing is loaded, and no listeners are set.
 */
package com.ixsarex.daidaixiong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.BaseFragment;
import com.ixsarex.daidaixiong.fragment.Guide1Fragment;
import com.ixsarex.daidaixiong.fragment.Guide2Fragment;
import com.ixsarex.daidaixiong.fragment.Guide3Fragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;
	
	@Override
	protected int onGetChildView() {
		//全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		return R.layout.activity_guide;
	}

	@Override
	protected void onBindChildViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	@Override
	protected void onBindChildListeners() {
		
	}

	@Override
	protected void onChildViewCreated() {
		isShowTitle(false);
		
		viewPager.setAdapter(new  GuideFragmentPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	protected void onReloadData(boolean isRefresh) {
		
	}
	
	class GuideFragmentPagerAdapter extends FragmentPagerAdapter{

		/**
		 * The fragment instances are created once per adapter, so getItem hands out the same
		 * objects for the life of that adapter.
		 */
		private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
		
		public GuideFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			
			fragmentList.add(new Guide1Fragment());
			fragmentList.add(new Guide2Fragment());
			fragmentList.add(new Guide3Fragment());
			
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			// The fixed 3 must match the three fragments added above, so a new page needs both a
			// new add call and a new count.
			return 3;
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
