/*
 * Runs a question search for the keyword passed in the "word" extra and lists the results in a
 * pull-to-refresh list. When a keyword is present, onChildViewCreated loads page 1 through
 * onReloadData and records the word through addSearchHistory. Pulling up calls onPullUpToLoad,
 * which appends the next page to the same mQuestionLists the adapter holds. After each first-page
 * load with results, a total banner shows for three seconds, and an AddBuildingDoneWithFinishEvent
 * on EventBus closes the screen.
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
import com.ixsarex.daidaixiong.adp.QustionRedtAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.AddBuildingDoneWithFinishEvent;
import com.ixsarex.daidaixiong.bean.QuestionList;
import com.ixsarex.daidaixiong.bean.Recommend;
import com.ixsarex.daidaixiong.bean.questionSearch;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索
 */

public class WenTiListResultActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener, View.OnClickListener {
    public PullToRefreshListView lViBuilding;
    private String keyWord;
    /**
     * Created on the main thread with the activity, and used only to hide the total banner after a
     * delay.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on each first-page load and then shared with the new adapter, so appends made in
     * onPullUpToLoad appear after notifyDataSetChanged.
     */
    private List<QuestionList> mQuestionLists = new ArrayList<>();

    private QustionRedtAdp questionAdp;
    private TextView txtTotal;
    private ImageView imgBack;
    private TextView txtSearch;


    @Override
    protected int onGetChildView() {
        return R.layout.activity_list_wenti_result;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtSearch = (TextView) findViewById(R.id.txtSearch);
        txtTotal = (TextView) findViewById(R.id.text);
        // Alpha 178 of 255 makes the banner background about 70% opaque.
        txtTotal.getBackground().setAlpha(178);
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
        // Without a word there is nothing to search, so the screen closes at once and the rest of
        // setup is skipped, including the EventBus registration.
        keyWord = getIntent().getStringExtra("word");
        if (keyWord == null) {
            finish();
        } else {
            // Image shown in place of the list when there are no rows; it starts GONE, and the
            // list controls when it appears.
            ImageView imgEmpty = new ImageView(this);
            imgEmpty.setLayoutParams(new ViewGroup.LayoutParams(
                    Util.dip2px(173), Util.dip2px(173)));
            imgEmpty.setImageResource(R.mipmap.ic_empty_search);
            imgEmpty.setVisibility(View.GONE);
            lViBuilding.setEmptyView(imgEmpty);


            EventBus.getDefault().register(this);
            isShowTitle(false);
            // Content stays hidden until the first load's onSuccess calls isShowContent(true).
            isShowContent(false);
            onReloadData(false);
            addSearchHistory(keyWord);
        }
    }

    @Override
    protected void onReloadData(final boolean isRefresh) {
        // Always requests page 1 and rebuilds the adapter from the reply. isRefresh only decides
        // whether the blocking bar is shown and how a failure is reported: a full error view for a
        // first load, or just ending the pull gesture.
        if (!isRefresh) {
            showBar();
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("word", keyWord);
        params.put("currentPage", "1");
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        HttpRequest.request("https://api.service.example/?action=questionSearch", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String responseResult) {
                        isShowContent(true);

                        questionSearch searchPage = new Gson().fromJson(responseResult,
                                questionSearch.class);

                        // 获取数据
                        mQuestionLists = searchPage.getQuestionList();

                        // The reply's keyword is handed to the adapter along with the list.
                        questionAdp = new QustionRedtAdp(WenTiListResultActivity.this, mQuestionLists, searchPage.getKeyword());

                        lViBuilding.setAdapter(questionAdp);

                        // Util sets the list's pull state from the reply's current page and page
                        // count.
                        Util.judgePullRefreshStatusWithoutRefresh(lViBuilding,
                                searchPage.getCurrentPage(),
                                searchPage.getPageCount());

                        // 搜索结果
                        if (searchPage.getTotal() > 0) {
                            txtTotal.setText("共" + searchPage.getTotal() + "个问题");
                            // shown again, since an earlier load's hide has run
                            txtTotal.setVisibility(View.VISIBLE);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    txtTotal.setVisibility(View.GONE);
                                }
                            }, 3000);
                        } else {
                            txtTotal.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(String url) {
                        if (!isRefresh) {
                            isShowError(true);
                        } else {
                            lViBuilding.onRefreshComplete(false);
                        }
                    }
                });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase, int mBeginPage) {
        // Pull-down only ends the gesture; it does not reload page 1.
        lViBuilding.onRefreshComplete(false);
    }

    @Override
    public void onPullUpToLoad(PullToRefreshBase pullToRefreshBase, final int mNextPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", keyWord);
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        params.put("currentPage", String.valueOf(mNextPage));
        HttpRequest.request("https://api.service.example/?action=questionSearch", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String responseResult) {
                        questionSearch searchPage = new Gson().fromJson(responseResult,
                                questionSearch.class);

                        // 获取数据
                        if (ValidatorUtil.isValidList(searchPage
                                .getQuestionList())) {
                            // Appending to the list the adapter already holds keeps the earlier
                            // rows and only adds the new page below them.
                            mQuestionLists.addAll(searchPage
                                    .getQuestionList());
                            questionAdp.notifyDataSetChanged();
                        }

                        Util.judgePullRefreshStatusWithoutRefresh(lViBuilding,
                                mNextPage,
                                searchPage.getPageCount());
                    }

                    @Override
                    public void onFailure(String url) {
                        lViBuilding.onRefreshComplete(false);
                    }
                });

    }

    /**
     * listview 的点击监听器
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The clicked item is cast to Recommend and its id is sent as buildingId to the detail
        // screen. Any exception on this path is printed and the click is ignored.
        try {
            Recommend building = (Recommend) parent.getAdapter().getItem(
                    position);
            Bundle data = new Bundle();
            data.putString("buildingId", building.getId());
            startActivity(BuildingDetailInfoActivity.class, data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增加楼盘
     *
     * @param addBuildingDoneWithFinishEvent
     */
    @Subscribe
    public void onAddDoneWithFinishEvent(
            AddBuildingDoneWithFinishEvent addBuildingDoneWithFinishEvent) {
        // Receiving this event closes the result screen. Delivery depends on the registration done
        // in onChildViewCreated.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the search text close this screen; neither starts a new search
        // here.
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

    /**
     * 搜索项添加
     */
    private void addSearchHistory(String keyWord) {
        // Records the word under the device id with the action addQuestionHistory. Both callbacks
        // are empty, so a failure is silent and does not affect the shown results.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", MyApp.getInstance()
                .getStoredDeviceId());

        params.put("word", keyWord);
        params.put("action", "addQuestionHistory");
        HttpRequest.request("https://api.service.example/", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String responseResult) {
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus stop delivering to, and holding, the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Paired analytics calls that mark when this screen enters and leaves the foreground.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
