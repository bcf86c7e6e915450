package com.ixsarex.daidaixiong.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.MyPingceWebActivity;
import com.ixsarex.daidaixiong.activity.XiaoXiActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.TongZhiItem;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NoticeTest extends AppTestBase {

    /** Sends an action to the stand-in as another screen of the app would; returns its data. */
    private static JsonObject post(String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv alternates keys and values; an odd count runs past the end at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url()).post(form.build()).build())
                .execute().body().string();
        JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
        // The reply must have status true; the raw body is the failure message.
        assertTrue(body, reply.get("status").getAsBoolean());
        return reply.getAsJsonObject("data");
    }

    private static ListView list(XiaoXiActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lViBuilding)).getRefreshableView();
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    private static View row(ListView lv, int i) {
        // A fixed 480 by 4000 size gives room for every row these tests touch. The child index is
        // shifted by the header count.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv.getChildAt(i + lv.getHeaderViewsCount());
    }

    private static String unreadOf(String uid, String subject) {
        // Returns null when the user has no notification with that subject.
        for (Store.Notification n : server.store().notificationsOf(uid)) if (n.subject.equals(subject)) return n.unread;
        return null;
    }

    @Test
    public void subscriptionAndReportNotificationsAreListedCountedAndReadOnTap() throws Exception {
        Store.User user = server.store().addUser("13900000002");
        // The new user is set as current in both MyApp and preferences, so the screens act as that
        // user.
        MyApp.getInstance().setUserId(user.uid);
        PreferenceUtils.getInstance().setSettingUserPhone(user.phone);
        post("action", "addSubscription", "uid", user.uid, "bid", "1002", "type", "building_price");
        // The new report's id is read from the reply's data.action.value and later matched against
        // the list item and the opening Intent.
        String reportId = post("action", "addTesting", "uid", user.uid, "target_min", "100", "target_max", "140",
                "area_min", "80", "area_max", "120", "b_age", "1", "b_name", "华润置地悦府", "specials", "2")
                .getAsJsonObject("action").get("value").getAsString();

        BuildingDetailInfoActivity detail = launch(BuildingDetailInfoActivity.class, new Intent().putExtra("buildingId", "1002"));
        settle();
        TextView badge = (TextView) detail.findViewById(R.id.tv_lookhouse_num);
        assertEquals("5", badge.getText().toString()); // 2 system messages, the subscription and the building's latest news, the report

        detail.findViewById(R.id.iv_xiaoxitishi).performClick();
        // The list screen is built from the Intent the badge click started. The controller is kept
        // so the screen can be destroyed later to return to the building.
        ActivityController<XiaoXiActivity> screen = Robolectric.buildActivity(XiaoXiActivity.class, nextStarted(detail)).setup();
        XiaoXiActivity xiaoxi = screen.get();
        settle();
        ListView lv = list(xiaoxi);
        // Item 0 is the report and item 1 is the price subscription.
        TongZhiItem report = (TongZhiItem) rowsAdapter(lv).getItem(0), price = (TongZhiItem) rowsAdapter(lv).getItem(1);
        assertEquals("testing", report.getSubject());
        assertEquals(reportId, report.getSub_id());
        assertEquals("building_price", price.getSubject());
        assertTrue(texts(row(lv, 1)).contains(server.store().building("1002").get("name").getAsString()));
        assertTrue(texts(row(lv, 0)).contains(report.getTitle()));
        // A visible yuedupic marks the row as unread.
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.yuedupic).getVisibility());

        // Tapping a row sets its unread to "0" in the store, hides the marker by making it
        // INVISIBLE, and opens the row's target.
        row(lv, 1).findViewById(R.id.ll_all).performClick();
        settle();
        assertEquals("0", unreadOf(user.uid, "building_price"));
        assertEquals(View.INVISIBLE, row(lv, 1).findViewById(R.id.yuedupic).getVisibility());
        Intent open = nextStarted(xiaoxi);
        assertEquals(BuildingDetailInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("buildingId"));

        row(lv, 0).findViewById(R.id.ll_all).performClick();
        settle();
        assertEquals("0", unreadOf(user.uid, "testing"));
        open = nextStarted(xiaoxi);
        assertEquals(MyPingceWebActivity.class.getName(), open.getComponent().getClassName());
        // The report row opens the web report with the report id under "buildingId" and the
        // store's score_total under "fen".
        assertEquals(reportId, open.getStringExtra("buildingId"));
        assertEquals(server.store().reports.get(user.uid).get(0).get("score_total").getAsString(), open.getStringExtra("fen"));

        screen.pause().stop().destroy(); // back to the building
        settle();
        // The badge goes from 5 to 3 because the two tapped notifications are now read.
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void theListPagesAndASystemMessageIsOnlyMarkedRead() throws Exception {
        loginSeedUser();
        // Eight added building notifications push the list past the 10-row first page.
        for (int i = 0; i < 8; i++) {
            server.store().addNotification("u1", "building_dynamic", "1001", "楼盘动态" + i, "", "", "", "");
        }
        XiaoXiActivity xiaoxi = launch(XiaoXiActivity.class, null);
        settle();
        PullToRefreshListView plv = (PullToRefreshListView) xiaoxi.findViewById(R.id.lViBuilding);
        assertEquals(10, rowsAdapter(list(xiaoxi)).getCount());
        plv.pullUpToLoad();
        settle();
        ListView lv = list(xiaoxi);
        assertEquals(12, rowsAdapter(lv).getCount()); // 8 + the seed user's 2 notifications + 2 system messages
        TongZhiItem last = (TongZhiItem) rowsAdapter(lv).getItem(11);
        // The last item, at index 11, is a system message with subject "msg".
        assertEquals("msg", last.getSubject());

        View msgRow = row(lv, 11);
        assertTrue(texts(msgRow).contains(last.getTitle()));
        msgRow.findViewById(R.id.ll_all).performClick();
        settle();
        // Tapping a system message starts no screen; it only sets that notification's unread to
        // "0" in the store, read here at index 11.
        assertNull(nextStarted(xiaoxi));
        assertEquals("0", server.store().notificationsOf("u1").get(11).unread);

        plv.pullDownToRefresh();
        settle();
        // Pulling down reloads only the first page, so the count drops back to 10.
        assertEquals(10, rowsAdapter(list(xiaoxi)).getCount());
    }
}
