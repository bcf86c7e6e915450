/*
 * Drives the chat screen IntelligentLookHouseActivity. Tests open it from the Q&A tab, use the
 * one-click finder popup whose district, price and flat-type choices become a user message row
 * plus a card of matching buildings, page through further matches, meet the no-match card and its
 * refine popup, clear a choice, and tap help rows that open web pages. Helpers locate views by
 * text, scroll list rows into sight before tapping, and drag the price bar by ticks.
 */
package com.ixsarex.daidaixiong.chat;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseActivity;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseWebActivity;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.bean.BuildingListNew;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.common.Const;
import com.ixsarex.daidaixiong.menu.dropdownmenu.entity.FilterUrl;
import com.ixsarex.daidaixiong.menu.filter.adapter.SimpleTextAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTestBase {
    /**
     * Set by open, so every helper that uses row or nextStarted(chat) needs open called first.
     */
    private IntelligentLookHouseActivity chat;
    /**
     * The chat's row list: rows 0 to 6 are the assistant's opening rows, and each finder query
     * appends a message row and a result card after them.
     */
    private ListView rows;

    @Before
    public void clearFilter() {
        // the drop-down menu keeps its choices in a process-wide singleton
        FilterUrl.clear();
    }

    @Test
    public void opensFromTheQaTabWithTheAssistantRows() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.radioBtnBiWen).performClick();
        idle();
        main.findViewById(R.id.iv_robote).performClick();
        // the fragment starts it through the application
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntelligentLookHouseActivity.class.getName(), started.getComponent().getClassName());
        open(started);
        List<String> shown = new ArrayList<>();
        // row scrolls each row into sight first, since only laid-out children can be read.
        for (int i = 0; i < rows.getCount(); i++) shown.addAll(texts(row(i)));
        assertEquals(Arrays.asList("Hi，我是袋袋熊，买房的事都可以问我哦~", "一键找房：说出你的购房需求", "找房提醒",
                "看房须知", "比房须知", "购房签约须知", "贷款办理须知", "房贷计算器", "缴税须知"), shown);
    }

    @Test
    public void oneClickFindingWithADistrictAndAPriceRange() throws Exception {
        View pop = oneClickPopup();
        openTab(pop, "区域");
        clickItem(pop, "浑南区");
        clickItem(pop, "奥体");
        RangeBar bar = (RangeBar) pop.findViewById(R.id.rangeBarPrice);
        // The left thumb moves from tick 0 to 4 and the right from tick 8 to 5. The labels
        // asserted next show that tick 4 reads 7000 and tick 5 reads 8000.
        drag(bar, 0, 4);
        drag(bar, 8, 5);
        assertEquals("7000元/㎡", text(pop, R.id.txtRangeLeftPrice));
        assertEquals("8000元/㎡", text(pop, R.id.txtRangeRightPrice));
        pop.findViewById(R.id.bt_confirm).performClick();
        settle();

        // Row 7 is the user's message built from the choices, and row 8 is the result card.
        assertEquals(Arrays.asList("我要买的房子，区域是奥体,价钱是7000-8000"), texts(row(7)));
        // The matches sit in a list nested inside the card, not in the chat's own rows.
        ListView found = (ListView) row(8).findViewById(R.id.list);
        // of the stand-in's buildings only 保利和光屿湖 (奥体, 7600元/㎡) is in 奥体 between 7000 and 8000
        assertEquals(Arrays.asList("1006"), ids(found));
        assertTrue(texts(found).contains("保利和光屿湖"));
        // Tapping a building opens its detail screen, with the building's id passed as the
        // buildingId extra.
        found.getChildAt(0).performClick();
        Intent detail = nextStarted(chat);
        assertEquals(BuildingDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra("buildingId"));
    }

    @Test
    public void anotherBatchOnRequest() throws Exception {
        View pop = oneClickPopup();
        openTab(pop, "房型");
        clickItem(pop, "三室");
        // The school-district toggle combines with the three-room choice to form the query.
        pop.findViewById(R.id.xuequfang).performClick();
        pop.findViewById(R.id.bt_confirm).performClick();
        settle();

        assertEquals(Arrays.asList("我要买的房子,学区房,户型是三室,价钱是不限"), texts(row(7)));
        View card = row(8);
        ListView found = (ListView) card.findViewById(R.id.list);
        List<String> first = ids(found);
        assertEquals(3, first.size());
        // bt_TwoTwo asks for the next batch into the same nested list, so ids is read from found
        // again.
        card.findViewById(R.id.bt_TwoTwo).performClick();
        settle();
        List<String> all = new ArrayList<>(first);
        all.addAll(ids(found));
        // six school-district buildings with three-room flats: two batches of three
        assertEquals(new HashSet<>(Arrays.asList("1001", "1003", "1006", "1008", "1011", "1013")), new HashSet<>(all));
        // Six ids making up a set of six means no building repeats between the two batches.
        assertEquals(6, all.size());
    }

    @Test
    public void noMatchSaysSoAndTheRefinePopupAsksAgain() throws Exception {
        View pop = oneClickPopup();
        // Asking for both youditie and bieshu is expected to match no building.
        pop.findViewById(R.id.youditie).performClick();
        pop.findViewById(R.id.bieshu).performClick();
        pop.findViewById(R.id.bt_confirm).performClick();
        settle();
        View card = row(8);
        assertEquals(Arrays.asList("没有符合你要求的楼盘，\n请调整下你的购房需求哦", "调整购房需求"), texts(card));

        // btn_one opens a new refine popup. latestPopup fetches it because the first popup's view
        // is no longer the latest.
        card.findViewById(R.id.btn_one).performClick();
        pop = latestPopup();
        openTab(pop, "房型");
        clickItem(pop, "五室以上");
        pop.findViewById(R.id.bt_confirm).performClick();
        settle();
        // The refined query appends its message and card as rows 9 and 10 after the no-match card.
        assertEquals(Arrays.asList("我要买的房子,户型是五室以上,价钱是不限"), texts(row(9)));
        // only 碧桂园天玺花园 has more than five rooms
        assertEquals(Arrays.asList("1007"), ids((ListView) row(10).findViewById(R.id.list)));
    }

    @Test
    public void clearingForgetsTheSubDistrict() throws Exception {
        View pop = oneClickPopup();
        openTab(pop, "区域");
        clickItem(pop, "和平区");
        clickItem(pop, "西塔");
        pop.findViewById(R.id.bt_clear).performClick();
        pop.findViewById(R.id.bt_confirm).performClick();
        settle();
        ChatItem card = (ChatItem) rows.getAdapter().getItem(8);
        // After bt_clear, the request map the card keeps has no secondaryDistrictId, and the reply
        // is expected to report 14 buildings in total.
        assertFalse(card.getMap().containsKey("secondaryDistrictId"));
        assertEquals(14, card.getGetConsultRoomList().getTotalBuild());
    }

    @Test
    public void helpRowsOpenTheirPages() {
        open(null);
        row(3).findViewById(R.id.rltongyong).performClick();
        // 比房须知 is expected to carry categoryId 3 and 房贷计算器 to carry 7. Each intent is opened in
        // the web screen to read the URL it loads.
        assertEquals(Const.WEB_URL_BIFANGXUZHI, loadedUrl(nextStarted(chat), 3, "比房须知"));
        row(5).findViewById(R.id.fangdaijisuanqi).performClick();
        assertEquals(Const.WEB_URL_FANGDAIJISUANQI, loadedUrl(nextStarted(chat), 7, "房贷计算器"));
    }

    /**
     * Checks the category extra, launches the web screen with the intent, checks its title, then
     * returns the URL its WebView last loaded.
     */
    private String loadedUrl(Intent intent, int categoryId, String title) {
        assertEquals(categoryId, intent.getIntExtra("categoryId", 0));
        IntelligentLookHouseWebActivity web = launch(IntelligentLookHouseWebActivity.class, intent);
        assertEquals(title, text(web.getWindow().getDecorView(), R.id.txtTitle));
        return Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webVContent)).getLastLoadedUrl();
    }

    private void open(Intent intent) {
        // A null intent launches the chat as a plain start.
        chat = launch(IntelligentLookHouseActivity.class, intent);
        rows = (ListView) chat.findViewById(R.id.lv_data);
    }

    /** Opens the chat as the Q&A tab does and taps 一键找房. */
    private View oneClickPopup() {
        open(null);
        row(1).findViewById(R.id.yijianzhaofang).performClick();
        // The idle in latestPopup lets the popup show before its content view is taken.
        return latestPopup();
    }

    private static View latestPopup() {
        idle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The laid-out view of chat row i (scrolled into sight). */
    private View row(int i) {
        // setSelection scrolls row i into the window. Its child index is i minus the first visible
        // position: with row 5 at the top, row 8 is child 3.
        rows.setSelection(i);
        idle();
        return rows.getChildAt(i - rows.getFirstVisiblePosition());
    }

    /**
     * Reads the adapter rather than the views, so rows that are off screen are included too.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((BuildingListNew) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView find(View view, String text) {
        // Returns the first TextView in depth-first order whose trimmed text equals the given
        // text, or null when none matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Opens the drop-down menu's tab with this title. */
    private static void openTab(View root, String title) {
        ((View) find(root, title).getParent()).performClick();
        idle();
    }

    /** Taps the row showing this text in the filter's open lists (scrolled into sight). */
    @SuppressWarnings("unchecked")
    private static void clickItem(View root, String text) {
        // Only lists currently shown are searched, so a row in a closed tab is never tapped, and
        // the first matching label wins.
        for (ListView list : shownLists(root, new ArrayList<ListView>())) {
            SimpleTextAdapter<Object> adapter = (SimpleTextAdapter<Object>) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.provideText(adapter.getItem(i)).equals(text)) {
                    list.setSelection(i);
                    idle();
                    // The row is scrolled into sight first, so its child index exists when the
                    // click is performed.
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                    idle();
                    return;
                }
            }
        }
        // Reached only when no shown list has a row with that text.
        throw new AssertionError("no row " + text);
    }

    private static List<ListView> shownLists(View view, List<ListView> out) {
        if (view instanceof ListView && view.isShown()) out.add((ListView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownLists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Drags a thumb from one price tick to another (nine ticks across the bar). */
    private static void drag(RangeBar bar, int fromTick, int toTick) {
        // Ticks 0 to 8 sit width/8 apart along the vertical middle: an 800-pixel bar puts tick 5
        // at x = 500. The gesture is down at the start tick, then a move and an up at the target
        // tick, 50 and 100 ms later.
        float y = bar.getHeight() / 2f, step = bar.getWidth() / 8f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromTick * step, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toTick * step, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toTick * step, y, 0));
    }
}
