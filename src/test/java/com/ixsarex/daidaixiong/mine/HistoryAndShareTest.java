/*
 * Covers browse history and shared pairs. History is filled either by opening a building's detail
 * screen or by adding visits to the store under the device id. Shares come from the store's
 * per-user lists. Both screens are then refreshed or paged through their pull-to-refresh view.
 */
package com.ixsarex.daidaixiong.mine;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.MyBrowseActivity;
import com.ixsarex.daidaixiong.activity.MyShareActivity;
import com.ixsarex.daidaixiong.util.Util;

import org.junit.Test;

import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryAndShareTest extends MineTestBase {

    @Test
    public void browseHistoryShowsABuildingJustOpenedAndOpensIt() throws Exception {
        // Opening and settling the detail screen before the history screen launches is what puts
        // 1005 into the history.
        launch(BuildingDetailInfoActivity.class, new Intent().putExtra("buildingId", "1005"));
        settle();
        // The history screen is launched without logging in.
        MyBrowseActivity a = launch(MyBrowseActivity.class, null);
        settle();
        assertTrue(rowTexts(a).contains(server.store().building("1005").get("name").getAsString()));
        Intent detail = tap(a, 0);
        assertEquals(BuildingDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("buildingId"));
    }

    @Test
    public void browseHistoryLoadsTheNextPageOnPullUp() throws Exception {
        // Adds a visit for every building under this device's id, so the history is longer than
        // one page.
        for (JsonObject b : server.store().buildings) server.store().addVisit(Util.getDeviceId(), Store.str(b, "id"));
        MyBrowseActivity a = launch(MyBrowseActivity.class, null);
        settle();
        // The first load shows 10 rows; pulling up loads the rest, so the count then equals the
        // number of buildings.
        assertEquals(10, rowsAdapter(rows(a)).getCount());
        pull(a).pullUpToLoad();
        settle();
        assertEquals(server.store().buildings.size(), rowsAdapter(rows(a)).getCount());
    }

    @Test
    public void sharesShowThePairsAndRefresh() throws Exception {
        MyShareActivity a = open(MyShareActivity.class);
        assertTrue(rowTexts(a).containsAll(Arrays.asList("万科翡翠书院", "华润置地悦府", "3人投票", "2026-11-12")));
        // deepCopy lets the new share be renamed without changing the original. Adding it to u1's
        // list in the store makes it appear on pull-down refresh.
        JsonObject s = server.store().shares.get("u1").get(0).deepCopy();
        s.addProperty("leftName", "新分享");
        server.store().shares.get("u1").add(s);
        pull(a).pullDownToRefresh();
        settle();
        assertTrue(rowTexts(a).contains("新分享"));
    }
}
