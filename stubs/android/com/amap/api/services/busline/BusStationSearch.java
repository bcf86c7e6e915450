// Stand-in for AMap search SDK's com.amap.api.services.busline.BusStationSearch (not served; its server cannot be had):
// finds the bus and subway stations of core.LocalPois by name, with their lines, and answers on the main thread.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPois;

import java.util.ArrayList;
import java.util.List;

public class BusStationSearch {
    private final BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) {
        this.query = query;
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusStationAsyn() {
        List<BusStationItem> stations = new ArrayList<>();
        for (String[] r : LocalPois.find(query.query, null, query.city, null, 0, false)) {
            if (r.length > 4) { // a station: the places with lines
                List<BusLineItem> lines = new ArrayList<>();
                for (String name : r[4].split(";")) {
                    lines.add(new BusLineItem(name));
                }
                stations.add(new BusStationItem(LocalPois.point(r), lines));
            }
        }
        final BusStationResult result = new BusStationResult(LocalPois.page(stations, query.pageNumber, query.pageSize));
        final OnBusStationSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onBusStationSearched(result, 1000);
                }
            }
        });
    }

    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }
}
