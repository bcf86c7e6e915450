/*
 * Tests the evaluation form against a per-user, per-day counter in the store whose tests and
 * shares fields set the chances shown. The asserts fit one free test plus one per share minus
 * tests made: one share and no tests give 2, one share and two tests give 0, one test and no share
 * give 0. Each test seeds that counter before openForm, which logs in and launches the form.
 * Submitting writes a report and a notification and opens the report page; with no chance left it
 * shows a toast and a dialog and writes nothing; opening the share sheet adds one share.
 */
package com.ixsarex.daidaixiong.eval;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.JsonObject;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.CePingMoBanWebActivity;
import com.ixsarex.daidaixiong.activity.PinCeActivity;
import com.ixsarex.daidaixiong.activity.SearchPingCeActivity;
import com.ixsarex.daidaixiong.view.CommomDialog;
import com.ixsarex.daidaixiong.view.GuideView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The evaluation form: chances, submitting, the used-up dialog, sharing for a chance. */
public class PinCeTest extends EvalTestBase {

    private PinCeActivity openForm() throws Exception {
        loginSeedUser();
        PinCeActivity form = launch(PinCeActivity.class, new Intent());
        settle();
        return form;
    }

    /**
     * A hidden label yields an empty string, the same as an empty text, so the start state can be
     * checked as "".
     */
    private static String chances(PinCeActivity form) {
        TextView label = (TextView) form.findViewById(R.id.cepingcishu);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /**
     * Searches only the decor view's direct children for a GuideView and returns null once the
     * guide is removed.
     */
    private static View guide(PinCeActivity form) {
        ViewGroup decor = (ViewGroup) form.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) return decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void formShowsTodaysChances() throws Exception {
        server.store().testingToday("u1").shares = 1;
        // One share and no tests: one free chance plus one for the share leaves 2.
        assertEquals("今日剩余评测机会：2", chances(openForm()));
    }

    @Test
    public void submittingCreatesAReportAndOpensIt() throws Exception {
        PinCeActivity form = openForm();
        assertEquals("", chances(form)); // the start state: 1 free test, no share
        ((RangeBar) form.findViewById(R.id.rangeBarPrice)).setThumbPosition(2, 5);
        ((RangeBar) form.findViewById(R.id.rangeBarMianji)).setThumbPosition(0, 3);
        // Price thumbs 2 and 5 read 60-120 and area thumbs 0 and 3 read the under-80 label; the
        // stored report then holds area_min -1 for the open lower end and area_max 80.
        assertEquals("60-120", ((TextView) form.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("80以下", ((TextView) form.findViewById(R.id.tv_mianji)).getText().toString());
        form.findViewById(R.id.xuequfang).performClick();
        ((EditText) form.findViewById(R.id.suggestionfeedback_help_feedback)).setText("离地铁近");

        form.findViewById(R.id.edtTxtSearch).performClick();
        Intent pick = nextStarted(form);
        assertEquals(SearchPingCeActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("pince", pick.getStringExtra("pince"));
        // The search screen's result is fed back with request code 1, the building's id and its
        // name, and the name turns up in the report title.
        Shadows.shadowOf(form).receiveResult(pick, 1, new Intent().putExtra("buildingId", "1001").putExtra("word", "万科翡翠书院"));
        form.findViewById(R.id.btn_login).performClick();
        settle();

        List<JsonObject> reports = server.store().reports.get("u1");
        // The store already holds two reports for u1, so the new one makes three and sits first in
        // the list.
        assertEquals(3, reports.size());
        JsonObject r = reports.get(0);
        assertEquals("万科翡翠书院购房评测", Store.str(r, "title"));
        assertEquals("60|120|-1|80|1|3|离地铁近", Store.str(r, "target_min") + "|" + Store.str(r, "target_max") + "|"
                + Store.str(r, "area_min") + "|" + Store.str(r, "area_max") + "|" + Store.str(r, "b_age") + "|"
                + Store.str(r, "specials") + "|" + Store.str(r, "remark"));
        // The newest notification points at the new report's id, and today's test count becomes 1.
        assertEquals(r.get("id").getAsString(), server.store().notificationsOf("u1").get(0).sub_id);
        assertEquals(1, server.store().testingToday("u1").tests);

        Intent opened = nextStarted(form);
        assertEquals(CePingMoBanWebActivity.class.getName(), opened.getComponent().getClassName());
        // The report page gets the report id under buildingId, and its URL carries it as rid.
        assertEquals(r.get("id").getAsString(), opened.getStringExtra("buildingId"));
        assertTrue(loadedUrl(launch(CePingMoBanWebActivity.class, opened))
                .endsWith("/question/c-commentDetail.html?cityId=1&rid=" + r.get("id").getAsString() + "&uid=u1"));
    }

    @Test
    public void noChanceLeftShowsTheUsedUpDialog() throws Exception {
        Store.Testing today = server.store().testingToday("u1");
        today.shares = 1;
        // One share and two tests leave no chance.
        today.tests = 2;
        PinCeActivity form = openForm();
        assertEquals("今日剩余评测机会：0", chances(form));
        form.findViewById(R.id.old_cb).performClick(); // a second-hand home, typed in
        ((EditText) form.findViewById(R.id.edtTxtold)).setText("老城小区");
        // With no chance left, submitting must not store a report: the count stays at the seeded
        // 2.
        form.findViewById(R.id.btn_login).performClick();
        settle();

        assertEquals("今天的评测次数已用完，明天再来吧！", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommomDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("今天的评测次数已用完\n明天再来吧！"));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("提交失败！\n\n")); // not a success
        assertEquals(2, server.store().reports.get("u1").size());
    }

    @Test
    public void sharingForAChanceRaisesTheChances() throws Exception {
        server.store().testingToday("u1").tests = 1;
        PinCeActivity form = openForm();
        assertEquals("今日剩余评测机会：0", chances(form));
        guide(form).performClick(); // the guide points at the share button; a tap hides it
        assertNull(guide(form));

        // Opening the share sheet counts a share in the store at once, before any target is
        // tapped, and the label rises from 0 to 1.
        form.findViewById(R.id.txtbiwen_titleRight).performClick();
        settle();
        assertTrue(sharePopup().isShowing());
        assertEquals(1, server.store().testingToday("u1").shares);
        assertEquals("今日剩余评测机会：1", chances(form));
        tapShare("朋友圈"); // no WeChat on this device
        assertEquals("分享失败，请检查您的微信客户端！", ShadowToast.getTextOfLatestToast());
    }
}
