// Stand-in for AMap search SDK's com.amap.api.services.poisearch.PoiSearch (not served; its server cannot be had):
// searches the local places of core.LocalPois by keyword and type around a point, and answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPois;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Without a bound the whole city is searched. */
    public void searchPOIAsyn() {
        // The search runs at once on the calling thread; only the answer is posted to the main
        // thread, whereas the SDK searches on its server in the background.
        List<String[]> found = bound == null ? LocalPois.find(query.query, query.ctgr, query.city, null, 0, false)
                : LocalPois.find(query.query, query.ctgr, query.city, bound.center, bound.radius, bound.sort);
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (String[] r : LocalPois.page(found, query.pageNum, query.pageSize)) {
            pois.add(new PoiItem(LocalPois.point(r), r[1]));
        }
        final PoiResult result = new PoiResult(query, pois);
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    // Always 1000, the SDK's success code; the SDK reports other codes when a
                    // search fails.
                    l.onPoiSearched(result, 1000);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, ctgr, city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The first page is 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        private List<Object> key() {
            return Arrays.<Object>asList(query, ctgr, city, pageSize, pageNum);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Query && key().equals(((Query) o).key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean sort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.sort = isDistanceSort;
        }
    }
}
