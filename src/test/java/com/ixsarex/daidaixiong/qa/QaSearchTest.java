/*
 * Exercises question search: typing in SearchWenTiActivity shows suggestions, the search button
 * opens WenTiListResultActivity, which pages results and colours the keyword, and search history
 * is kept in the server store under this device's id. Tests seed or read that store directly,
 * keyed by device(), so they match what the app sends. Each test opens the screen with openSearch
 * and types with type, both of which settle so server answers are in place before the asserts.
 */
package com.ixsarex.daidaixiong.qa;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AskDetialActivity;
import com.ixsarex.daidaixiong.activity.SearchWenTiActivity;
import com.ixsarex.daidaixiong.activity.WenTiListResultActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.view.ClearEditText;

import org.junit.Test;

import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Question search: suggestions, results with the keyword in red and paging, the history. */
public class QaSearchTest extends AppTestBase {

    /**
     * Settling here lets the history request answer before the test reads the history list.
     */
    private SearchWenTiActivity openSearch() throws Exception {
        SearchWenTiActivity a = launch(SearchWenTiActivity.class, new Intent());
        settle();
        return a;
    }

    /**
     * Setting the text fires the box's change handling; the settle lets the suggestion request
     * answer.
     */
    private static void type(SearchWenTiActivity a, String text) throws Exception {
        ((ClearEditText) a.findViewById(R.id.edtTxtSearch)).setText(text);
        settle();
    }

    /**
     * The id under which the store keeps this device's question search words.
     */
    private static String device() {
        return MyApp.getInstance().getStoredDeviceId();
    }

    @Test
    public void searchRecordsWordShowsRedResultsAndPages() throws Exception {
        // A copy of 2001 with a new id and a 房 question goes in at index 0, so it becomes row 0
        // and 2001 moves to row 1; 11 matches is one more than a page.
        JsonObject q = server.store().question("2001").deepCopy();
        q.addProperty("id", "2016");
        q.addProperty("question", "房产证多久能办下来？");
        server.store().questions.add(0, q); // 11 questions hold 房
        loginSeedUser();
        SearchWenTiActivity search = openSearch();
        type(search, "房");
        search.findViewById(R.id.txtSearch).performClick();
        Intent intent = nextStarted(search);
        assertEquals(WenTiListResultActivity.class.getName(), intent.getComponent().getClassName());
        WenTiListResultActivity result = launch(WenTiListResultActivity.class, intent);
        settle();
        // The search records the word once, under this device.
        assertEquals(Arrays.asList("房"), server.store().questionWords.get(device()));
        assertEquals("共11个问题", ((TextView) result.findViewById(R.id.text)).getText().toString());
        PullToRefreshListView list = (PullToRefreshListView) result.findViewById(R.id.lViBuilding);
        ListView lv = list.getRefreshableView();
        assertEquals(10, rowsAdapter(lv).getCount());
        View row = rowsAdapter(lv).getView(1, null, lv);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.qustioncontent)).getText();
        assertEquals("首套房贷款最低首付比例是多少？", text.toString());
        // In "首套房贷款最低首付比例是多少？" the keyword 房 sits at index 2, so the first red span is expected to
        // cover [2, 3).
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals(2, text.getSpanStart(red));
        assertEquals(3, text.getSpanEnd(red));
        // a like here also keeps its count when the row is redrawn
        row.findViewById(R.id.iv_dianzhan).performClick();
        settle();
        assertEquals(36, server.store().question("2001").get("likeNums").getAsInt());
        assertTrue(texts(rowsAdapter(lv).getView(1, null, lv)).contains("36"));
        list.pullDownToRefresh();
        // The pull-down has to have ended, or the pull-up below would not page.
        assertFalse(list.isRefreshing());
        list.pullUpToLoad();
        settle();
        // The second page adds the eleventh row (10 + 1 = 11), after which pull-up is off.
        assertEquals(11, rowsAdapter(lv).getCount());
        assertFalse(list.isPullUpEnabled());
        // back on the search screen the word is in the history
        search = openSearch();
        assertTrue(texts(search.findViewById(R.id.scrollViewSearchHistory)).contains("房"));
    }

    @Test
    public void suggestionsAppearAndOpenTheQuestion() throws Exception {
        SearchWenTiActivity search = openSearch();
        type(search, "贷款");
        assertEquals(View.VISIBLE, search.findViewById(R.id.lltSearch).getVisibility());
        assertEquals("搜索“贷款”", ((TextView) search.findViewById(R.id.txtSearch)).getText().toString());
        ListView hints = (ListView) search.findViewById(R.id.lViSearch);
        // Four suggestions come back for 贷款; position 2 is question 2005, opened with its id under
        // buildingId.
        assertEquals(4, hints.getAdapter().getCount());
        assertTrue(texts(hints.getAdapter().getView(2, null, hints)).contains("贷款审批一般需要多长时间？"));
        hints.performItemClick(null, 2, 2);
        Intent intent = nextStarted(search);
        assertEquals(AskDetialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2005", intent.getStringExtra("buildingId"));
        // emptying the box brings the history back
        type(search, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.scrollViewSearchHistory).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lltSearch).getVisibility());
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        // Store.addWord seeds two history words for this device before the screen opens, so the
        // list shows 2 rows.
        Store.addWord(server.store().questionWords, device(), "学区");
        Store.addWord(server.store().questionWords, device(), "贷款");
        SearchWenTiActivity search = openSearch();
        ListView history = (ListView) search.findViewById(R.id.lViSearchHistory);
        assertEquals(2, history.getAdapter().getCount());
        View clear = search.findViewById(R.id.btnClear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        settle();
        // Clearing removes the device's entry from the store entirely, so the lookup gives null
        // rather than an empty list; the list loses its adapter and the clear button hides.
        assertNull(server.store().questionWords.get(device()));
        assertNull(history.getAdapter());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
