/*
 * Drives the app's 必问 question tab under Robolectric against the test server, and checks both the
 * screen and the server's store after each action. Each test calls openTab to launch MainActivity
 * and switch tabs, then works on rows of the tab's pull-to-refresh list. Login state is set with
 * loginSeedUser before or between steps, and the feed and pages are expected to follow it. The web
 * and bridge helpers reach the WebView of the question and ask pages and call the methods that
 * page's JavaScript would call.
 */
package com.ixsarex.daidaixiong.qa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AddAskActivity;
import com.ixsarex.daidaixiong.activity.AskDetialActivity;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseActivity;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.SearchWenTiActivity;
import com.ixsarex.daidaixiong.activity.SettingActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.bean.QuestionList;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 必问 tab of MainActivity: feed and paging, likes, the question page, the ask page. */
public class QaFeedTest extends AppTestBase {
    /**
     * Set by openTab and null until it runs; tests use it to read intents MainActivity started and
     * to reach mBiWenFragment.
     */
    private MainActivity main;

    /** Starts the app's main screen and taps the 必问 tab. */
    private PullToRefreshListView openTab() throws Exception {
        main = launch(MainActivity.class, new Intent());
        settle();
        // The settle after the click lets the fragment's first page load before the list is read.
        main.findViewById(R.id.radioBtnBiWen).performClick();
        settle();
        // Draining every queued intent here means a later nextStarted(main) returns only what a
        // test's own tap started; the loop ends once nextStarted gives null.
        while (nextStarted(main) != null) {
            // skip what MainActivity itself started (the battery-optimisation request)
        }
        // The list is looked up inside the fragment's view, which exists only after the tab click
        // above.
        return (PullToRefreshListView) main.mBiWenFragment.getView().findViewById(R.id.lViBuilding);
    }

    /**
     * With a null convertView, getView inflates a fresh row on each call, so the row shows the
     * adapter's current item data and not a view changed in place; this is how the tests check
     * that a count survives a redraw.
     */
    private static View row(PullToRefreshListView list, int i) {
        ListView lv = list.getRefreshableView();
        return rowsAdapter(lv).getView(i, null, lv);
    }

    /**
     * Reads the server's like counter for a question, not the number shown on screen.
     */
    private static int likes(String qid) {
        return server.store().question(qid).get("likeNums").getAsInt();
    }

    /**
     * Both AskDetialActivity and AddAskActivity are read through this, so both are expected to
     * hold a WebView with this id.
     */
    static ShadowWebView web(Activity a) {
        return Shadows.shadowOf((WebView) a.findViewById(R.id.webVContent));
    }

    /**
     * Takes the object registered under the name android_PK and invokes a no-argument method of
     * that name; getDeclaredMethod finds only methods declared on that exact class, and
     * setAccessible lets non-public ones be called.
     */
    static void bridge(Activity a, String method) throws Exception {
        Object b = web(a).getJavascriptInterface("android_PK");
        Method m = b.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(b);
    }

    @Test
    public void feedLoadsAndPages() throws Exception {
        PullToRefreshListView list = openTab();
        // The first page holds 10 rows; one pull-up adds 5 (10 + 5 = 15), after which pull-up is
        // expected to be off because every question is shown.
        assertEquals(10, rowsAdapter(list.getRefreshableView()).getCount());
        assertTrue(texts(row(list, 0)).contains("首套房贷款最低首付比例是多少？"));
        assertTrue(list.isPullUpEnabled());
        list.pullUpToLoad();
        settle();
        assertEquals(15, rowsAdapter(list.getRefreshableView()).getCount());
        assertTrue(texts(row(list, 14)).contains("精装房交付标准怎么确认？"));
        assertFalse(list.isPullUpEnabled());
    }

    @Test
    public void likeThenUnlikeChangesCountOnServerAndRow() throws Exception {
        loginSeedUser();
        PullToRefreshListView list = openTab();
        // Question 2001 starts at 35 likes: the first tap adds u1 and gives 36, the second removes
        // u1 and gives 35 again.
        assertTrue(texts(row(list, 0)).contains("35"));
        row(list, 0).findViewById(R.id.iv_dianzhan).performClick();
        settle();
        assertEquals(36, likes("2001"));
        // The like is checked both as a counter and as membership of u1 in the question's set of
        // likers.
        assertTrue(server.store().likes.get("2001").contains("u1"));
        // the row redrawn from the list keeps the new count
        assertTrue(texts(row(list, 0)).contains("36"));
        row(list, 0).findViewById(R.id.iv_dianzhan).performClick();
        settle();
        assertEquals(35, likes("2001"));
        assertFalse(server.store().likes.get("2001").contains("u1"));
        assertTrue(texts(row(list, 0)).contains("35"));
    }

