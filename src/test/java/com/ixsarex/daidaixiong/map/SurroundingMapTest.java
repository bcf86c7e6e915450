package com.ixsarex.daidaixiong.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.SurroundingMapActivity;
import com.ixsarex.daidaixiong.bean.BuildingInfo;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurroundingMapTest extends AppTestBase {
    /**
     * TABS, HINTS, ICONS and LABELS are parallel arrays, so their orders must stay aligned. For
     * example, index 1 pairs the subway tab with the subway hint, icon_subway_nor and the label
     * "地铁站".
     */
    private static final int[] TABS = {R.id.imgBtnBus, R.id.imgBtnSubway, R.id.imgBtnSchool, R.id.imgBtnBussiness,
            R.id.imgBtnHospital, R.id.imgBtnEntertainment, R.id.imgBtnBank, R.id.imgBtnEnvironment};
    private static final int[] HINTS = {R.id.icBusHint, R.id.icSubwayHint, R.id.icSchoolHint, R.id.icBussinessHint,
            R.id.icHospitalHint, R.id.icEntertainmentHint, R.id.icBankHint, R.id.icEnvironmentHint};
    private static final int[] ICONS = {R.mipmap.icon_traffic_nor, R.mipmap.icon_subway_nor, R.mipmap.icon_education_nor,
            R.mipmap.icon_commerce_nor, R.mipmap.icon_hospital_nor, R.mipmap.icon_entertainment_nor, R.mipmap.icon_bank_nor,
            R.mipmap.icon_environment_nor};
    private static final String[] LABELS = {"公交站", "地铁站", "教育", "商业", "医疗", "娱乐", "银行", "周边环境"};

    @Test
    public void eachCategoryShowsPlacesInRangeNearestFirst() {
        // A typeIndex of -1 launches without that extra, so no category is preselected.
        SurroundingMapActivity a = open("1001", -1);
        assertEquals(Arrays.asList("返回", "万科翡翠书院"), texts(a.findViewById(R.id.toolBar)));
        LatLng home = new LatLng(41.793, 123.417);
        for (int i = 0; i < TABS.length; i++) {
            a.findViewById(TABS[i]).performClick();
            idle();
            assertEquals(View.VISIBLE, a.findViewById(HINTS[i]).getVisibility());
            List<Marker> places = places(a);
            assertFalse(LABELS[i], places.isEmpty());
            // Starting at 0 means the first distance only has to be non-negative. After that, each
            // marker must be at least as far as the one before, which checks nearest-first order,
            // and no farther than 3000 metres.
            float last = 0;
            for (Marker m : places) {
                float d = AMapUtils.calculateLineDistance(home, m.getPosition());
                assertTrue(LABELS[i] + " " + d, d >= last && d <= 3000);
                assertEquals(ICONS[i], icon(m));
                last = d;
            }
            // Only the first two popup texts are compared: the place's title and its category
            // label. Any station lines that follow vary by category.
            List<String> pop = tap(a, places.get(0));
            assertEquals(Arrays.asList(((PoiItem) places.get(0).getObject()).getTitle(), LABELS[i]), pop.subList(0, 2));
        }
    }

    @Test
    public void tappingAStationShowsItsLinesAndTheBuildingTogglesPressed() {
        // Opening with typeIndex 0 shows the bus category at once, so no tab is clicked before the
        // first tap.
        SurroundingMapActivity a = open("1001", 0); // the detail page's first map label
        // the nearest stop; the stop of the same name across the road has 261路
        assertEquals(Arrays.asList("南湖公园", "公交站", "229路", "242路"), tap(a, places(a).get(0)));
        // a failed station lookup, as the search answers without a network, shows the stop without lines
        a.onBusStationSearched(null, 1802);
        // The popup is read again without another tap, so the assertion sees what the callback
        // itself left showing.
        assertEquals(Arrays.asList("南湖公园", "公交站"),
                texts(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()));

        // The subway tab must be clicked and the looper idled before places() so that the subway
        // markers exist.
        a.findViewById(R.id.imgBtnSubway).performClick();
        idle();
        assertEquals(Arrays.asList("南市场站", "地铁站", "地铁1号线(十三号街-黎明广场)", "地铁1号线(黎明广场-十三号街)"),
                tap(a, places(a).get(0))); // a subway line keeps its direction

        // Keeps the last marker carrying a NewBuilingInfo, which is the building.
        Marker house = null;
        for (Marker m : map(a).getMapScreenMarkers()) {
            if (m.getObject() instanceof NewBuilingInfo) {
                house = m;
            }
        }
        tap(a, house);
        boolean pressed = false;
        // The markers are scanned again after the tap, and the check passes if any building marker
        // now uses the pressed icon icon_house_pre.
        for (Marker m : map(a).getMapScreenMarkers()) {
            pressed |= m.getObject() instanceof NewBuilingInfo && icon(m) == R.mipmap.icon_house_pre;
        }
        assertTrue(pressed);
    }

    @Test
    public void categoryWithNothingInRangeShowsNoPlaces() {
        SurroundingMapActivity a = open("1014", -1); // 桃仙: the nearest subway station is 5 km away
        a.findViewById(R.id.imgBtnSubway).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.icSubwayHint).getVisibility());
        assertTrue(places(a).isEmpty());
        // With no place markers in range, the one marker left on the map is the building.
        assertEquals(1, map(a).getMapScreenMarkers().size()); // the building
    }

    /** Opens the map as the detail page does: the building under BuildingInfo's simple name, maybe a typeIndex. */
    private SurroundingMapActivity open(String id, int typeIndex) {
        // Takes the last building whose buildingId matches; if none matches, record stays null.
        JsonObject record = null;
        for (JsonObject b : server.store().buildings) {
            if (id.equals(b.get("buildingId").getAsString())) {
                record = b;
            }
        }
        // The extra's key is BuildingInfo's simple name, but its value is a NewBuilingInfo
        // deserialized with the store's own Gson.
        Intent intent = new Intent().putExtra(BuildingInfo.class.getSimpleName(),
                server.store().gson.fromJson(record, NewBuilingInfo.class));
        // A negative typeIndex leaves the extra out entirely rather than passing the negative
        // value.
        if (typeIndex >= 0) {
            intent.putExtra("typeIndex", typeIndex);
        }
        return launch(SurroundingMapActivity.class, intent);
    }

    private static AMap map(SurroundingMapActivity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    /** The places' markers in the order the map got them, seen zoomed out (as a user pinches) over the whole radius. */
    private static List<Marker> places(SurroundingMapActivity a) {
        map(a).moveCamera(CameraUpdateFactory.zoomTo(12));
        idle();
        List<Marker> out = new ArrayList<>();
        for (Marker m : map(a).getMapScreenMarkers()) {
            if (m.getObject() instanceof PoiItem) {
                out.add(m);
            }
        }
        return out;
    }

    private static int icon(Marker m) {
        // Reads the resource id Robolectric recorded when the marker's first icon bitmap was
        // created from a resource, so it can be compared with R.mipmap ids.
        return shadowOf(m.getIcons().get(0).getBitmap()).getCreatedFromResId();
    }

    /** Pans to the marker, taps it with a finger, and returns the texts of the newest popup. */
    private static List<String> tap(SurroundingMapActivity a, Marker marker) {
        MapView view = (MapView) a.findViewById(R.id.mapView);
        // Centring at zoom 14 puts the marker on screen, so its projected point lies inside the
        // view.
        view.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
        idle();
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point with only 50 ms of looper time between them make a
        // short tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap wait
        return texts(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView());
    }
}
