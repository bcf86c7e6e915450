/*
 * Home screen fragment with a search entry, an evaluation entry, a price quotation line and a list
 * of nearby buildings. When its view is created, saveLocation stores the device's newest
 * last-known location in preferences, and then onReloadData runs. onReloadData sends that stored
 * latitude and longitude, with the user id, in a getIndexPage request. The JSON answer is parsed
 * with Gson into IndexPage: its quotation fills the text line and its around list feeds the list
 * adapter. A failed request calls isShowError(true).
 */
package com.ixsarex.daidaixiong.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.CePingWebActivity;
import com.ixsarex.daidaixiong.activity.SearchActivity;
import com.ixsarex.daidaixiong.adp.BuildingFuJinAdp;
import com.ixsarex.daidaixiong.base.BaseFragment;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.IndexPage;
import com.ixsarex.daidaixiong.bean.Quotation;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页：搜索、评测入口、房价行情、附近楼盘
 */
public class MainFragment23 extends BaseFragment implements View.OnClickListener {
    private TextView txtSearch;
    private View llCePing;
    private TextView txtQuotation;
    private ListView lvFuJin;

    @Override
    protected int onGetChildView() {
        return R.layout.fragment_main23;
    }

    @Override
    protected void onBindChildViews() {
        txtSearch = (TextView) getChildView().findViewById(R.id.txtSearch);
        llCePing = getChildView().findViewById(R.id.ll_ceping);
        txtQuotation = (TextView) getChildView().findViewById(R.id.txtQuotation);
        lvFuJin = (ListView) getChildView().findViewById(R.id.lv_fujin);
    }

    @Override
    protected void onBindChildListeners() {
        txtSearch.setOnClickListener(this);
        llCePing.setOnClickListener(this);
    }

    /**
     * Both clickable views share this listener and are told apart by view id; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtSearch) {
            startActivity(SearchActivity.class, null, false);
        } else if (v.getId() == R.id.ll_ceping) {
            startActivity(CePingWebActivity.class, null, false);
        }
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);
        // saveLocation must run before onReloadData because the request reads the coordinates back
        // from preferences; in the other order, the first request would carry whatever coordinates
        // were stored before.
        saveLocation();
        onReloadData(false);
    }

    /**
     * 详情页按 company 经纬度算距离：这里用设备最近一次的定位写入
     */
    private void saveLocation() {
        Context context = MyApp.getInstance();
        // Without fine location permission nothing is written, and the request sends the values
        // already in preferences.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked, and the fix with the largest time wins: a network fix
        // at time 2000 replaces a gps fix at time 1000.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // With no cached fix from any provider, the stored coordinates are left unchanged.
        if (location != null) {
            PreferenceUtils.getInstance().setSettingUserCompanyLatitude(String.valueOf(location.getLatitude()));
            PreferenceUtils.getInstance().setSettingUserCompanyLongitude(String.valueOf(location.getLongitude()));
        }
    }

    @Override
    protected void onReloadData(boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getIndexPage");
        params.put("latitude", PreferenceUtils.getInstance().getSettingUserCompanyLatitude());
        params.put("longitude", PreferenceUtils.getInstance().getSettingUserCompanyLongitude());
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onSuccess(String url, String result) {
                IndexPage indexPage = new Gson().fromJson(result, IndexPage.class);
                Quotation quotation = indexPage.getQuotation();
                // A missing quotation leaves the text line as it was, while the nearby list below
                // is still replaced.
                if (quotation != null) {
                    // Example: last month "5月", price 12000 and ratio "+2%" give "5月均价 12000元/㎡
                    // 环比+2%".
                    TextViewWriterUtil.writeValue(txtQuotation, quotation.getLastMonth() + "均价 "
                            + quotation.getPrice() + "元/㎡ 环比" + quotation.getMonthRatio());
                }
                // A new adapter is set on every successful load, replacing the previous list
                // contents.
                lvFuJin.setAdapter(new BuildingFuJinAdp(getActivity(), indexPage.getAroundList()));
            }

            @Override
            public void onFailure(String url) {
                isShowError(true);
            }
        });
    }

    /**
     * Returns false; this fragment takes no action of its own on back.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
