/*
 * Shows the user's notifications in a pull-to-refresh list fed by getNotificationList, one page
 * per request. Page 1 replaces the list and any later page is appended. First load, reload,
 * pull-down and return from another screen all fetch page 1, while pull-up fetches the next page.
 * The empty label follows the merged list, and leaving the screen posts a XiaoXiEvent.
 */
package com.ixsarex.daidaixiong.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.TongZhiAdapter;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.XiaoXiEvent;
import com.ixsarex.daidaixiong.bean.TongZhiItem;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息：用户的通知列表，分页加载。行的点击（标记已读、跳转）由 TongZhiAdapter 的各个 holder 处理
 */
public class XiaoXiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView lViBuilding;
    private TextView txtEmpty;
    private List<TongZhiItem> tongZhiList = new ArrayList<>();
    private TongZhiAdapter tongZhiAdapter;

    /**
     * getNotificationList 返回的一页通知
     */
    static class TongZhiPage {
        /**
         * Gson fills these private fields by reflection from the response keys lists, currentPage
         * and pageCount; there are no accessors.
         */
        private List<TongZhiItem> lists;
        private int currentPage;
        private int pageCount;
    }

    @Override
    protected int onGetChildView() {
        return R.layout.activity_xiaoxi;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
    }

    @Override
    protected void onBindChildListeners() {
        lViBuilding.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("消息");
        setImgLeftBg(R.mipmap.nav_back);
        tongZhiAdapter = new TongZhiAdapter(this, this, tongZhiList);
        lViBuilding.setAdapter(tongZhiAdapter);
        // Only the first load shows the progress bar; later requests still call closeBar when they
        // finish.
        showBar();
        getData(1);
    }

    @Override
    protected void onReloadData(boolean isRefresh) {
        getData(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从通知的目标页返回：重新取第一页，已读的红点随之消失
        getData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 行点击时发出的 XiaoXiEvent 可能先于已读请求到达服务器；离开时再发一次，角标按已读后的数目重算
        EventBus.getDefault().post(new XiaoXiEvent());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        getData(1);
    }

    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        // mNextPage comes from the pull-to-refresh library, not from a page count kept here.
        getData(mNextPage);
    }

    private void getData(final int page) {
        Map<String, String> paramsContent = new HashMap<String, String>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "getNotificationList");
        paramsContent.put("currentPage", String.valueOf(page));
        HttpRequest.request("https://api.service.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
                // On failure the list keeps its items and the refresh indicator stops with false.
                lViBuilding.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                closeBar();
                TongZhiPage tongZhi = new Gson().fromJson(response, TongZhiPage.class);
                // Clearing inside the success callback keeps old rows on screen until the new page
                // arrives; for example, pulling down with pages 1 and 2 loaded replaces both with
                // the fresh page 1.
                if (page == 1) {
                    tongZhiList.clear();
                }
                // A page with no list or an invalid list adds nothing but still refreshes the
                // adapter and the empty label.
                if (ValidatorUtil.isValidList(tongZhi.lists)) {
                    tongZhiList.addAll(tongZhi.lists);
                }
                tongZhiAdapter.notifyDataSetChanged();
                txtEmpty.setVisibility(tongZhiList.isEmpty() ? View.VISIBLE : View.GONE);
                // The server's own page numbers, not the requested page, go to the pull-state
                // check.
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, tongZhi.currentPage, tongZhi.pageCount);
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
