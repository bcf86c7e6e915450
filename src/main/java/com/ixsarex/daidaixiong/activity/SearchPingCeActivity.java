/*
 * Picks a building by search and returns it to the calling screen. Typed text fires cancellable
 * fuzzy searches through search(), while the search key and history rows go through getData, which
 * reuses the current tagSearch. Tapping a suggestion records its name in the server-side history
 * and returns the building's id and name with result code 1 before finishing. searchContent is
 * shared by the text watcher, getData, both reply handlers and the label tap. When the "pince"
 * extra sets isFromPingCe, the search key does nothing, and an AddBuildingDoneWithFinishEvent
 * closes the screen as in SearchActivity.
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

public class SearchPingCeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Label above the suggestions, rewritten on each suggestion reply. Tapping it opens the full
     * result list rather than returning a result.
     */
    private TextView txtSearch;
    private LinearLayout lltSearch;
    private ClearEditText edtTxtSearch;
    private TextView txtBack;
    private ListView lViSearch;// 搜索结果
    /**
     * Holds the history list and the clear button; suggestion replies hide it and an emptied box
     * shows it again.
     */
    private ScrollView scrollViewSearchHistory;// 搜索历史
    /**
     * History rows. The search key and a history tap set them INVISIBLE, and only an emptied box
     * makes them visible again.
     */
    private ListViewInScroll lViSearchHistory;
    /**
     * Trimmed box text after each edit, or the word passed to getData; null until either runs.
     */
    private String searchContent;
    private Button btnClear;// 清空历史
    /**
     * Tag of the latest typed search, shared with getData; null until the first non-empty edit.
     */
    private String tagSearch;
    /**
     * Set from the "pince" extra in onChildViewCreated; here it only turns off the search key,
     * because a suggestion tap returns a result in every case.
     */
    private boolean isFromPingCe = false;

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

            // A suggestion tap always ends the screen with a result; there is no detail-screen
            // branch here.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    BuildingInfo info = (BuildingInfo) parent.getAdapter()
                            .getItem(position);
                    Bundle data = new Bundle();
                    data.putString("buildingId", info.getId());
                    data.putString("word", info.getName());
                    // The caller receives the building through "buildingId" and "word" extras with
                    // result code 1.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("buildingId", info.getId());
                    mIntent.putExtra("word", info.getName());
                    // The history write starts just before finish(), and its reply is ignored.
                    addSearchHistory(info.getName());
                    setResult(1, mIntent);
                    // Any exception in this tap, such as a row that is not a BuildingInfo, is
                    // swallowed and the screen stays open.
                    finish();
                } catch (Exception e) {
                }
            }
        });

        edtTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and only when isFromPingCe is
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!isFromPingCe) {//如果是搜索页面
                        try {
                            if (ValidatorUtil.isValidString(searchContent)) {
                                // INVISIBLE hides the history rows but keeps their space, and
                                // getData then fills the suggestions for the current text.
                                lViSearchHistory.setVisibility(View.INVISIBLE);
                                getData(searchContent);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        lViSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // The tapped row's SearchHistory supplies the word to search for.
                    SearchHistory info = (SearchHistory) parent.getAdapter()
                            .getItem(position);
                    lViSearchHistory.setVisibility(View.INVISIBLE);
                    // The box text is not changed, so searchContent and the box differ until the
                    // next edit overwrites searchContent. Example: with "ab" typed, tapping the
                    // history word "cd" labels the suggestions 搜索“cd” while the box still shows
                    // "ab".
                    getData(info.getSearchName());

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
                // Read from the view and trimmed, so surrounding spaces never reach the request or
                // the label.
                searchContent = edtTxtSearch.getText().toString().trim();
                if (ValidatorUtil.isValidString(searchContent)) {
                    // Each edit with valid text cancels the previous typed search and sends a new
                    // one.
                    search();
                } else {
                    // Empty input cancels any pending fuzzy search so a late reply cannot hide the
                    // history again. It then reloads the history and shows the history panel,
                    // with the list that a search hid.
                    cancelByTag(tagSearch);
                    onReloadData(false);
                    lViSearchHistory.setVisibility(View.VISIBLE);
                    scrollViewSearchHistory.setVisibility(View.VISIBLE);
                    lltSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs a fuzzy search for the given word without cancelling earlier requests. It reuses the
     * current tagSearch, so the next search or a cleared input cancels it as well. The word becomes
     * searchContent, which the label, the highlighting and the label's tap read.
     */
    protected void getData(String keyWord) {
        // Set before the request so that the reply handler labels and fills the suggestions with
        // this word.
        searchContent = keyWord;
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", keyWord);
        // Before any typed search has run, tagSearch is still null, and that null is what gets
        // passed as the tag.
        HttpRequest.request("https://api2.server.example/?action=fuzzySearch", params, tagSearch,
                new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String result) {
                        Gson gson = new Gson();
                        BuildingSearchList allData = gson.fromJson(result,
                                BuildingSearchList.class);
                        List<BuildingInfo> list = allData.getBuildingList();
                        // A reply hides the history panel and shows the suggestions, whatever the
                        // box holds at that moment.
                        scrollViewSearchHistory.setVisibility(View.GONE);
                        txtSearch.setText("搜索“" + searchContent + "”");
                        lltSearch.setVisibility(View.VISIBLE);
                        SearchHintAdp searchHintAdp = new SearchHintAdp(
                                SearchPingCeActivity.this, list, searchContent);
                        lViSearch.setAdapter(searchHintAdp);
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    // 添加搜索历史
    private void addSearchHistory(String word) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        params.put("word", word);
        // Unlike the other calls here, the action travels as a parameter rather than in the URL
        // query.
        params.put("action", "addSearchHistory");
        HttpRequest.request("https://api2.server.example/", params,
                getRequestTag(), new HttpRequest.HttpResponseListener() {
                    @Override
                    public void onSuccess(String url, String result) {
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }
    @Override
    protected void onChildViewCreated() {
        // Registration is needed for the @Subscribe method; onDestroy undoes it.
        EventBus.getDefault().register(this);
        super.isShowTitle(false);
        // History loads immediately, before the "pince" flag is read.
        onReloadData(false);
        String pince = getIntent().getStringExtra("pince");
        if ("pince".equals(pince)) {
            isFromPingCe = true;
        }
    }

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
                                SearchPingCeActivity.this, list);
                        // The adapter is replaced, but the rows' visibility is left as it is, so
                        // rows hidden by a search stay hidden.
                        lViSearchHistory.setAdapter(searchHistoryAdp);
                        // The clear button is shown only when the fetched list has entries.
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
            // The label tap opens the full result list for searchContent; it does not return a
            // result to the caller.
            case R.id.txtSearch:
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
     * Example: typing "a" and then "ab" sends "a", then cancels that tag and sends "ab", so only
     * the "ab" reply normally fills the list.
     */
    private void search() {
        if (ValidatorUtil.isValidString(tagSearch)) {
            cancelByTag(tagSearch);
        }
        // A fresh millisecond tag lets the next edit cancel exactly this request, and it is the
        // tag that getData reuses.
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
                        // The label reads searchContent at reply time, which may already be newer
                        // than the text sent.
                        txtSearch.setText("搜索“" + searchContent + "”");
                        lltSearch.setVisibility(View.VISIBLE);
                        SearchHintAdp searchHintAdp = new SearchHintAdp(
                                SearchPingCeActivity.this, list, searchContent);
                        lViSearch.setAdapter(searchHintAdp);
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    private void clearHistory() {
        // The list and the button are cleared on screen first. The server reply is ignored, so a
        // failed clear still looks done until the next reload.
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
        // A posted AddBuildingDoneWithFinishEvent closes this screen without setting a result.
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
