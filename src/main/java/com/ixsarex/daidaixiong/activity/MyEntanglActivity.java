/*
 * Shows the signed-in user's own questions as a paged pull-to-refresh list, loaded from the server
 * with the action getMyQuestion. initDatas fetches a page, replaces questionList and the adapter,
 * shows the total count, and wires item taps to AskDetialActivity and long presses to a bottom
 * delete popup. Pulling up asks for the next page and appends it to the same questionList the
 * adapter holds, while pulling down only ends the indicator. A confirmed delete sends
 * delMyQuestion, then reloads through initDatas and posts a DeleteBiWenEvent on the default
 * EventBus.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.MyTangleAdp;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.DeleteBiWenEvent;
import com.ixsarex.daidaixiong.bean.AskList;
import com.ixsarex.daidaixiong.bean.MyAsk;
import com.ixsarex.daidaixiong.bean.MyQuestion;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyEntanglActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView lViBuilding;
    private MyTangleAdp myTangleAdp;
    private List<MyQuestion> mDatas;
    /**
     * Shared by the adapter and the page loader: later pages are appended to this list in place,
     * so the adapter built over it shows them after notifyDataSetChanged.
     */
    private List<AskList> questionList;
 private TextView mTv_num;
 private LinearLayout lltNum;
    private String orderValue = "0";

    private static final String PRICE_2_CHEAP = "1";

    private static final String PRICE_2_EXPENSIVE = "2";
    private PopupWindow popDelete;
    private LinearLayout ll_popup;
	private TextView txtEmpty;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_entang;
    }

    @Override
    protected void onBindChildViews() {
        // All four views must be bound before initDatas runs from onChildViewCreated, because its
        // callbacks touch each of them.
        lViBuilding = (PullToRefreshListView) findViewById(R.id.lViBuilding);
        txtEmpty = (TextView) findViewById(R.id.txtEmpty);
        mTv_num = (TextView) findViewById(R.id.tv_num);
        lltNum = (LinearLayout) findViewById(R.id.ll_num);

    }

    @Override
    protected void onBindChildListeners() {
        // The activity itself gets both pull-down and pull-up events through OnRefreshListener2.
        lViBuilding.setOnRefreshListener(this);
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("我的回答");
        setImgLeftBg(R.mipmap.nav_back);
        initDatas();
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

	private void initDatas() {
		Map<String, String> paramsContent = new HashMap<String, String>();
		// This request carries no currentPage; onPullUpToLoad adds that parameter for the pages
		// that follow.
		paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
		paramsContent.put("action", "getMyQuestion");
		HttpRequest.request("https://api.server.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onFailure(String url) {
				closeBar();
				// A failed load shows the empty text but leaves the list and the counter as they
				// were.
				txtEmpty.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String url, String response) {
				// Each call builds a new list and adapter, so questionList and myTangleAdp always
				// refer to the latest first page.
				MyAsk myAsk = new Gson().fromJson(response, MyAsk.class);
				questionList = myAsk.getLists();
				myTangleAdp = new MyTangleAdp(MyEntanglActivity.this,questionList);
				mTv_num.setText(myAsk.getTotal());
				// Listeners are attached only when the page has rows, so an empty result leaves
				// the list invisible and the counter hidden.
				if (ValidatorUtil.isValidList(myAsk.getLists())) {
					txtEmpty.setVisibility(View.GONE);
					lltNum.setVisibility(View.VISIBLE);
					lViBuilding.setVisibility(View.VISIBLE);
					lViBuilding.setAdapter(myTangleAdp);
					// The response's current page and page count go to the shared helper, so the
					// list's pull state follows the server's paging.
					Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myAsk.getCurrentPage(), myAsk.getPageCount());
					lViBuilding.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
							AskList question = (AskList) parent.getAdapter().getItem(position);
							showDeletePop(""+question.getId());
							// Returning true consumes the long press, so the item click below does
							// not also fire and open the detail page.
							return true;
						}
					});
					lViBuilding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							try {
								AskList question = (AskList) parent.getAdapter().getItem(position);
								Bundle data = new Bundle();
								// The question id is turned into a String by concatenation and
								// passed under the key buildingId.
								data.putString("buildingId", ""+question.getId());
								startActivity(AskDetialActivity.class, data, false);
							} catch (Exception e) {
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
        // Pull-down does not refetch; it only ends the indicator so the list is not left spinning.
        lViBuilding.onRefreshComplete(false);
    }

    @Override
    public void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage) {
        Map<String, String> paramsContent = new HashMap<String, String>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "getMyQuestion");
        paramsContent.put("currentPage", String.valueOf(mNextPage));
        HttpRequest.request("https://api.server.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onFailure(String url) {
				closeBar();
				// The pages already shown stay; only the load indicator ends.
				lViBuilding.onRefreshComplete(false);
				// If no page was ever loaded, the empty text is shown, as in initDatas.
				if (!ValidatorUtil.isValidList(questionList)) {
					txtEmpty.setVisibility(View.VISIBLE);
				}
			}

            @Override
            public void onSuccess(String url, String response) {
                MyAsk myAsk = new Gson().fromJson(response, MyAsk.class);
                if (ValidatorUtil.isValidList(myAsk.getLists())) {
                    // An empty page leaves the list untouched; otherwise the new rows appear at
                    // the end, after the rows already loaded.
                    questionList.addAll(myAsk.getLists());
                    myTangleAdp.notifyDataSetChanged();
                }

                // Runs even for an empty page, so the pull state still updates from the page
                // numbers in the response.
                Util.judgePullRefreshStatusWithoutRefresh(lViBuilding, myAsk.getCurrentPage(), myAsk.getPageCount());
            }
        });
    }

    /**
     * Builds a new popup on every long press. popDelete and ll_popup always point to the one shown
     * last.
     */
    private void showDeletePop(final String questionId) {
        //弹出框口弹窗的背景布局
        popDelete = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_interest_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        popDelete.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popDelete.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background together with setOutsideTouchable lets touches outside the popup
        // dismiss it, and setFocusable lets it take the back key.
        popDelete.setBackgroundDrawable(new BitmapDrawable());
        popDelete.setFocusable(true);
        popDelete.setOutsideTouchable(true);
        popDelete.setContentView(view);
        Button btnDelete = (Button) view.findViewById(R.id.deleteinterest);
        Button btnCancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        //点击外部消失
        view.setOnClickListener(new View.OnClickListener() {
            // A tap on the inflated root view, outside its buttons, closes the popup the same way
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
                // The popup closes first; the list changes only after the server confirms, when
                // deleteData reloads it.
                deleteData(questionId);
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
	protected void deleteData(String questionId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "delMyQuestion");
		params.put("qid", questionId);
		params.put("uid", MyApp.getInstance().getStoredUserId());
		HttpRequest.request("https://api.server.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {

			@Override
			public void onFailure(String url) {
				// A failed delete leaves the list unchanged and shows nothing here beyond
				// closeBar.
				closeBar();
			}

			@Override
			public void onSuccess(String url, String response) {
				// Reloading rebuilds the list and the adapter, so rows appended by earlier
				// pull-ups are dropped and paging starts over.
				initDatas();
				// DeleteBiWenEvent tells EventBus subscribers elsewhere that a delete succeeded.
				EventBus.getDefault().post(new DeleteBiWenEvent());
			}
		});
	}
    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired with the lifecycle, so the tracked
        // session follows the activity's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
