// Stand-in for AMap search SDK's com.amap.api.services.busline.BusStationResult (not served): one page of stations.
package com.amap.api.services.busline;

import java.util.List;

public class BusStationResult {
    private final List<BusStationItem> stations;

    BusStationResult(List<BusStationItem> stations) {
        this.stations = stations;
    }

    public List<BusStationItem> getBusStations() {
        return stations;
    }
}
