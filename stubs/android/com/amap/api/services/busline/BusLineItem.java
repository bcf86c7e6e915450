// Stand-in for AMap search SDK's com.amap.api.services.busline.BusLineItem (not served): a line stopping at a station.
package com.amap.api.services.busline;

public class BusLineItem {
    private final String name;

    BusLineItem(String name) {
        this.name = name;
    }

    public String getBusLineName() {
        return name;
    }
}
