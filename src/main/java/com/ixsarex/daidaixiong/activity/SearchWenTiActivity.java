/*
 * Question search screen. On start it loads this device's search history, and each edit of the
 * search box either asks the server for matching questions or, when the box is empty, cancels that
 * request and reloads history. Tapping a matching question opens its detail screen by id. The
 * search button, the keyboard Search key and history rows open the result list screen with a
 * search word. searchContent is written only by the text watcher and read by the other handlers,
 * while tagSearch keeps the tag of the latest match request so that later edits can cancel it.
 */
package com.ixsarex.daidaixiong.activity;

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
import com.ixsarex.daidaixiong.adp.SearchHistoryAdp;
import com.ixsarex.daidaixiong.adp.WenTiSearchHintAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.AddBuildingDoneWithFinishEvent;
import com.ixsarex.daidaixiong.bean.SearchHistory;
import com.ixsarex.daidaixiong.bean.SearchHistoryList;
import com.ixsarex.daidaixiong.bean.WenTiQuestionList;
import com.ixsarex.daidaixiong.bean.WenTiSimple;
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
 * 问题搜索
 */
public class SearchWenTiActivity extends BaseActivity implements View.OnClickListener{
    private TextView txtSearch,txtBack;
    private ClearEditText edtTxtSearch;
    private LinearLayout lltSearch;
    private ListView lViSearch;
    private ScrollView scrollViewSearchHistory;
    private ListViewInScroll lViSearchHistory;
    private Button btnClear;

