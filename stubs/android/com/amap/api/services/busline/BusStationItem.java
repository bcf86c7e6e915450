// Stand-in for AMap search SDK's com.amap.api.services.busline.BusStationItem (not served): a station and its lines.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusStationItem {
    private final LatLonPoint point;
    private final List<BusLineItem> lines;

    BusStationItem(LatLonPoint point, List<BusLineItem> lines) {
        this.point = point;
        this.lines = lines;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public List<BusLineItem> getBusLineItems() {
        return lines;
    }
}
