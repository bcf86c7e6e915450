/*
 * Shows the visit history stored for this device as a paged pull-to-refresh list. onReloadData
 * fetches page 1 and builds a new list and adapter, and onPullUpToLoad appends later pages to
 * those same objects. After each page-1 load, a banner shows the total count and hides itself
 * three seconds later. Tapping a row opens BuildingDetailInfoActivity with that row's id.
 */
package com.ixsarex.daidaixiong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.MyBrowseAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.bean.MyBrowse;
import com.ixsarex.daidaixiong.bean.MyView;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBrowseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView lViBuilding;
    private List<MyView> buildingList;
    private MyBrowseAdp buildingAdp;
    private TextView txtCount;
    private TextView txtEmpty;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_mybrowse;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtCount = (TextView) findViewById(R.id.text);
        // An alpha of 178 out of 255 makes the banner background about 70 percent opaque.
        txtCount.getBackground().setAlpha(178);

        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
    }

    @Override
    protected void onBindChildListeners() {
        lViBuilding.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("我的浏览");
        setImgLeftBg(R.mipmap.nav_back);
        // onReloadData does not read isRefresh, so this first load and a pull-down send the same
        // page-1 request.
        onReloadData(false);
    }

    @Override
    protected void onReloadData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMyVisit");
        params.put("currentPage", "1");
        // The history is keyed by device id, not by a signed-in user.
        params.put("deviceId", Util.getDeviceId());

        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                // On failure the spinner ends with false, and whatever list was shown before
                // stays.
                closeBar();
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String result) {
                closeBar();
                lViBuilding.onRefreshComplete(true);

                MyBrowse myBrowse = new Gson().fromJson(result, MyBrowse.class);

                if (ValidatorUtil.isValidString(myBrowse.getTotalBuild() + "")) {
                    txtCount.setText("共" + myBrowse.getTotalBuild() + "个楼盘");
                    // shown again, since an earlier load's hide has run
                    txtCount.setVisibility(View.VISIBLE);
                } else {
                    txtCount.setVisibility(View.GONE);
                }

                // A new list and adapter replace the earlier pages, so a reload drops anything
                // that pull-up appended.
                buildingList = myBrowse.getMyViews();
                buildingAdp = new MyBrowseAdp(buildingList, MyBrowseActivity.this);
                lViBuilding.setAdapter(buildingAdp);

                lViBuilding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Reading the item from the parent's adapter keeps positions right
                            // when the list adds header views; any exception here is only logged.
                            MyView building = (MyView) parent.getAdapter().getItem(position);
                            Bundle data = new Bundle();
                            data.putString("buildingId", building.getId() + "");
                            startActivity(BuildingDetailInfoActivity.class, data, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // An empty result hides the count banner too, leaving only the empty text.
                if (ValidatorUtil.isValidList(buildingList)) {
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    txtCount.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.VISIBLE);
                }


                // Sets whether more pages can be pulled, from the current page and the page count.
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myBrowse.getCurrentPage(), myBrowse.getPageCount());

                // The banner hides 3000 ms after each successful load, including the load that
                // just showed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txtCount.setVisibility(View.GONE);
                    }
                }, 3000);

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        // Pull-down starts again from page 1 through onReloadData.
        onReloadData(true);
    }

    /**
     * Appends to buildingList and buildingAdp, which are set by the first load, so this needs a
     * successful onReloadData first.
     */
    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        Log.v("NextPage", mNextPage + "222222222222222222222222222222222222222222222222222222222222222");
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMyVisit");
        // The page number comes from the pull-to-refresh library.
        params.put("currentPage", String.valueOf(mNextPage));
        params.put("deviceId", Util.getDeviceId());

        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String result) {
                MyBrowse myBrowse = new Gson().fromJson(result, MyBrowse.class);

                // Appends to the list the adapter already holds, then notifies the adapter so the
                // new rows appear below the old ones.
                buildingList.addAll(myBrowse.getMyViews());
                buildingAdp.notifyDataSetChanged();

                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myBrowse.getCurrentPage(), myBrowse.getPageCount());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for Umeng screen timing.
        MobclickAgent.onResume(MyBrowseActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MyBrowseActivity.this);
    }
}
