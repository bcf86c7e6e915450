/*
 * Checks the plan screens reached from the detail of building 1001: the plan list with its price
 * sort, and the paging viewer with its zoom popup. Each started intent is taken from the screen
 * that fired it and launched by hand, since Robolectric does not start the next activity itself.
 * The viewer receives the whole building object as a serializable extra plus a position under
 * postion, so the list's sort order and the tapped index must travel together.
 */
package com.ixsarex.daidaixiong.detail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.HouseListActivity;
import com.ixsarex.daidaixiong.activity.HouseholdActivity;
import com.ixsarex.daidaixiong.bean.HouseholdList;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.view.ImgDetailPop;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlanListTest extends AppTestBase {

    /**
     * Opens the detail of 1001 the same way as BuildingDetailTest.open.
     */
    private BuildingDetailInfoActivity detail() throws Exception {
        BuildingDetailInfoActivity a = launch(BuildingDetailInfoActivity.class, new Intent().putExtra("buildingId", "1001"));
        settle();
        return a;
    }

    @Test
    public void thePlanListOrdersByPriceAsChosen() throws Exception {
        BuildingDetailInfoActivity a = detail();
        a.findViewById(R.id.householdtv).performClick();
        HouseListActivity list = launch(HouseListActivity.class, nextStarted(a));
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.lViBuilding);
        ListView rows = pull.getRefreshableView();
        // The seeded order puts plan A first; after the cheapest-first sort, C comes first and A
        // third.
        assertEquals("A户型", ((HouseholdList) rowsAdapter(rows).getItem(0)).getName());
        // A pull-down refresh must end with the refresh indicator cleared.
        pull.pullDownToRefresh();
        assertFalse(pull.isRefreshing());
        list.findViewById(R.id.txtTitleRight).performClick();
        BuildingDetailTest.latestPopup().getContentView().findViewById(R.id.txt2Cheap).performClick();
        assertEquals("C户型", ((HouseholdList) rowsAdapter(rows).getItem(0)).getName());
        assertEquals("A户型", ((HouseholdList) rowsAdapter(rows).getItem(2)).getName());
        tapRow(rows, 0);
        Intent plans = nextStarted(list);
        assertEquals(HouseholdActivity.class.getName(), plans.getComponent().getClassName());
        // Index 0 is sent together with the building info already in sorted order, so the viewer's
        // first plan is the cheapest one, C.
        assertEquals(0, plans.getIntExtra("postion", -1));
        assertEquals("C户型", ((NewBuilingInfo) plans.getSerializableExtra("bulindInfo")).getHousehold().getHouseholdList().get(0).getName());
    }

    @Test
    public void thePlanPagerOpensAtTheTappedPlan() throws Exception {
        BuildingDetailInfoActivity a = detail();
        RecyclerView plans = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The RecyclerView gets no layout pass on its own here, so it is measured and laid out by
        // hand; without it findViewHolderForAdapterPosition returns null.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        plans.layout(0, 0, 1080, plans.getMeasuredHeight());
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        HouseholdActivity pager = launch(HouseholdActivity.class, nextStarted(a));
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        // Tapping adapter position 1 opens the pager at item 1, and the title counts from one:
        // 2/3.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/3", BuildingDetailTest.text(pager, R.id.txtTitleChild));
        // tapping the plan zooms it full screen at the same plan
        pages.getChildAt(0).findViewById(R.id.image).performClick();
        PopupWindow zoom = BuildingDetailTest.latestPopup();
        assertTrue(zoom instanceof ImgDetailPop && zoom.isShowing());
        // The zoom popup repeats the same position text.
        assertTrue(texts(zoom.getContentView()).contains("2/3"));
    }

    @Test
    public void aMissingPlanLeavesABlankPageThatStillZooms() throws Exception {
        // The building is parsed from the store's JSON with its gson and a null plan appended,
        // giving four plans; the intent is built by hand as the list would build it.
        NewBuilingInfo info = server.store().gson.fromJson(server.store().building("1001"), NewBuilingInfo.class);
        info.getHousehold().getHouseholdList().add(null);
        HouseholdActivity pager = launch(HouseholdActivity.class, new Intent().putExtra("buildingId", "1001")
                .putExtra("postion", 1).putExtra("bulindInfo", info));
        // Position 1 of four shows 2/4, and the null plan stops neither the title nor the zoom.
        assertEquals("2/4", BuildingDetailTest.text(pager, R.id.txtTitleChild));
        ((ViewPager) pager.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.image).performClick();
        PopupWindow zoom = BuildingDetailTest.latestPopup();
        assertTrue(zoom instanceof ImgDetailPop && zoom.isShowing());
        assertTrue(texts(zoom.getContentView()).contains("2/4"));
    }
}
