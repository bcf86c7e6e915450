/*
 * Lists the buildings the user marked with status "3", fetched with action "getMyAttitude". A
 * count banner over the list is shown after each load and hidden 3000 ms later. Tapping a row
 * opens BuildingDetailInfoActivity with that building's id. A long press opens a bottom popup with
 * three actions: delete the mark (deleteMyAttitude), or change its status to "1" or "2"
 * (modifyMyAttitude). Each change is one request, and on success onReloadData(false) runs again,
 * so the list and banner are rebuilt from the server's reply.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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

public class NoInterestActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView lViBuilding;
    private List<BuildingList> buildingList;
    private MyInterestAdp buildingAdp;
    private TextView txtEmpty;
    private TextView txtCount;
    /**
     * Both fields are replaced on every long press, and the popup's click listener reads them
     * through these fields.
     */
    private PopupWindow popAttitude;
    private LinearLayout ll_popup;


    @Override
    protected int onGetChildView() {
        return R.layout.activity_nointerest;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtCount = (TextView) findViewById(R.id.text);
        // 178 out of 255 leaves the banner background about 70% opaque.
        txtCount.getBackground().setAlpha(178);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);

    }

    @Override
    protected void onBindChildListeners() {
        lViBuilding.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("不感兴趣的");
        setImgLeftBg(R.mipmap.nav_back);
        onReloadData(false);
    }

    @Override
    protected void onReloadData(boolean isReloadAll) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getMyAttitude");
        // Status "3" selects the set this screen lists; the popup moves an entry to "1" or "2".
        params.put("status", "3");
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {

            @Override
            public void onFailure(String url) {
                closeBar();
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String result) {
                closeBar();
                lViBuilding.onRefreshComplete(true);
                MyAttitude myAttitude = new Gson().fromJson(result, MyAttitude.class);
                // Concatenation turns the total, whatever its type, into text for
                // ValidatorUtil.isValidString; on a pass, a total of 5 makes the banner read
                // "共5个楼盘".
                if (ValidatorUtil.isValidString(""+myAttitude.getTotalBuild())){
                    txtCount.setText("共" + myAttitude.getTotalBuild() + "个楼盘");
                    // shown again, since an earlier load's hide has run
                    txtCount.setVisibility(View.VISIBLE);
                }else {
                    txtCount.setVisibility(View.GONE);
                }

                buildingList = myAttitude.getBuildingList();
                // A new adapter is created for every reply and replaces the previous one.
                buildingAdp = new MyInterestAdp(NoInterestActivity.this, buildingList);
                lViBuilding.setAdapter(buildingAdp);
                lViBuilding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            BuildingList building = (BuildingList) parent.getAdapter().getItem(position);
                            Bundle data = new Bundle();
                            // The id is passed as a string under "buildingId", the key
                            // MyPingceWebActivity also reads for its rid value.
                            data.putString("buildingId", ""+building.getId());
                            startActivity(BuildingDetailInfoActivity.class, data, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                lViBuilding.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        showAttitudePop(((BuildingList) parent.getAdapter().getItem(position)).getId());
                        return true;
                    }
                });


                if (ValidatorUtil.isValidList(buildingList)) {
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    // An empty list hides the banner even when the total passed the check above.
                    txtCount.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.VISIBLE);
                }
                // Each successful load posts its own hide, whatever the count, and posts from
                // earlier loads are not removed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        txtCount.setVisibility(View.GONE);
                    }
                }, 3000);


            }

        });
    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        onReloadData(true);
    }
    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {

    }


    /**
     * 长按弹框：删除，或改为感兴趣(1)/待考虑(2)
     */
    private void showAttitudePop(final String buildingId) {
        popAttitude = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_nointerest_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        popAttitude.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popAttitude.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, focusability and outside touchability together let a tap outside
        // the popup, or the back key, close it.
        popAttitude.setBackgroundDrawable(new BitmapDrawable());
        popAttitude.setFocusable(true);
        popAttitude.setOutsideTouchable(true);
        popAttitude.setContentView(view);
        // The one shared listener dismisses the popup and clears the slide animation first, then
        // branches on the view id; cancel and the root view match no branch, so they only close
        // the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAttitude.dismiss();
                ll_popup.clearAnimation();
                if (v.getId() == R.id.deleteinterest) {
                    deleteData(buildingId);
                } else if (v.getId() == R.id.addinterest) {
                    reviseData(buildingId, "1");
                } else if (v.getId() == R.id.addconsider) {
                    reviseData(buildingId, "2");
                }
            }
        };
        view.setOnClickListener(listener);
        // Cancel is wired here too, so it gets the dismiss behaviour with no action attached.
        for (int id : new int[]{R.id.deleteinterest, R.id.addinterest, R.id.addconsider, R.id.item_popupwindows_cancel}) {
            view.findViewById(id).setOnClickListener(listener);
        }
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        // viewChildContent, inherited from BaseActivity, is the anchor, and the popup sits at the
        // bottom of the window.
        popAttitude.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the new status for one building; the reply body is ignored, and success always
     * triggers a full reload, while failure only closes the bar.
     */
    protected void reviseData(String buildingId,String status){
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "modifyMyAttitude");
        params.put("buildingId", buildingId);
        params.put("uid", MyApp.getInstance().getStoredUserId());
        params.put("status", status);
        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
            }

            @Override
            public void onSuccess(String url, String result) {
                onReloadData(false);
            }

        });
    }

    /**
     * Removes the user's mark on the building, using the same reload-on-success and
     * close-bar-on-failure pattern as reviseData.
     */
    protected void deleteData(String buildingId){
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "deleteMyAttitude");
        params.put("buildingId", buildingId);
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
            }

            @Override
            public void onSuccess(String url, String result) {
                onReloadData(false);
            }

        });
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
