/*
 * Covers building search: SearchActivity opened from home, its suggestions and history,
 * ListResultActivity's paged results, and SearchPingCeActivity, which hands the chosen building
 * back as a result. History lives in server.store().searchWords under this device's id; the
 * history helper seeds it and tests read it back to check order. The rows helpers flatten what
 * list rows show into one list of strings, label reads the search button text, and assertStarted
 * checks the next started intent's class and string extras.
 */
package com.ixsarex.daidaixiong.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.ListResultActivity;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.SearchActivity;
import com.ixsarex.daidaixiong.activity.SearchPingCeActivity;
import com.ixsarex.daidaixiong.base.MyApp;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {

    private static String device() {
        return MyApp.getInstance().getStoredDeviceId();
    }

    /**
     * Puts a mutable copy in place of any earlier list, so the app can reorder it; words go in the
     * order given.
     */
    private static void history(String... words) {
        server.store().searchWords.put(device(), new ArrayList<>(Arrays.asList(words)));
    }

    /** Types into the search box and lets the fuzzy search answer. */
    private static void type(Activity a, String word) throws Exception {
        ((TextView) a.findViewById(R.id.edtTxtSearch)).setText(word);
        settle();
    }

    /** The texts rows from..to-1 of a list show. */
    private static List<String> rows(ListView lv, int from, int to) {
        // Each row can add several strings, for example a suggestion row gives its name and then
        // its district.
        List<String> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            out.addAll(texts(rowsAdapter(lv).getView(i, null, lv)));
        }
        return out;
    }

    private static List<String> rows(ListView lv) {
        // A list with no adapter, as after clearing history, gives an empty result instead of
        // failing on getAdapter.
        return lv.getAdapter() == null ? new ArrayList<String>() : rows(lv, 0, rowsAdapter(lv).getCount());
    }

    private static String label(Activity a) {
        return ((TextView) a.findViewById(R.id.txtSearch)).getText().toString();
    }

    /**
     * Extras come as key/value pairs, the key at even index and its value next; an odd count would
     * throw ArrayIndexOutOfBoundsException at extras[i + 1].
     */
    private static void assertStarted(Activity from, Class<?> cls, String... extras) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], next.getStringExtra(extras[i]));
        }
    }

    @Test
    public void typingFromHomeShowsMatchingSuggestionsThatOpenTheDetail() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        while (nextStarted(main) != null) ;  // what Home started on its own
        // The home screen's search box opens SearchActivity.
        main.findViewById(R.id.txtSearch).performClick();
        Intent next = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity a = launch(SearchActivity.class, next);
        settle();

        type(a, "花园");
        // Typing hides the history and shows suggestions instead.
        assertEquals(View.GONE, a.findViewById(R.id.scrollViewSearchHistory).getVisibility());
        assertEquals("搜索“花园”", label(a));
        ListView hints = (ListView) a.findViewById(R.id.lViSearch);
        // Three suggestion rows, each as name then district, give six strings; position 1 is
        // 碧桂园天玺花园, building 1007, and its name is passed on as the word.
        assertEquals(Arrays.asList("恒大绿洲花园", "沈河区", "碧桂园天玺花园", "浑南区", "远洋琥珀花园", "皇姑区"), rows(hints));
        hints.performItemClick(null, 1, 1);
        assertStarted(a, BuildingDetailInfoActivity.class, "buildingId", "1007", "word", "碧桂园天玺花园");

        type(a, "");  // an emptied box brings the history back
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollViewSearchHistory).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lltSearch).getVisibility());
    }

    @Test
    public void searchingListsTheMatchesPagedWithTheTotalAndKeepsTheWord() throws Exception {
        // Adds ten copies of building 1014: "20" + i makes ids 201 to 2010 (i = 10 gives "2010"),
        // named 测试花园1 to 测试花园10; with the expected total of 13, the store must already hold three
        // 花园 matches.
        for (int i = 1; i <= 10; i++) {
            JsonObject b = server.store().building("1014").deepCopy();
            b.addProperty("id", "20" + i);
            b.addProperty("buildingId", "20" + i);
            b.addProperty("name", "测试花园" + i);
            server.store().buildings.add(b);
        }
        history("万科", "花园");
        SearchActivity a = launch(SearchActivity.class, new Intent());
        type(a, "花园");
        ((TextView) a.findViewById(R.id.edtTxtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextStarted(a);
        assertEquals(ListResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("花园", next.getStringExtra("word"));

        ListResultActivity result = launch(ListResultActivity.class, next);
        settle();
        assertTrue(texts(result.findViewById(R.id.text)).contains("共13个楼盘"));
        PullToRefreshListView lv = (PullToRefreshListView) result.findViewById(R.id.lViBuilding);
        ListView list = lv.getRefreshableView();
        assertEquals(10, rowsAdapter(list).getCount());
        // a pull-down ends, so the pull-up after it still pages
        lv.pullDownToRefresh();
        assertFalse(lv.isRefreshing());
        lv.pullUpToLoad();
        settle();
        // The first page shows 10 and one pull-up adds the last 3 (10 + 3 = 13); row 12 is 测试花园10,
        // added last, showing the copied district, price and tags.
        assertEquals(13, rowsAdapter(list).getCount());
        assertFalse(lv.isPullUpEnabled());
        assertEquals(Arrays.asList("测试花园10", "浑南区", "4600元/㎡", "人车分流", "南北通透", "洋房"), rows(list, 12, 13));
        tapRow(list, 12);
        assertStarted(result, BuildingDetailInfoActivity.class, "buildingId", "2010");

        // History was 万科, 花园; searching 花园 moves it to the front without a second copy.
        assertEquals(Arrays.asList("花园", "万科"), server.store().searchWords.get(device()));
        SearchActivity again = launch(SearchActivity.class, new Intent());
        settle();
        ListView past = (ListView) again.findViewById(R.id.lViSearchHistory);
        assertEquals(Arrays.asList("花园", "万科"), rows(past));
        // Tapping history item 1, 万科, reopens the results with that word.
        past.performItemClick(null, 1, 1);
        assertStarted(again, ListResultActivity.class, "word", "万科");
    }

    @Test
    public void aWordWithoutMatchesListsNothingAndHidesTheTotal() throws Exception {
        // A word with no matches gives an empty list, and the total line is hidden instead of
        // showing 共0.
        Intent intent = new Intent().putExtra("word", "不存在");
        ListResultActivity result = launch(ListResultActivity.class, intent);
        settle();
        assertEquals(0, rowsAdapter(((PullToRefreshListView) result.findViewById(R.id.lViBuilding)).getRefreshableView()).getCount());
        assertEquals(View.GONE, result.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void clearingEmptiesTheHistory() throws Exception {
        history("万科", "花园");
        SearchActivity a = launch(SearchActivity.class, new Intent());
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnClear).getVisibility());
        a.findViewById(R.id.btnClear).performClick();
        settle();
        assertNull(((ListView) a.findViewById(R.id.lViSearchHistory)).getAdapter());
        assertEquals(View.GONE, a.findViewById(R.id.btnClear).getVisibility());
        // Clearing removes this device's entry from the store entirely instead of leaving an empty
        // list.
        assertNull(server.store().searchWords.get(device()));
    }

    @Test
    public void thePickerSearchesAHistoryWordAndReturnsTheChosenBuilding() throws Exception {
        history("万科");
        // The pince extra opens the picker form, which returns its choice through the activity
        // result.
        SearchPingCeActivity a = launch(SearchPingCeActivity.class, new Intent().putExtra("pince", "pince"));
        settle();
        ListView historyList = (ListView) a.findViewById(R.id.lViSearchHistory);
        // The first tap on the history word runs a search, which hides the history list.
        historyList.performItemClick(null, 0, 0);
        settle();
        type(a, "万");
        type(a, ""); // clearing the box brings back the history list that the search hid
        assertEquals(View.VISIBLE, historyList.getVisibility());
        // A second tap fills in 万科 again, so the button label and the two suggestion rows (four
        // strings) show it.
        historyList.performItemClick(null, 0, 0);
        settle();
        assertEquals("搜索“万科”", label(a));
        ListView hints = (ListView) a.findViewById(R.id.lViSearch);
        assertEquals(Arrays.asList("万科翡翠书院", "和平区", "万科春河里", "大东区"), rows(hints));
        // In the picker, the search button still opens the results screen.
        a.findViewById(R.id.txtSearch).performClick();
        assertStarted(a, ListResultActivity.class, "word", "万科");

        // Picking suggestion 1 sets result code 1 with building 1005 and its name, finishes the
        // screen, and puts the name at the front of the history ahead of 万科.
        hints.performItemClick(null, 1, 1);
        settle();
        ShadowActivity shadow = Shadows.shadowOf(a);
        assertEquals(1, shadow.getResultCode());
        assertEquals("1005", shadow.getResultIntent().getStringExtra("buildingId"));
        assertEquals("万科春河里", shadow.getResultIntent().getStringExtra("word"));
        assertTrue(a.isFinishing());
        assertEquals(Arrays.asList("万科春河里", "万科"), server.store().searchWords.get(device()));
    }
}
