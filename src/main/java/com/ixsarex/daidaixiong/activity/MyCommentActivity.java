/*
 * Lists the questions the stored user has asked, with pull-up paging and deletion by long press.
 * initDatas loads the first page and builds askList and the adapter, and onPullUpToLoad appends
 * later pages to them. A long press opens a bottom popup whose delete button calls deleteData. On
 * success, deleteData reloads through initDatas and posts a DeleteBiWenEvent on the default
 * EventBus so subscribers elsewhere can update. Pull-down does not reload; it only ends the
 * indicator.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixsarex.daidaixiong.adp.MyCommentAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.DeleteBiWenEvent;
import com.ixsarex.daidaixiong.bean.MyComment;
import com.ixsarex.daidaixiong.bean.MyQuestion;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {


    private static final String PRICE_2_CHEAP = "1";
    private static final String PRICE_2_EXPENSIVE = "2";
    private String orderValue = "0";

    private PullToRefreshListView lViBuilding;
    private List<MyQuestion> mDatas;
    private MyCommentAdp myCommentAdp;
    private List<MyQuestion> askList;
    private TextView txtEmpty;
    private TextView mTv_num;
    private PopupWindow popDelete;
    private LinearLayout ll_popup,lltNum;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_mycomment;
    }

    @Override
    protected void onBindChildViews() {
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        mTv_num = (TextView) findViewById(R.id.tv_num);
        // This row holds the total count and is shown only when there are questions.
        lltNum = (LinearLayout) findViewById(R.id.ll_num);
    }

    @Override
    protected void onBindChildListeners() {

        lViBuilding.setOnRefreshListener(this);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("我的必问");
        setImgLeftBg(R.mipmap.nav_back);

        // onReloadData is empty, so initDatas is the only place the first page loads.
        initDatas();
    }

    @Override
    protected void onReloadData(boolean isRefresh) {
    }

    private void initDatas() {
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "getMyAsk");
        // No currentPage is sent here, unlike in onPullUpToLoad.
        HttpRequest.request("https://api.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

            @Override
            public void onFailure(String url) {
                closeBar();
                // On failure only the empty text is shown; the list and the count row keep their
                // last state.
                txtEmpty.setVisibility(View.VISIBLE);


            }

            @Override
            public void onSuccess(String url, String result) {

                MyComment myComment = new Gson().fromJson(result, MyComment.class);
                // Each call replaces askList and the adapter, so a reload after a delete starts
                // again from the first page.
                askList = myComment.getAskList();

                myCommentAdp = new MyCommentAdp(askList, MyCommentActivity.this);

                mTv_num.setText(myComment.getTotal());

                // When there are rows, the count row, the list and the adapter are shown. When
                // there are none, the count row is hidden and the list is made INVISIBLE, which
                // keeps its space.
                if (ValidatorUtil.isValidList(myComment.getAskList())) {
                    txtEmpty.setVisibility(View.GONE);
                    lltNum.setVisibility(View.VISIBLE);
                    lViBuilding.setVisibility(View.VISIBLE);
                    lViBuilding.setAdapter(myCommentAdp);

                    // Paging status is set only when the first page has rows.
                    Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myComment.getCurrentPage(), myComment.getPageCount());
                    // The listener is set again on each successful load that has rows.
                    lViBuilding.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                            MyQuestion ask = (MyQuestion) parent.getAdapter().getItem(position);

                            // The id goes to the popup as text, the form that deleteData sends.
                            showDeletePop(ask.getId()+"");


                            // Returning true consumes the long press, so no item click follows.
                            return true;
                        }
                    });


                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                    lltNum.setVisibility(View.GONE);
                    lViBuilding.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        // Pull-down only stops the indicator; no request is made and the list stays as it is.
        lViBuilding.onRefreshComplete(false);
    }

    /**
     * Appends to askList and myCommentAdp from initDatas, so a successful first load is
     * required. An empty page appends nothing, but the paging status is still updated.
     */
    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "getMyAsk");
        // The page number comes from the pull-to-refresh library.
        paramsContent.put("currentPage", String.valueOf(mNextPage));
        HttpRequest.request("https://api.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

            @Override
            public void onFailure(String url) {
                closeBar();
                // The pages already shown stay; only the load indicator ends.
                lViBuilding.onRefreshComplete(false);
                // The empty text appears only when nothing was loaded before, so a list already on
                // screen is not covered.
                if (!ValidatorUtil.isValidList(askList)) {
                    txtEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String url, String result) {
                MyComment myComment = new Gson().fromJson(result, MyComment.class);

                if (ValidatorUtil.isValidList(myComment.getAskList())) {
                    askList.addAll(myComment.getAskList());
                    myCommentAdp.notifyDataSetChanged();
                }
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myComment.getCurrentPage(), myComment.getPageCount());

            }
        });
    }



    /**
     * A new popup is built on every long press. The background drawable lets outside touches and
     * the back key dismiss it. Tapping the content, delete or cancel all dismiss it and clear the
     * slide-in animation.
     */
    private void showDeletePop(final String askId) {

        // Overwrites popDelete, so the click handlers below dismiss this newest popup.
        popDelete = new PopupWindow(this);
        // The view is inflated with no parent, so the layout's own root size parameters are not
        // applied; the popup's width and height are set instead.
        View view = this.getLayoutInflater().inflate(R.layout.item_interest_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        popDelete.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popDelete.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popDelete.setBackgroundDrawable(new BitmapDrawable());
        popDelete.setFocusable(true);
        popDelete.setOutsideTouchable(true);
        popDelete.setContentView(view);
        Button btnDelete = (Button) view.findViewById(R.id.deleteinterest);

        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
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

                // The popup closes before the request is sent, and the list changes only when
                // deleteData succeeds.
                deleteData(askId);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDelete.dismiss();
                ll_popup.clearAnimation();
            }
        });

        // The content slides in, then the popup is shown at the bottom of viewChildContent with no
        // offset.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popDelete.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);


    }

    /**
     * On failure only the progress bar closes and the list is unchanged; on success the list
     * reloads and the event is posted.
     */
    protected void deleteData(String askId) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "delMyAsk");
        params.put("ask_id", askId);
        params.put("uid", MyApp.getInstance().getStoredUserId());

        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();

            }

            @Override
            public void onSuccess(String url, String result) {
                // Reloads from the server instead of removing the row locally, so the count and
                // the list match the server.
                initDatas();
                // Posted right after the reload request is started, not after it completes.
                EventBus.getDefault().post(new DeleteBiWenEvent());

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for Umeng screen timing.
        MobclickAgent.onResume(MyCommentActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MyCommentActivity.this);
    }
}
