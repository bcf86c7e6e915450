package com.ixsarex.daidaixiong.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AskDetialActivity;
import com.ixsarex.daidaixiong.activity.MyCommentActivity;
import com.ixsarex.daidaixiong.activity.MyEntanglActivity;
import com.ixsarex.daidaixiong.activity.MyPingCeActivity;
import com.ixsarex.daidaixiong.activity.MyPingceWebActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QaAndReportsTest extends MineTestBase {

    @Test
    public void reportsOpenWithTheirScoreAndDelete() throws Exception {
        MyPingCeActivity a = open(MyPingCeActivity.class);
        // The count area shows 2, the number of reports the seed user has.
        assertTrue(texts(a.findViewById(R.id.ll_num)).contains("2"));
        assertTrue(rowTexts(a).containsAll(Arrays.asList("中海寰宇天下购房评测", "万科翡翠书院购房评测")));
        Intent report = tap(a, 0);
        assertEquals(MyPingceWebActivity.class.getName(), report.getComponent().getClassName());
        // The report's id travels under the "buildingId" extra and its score under "fen".
        assertEquals("4002", report.getStringExtra("buildingId"));
        assertEquals("78", report.getStringExtra("fen"));

        longPressThen(a, 0, R.id.deleteinterest);
        assertEquals(1, server.store().reports.get("u1").size());
        // After the delete, the shown texts are exactly the remaining report's title and date.
        assertEquals(Arrays.asList("万科翡翠书院购房评测", "2026-11-10"), rowTexts(a));
    }

    @Test
    public void myQuestionsShowAndDelete() throws Exception {
        MyCommentActivity a = open(MyCommentActivity.class);
        assertTrue(rowTexts(a).containsAll(Arrays.asList("贷款年限选20年还是30年？", "学区划片每年都会变吗？", "2026-11-22")));

        longPressThen(a, 0, R.id.deleteinterest);
        assertEquals(1, server.store().asks.get("u1").size());
        // Deleting the first question also removes question 2014 from the store's question lookup.
        assertNull(server.store().question("2014"));
        assertEquals(1, rowsAdapter(rows(a)).getCount());
    }

    @Test
    public void myAnswersOpenTheQuestionAndDelete() throws Exception {
        MyEntanglActivity a = open(MyEntanglActivity.class);
        assertTrue(rowTexts(a).containsAll(Arrays.asList("贷款审批一般需要多长时间？", "我办的公积金贷款，从递交材料到放款用了25天。")));
        Intent question = tap(a, 0);
        assertEquals(AskDetialActivity.class.getName(), question.getComponent().getClassName());
        // The question's id, 2005, travels under the "buildingId" extra.
        assertEquals("2005", question.getStringExtra("buildingId"));

        longPressThen(a, 0, R.id.deleteinterest);
        // With the first answer gone, 2003 is now first in u1's answers.
        assertEquals("2003", server.store().answers.get("u1").get(0).get("id").getAsString());
        assertEquals(1, rowsAdapter(rows(a)).getCount());
    }

    @Test
    public void aFurtherPageThatFailsKeepsTheRowsAndEndsTheLoad() throws Exception {
        // Runs the same failing-page steps on each of the three screens in turn.
        for (Class<? extends Activity> screen : Arrays.asList(MyPingCeActivity.class, MyCommentActivity.class, MyEntanglActivity.class)) {
            Store s = server.store();
            List<JsonObject> mine = Store.listOf(screen == MyPingCeActivity.class ? s.reports
                    : screen == MyCommentActivity.class ? s.asks : s.answers, "u1");
            // Pads the list to more than PAGE_SIZE entries so a second page exists. Each copy gets
            // a fresh id from nextId so no two entries share one.
            while (mine.size() <= Store.PAGE_SIZE) { // a second page to pull up
                JsonObject copy = mine.get(0).deepCopy();
                copy.addProperty("id", s.nextId());
                mine.add(copy);
            }
            Activity a = open(screen);
            // The port is saved before stopping, so the restarted server answers at the same
            // address the app uses.
            int port = server.port();
            server.stop();
            try {
                pull(a).pullUpToLoad();
                settle();
            } finally {
                // Restarting in finally means that even if the load throws, the server field holds
                // a running server for the next screen and later tests.
                server = StandInServer.start(port);
            }
            // After the failed load, refreshing must have ended, the empty-state text stays hidden
            // and exactly the first PAGE_SIZE rows remain.
            assertFalse(screen.getSimpleName(), pull(a).isRefreshing());
            assertEquals(View.GONE, a.findViewById(R.id.txtEmpty).getVisibility());
            assertEquals(Store.PAGE_SIZE, rowsAdapter(rows(a)).getCount());
        }
    }
}
