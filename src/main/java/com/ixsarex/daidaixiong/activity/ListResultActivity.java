/*
 * Shows building search results for the keyword passed in the "word" intent extra, fetched from
 * getBuildingList together with the stored device id. onReloadData loads page 1 and builds a new
 * adapter, onPullUpToLoad appends later pages to the same list and adapter, and tapping a row
 * opens the building detail screen. Once a keyword is present, the activity registers with
 * EventBus and closes itself when an AddBuildingDoneWithFinishEvent is posted. Tapping back or the
 * search field also closes it.
 */
package com.ixsarex.daidaixiong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.BuildingAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.AddBuildingDoneWithFinishEvent;
import com.ixsarex.daidaixiong.bean.BuildingPage;
import com.ixsarex.daidaixiong.bean.Recommend;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListResultActivity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener {
    public PullToRefreshListView lViBuilding;
    private List<Recommend> buildingList;  // 楼盘列表
    private ImageView imgBack;
    private TextView txtSearch;
    private BuildingAdp buildingAdp;
    /**
     * Search term from the intent, sent unchanged with every page request.
     */
    private String keyWord;
    private TextView txtCount;
    /**
     * Shared by every load for the delayed tasks that hide the count label.
     */
    private Handler handler=new Handler();
    @Override
    protected int onGetChildView() {
        return R.layout.activity_list_result;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtSearch = (TextView) findViewById(R.id.txtSearch);
        txtCount =(TextView) findViewById(R.id.text);
        txtCount.getBackground().setAlpha(178); // 0~255透明度值
    }

    @Override
    protected void onBindChildListeners() {
        imgBack.setOnClickListener(this);
        txtSearch.setOnClickListener(this);
        lViBuilding.setOnRefreshListener(this);
        lViBuilding.setOnItemClickListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        keyWord = getIntent().getStringExtra("word");
        // Without a keyword there is nothing to search, so the screen closes before it registers
        // with EventBus or loads anything.
        if(keyWord == null) {
            finish();
        } else {
            // 设置无内容时显示的图片
            final ImageView imgEmpty = new ImageView(this);
            // A 173 dp square converted to pixels. It starts hidden, and as the list's empty view
            // it takes the list's place when the adapter has no rows.
            imgEmpty.setLayoutParams(new ViewGroup.LayoutParams(Util.dip2px(173.0F), Util.dip2px(173.0F)));
            imgEmpty.setImageResource(R.mipmap.ic_empty_search);
            imgEmpty.setVisibility(View.GONE);
            lViBuilding.setEmptyView(imgEmpty);
            //注册事件，必须有
            EventBus.getDefault().register(this);
            // Title and content stay hidden until the first response: success shows the content,
            // and a first-load failure shows the error state.
            isShowTitle(false);
            isShowContent(false);
            onReloadData(false);
        }
    }

    @Override
    protected void onReloadData(final boolean isRefresh) {
        // The progress bar is shown only when isRefresh is false; a failed refresh instead just
        // ends the pull indicator.
        if(!isRefresh) {
            showBar();
        }
        Map<String, String> params = new HashMap<>();
        params.put("word", keyWord);
        // Always page 1, so a reload drops any appended pages by replacing buildingList and the
        // adapter.
        params.put("currentPage", "1");
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        HttpRequest.request("https://api2.service.example/?action=getBuildingList", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                if(!isRefresh)
                    isShowError(true);
                else
                    lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                isShowContent(true);
                BuildingPage buildingPage = new Gson().fromJson(response, BuildingPage.class);
                buildingList = buildingPage.getBuildingList();
                buildingAdp = new BuildingAdp(ListResultActivity.this, buildingList);
                lViBuilding.setAdapter(buildingAdp);
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, buildingPage.getCurrentPage(), buildingPage.getPageCount());
                // The count shows only when totalBuild is above zero; zero or less hides the label
                // at once.
                if(buildingPage.getTotalBuild()>0){
                    txtCount.setText("共" + buildingPage.getTotalBuild() + "个楼盘");
                    // shown again, since an earlier load's hide has run
                    txtCount.setVisibility(View.VISIBLE);
                    //3秒之后隐藏楼盘数量文字
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtCount.setVisibility(View.GONE);
                        }
                    },3000);
                }else {
                    txtCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        // A pull-down does not query again; it only ends the gesture, so the results change only
        // through onReloadData or pull-up.
        lViBuilding.onRefreshComplete(false);
    }

    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, final int mNextPage) {
        Map<String, String> params = new HashMap<>();
        params.put("word", keyWord);
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        // mNextPage comes from the list, for example 2 after the first page has loaded.
        params.put("currentPage", String.valueOf(mNextPage));
        HttpRequest.request("https://api2.service.example/?action=getBuildingList", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                BuildingPage buildingPage = new Gson().fromJson(response, BuildingPage.class);
                if(ValidatorUtil.isValidList(buildingPage.getBuildingList())) {
                    buildingList.addAll(buildingPage.getBuildingList());
                    buildingAdp.notifyDataSetChanged();
                }
                // Unlike onReloadData, this passes the page number that was requested, mNextPage,
                // rather than the page number in the response.
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, mNextPage, buildingPage.getPageCount());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A row that is not a Recommend raises a cast or null error, which is caught and
            // printed, so the tap is ignored.
            Recommend building = (Recommend) parent.getAdapter().getItem(position);
            Bundle data = new Bundle();
            data.putString("buildingId", building.getId());
            startActivity(BuildingDetailInfoActivity.class, data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到添加楼盘完成事件时关闭页面
     */
    @Subscribe
    public void onAddDoneWithFinishEvent(AddBuildingDoneWithFinishEvent addBuildingDoneWithFinishEvent) {
        // Delivered only while this activity is registered, that is, from onChildViewCreated with
        // a keyword until onDestroy.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the search field simply finish, returning to the previous
        // activity.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSearch:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Paired with MobclickAgent.onPause below so the analytics library tracks this screen's
        // foreground time.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