    /**
     * Tag of the latest match request, the current time in milliseconds as text, set in search();
     * it stays null until the first search.
     */
    private String tagSearch;
    /**
     * Trimmed text of the search box, updated only in afterTextChanged.
     */
    private String searchContent;
    /**
     * True when the screen was opened with the extra "pince" equal to "pince"; it turns off the
     * keyboard Search key but not the search button.
     */
    private boolean isFromPingCe=false;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_search_wenti;
    }

    @Override
    protected void onBindChildViews() {
        txtSearch= (TextView) findViewById(R.id.txtSearch);
        lltSearch= (LinearLayout) findViewById(R.id.lltSearch);
        edtTxtSearch= (ClearEditText) findViewById(R.id.edtTxtSearch);
        txtBack= (TextView) findViewById(R.id.txtBack);
        lViSearch= (ListView) findViewById(R.id.lViSearch);
        scrollViewSearchHistory= (ScrollView) findViewById(R.id.scrollViewSearchHistory);
        lViSearchHistory= (ListViewInScroll) findViewById(R.id.lViSearchHistory);
        btnClear= (Button) findViewById(R.id.btnClear);
    }

    @Override
    protected void onBindChildListeners() {
        txtSearch.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        // A match row passes its question id under the key "buildingId" to AskDetialActivity; any
        // exception while reading the row is swallowed, so the tap then does nothing.
        lViSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    WenTiQuestionList question= (WenTiQuestionList) parent.getAdapter().getItem(position);
                    Bundle data=new Bundle();
                    data.putString("buildingId",question.getId());
                    startActivity(AskDetialActivity.class,data,false);
                }catch (Exception e){

                }


            }
        });

        edtTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false below leaves the editor action unconsumed, so the framework's
                // default handling for the key still runs after the result screen is started.
                if(actionId== EditorInfo.IME_ACTION_SEARCH&&!isFromPingCe){
                    try{
                        if(ValidatorUtil.isValidString(searchContent)){
                            Bundle data=new Bundle();
                            data.putString("word",searchContent);
                            startActivity(WenTiListResultActivity.class,data,false);
                        }
                    }catch (Exception e){
                    }
                }

                return false;
            }
        });

        // History rows search again with their stored name rather than with the box text.
        lViSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    SearchHistory searchHistory= (SearchHistory) parent.getAdapter().getItem(position);
                    Bundle data=new Bundle();
                    data.putString("word",searchHistory.getSearchName());
                    startActivity(WenTiListResultActivity.class,data,false);
                }catch (Exception e){

                }


            }
        });

        edtTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The widget text is trimmed, so "  abc " becomes "abc" and a box of only spaces
                // takes the empty branch below.
                searchContent=edtTxtSearch.getText().toString().trim();
                if(ValidatorUtil.isValidString(searchContent)){
                    search();
                }else{
                    // Cancelling the pending match request keeps a late reply from showing the
                    // match panel again over the history that is being reloaded.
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
        EventBus.getDefault().register(this);
        isShowTitle(false);
        onReloadData(false);
        // The extra is compared with a constant first, so a missing extra (null) simply leaves
        // isFromPingCe false.
        String pince=getIntent().getStringExtra("pince");
        if("pince".equals(pince)){
            //来自评测页面时不响应键盘搜索
            isFromPingCe=true;
        }
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

        // History requests use the base tag from getRequestTag(), not tagSearch, so cancelling a
        // match request leaves this one running.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());
        HttpRequest.request("https://api.searchapp.example/?action=getQuestionHistory", params,getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {

            }
            @Override
            public void onSuccess(String url, String response) {
                // A history reply hides the results panel, unless text typed meanwhile has its
                // suggestions shown.
                if (!ValidatorUtil.isValidString(searchContent)) {
                    scrollViewSearchHistory.setVisibility(View.VISIBLE);
                    lltSearch.setVisibility(View.GONE);
                }
                // The clear button is shown only when the returned list passes isValidList, so an
                // empty history hides it.
                SearchHistoryList searchHistoryList=new Gson().fromJson(response,SearchHistoryList.class);
                List<SearchHistory> list=searchHistoryList.getHistoryList();
                lViSearchHistory.setAdapter(new SearchHistoryAdp(SearchWenTiActivity.this,list));
                if(ValidatorUtil.isValidList(list)){
                    btnClear.setVisibility(View.VISIBLE);
                }else{
                    btnClear.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtSearch:
                try{
                    if(ValidatorUtil.isValidString(searchContent)){
                        Bundle data=new Bundle();
                        data.putString("word",searchContent);
                        startActivity(WenTiListResultActivity.class,data,false);
                    }
                }catch (Exception e){

                }
                break;
            case R.id.txtBack:
                finish();
                break;
            case R.id.btnClear:
                clearHistory();
                break;
        }
    }


    //搜索
    private void search(){
        // Each edit cancels the previous match request before starting a new one, so replies to
        // older text are dropped and only the newest one fills the list.
        if(ValidatorUtil.isValidString(tagSearch)){
            cancelByTag(tagSearch);
        }
        tagSearch=String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", searchContent);

        HttpRequest.request("https://api.searchapp.example/?action=getQuestionSimple", params,tagSearch, new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {

            }
            @Override
            public void onSuccess(String url, String response) {
                // The header text and the adapter use searchContent as it is when the reply
                // arrives, which is the text of the latest edit.
                WenTiSimple wenTiSimple=new Gson().fromJson(response,WenTiSimple.class);
                List<WenTiQuestionList> list=wenTiSimple.getQuestionList();
                scrollViewSearchHistory.setVisibility(View.GONE);
                txtSearch.setText("搜索“"+searchContent+"”");
                lltSearch.setVisibility(View.VISIBLE);
                lViSearch.setAdapter(new WenTiSearchHintAdp(SearchWenTiActivity.this,list,searchContent));
            }
        });
    }

    //清除历史搜索
    private void clearHistory(){
        // The list is cleared on screen before the server call, and the empty callbacks mean a
        // failed clear is not shown to the user.
        lViSearchHistory.setAdapter(null);
        btnClear.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", MyApp.getInstance().getStoredDeviceId());

        HttpRequest.request("https://api.searchapp.example/?action=clearQuestionHistory", params,getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {

            }
            @Override
            public void onSuccess(String url, String response) {

            }
        });
    }

    /**
     * Any AddBuildingDoneWithFinishEvent posted on the default EventBus closes this screen.
     * Registration happens in onChildViewCreated and is undone in onDestroy.
     */
    @Subscribe
    public void onAddDoneWithFinishEvent(AddBuildingDoneWithFinishEvent addBuildingDoneWithFinishEvent) {
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 反注册EventBus
    }

    public void onResume() {
        super.onResume();
        // Umeng page tracking: onResume and onPause must stay paired so that each visit is
        // counted.
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
