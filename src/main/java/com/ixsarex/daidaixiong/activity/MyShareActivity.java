/*
 * Lists the current user's shares. The list comes from a server request with action "getShare" and
 * the stored user id. The first load runs when the screen is created, and a pull-down repeats the
 * same request. Each successful reply is parsed with Gson into MyShareData and bound through a new
 * MyShareAdp, and an empty text is shown when the list fails ValidatorUtil.isValidList. Pulling up
 * does nothing.
 */
package com.ixsarex.daidaixiong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.MyShareAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.MyShare;
import com.ixsarex.daidaixiong.bean.MyShareData;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OnRefreshListener2 sends pull-down gestures to onPullDownToRefresh and pull-up gestures to
 * onPullUpToLoad.
 */
public class MyShareActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView lViShare;
    private List<MyShare> shareList;
    private MyShareAdp shareAdp;
    private TextView txtEmpty;


    @Override
    protected int onGetChildView() {
        return R.layout.activity_share;
    }

    @Override
    protected void onBindChildViews() {
        // The list is looked up under the layout id lViBuilding.
        lViShare = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);

    }

    @Override
    protected void onBindChildListeners() {
        lViShare.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("分享过");
        setImgLeftBg(R.mipmap.nav_back);
        // isReloadAll does not change the request, so the first load and a refresh send identical
        // parameters.
        onReloadData(false);
    }

    @Override
    protected void onReloadData(boolean isReloadAll) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getShare");
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {

            @Override
            public void onFailure(String url) {
                // On failure the refresh is ended as unsuccessful, and the list keeps whatever
                // adapter it already had.
                closeBar();
                lViShare.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String result) {
                closeBar();
                lViShare.onRefreshComplete(true);
                // The refresh is marked complete before parsing, so a reply Gson cannot parse
                // throws after the spinner has already stopped.
                MyShareData myShareData = new Gson().fromJson(result, MyShareData.class);
                shareList = myShareData.getMyShare();
                // Every reply creates a new adapter that replaces the previous one instead of
                // updating it.
                shareAdp = new MyShareAdp(MyShareActivity.this, shareList);
                lViShare.setAdapter(shareAdp);
                lViShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked MyShare is read through the parent's adapter, and its left
                        // and right ids go into a Bundle; any exception is caught and printed.
                        try {
                            MyShare share = (MyShare) parent.getAdapter().getItem(position);
                            Bundle data = new Bundle();
                            data.putString("leftBuildingId", share.getLeftId());
                            data.putString("rightBuildingId", share.getRightId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The empty text is shown whenever ValidatorUtil.isValidList rejects the parsed
                // list.
                if (ValidatorUtil.isValidList(shareList)) {
                    txtEmpty.setVisibility(View.GONE);
                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                }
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
