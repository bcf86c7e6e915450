/*
 * Shows the signed-in user's saved buildings in a pull-to-refresh list, loaded from the
 * getMyCollect action keyed by the stored user id. onReloadData fetches the first page and builds
 * a new adapter and new click handlers. onPullUpToLoad appends later pages to that same
 * buildingList and adapter, so a reload must succeed before paging can work. A long press opens a
 * bottom popup whose delete button sends delMyCollect and, on success, runs onReloadData again.
 * The count label is shown after each load and hidden by a 3-second delayed task.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class hooks supply the layout, view binding, listeners and the first load, and
 * OnRefreshListener2 routes the list's pull-down and pull-up gestures back here.
 */
public class InterestActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView lViBuilding;
    /**
     * Rows of the latest reload plus any appended pages. Each reload replaces it rather than
     * clearing it, and it stays null until the first successful reload.
     */
    private List<BuildingList> buildingList;
    private MyInterestAdp buildingAdp;
    /**
     * Recreated on every long press. The dismiss listeners read this field, so they always act on
     * the newest popup.
     */
    private PopupWindow popDelete;
    /**
     * Container inside the popup that plays the slide-in animation and has it cleared on each
     * dismiss.
     */
    private LinearLayout ll_popup;
    private TextView txtCount;
    private TextView txtEmpty;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_interest;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtCount = (TextView) findViewById(R.id.text);
        // Only the background drawable is faded: 178 of 255 leaves it about 70% opaque while the
        // text stays fully opaque.
        txtCount.getBackground().setAlpha(178); // 0~255透明度值
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
    }

    @Override
    protected void onBindChildListeners() {
        lViBuilding.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("我的收藏");
        setImgLeftBg(R.mipmap.nav_back);
        // The first load passes isRefresh false, but this override ignores the flag, so a
        // pull-down sends the same request.
        onReloadData(false);
    }

    @Override
    protected void onReloadData(boolean isRefresh) {
        // No currentPage is sent here, unlike onPullUpToLoad, which adds it explicitly.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMyCollect");
        params.put("uid", MyApp.getInstance().getStoredUserId());

        HttpRequest.request("https://api2.service.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
                // Ends the list's pull indicator so a failed pull-down does not stay stuck in its
                // refreshing state.
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                closeBar();
                final MyAttitude attitude = new Gson().fromJson(response, MyAttitude.class);
                if(ValidatorUtil.isValidString(attitude.getTotalBuild() + "")) {
                    txtCount.setText("共" + attitude.getTotalBuild() + "个楼盘");
                    // shown again, since an earlier load's hide has run
                    txtCount.setVisibility(View.VISIBLE);
                } else {
                    txtCount.setVisibility(View.GONE);
                }
                buildingList = attitude.getBuildingList();
                // A fresh adapter is built on each reload, so after a delete the list comes from
                // the response. Pull-up paging appends into this buildingList, so it must exist
                // before a pull-up runs.
                buildingAdp = new MyInterestAdp(InterestActivity.this, buildingList);
                lViBuilding.setAdapter(buildingAdp);
                // Util receives the response's currentPage and pageCount to set the list's pull
                // state, so paging continues from whatever page this response reports.
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, attitude.getCurrentPage(), attitude.getPageCount());
                // Both item listeners are set again on every successful reload, replacing the
                // previous ones.
                lViBuilding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A position that does not map to a BuildingList raises a cast or null
                        // error here; it is caught and printed, so the tap simply does nothing.
                        try {
                            // The item is looked up through the parent's adapter, which accounts
                            // for any header rows added by the pull-to-refresh list, instead of
                            // indexing buildingList directly.
                            BuildingList building = (BuildingList) parent.getAdapter().getItem(position);
                            Bundle data = new Bundle();
                            // The id is turned into a String because the detail screen receives it
                            // as the "buildingId" string extra.
                            data.putString("buildingId", building.getId() + "");
                            startActivity(BuildingDetailInfoActivity.class, data, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                lViBuilding.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Returning true below consumes the long press, so the normal item click
                        // does not also fire.
                        BuildingList building  = (BuildingList) parent.getAdapter().getItem(position);
                        showDeletePop(building.getId());
                        return true;
                    }
                });
                // This check runs after the count label was set above, so an empty or null list
                // overrides that and hides the count.
                if(ValidatorUtil.isValidList(buildingList)) {
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    txtCount.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.VISIBLE);
                }
                //3秒之后隐藏楼盘数量文字
                // The label is hidden 3000 ms after every successful load, including the reloads
                // that follow a delete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txtCount.setVisibility(View.GONE);
                    }
                },3000);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        onReloadData(true);
    }

    /**
     * A pull-up asks for the page number the list supplies in mNextPage, for example 2 after the
     * first page.
     */
    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        // Pages after the first are sent with currentPage = mNextPage and merged into the existing
        // buildingList and adapter.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getMyCollect");
        params.put("uid", MyApp.getInstance().getStoredUserId());
        params.put("currentPage", String.valueOf(mNextPage));
        HttpRequest.request("https://api2.service.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                closeBar();
                final MyAttitude attitude = new Gson().fromJson(response, MyAttitude.class);
                // An empty or null page adds no rows, but the pull state below is still updated
                // from this response's page numbers.
                if(ValidatorUtil.isValidList(attitude.getBuildingList())) {
                    buildingList.addAll(attitude.getBuildingList());
                    buildingAdp.notifyDataSetChanged();
                }
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, attitude.getCurrentPage(), attitude.getPageCount());
            }
        });
    }

    /**
     * Builds a fresh popup for one building id. Delete, cancel and a tap on the popup's root view
     * all dismiss it, and only delete goes on to call deleteData.
     */
    private void showDeletePop(String bulidingId) {
        popDelete = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_interest_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        popDelete.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popDelete.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with focusable and outside-touchable, a
        // touch outside the popup or Back dismisses it.
        popDelete.setBackgroundDrawable(new BitmapDrawable());
        popDelete.setFocusable(true);
        popDelete.setOutsideTouchable(true);
        popDelete.setContentView(view);
        //对删除、取消按钮进行监听

        Button btnDelete = (Button) view.findViewById(R.id.deleteinterest);
        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Taps on the popup's root view that miss both buttons close it as well.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDelete.dismiss();
                ll_popup.clearAnimation();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDelete.dismiss();
                ll_popup.clearAnimation();
                // The popup is dismissed before the request is sent, so it stays closed whether
                // the delete succeeds or fails.
                deleteData(bulidingId);

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDelete.dismiss();
                ll_popup.clearAnimation();
            }
        });
        //弹出动画
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,R.anim.activity_translate_in));
        //设置layout在PopupWindow中显示的位置
        popDelete.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Sends delMyCollect for one building and the current user. On success, the first page is
     * reloaded and a new adapter is built, so the entry disappears only once the server's new list
     * arrives. On failure, only the progress bar is closed and the list is left unchanged.
     */
    protected void deleteData(String bulidingId) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "delMyCollect");
        params.put("bid", bulidingId);
        params.put("uid", MyApp.getInstance().getStoredUserId());

        HttpRequest.request("https://api2.service.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
            }

            @Override
            public void onSuccess(String url, String response) {
                onReloadData(false);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the Umeng analytics library records the time
        // this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
