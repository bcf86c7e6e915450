/*
 * Checks the building news list and the news article screen against the test server: paging of the
 * list, the empty state, the article's web page and script bridge, and the favourite and booking
 * actions the two screens share with the detail. The article helper passes the news id under the
 * buildingId extra and the building id under bidld, matching what the list sends when a row is
 * tapped. A favourite set on one screen is read back on the other, so the server's store is the
 * state the two screens share.
 */
package com.ixsarex.daidaixiong.detail;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.LouPanDongTaiDetialActivity;
import com.ixsarex.daidaixiong.activity.LouPanDongTaiListActivity;
import com.ixsarex.daidaixiong.bean.Dynamic;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTestBase {

    /**
     * The first argument is a news id, not a building id, even though it travels under the
     * buildingId extra.
     */
    private LouPanDongTaiDetialActivity article(String newsId, String bid) throws Exception {
        LouPanDongTaiDetialActivity a = launch(LouPanDongTaiDetialActivity.class,
                new Intent().putExtra("buildingId", newsId).putExtra("bidld", bid));
        settle();
        return a;
    }

    @Test
    public void theListShowsAndPagesTheBuildingsNewsAndARowOpensTheArticle() throws Exception {
        LouPanDongTaiListActivity a = launch(LouPanDongTaiListActivity.class, new Intent().putExtra("buildingId", "1001"));
        settle();
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.lViBuilding);
        ListView rows = list.getRefreshableView();
        // Building 1001 has 13 news items: the first page shows 10, one pull-up loads the
        // remaining 3, and pull-up is then switched off as nothing is left.
        assertEquals(10, rowsAdapter(rows).getCount());
        assertEquals("一期全面交付", ((Dynamic) rowsAdapter(rows).getItem(0)).getTitle());
        list.pullUpToLoad();
        settle();
        assertEquals(13, rowsAdapter(rows).getCount());
        assertFalse(list.isPullUpEnabled());
        // Row 12 is the last loaded item; the intent must carry that item's own id, which shows
        // rows past the first page keep their ids.
        tapRow(rows, 12);
        Intent open = nextStarted(a);
        assertEquals(LouPanDongTaiDetialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(((Dynamic) rowsAdapter(rows).getItem(12)).getId() + "/1001", open.getStringExtra("buildingId") + "/" + open.getStringExtra("bidld"));
        // a building without news shows the empty text
        a = launch(LouPanDongTaiListActivity.class, new Intent().putExtra("buildingId", "1014"));
        settle();
        assertTrue(a.findViewById(R.id.txtEmpty).isShown());
    }

    @Test
    public void theArticleLoadsTheNewsPageWithItsBridge() throws Exception {
        ShadowWebView web = Shadows.shadowOf((WebView) article("3002", "1001").findViewById(R.id.webVContent));
        // The page URL carries the city and news ids, and an android_PK object must be registered
        // for the page's scripts.
        assertTrue(web.getLastLoadedUrl().endsWith("building/index.html?cityId=1&id=3002"));
        assertNotNull(web.getJavascriptInterface("android_PK"));
    }

    @Test
    public void favouriteFromTheListAndTheArticleTogglesTheBuilding() throws Exception {
        loginSeedUser();
        LouPanDongTaiListActivity a = launch(LouPanDongTaiListActivity.class, new Intent().putExtra("buildingId", "1002"));
        settle();
        // The list screen's favourite writes to the store, and the article for the same building
        // then opens liked and toggles it back off.
        a.findViewById(R.id.llshoucang).performClick();
        settle();
        assertEquals(Integer.valueOf(Store.ATTITUDE_FAVORITE), server.store().attitudesOf("u1").get("1002"));
        LouPanDongTaiDetialActivity b = article("3001", "1002");
        assertEquals(R.mipmap.btn_like, Shadows.shadowOf(b.findViewById(R.id.imgInterest).getBackground()).getCreatedFromResId());
        b.findViewById(R.id.llshoucang).performClick();
        settle();
        assertNull(server.store().attitudesOf("u1").get("1002"));
        assertEquals("收藏", BuildingDetailTest.text(b, R.id.txtInterest));
    }

    @Test
    public void aBookingFromTheArticleNamesTheBuilding() throws Exception {
        loginSeedUser();
        LouPanDongTaiDetialActivity a = article("3001", "1001");
        a.findViewById(R.id.yuyuekanfang).performClick();
        // Submitting the popup at once, with no field filled in, still stores a planvisit booking
        // for the building passed as bidld.
        BuildingDetailTest.latestPopup().getContentView().findViewById(R.id.btn_tijiao).performClick();
        settle();
        assertEquals("1001", server.store().bookings.get(0).get("bid"));
        assertEquals("planvisit", server.store().bookings.get(0).get("type"));
    }
}
