/*
 * Shows a pull-to-refresh list of questions loaded from the question list endpoint, plus buttons
 * that open the assistant screen, the ask-a-question screen and question search.
 * onChildViewCreated registers with EventBus and runs the first full load. Pull-down, login and
 * logout each rerun that full load, which replaces the list and builds a new adapter. Pull-up
 * requests one numbered page and appends it to the list and adapter built by the last successful
 * full load. The EventBus registration made when the view is created is undone in onDestroy.
 */
package com.ixsarex.daidaixiong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AddAskActivity;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseActivity;
import com.ixsarex.daidaixiong.activity.SearchWenTiActivity;
import com.ixsarex.daidaixiong.adp.QustiontAdp;
import com.ixsarex.daidaixiong.base.BaseFragment;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.LoginEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.QuitLoginEvent;
import com.ixsarex.daidaixiong.bean.Category;
import com.ixsarex.daidaixiong.bean.GetQuestionList;
import com.ixsarex.daidaixiong.bean.QuestionList;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//问答界面
public class BiWenFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{
    /**
     *pulltoRefreshListview
     */
    private PullToRefreshListView lViMsg;

    /*
    数据源
     */
    private List<QuestionList> mQuestionLists = new ArrayList<>();
    /*
    数据源2
     */
    private List<Category> tagList = new ArrayList<>();
    /**
     * Null until a full load succeeds with a non-empty list; pull-up calls notifyDataSetChanged on
     * it, so a full load has to succeed first.
     */
    private QustiontAdp myQustiontAdp;
    /*
    头标签的位置
     */
    private int tagPotion;
    /*
    当前选中的tagID
     */
    private String curenttagid;


    private TextView mTv_top_title;
    private RelativeLayout mRlAddAsk;
    private ImageView ivRobot;

    @Override
    protected int onGetChildView() {
        return R.layout.fragment_wenda231;
    }

    @Override
    protected void onBindChildViews() {
        mRlAddAsk = (RelativeLayout) getChildView().findViewById(R.id.rl_tiwen);
        ivRobot = (ImageView) getChildView().findViewById(R.id.iv_robote);
        lViMsg = (PullToRefreshListView) getChildView().findViewById(R.id.lViBuilding);
        mTv_top_title = (TextView) getChildView().findViewById(R.id.tv_top_title);
    }

    @Override
    protected void onBindChildListeners() {
        //监听下集合滑动刷新
        lViMsg.setOnRefreshListener(this);
        //智能找房
        ivRobot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a click analytics event before opening the assistant screen with the
                // open/close animation pair.
                MobclickAgent.onEvent(getContext(), "click", "2-2");
                startActivity(IntelligentLookHouseActivity.class,null,false);   //跳转智能找房界面
                getActivity().overridePendingTransition(R.anim.activity_open,R.anim.activity_close);//动画跳转
            }
        });
        //点击----提问
        mRlAddAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "click", "2-3");
                // The ask screen opens only when isLogin(true) returns true; otherwise only the
                // first analytics event is sent.
                if(isLogin(true)) {
                    MobclickAgent.onEvent(getContext(), "click", "首页点击我要提问");
                    startActivity(AddAskActivity.class, null,false); //我要提问
                }
            }
        });
        //搜索问题
        mTv_top_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "click", "2-4");
                startActivity(SearchWenTiActivity.class, null, false);
            }
        });
    }


    /*
   *下拉刷新
    */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage) {
        // The page number is ignored; a pull-down runs the same full load as the first display.
        onReloadData(true);
    }

    /*
    *上拉加载
     */
    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        Map<String, String> paramsContent=new HashMap<String, String>();
        // The page number comes from the pull component, so the server returns the page that
        // follows the ones already shown.
        paramsContent.put("currentPage",String.valueOf(mNextPage));
        // The user id is sent only when logged in, so the same request works for guests.
        if(isLogin(false)){
            paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        }
        HttpRequest.request("https://api2.questions.example/?action=getQuestionList2", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                // On failure the list and adapter are left as they were, and only the bar and pull
                // indicator are closed.
                closeBar();
                lViMsg.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url, String response) {
                lViMsg.onRefreshComplete(true);
                GetQuestionList questionPage = new Gson().fromJson(response, GetQuestionList.class);
                // Only a non-empty page is appended; an empty page leaves the list and the pull
                // state as they were, and only the load indicator ends.
                if (ValidatorUtil.isValidList(questionPage.getQuestionList())) {
                    // Appending works because mQuestionLists is the same list object the current
                    // adapter was built with in onReloadData.
                    mQuestionLists.addAll(questionPage.getQuestionList());
                    myQustiontAdp.notifyDataSetChanged();
                    Util.judgePullRefreshStatusWithoutRefresh(lViMsg, questionPage.getCurrentPage(), questionPage.getPageCount());
                }
            }
        });
    }

    @Override
    protected void onChildViewCreated() {
        // Registered here so the login and logout subscribers below can run; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        isShowTitle(false);     //不显示title
        setImgRightBg(R.mipmap.btn_robot); //设置右侧图片
        onReloadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // span.
        MobclickAgent.onPageStart("问答2");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("问答2");
    }

    /**
     * 请求网络数据
     */
    @Override
    protected void onReloadData(boolean isRefresh) {
        // No currentPage is sent, so the server picks the first page; the page number is only used
        // by pull-up.
        Map<String, String> paramsContent = new HashMap<String, String>();
        if(isLogin(false)){
            paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        }
        HttpRequest.request("https://api2.questions.example/?action=getQuestionList2", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                // A failed full load shows the error state but keeps any items already displayed.
                isShowError(true);
                lViMsg.onRefreshComplete(false);
            }

            @Override
            public void onSuccess(String url,String response) {
                closeBar();
                lViMsg.onRefreshComplete(true);
                GetQuestionList questionPage = new Gson().fromJson(response, GetQuestionList.class);

                // On an empty or invalid list, the items, adapter and pull state shown so far are
                // kept unchanged; the refresh indicator ends all the same.
                if (ValidatorUtil.isValidList(questionPage.getQuestionList())) {
                    // Clearing empties the old list, which the old adapter still holds, before the
                    // field is pointed at the response's list.
                    mQuestionLists.clear();
                    mQuestionLists = questionPage.getQuestionList();
                    // A new adapter is built on the response's list, so later pull-up appends land
                    // in the list this adapter shows.
                    myQustiontAdp = new QustiontAdp(getActivity(), mQuestionLists);
                    lViMsg.setAdapter(myQustiontAdp);
                    Util.judgePullRefreshStatusWithoutRefresh(lViMsg, questionPage.getCurrentPage(), questionPage.getPageCount());
                }
            }
        });
    }
    /**
     * 调用事件监听器
     */
    @Subscribe
    public void onEventIsLogins(LoginEvent params) {
        // Logging in changes whether a user id is sent, so the list is fetched again from the
        // first page.
        onReloadData(true);
    }
    /**
     * 调用事件监听器
     */
    @Subscribe
    public void onEventIsUnLogins(QuitLoginEvent params) {
        // Logging out drops the user id from requests, so the list is fetched again without it.
        onReloadData(true);
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no login event reaches a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
