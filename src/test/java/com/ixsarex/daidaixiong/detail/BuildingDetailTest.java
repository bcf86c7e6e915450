/*
 * Drives the building detail screen under Robolectric and checks what it shows and sends against
 * the test server held in the inherited server field. Each test opens the screen with a building
 * id extra, lets pending work run with settle() or the looper helpers, then clicks views and reads
 * back either the on-screen texts or the server's store (visits, attitudes, subscriptions,
 * notifications, bookings). Popups and dialogs are found through Robolectric's latest-popup and
 * latest-dialog records, so each lookup must follow the click that shows it. Intents the screen
 * starts are read with nextStarted in the order they were fired.
 */
package com.ixsarex.daidaixiong.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.BuildingInformationActivity;
import com.ixsarex.daidaixiong.activity.LouPanDongTaiDetialActivity;
import com.ixsarex.daidaixiong.activity.LouPanDongTaiListActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.activity.XiaoXiActivity;
import com.ixsarex.daidaixiong.base.eventbusbean.XiaoXiEvent;
import com.ixsarex.daidaixiong.dialog.ProvincehDialog;
import com.ixsarex.daidaixiong.util.PreferenceUtils;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.view.CommomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BuildingDetailTest extends AppTestBase {

    /**
     * Launches the detail with the id under the buildingId extra and returns it only after
     * settle(), so callers read views once that step has run; an id with no building, such as 999
     * below, still yields an activity.
     */
    BuildingDetailInfoActivity open(String id) throws Exception {
        BuildingDetailInfoActivity a = launch(BuildingDetailInfoActivity.class, new Intent().putExtra("buildingId", id));
        settle();
        return a;
    }

    /**
     * Accepts either an activity or a view as the search root, since popup and dialog contents are
     * searched through their content view; a missing id ends in a NullPointerException and a view
     * that is not a TextView in a ClassCastException.
     */
    static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns the popup most recently shown anywhere in the application, so it must be read right
     * after the click that opens the wanted popup; NewsTest and PlanListTest reuse it.
     */
    static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theDetailOpensAtItsTopWithTheBottomBarShowing() throws Exception {
        BuildingDetailInfoActivity a = open("1001");
        // Runs one more second of delayed main-looper work before the positions are read, so
        // anything the screen posts with a delay up to then has already moved the scroll view or
        // the bottom bar.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((ListView) a.findViewById(R.id.lv_xuequ)).getAdapter().getCount() > 0);
        assertEquals(0, a.findViewById(R.id.myScrollView).getScrollY());
        assertEquals(0f, a.findViewById(R.id.lltBottom).getTranslationY(), 0f);
    }

    @Test
    public void showsTheBuildingOfTheStandIn() throws Exception {
        // The company position is stored before opening because the expected distance text is
        // computed from the same coordinates with the store's own distanceTo and formatDistance.
        PreferenceUtils.getInstance().setSettingUserCompanyLatitude("41.80");
        PreferenceUtils.getInstance().setSettingUserCompanyLongitude("123.43");
        BuildingDetailInfoActivity a = open("1001");
        // The collected strings under the building header are searched as a whole, so each assert
        // only needs its string to appear somewhere there.
        List<String> shown = texts(a.findViewById(R.id.buliding));
        assertTrue(shown.contains("万科翡翠书院"));
        assertTrue(shown.contains("10800元/㎡"));
        assertTrue(shown.contains(Store.formatDistance(Store.distanceTo(server.store().building("1001"), "41.80", "123.43"))));
        assertTrue(shown.contains("南湖小学"));
        assertTrue(shown.contains("省重点"));
        assertEquals("临近主干道   临近高压线", texts(a.findViewById(R.id.spar_buliyinshu)).get(0).trim());
        // Three plans, 13 news items, the first news title and the developer name are all expected
        // from the seeded data of building 1001.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("最新动态（13）", text(a, R.id.tv_dongtaishumu));
        assertEquals("一期全面交付", text(a, R.id.txtMsgOne));
        assertEquals("沈阳万科企业有限公司", text(a, R.id.txtName));
        // The visit list keyed by this device's id must hold 1001 as its first entry once the
        // detail has opened.
        assertEquals("1001", server.store().visits.get(Util.getDeviceId()).get(0));
        // the risks row opens the details
        a.findViewById(R.id.spar_buliyinshu).performClick();
        // The risk popup's list is expected to hold two rows, one for each of the two risks joined
        // in the row text checked above.
        ListView risks = (ListView) latestPopup().getContentView().findViewById(R.id.list);
        assertEquals(2, risks.getAdapter().getCount());
    }

    @Test
    public void withoutAPositionNoDistanceAndAnUnknownBuildingShowsNothing() throws Exception {
        // No company position is set in this test, so opening 1002 is expected to leave the
        // distance view GONE.
        BuildingDetailInfoActivity a = open("1002");
        assertEquals(View.GONE, a.findViewById(R.id.building_juli).getVisibility());
        // The unknown id leaves the header without 1001's name, and the visit list afterwards
        // still holds only 1002, so opening an unknown id records no visit.
        a = open("999");
        assertFalse(texts(a.findViewById(R.id.buliding)).contains("万科翡翠书院"));
        assertEquals(Collections.singletonList("1002"), server.store().visits.get(Util.getDeviceId()));
    }

    @Test
    public void favouriteAsksForLoginThenTogglesOnTheStandIn() throws Exception {
        BuildingDetailInfoActivity a = open("1002");
        // With no user logged in, the first favourite click is expected to start the login screen.
        a.findViewById(R.id.llshoucang).performClick();
        assertEquals(SpeedinessLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        loginSeedUser();
        // After loginSeedUser the same click records ATTITUDE_FAVORITE for u1 and 1002, and the
        // label and liked icon follow; the next click removes the entry and restores the plain
        // label.
        a.findViewById(R.id.llshoucang).performClick();
        settle();
        assertEquals(Integer.valueOf(Store.ATTITUDE_FAVORITE), server.store().attitudesOf("u1").get("1002"));
        assertEquals("已收藏", text(a, R.id.txtInterest));
        assertEquals(R.mipmap.btn_like, Shadows.shadowOf(a.findViewById(R.id.imgInterest).getBackground()).getCreatedFromResId());
        a.findViewById(R.id.llshoucang).performClick();
        settle();
        assertNull(server.store().attitudesOf("u1").get("1002"));
        assertEquals("收藏", text(a, R.id.txtInterest));
        // a favourite of the user shows as such on opening
        assertEquals(R.mipmap.btn_like, Shadows.shadowOf(open("1001").findViewById(R.id.imgInterest).getBackground()).getCreatedFromResId());
    }

    @Test
    public void favouriteAndRisksWorkWhenTheDetailFailedToLoad() throws Exception {
        loginSeedUser();
        // The port is kept so the restarted server listens where the first one did; the finally
        // block restarts it even if opening throws, so the clicks below still reach a server.
        int port = server.port();
        server.stop();
        BuildingDetailInfoActivity a;
        try {
            a = open("1002");
        } finally {
            server = StandInServer.start(port);
        }
        // With no detail loaded, this click only has to pass without throwing; no popup is
        // checked.
        a.findViewById(R.id.spar_buliyinshu).performClick(); // no risks to show yet
        // The favourite toggle still reaches the server after the failed load, so it needs only
        // the building id extra and the login.
        a.findViewById(R.id.llshoucang).performClick();
        settle();
        assertEquals(Integer.valueOf(Store.ATTITUDE_FAVORITE), server.store().attitudesOf("u1").get("1002"));
        assertEquals("已收藏", text(a, R.id.txtInterest));
    }

    @Test
    public void aRestartedDetailShowsItsPlansAgain() throws Exception {
        // Built with an ActivityController instead of launch so that recreate() can be called on
        // the same controller.
        ActivityController<BuildingDetailInfoActivity> c = Robolectric.buildActivity(BuildingDetailInfoActivity.class,
                new Intent().putExtra("buildingId", "1001")).setup();
        settle();
        c.recreate(); // as a rotation does
        settle();
        // c.get() returns the recreated instance, which must again list the three plans of 1001.
        assertEquals(3, ((RecyclerView) c.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void oneUnreadListenerWhileOpenAndNoneOnceClosed() throws Exception {
        loginSeedUser();
        IYWConversationService im = YWAPI.getIMKitInstance("13800000000", "YOUR_APP_KEY").getConversationService();
        // The conversation service's private listeners list is read by reflection so registrations
        // can be counted.
        Field field = IYWConversationService.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(im);
        // The count before opening is the baseline, since other code may already hold listeners.
        int before = listeners.size();
        ActivityController<BuildingDetailInfoActivity> c = Robolectric.buildActivity(BuildingDetailInfoActivity.class,
                new Intent().putExtra("buildingId", "1001")).setup();
        settle();
        EventBus.getDefault().post(new XiaoXiEvent()); // as a read message does
        im.setAllUnreadCount(1); // as an arriving chat message does
        settle();
        // Even after a message event and an unread change, the open detail adds exactly one
        // listener, and destroy() must remove it again.
        assertEquals(before + 1, listeners.size());
        c.destroy();
        assertEquals(before, listeners.size());
        // Resets the unread count that was raised above.
        im.setAllUnreadCount(0);
    }

    @Test
    public void anAlertIsStoredAndNotifiedWithTheNotice() throws Exception {
        loginSeedUser();
        BuildingDetailInfoActivity a = open("1001");
        // A price-alert click by the logged-in user is expected to show a CommomDialog and to
        // write a subscription and notifications to the store.
        a.findViewById(R.id.ll_bianjiatongzhi).performClick();
        settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CommomDialog && notice.isShowing());
        Store.Subscription s = server.store().subscriptions.get("u1").get(0);
        // The subscription pairs the building id with the building_price type; u1's notifications
        // hold a price notice for the building first and the news item second.
        assertEquals("1001/building_price", s.bid + "/" + s.type);
        Store.Notification n = server.store().notificationsOf("u1").get(0);
        assertEquals("building_price/万科翡翠书院/10800元/㎡", n.subject + "/" + n.bName + "/" + n.bPrice);
        assertEquals("building_dynamic/一期全面交付", server.store().notificationsOf("u1").get(1).subject + "/" + server.store().notificationsOf("u1").get(1).title);
        // The dialog's submit button only has to close it.
        notice.findViewById(R.id.btnDialogSubmit).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void aBookingWithPickedDateAndPeriodReachesTheStandIn() throws Exception {
        loginSeedUser();
        BuildingDetailInfoActivity a = open("1003");
        a.findViewById(R.id.yuyuekanfang).performClick();
        // The booking form opens as a popup whose phone field is prefilled with the logged-in seed
        // user's phone.
        View form = latestPopup().getContentView();
        assertEquals("13800000000", text(form, R.id.input_phone));
        ((EditText) form.findViewById(R.id.input_name)).setText("张三");
        // The time field opens a ProvincehDialog fragment; idle() lets the fragment transaction
        // run so findFragmentByTag can find it.
        form.findViewById(R.id.input_time).performClick();
        idle();
        ProvincehDialog picker = (ProvincehDialog) a.getSupportFragmentManager().findFragmentByTag("ProvincehDialog");
        View dialog = picker.getView();
        ((NumberPicker) dialog.findViewById(R.id.npDate)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.npPeriod)).setValue(2);
        // With both pickers at 2, OK fills the time field ending in the afternoon label, and the
        // submitted booking is expected to carry the date three days from today and the pm period.
        dialog.findViewById(R.id.btnOk).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        assertTrue(text(form, R.id.input_time).endsWith("下午"));
        form.findViewById(R.id.btn_tijiao).performClick();
        settle();
        Map<String, String> booking = server.store().bookings.get(0);
        assertEquals("1003", booking.get("bid"));
        // Locale.US keeps the digits and separators fixed, so the expected yyyy-MM-dd string does
        // not depend on the device locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), booking.get("planDate"));
        assertEquals("pm", booking.get("planPeriod"));
        assertEquals("张三/13800000000/planvisit", booking.get("name") + "/" + booking.get("phone") + "/" + booking.get("type"));
    }

    @Test
    public void callDialsTheSalesPhoneAndServiceOpensTheChat() throws Exception {
        BuildingDetailInfoActivity a = open("1001");
        // The call button is expected to start ACTION_DIAL, which only opens the dialer with the
        // number and needs no call permission.
        a.findViewById(R.id.lldianhua).performClick();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-880-1001", dial.getDataString());
        loginSeedUser();
        // The consult click is made only after login and is expected to start the IM kit's chat
        // activity.
        a.findViewById(R.id.llZhiXun).performClick();
        assertEquals("com.alibaba.mobileim.ChattingActivity", nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void theBadgeCountsUnreadAndOpensTheMessages() throws Exception {
        loginSeedUser();
        // The expected badge is counted from the store: each of u1's notifications whose unread
        // field equals the string 1 adds one, and any other value, null included, adds nothing.
        int unread = 0;
        for (Store.Notification n : server.store().notificationsOf("u1")) {
            unread += "1".equals(n.unread) ? 1 : 0;
        }
        BuildingDetailInfoActivity a = open("1001");
        assertEquals(String.valueOf(unread), text(a, R.id.tv_lookhouse_num));
        a.findViewById(R.id.iv_xiaoxitishi).performClick();
        assertEquals(XiaoXiActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void moreInformationAndNewsOpenWithTheIds() throws Exception {
        BuildingDetailInfoActivity a = open("1001");
        // The more-info intent must carry both id and name; the info page launched from it loads
        // its web view with the city and building ids in the query.
        a.findViewById(R.id.txtInfoMore).performClick();
        Intent info = nextStarted(a);
        assertEquals("1001/万科翡翠书院", info.getStringExtra("buildingId") + "/" + info.getStringExtra("buildingName"));
        BuildingInformationActivity page = launch(BuildingInformationActivity.class, info);
        assertTrue(Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webVContent)).getLastLoadedUrl()
                .endsWith("detail?city_id=1&buildingId=1001"));
        a.findViewById(R.id.tv_dongtai_more).performClick();
        Intent list = nextStarted(a);
        assertEquals(LouPanDongTaiListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1001", list.getStringExtra("buildingId"));
        // The second news row carries the news id 3002 under buildingId and the building id under
        // bidld.
        a.findViewById(R.id.rl_dongtai_two).performClick();
        Intent article = nextStarted(a);
        assertEquals(LouPanDongTaiDetialActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3002/1001", article.getStringExtra("buildingId") + "/" + article.getStringExtra("bidld"));
    }
}
