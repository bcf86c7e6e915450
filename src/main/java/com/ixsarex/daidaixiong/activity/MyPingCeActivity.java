/*
 * Shows the signed-in user's evaluation reports in a paged pull-to-refresh grid, loaded from the
 * server with the action getMyTestingReport. initDatas fetches a page, replaces reportList and the
 * adapter, shows the total, and wires item taps to MyPingceWebActivity and long presses to a
 * bottom delete popup. Pulling up requests the next page and appends it to the reportList the
 * adapter holds, while pulling down only ends the indicator. A confirmed delete sends delTesting
 * with the report id as rid, then reloads through initDatas and posts a DeleteBiWenEvent on the
 * default EventBus.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.MyPingceAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.DeleteBiWenEvent;
import com.ixsarex.daidaixiong.bean.MyTestingList;
import com.ixsarex.daidaixiong.bean.MyQuestion;
import com.ixsarex.daidaixiong.bean.getMyTestingReport;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyPingCeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * A grid, not a list, but paged and refreshed the same way as the question list.
     */
    private PullToRefreshGridView lViBuilding;
    private MyPingceAdp myPingceAdp;
    private List<MyQuestion> mDatas;
    /**
     * Holds every loaded report: pull-ups append to this same list, and the current adapter was
     * built over it, so new rows show after notifyDataSetChanged.
     */
    private List<MyTestingList> reportList;
    private String orderValue = "0";

    private static final String PRICE_2_CHEAP = "1";

    private static final String PRICE_2_EXPENSIVE = "2";
	private LinearLayout lltNum;
	private TextView mTv_num;
	private TextView txtEmpty;
	private PopupWindow popDelete;
    private LinearLayout ll_popup;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_mypingce;
    }

    @Override
    protected void onBindChildViews() {
        // These views must exist before initDatas runs in onChildViewCreated, since both of its
        // callbacks change their visibility or text.
        lViBuilding = (PullToRefreshGridView) findViewById(R.id.lViBuilding);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        mTv_num = (TextView) findViewById(R.id.tv_num);
        lltNum = (LinearLayout) findViewById(R.id.ll_num);

    }

    @Override
    protected void onBindChildListeners() {
        // The activity receives the grid's pull-down and pull-up events itself through
        // OnRefreshListener2.
        lViBuilding.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("我的评测报告");
        setImgLeftBg(R.mipmap.nav_back);
        initDatas();
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

	private void initDatas() {
		Map<String, String> paramsContent = new HashMap<String, String>();
		paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
		paramsContent.put("action", "getMyTestingReport");
		// The request sends no currentPage; onPullUpToLoad adds that key for later pages.
		HttpRequest.request("https://api.server.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onFailure(String url) {
				closeBar();
				// On failure only the empty text appears; the grid and counter keep whatever state
				// they had.
				txtEmpty.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String url, String response) {
				getMyTestingReport myReport = new Gson().fromJson(response, getMyTestingReport.class);
				// Each call builds a new list and adapter, so reportList and myPingceAdp always
				// refer to the latest first page.
				reportList = myReport.getLists();
				myPingceAdp = new MyPingceAdp(MyPingCeActivity.this,reportList);
				// Concatenating with an empty string makes the total text whatever its type, so
				// setText shows the number and does not treat it as a resource id.
				mTv_num.setText(myReport.getTotal()+"");
				// Click handlers are set only when rows came back; an empty result hides the grid
				// and the counter instead.
				if (ValidatorUtil.isValidList(myReport.getLists())) {
					txtEmpty.setVisibility(View.GONE);
					lltNum.setVisibility(View.VISIBLE);
					lViBuilding.setVisibility(View.VISIBLE);
					lViBuilding.setAdapter(myPingceAdp);
					// The page numbers from the response go to the shared helper, so the grid's
					// pull state tracks the server's paging.
					Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myReport.getCurrentPage(), myReport.getPageCount());
					lViBuilding.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
							MyTestingList report = (MyTestingList) parent.getAdapter().getItem(position);
							showDeletePop(""+report.getId());
							// Consuming the long press keeps the item click from also firing and
							// opening the report.
							return true;
						}
					});
					lViBuilding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							try {
								MyTestingList report = (MyTestingList) parent.getAdapter().getItem(position);
								Bundle data = new Bundle();
								// The report's total score goes under fen and its id under
								// buildingId, both as Strings.
								data.putString("fen", report.getScore_total());
								data.putString("buildingId", ""+report.getId());
								startActivity(MyPingceWebActivity.class, data, false);
							} catch (Exception e) {
								// Any failure while reading the item or starting the screen is
								// printed, and the tap has no effect.
								e.printStackTrace();
							}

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
        // No data is refetched on pull-down; completing the refresh just stops the indicator.
        lViBuilding.onRefreshComplete(false);
    }

    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        Map<String, String> paramsContent = new HashMap<String, String>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "getMyTestingReport");
        paramsContent.put("currentPage", String.valueOf(mNextPage));
        HttpRequest.request("https://api.server.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onFailure(String url) {
				closeBar();
				// The pages already shown stay; only the load indicator ends.
				lViBuilding.onRefreshComplete(false);
				// Shows the empty text only when nothing was loaded before; pages already on
				// screen stay.
				if (!ValidatorUtil.isValidList(reportList)) {
					txtEmpty.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(String url, String response) {
				getMyTestingReport myReport = new Gson().fromJson(response, getMyTestingReport.class);
				if (ValidatorUtil.isValidList(myReport.getLists())) {
					// Rows are added after the loaded ones only when the page is non-empty.
					reportList.addAll(myReport.getLists());
					myPingceAdp.notifyDataSetChanged();
				}

				// Called for every successful response, even an empty page, so the pull state
				// still follows the page numbers.
				Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myReport.getCurrentPage(), myReport.getPageCount());
			}
        });
    }

    /**
     * Builds a new popup on every long press. popDelete and ll_popup always point to the one shown
     * last.
     */
    private void showDeletePop(final String reportId) {
        //弹出框口弹窗的背景布局
        popDelete = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_interest_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        popDelete.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popDelete.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is needed so that, with setOutsideTouchable, outside touches close the
        // popup; focusable lets it handle the back key.
        popDelete.setBackgroundDrawable(new BitmapDrawable());
        popDelete.setFocusable(true);
        popDelete.setOutsideTouchable(true);
        popDelete.setContentView(view);
        Button btnDelete = (Button) view.findViewById(R.id.deleteinterest);
        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        //点击外部消失
        view.setOnClickListener(new View.OnClickListener() {
            // A tap on the inflated root, away from the buttons, dismisses the popup just as
            // Cancel does.
            public void onClick(View v) {
                //设置点击窗口外边窗口消失
                popDelete.dismiss();
                // 清除动画
                ll_popup.clearAnimation();
            }
        });
        //删除
        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popDelete.dismiss();
                ll_popup.clearAnimation();
                // The popup is closed before the request; the grid only changes once the server
                // reports success.
                deleteData(reportId);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popDelete.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 播放动画
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        // 在底部显示窗口
        popDelete.showAtLocation(viewChildContent, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 删除数据请求
     */
    protected void deleteData(String reportId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "delTesting");
        params.put("rid", reportId);
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.server.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onFailure(String url) {
				// On failure the grid is left as it was and no message is shown here beyond
				// closeBar.
				closeBar();
			}

            @Override
            public void onSuccess(String url, String response) {
                // A fresh first load replaces the adapter and the list, so reports added by
                // pull-ups are dropped and paging restarts.
                initDatas();
				// DeleteBiWenEvent lets EventBus subscribers elsewhere react to a successful
				// delete.
				EventBus.getDefault().post(new DeleteBiWenEvent());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below, so the analytics session covers only the time the
        // activity is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