    @Test
    public void theFeedShowsTheLikesOfWhoeverLogsInOrOut() throws Exception {
        loginSeedUser();
        PullToRefreshListView list = openTab();
        row(list, 0).findViewById(R.id.iv_dianzhan).performClick();
        settle();
        // Logout goes through SettingActivity's quit button; the list kept from before is then
        // read again to see item 0's like flag follow the session.
        SettingActivity setting = launch(SettingActivity.class, null);
        setting.findViewById(R.id.btnQuit).performClick();
        settle();
        assertFalse(((QuestionList) rowsAdapter(list.getRefreshableView()).getItem(0)).getMyLike());
        // Logging back in as the same user sets the flag again without reopening the tab.
        typeAndLogin("13800000000", null);
        assertTrue(((QuestionList) rowsAdapter(list.getRefreshableView()).getItem(0)).getMyLike());
        // a tap takes the like off on the backend and the row
        row(list, 0).findViewById(R.id.iv_dianzhan).performClick();
        settle();
        // Since the flag is back to true, this tap unlikes and the count goes from 36 to 35.
        assertEquals(35, likes("2001"));
        assertTrue(texts(row(list, 0)).contains("35"));
    }

    @Test
    public void likeOrAskWhileLoggedOutOpensLogin() throws Exception {
        PullToRefreshListView list = openTab();
        row(list, 0).findViewById(R.id.iv_dianzhan).performClick();
        settle();
        // Logged out, the tap opens the login screen, and the count stays at 35.
        assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(35, likes("2001"));
        // The ask button also goes to login while no one is logged in.
        main.mBiWenFragment.getView().findViewById(R.id.rl_tiwen).performClick();
        assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void rowOpensQuestionPageWithItsId() throws Exception {
        PullToRefreshListView list = openTab();
        row(list, 1).findViewById(R.id.ll_all).performClick();
        Intent intent = nextStarted(main);
        assertEquals(AskDetialActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is question 2002, and its id travels under the extra key buildingId.
        assertEquals("2002", intent.getStringExtra("buildingId"));
        AskDetialActivity page = launch(AskDetialActivity.class, intent);
        // Logged out, the page URL carries only cityId=1 and the question id.
        assertEquals("https://api2.housing.example/question/askdetail.html?cityId=1&id=2002", web(page).getLastLoadedUrl());
        bridge(page, "toLogin");
        assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        bridge(page, "goBack");
        assertTrue(page.isFinishing());
        // logged in, the page also gets the uid
        loginSeedUser();
        // The page is launched again with the same intent so it builds its URL anew, now with
        // uid=u1 appended.
        page = launch(AskDetialActivity.class, intent);
        assertTrue(web(page).getLastLoadedUrl().endsWith("&id=2002&uid=u1"));
    }

    @Test
    public void askTitleAndRobotOpenTheirScreens() throws Exception {
        loginSeedUser();
        openTab();
        View tab = main.mBiWenFragment.getView();
        tab.findViewById(R.id.rl_tiwen).performClick();
        Intent ask = nextStarted(main);
        // Logged in, the same ask button opens the ask page instead of login; its URL carries the
        // uid and the page registers the android_PK bridge.
        assertEquals(AddAskActivity.class.getName(), ask.getComponent().getClassName());
        AddAskActivity page = launch(AddAskActivity.class, ask);
        assertEquals("https://api2.example/question/myask.html?cityId=1&uid=u1", web(page).getLastLoadedUrl());
        assertNotNull(web(page).getJavascriptInterface("android_PK"));
        // The tab view fetched before the ask page opened is reused for the title and robot taps.
        tab.findViewById(R.id.tv_top_title).performClick();
        assertEquals(SearchWenTiActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tab.findViewById(R.id.iv_robote).performClick();
        assertEquals(IntelligentLookHouseActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
