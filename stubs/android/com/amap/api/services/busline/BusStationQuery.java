// Stand-in for AMap search SDK's com.amap.api.services.busline.BusStationQuery (not served): a station name in a city.
package com.amap.api.services.busline;

public class BusStationQuery {
    final String query, city;
    int pageSize = 20;
    int pageNumber;

    public BusStationQuery(String query, String city) {
        this.query = query;
        this.city = city;
    }

    /** The first page is 0. */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
