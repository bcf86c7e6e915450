/*
 * Runs the building search screen: each edit of the box fires a fuzzy-search request and shows its
 * suggestions, while empty input falls back to the device's search history loaded from the server.
 * The text watcher stores the trimmed text in searchContent. The label, the search key, the
 * suggestion reply and the history reply all read that field. tagSearch holds the tag of the
 * latest fuzzy search so the next edit can cancel it. Picking a suggestion opens its detail screen
 * or, when started with the "pince" extra, returns the building's id and name to the caller with
 * result code 1. Network failures are ignored, and the screen closes itself when an
 * AddBuildingDoneWithFinishEvent is posted.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.SearchHintAdp;
import com.ixsarex.daidaixiong.adp.SearchHistoryAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.AddBuildingDoneWithFinishEvent;
import com.ixsarex.daidaixiong.bean.BuildingInfo;
import com.ixsarex.daidaixiong.bean.BuildingSearchList;
import com.ixsarex.daidaixiong.bean.SearchHistory;
import com.ixsarex.daidaixiong.bean.SearchHistoryList;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.ClearEditText;
import com.ixsarex.daidaixiong.view.ListViewInScroll;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Label above the suggestions, set to 搜索“text” on each suggestion reply; tapping it opens the
     * full result list for searchContent.
     */
    private TextView txtSearch;
    /**
     * Container of the suggestion list; it is shown whenever the history scroll view is hidden and
     * hidden whenever that view is shown.
     */
    private LinearLayout lltSearch;
    private ClearEditText edtTxtSearch;
    private TextView txtBack;
    private ListView lViSearch;// 搜索结果
    private ScrollView scrollViewSearchHistory;// 搜索历史
    private ListViewInScroll lViSearchHistory;
    /**
     * Trimmed text of the search box, rewritten on every text change; it stays null until the
     * first edit.
     */
    private String searchContent;
    private Button btnClear;// 清空历史
    /**
     * Tag of the latest fuzzy-search request, made from the clock in milliseconds; it stays null
     * until the first non-empty edit.
     */
    private String tagSearch;
    /**
     * Set once in onChildViewCreated from the "pince" extra; it switches a suggestion tap from
     * opening details to returning a result, and it turns off the search key.
     */
    private boolean isFromPingCe = false;//是否从评测页面过来的

    @Override
    protected int onGetChildView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onBindChildViews() {
        txtSearch = (TextView) findViewById(R.id.txtSearch);
        lltSearch = (LinearLayout) findViewById(R.id.lltSearch);
        edtTxtSearch = (ClearEditText) findViewById(R.id.edtTxtSearch);
        txtBack = (TextView) findViewById(R.id.txtBack);
        lViSearch = (ListView) findViewById(R.id.lViSearch);
        scrollViewSearchHistory = (ScrollView) findViewById(R.id.scrollViewSearchHistory);
        lViSearchHistory = (ListViewInScroll) findViewById(R.id.lViSearchHistory);
        btnClear = (Button) findViewById(R.id.btnClear);
    }

    @Override
    protected void onBindChildListeners() {
        txtSearch.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        lViSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Reads the tapped row's BuildingInfo straight from the adapter, so it follows
            // whichever suggestion list was set last.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any exception, for example a row that is not a BuildingInfo, is swallowed, so
                // the tap simply does nothing.
                try {
                    BuildingInfo info = (BuildingInfo) parent.getAdapter()
                            .getItem(position);
                    Bundle data = new Bundle();
                    data.putString("buildingId", info.getId());
                    data.putString("word", info.getName());
                    data.putString("word", info.getName());
                    // In pick mode the id and name travel back in an Intent with result code 1 and
                    // this screen closes; otherwise the Bundle opens BuildingDetailInfoActivity
                    // and this screen stays beneath it.
                    if (isFromPingCe) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("buildingId", info.getId());
                        mIntent.putExtra("word", info.getName());
                        setResult(1, mIntent);
                        finish();
                    } else {
                        startActivity(BuildingDetailInfoActivity.class, data, false);
                    }
                } catch (Exception e) {
                }
            }
        });

        edtTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // In pick mode the search key is ignored, so a result can only come from
                    // tapping a suggestion.
                    if (!isFromPingCe) {//如果是搜索页面
                        try {
                            if (ValidatorUtil.isValidString(searchContent)) {
                                Bundle data = new Bundle();
                                data.putString("word", searchContent);
                                startActivity(ListResultActivity.class, data, false);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the new screen is started.
                return false;
            }
        });

        lViSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // A history row opens the full result list for its stored word, whatever is currently
            // typed in the box.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    SearchHistory info = (SearchHistory) parent.getAdapter()
                            .getItem(position);
                    Bundle data = new Bundle();
                    data.putString("word", info.getSearchName());
                    startActivity(ListResultActivity.class, data, false);
                } catch (Exception e) {
                }
            }
        });

        edtTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read from the view rather than from s, then trimmed, so surrounding spaces never
                // reach the request or the label.
                searchContent = edtTxtSearch.getText().toString().trim();
                if (ValidatorUtil.isValidString(searchContent)) {
                    // Each edit that leaves valid text starts a new search, and that search first
                    // cancels the one still pending.
                    search();
                } else {
                    // Dropping the pending suggestion request keeps its late reply from reopening
                    // the suggestion panel over the history. The history is then fetched again
                    // because it may have changed since the screen opened.
                    cancelByTag(tagSearch);
                    onReloadData(false);
                    scrollViewSearchHistory.setVisibility(View.VISIBLE);
                    lltSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onChildViewCreated() {
        // Registration is needed for the @Subscribe method below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        super.isShowTitle(false);
        // The first history load starts before the "pince" flag is read; its reply only touches
        // views, so that order does not matter.
        onReloadData(false);
        String pince = getIntent().getStringExtra("pince");
        if ("pince".equals(pince)) {
            isFromPingCe = true;
        }
    }

    /**
     * Fetches this device's history at start and each time the box becomes empty. The request uses
     * the activity's request tag, not tagSearch.
     */
    @Override
    protected void onReloadData(boolean isRefresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        HttpRequest.request("https://api2.server.example/?action=getSearchHistory", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String result) {
                        // A history reply brings the history panel back and hides the
                        // suggestions, unless text typed meanwhile has its suggestions shown.
                        if (!ValidatorUtil.isValidString(searchContent)) {
                            scrollViewSearchHistory.setVisibility(View.VISIBLE);
                            lltSearch.setVisibility(View.GONE);
                        }
                        Gson gson = new Gson();
                        SearchHistoryList allData = gson.fromJson(result,
                                SearchHistoryList.class);
                        List<SearchHistory> list = allData.getHistoryList();
                        SearchHistoryAdp searchHistoryAdp = new SearchHistoryAdp(
                                SearchActivity.this, list);
                        lViSearchHistory.setAdapter(searchHistoryAdp);
                        // An empty history hides the clear button, so it appears only when there
                        // is something to clear.
                        if (ValidatorUtil.isValidList(list)) {
                            btnClear.setVisibility(View.VISIBLE);
                        } else {
                            btnClear.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The label tap runs the full search in either mode, and like the search key it needs
            // valid text.
            case R.id.txtSearch:// 搜索
                try {
                    if (ValidatorUtil.isValidString(searchContent)) {
                        Bundle data = new Bundle();
                        data.putString("word", searchContent);
                        startActivity(ListResultActivity.class, data, false);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.txtBack:
                finish();
                break;
            case R.id.btnClear:// 清空历史记录
                clearHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Example: typing "a" and then "ab" issues a request for "a", and the second call cancels that
     * tag before it sends "ab", so only the "ab" reply fills the list.
     */
    private void search() {
        if (ValidatorUtil.isValidString(tagSearch)) {
            cancelByTag(tagSearch);
        }
        // A fresh tag per request lets the next call cancel exactly this one without touching the
        // history requests.
        tagSearch = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", searchContent);
        HttpRequest.request("https://api2.server.example/?action=fuzzySearch", params, tagSearch,
                new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String result) {
                        Gson gson = new Gson();
                        BuildingSearchList allData = gson.fromJson(result,
                                BuildingSearchList.class);
                        List<BuildingInfo> list = allData.getBuildingList();
                        scrollViewSearchHistory.setVisibility(View.GONE);
                        // The label reads searchContent when the reply arrives, so it shows the
                        // latest text rather than the text that was sent.
                        txtSearch.setText("搜索“" + searchContent + "”");
                        lltSearch.setVisibility(View.VISIBLE);
                        SearchHintAdp searchHintAdp = new SearchHintAdp(
                                SearchActivity.this, list, searchContent);
                        lViSearch.setAdapter(searchHintAdp);
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    /**
     * The list and the button are cleared on screen before the server is asked. The reply is
     * ignored, so a failed request still leaves the history looking empty until the next reload.
     */
    private void clearHistory() {
        lViSearchHistory.setAdapter(null);
        btnClear.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        HttpRequest.request("https://api2.server.example/?action=clearSearchHistory", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String result) {
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    @Subscribe
    public void onAddDoneWithFinishEvent(
            AddBuildingDoneWithFinishEvent addBuildingDoneWithFinishEvent) {
        // Any posted AddBuildingDoneWithFinishEvent closes this screen, in either mode.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session calls are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
