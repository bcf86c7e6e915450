package com.ixsarex.daidaixiong.mine;

import android.content.Intent;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.ConsiderActivity;
import com.ixsarex.daidaixiong.activity.InterestActivity;
import com.ixsarex.daidaixiong.activity.NoInterestActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AttitudeListsTest extends MineTestBase {

    /**
     * Building id mapped to an integer attitude code; tests both read and write it.
     */
    private Map<String, Integer> marks() {
        return server.store().attitudesOf("u1");
    }

    @Test
    public void favouritesOpenADetailAndALongPressRemovesOne() throws Exception {
        InterestActivity a = open(InterestActivity.class);
        assertTrue(texts(a.findViewById(R.id.text)).contains("共2个楼盘"));
        assertTrue(rowTexts(a).containsAll(Arrays.asList("中海寰宇天下", "万科翡翠书院")));
        Intent detail = tap(a, 0);
        assertEquals(BuildingDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1008", detail.getStringExtra("buildingId"));

        // Deleting row 0 (building 1008) removes its key from the store and shrinks the adapter
        // from 2 rows to 1.
        longPressThen(a, 0, R.id.deleteinterest);
        assertFalse(marks().containsKey("1008"));
        assertEquals(1, rowsAdapter(rows(a)).getCount());
    }

    @Test
    public void consideringOpensADetailMovesAndRefreshes() throws Exception {
        ConsiderActivity a = open(ConsiderActivity.class);
        assertTrue(rowTexts(a).containsAll(Arrays.asList("恒大绿洲花园", "保利和光屿湖")));
        assertEquals("1003", tap(a, 0).getStringExtra("buildingId"));

        longPressThen(a, 0, R.id.addconsider);
        assertEquals(1, (int) marks().get("1003"));
        // Once 1003 has moved out, row 0 is 1006, so this second long press acts on it and leaves
        // the list empty.
        longPressThen(a, 0, R.id.addnointerest);
        assertEquals(3, (int) marks().get("1006"));
        assertEquals(0, rowsAdapter(rows(a)).getCount());

        // Writes code 2 for building 1005 directly into the store, so only a real refetch on
        // pull-down can make its name appear.
        marks().put("1005", 2);
        pull(a).pullDownToRefresh();
        settle();
        assertTrue(rowTexts(a).contains(server.store().building("1005").get("name").getAsString()));
    }

    @Test
    public void notInterestedOpensADetailMovesAndDeletes() throws Exception {
        NoInterestActivity a = open(NoInterestActivity.class);
        assertEquals(2, rowsAdapter(rows(a)).getCount());
        assertEquals("1010", tap(a, 0).getStringExtra("buildingId"));

        longPressThen(a, 0, R.id.addconsider);
        assertEquals(2, (int) marks().get("1010"));
        // After 1010 moves out, 1012 is row 0; deleting it empties the list, so the empty-state
        // text shows.
        longPressThen(a, 0, R.id.deleteinterest);
        assertFalse(marks().containsKey("1012"));
        assertTrue(a.findViewById(R.id.txtEmpty).isShown());
    }
}
