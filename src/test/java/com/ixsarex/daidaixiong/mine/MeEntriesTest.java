/*
 * Checks where each entry row on the main screen's Me tab leads, both logged out and as the seed
 * user. Each check clicks the row and reads the component class of the next started Intent.
 */
package com.ixsarex.daidaixiong.mine;

import android.content.Intent;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.ConsiderActivity;
import com.ixsarex.daidaixiong.activity.InterestActivity;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.MyBrowseActivity;
import com.ixsarex.daidaixiong.activity.MyCommentActivity;
import com.ixsarex.daidaixiong.activity.MyEntanglActivity;
import com.ixsarex.daidaixiong.activity.MyPingCeActivity;
import com.ixsarex.daidaixiong.activity.MyShareActivity;
import com.ixsarex.daidaixiong.activity.NoInterestActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MeEntriesTest extends MineTestBase {

    /**
     * Switches to the Me tab, then drains every Intent already started, so opened() sees only the
     * one its click starts.
     */
    private MainActivity me() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.radioBtnMy).performClick();
        idle();
        // Each nextStarted call takes one queued Intent, and the loop ends when it returns null.
        while (nextStarted(main) != null) {
            // drop what the start itself opened
        }
        return main;
    }

    private static String opened(MainActivity main, int entry) {
        // The click must start an activity, because the Intent's component is read without a null
        // check.
        main.findViewById(entry).performClick();
        Intent next = nextStarted(main);
        return next.getComponent().getClassName();
    }

    @Test
    public void loggedOutTheListsAskForLoginButHistoryOpens() {
        MainActivity main = me();
        // Logged out, the favourites entry goes to login, while browse history opens directly.
        assertEquals(SpeedinessLoginActivity.class.getName(), opened(main, R.id.ll_interest));
        assertEquals(MyBrowseActivity.class.getName(), opened(main, R.id.ll_browse));
    }

    @Test
    public void loggedInEachEntryOpensItsList() {
        loginSeedUser();
        MainActivity main = me();
        // entries and screens are parallel: index i pairs an entry row with the screen it must
        // open.
        int[] entries = {R.id.ll_interest, R.id.ll_consider, R.id.ll_nointerest, R.id.ll_browse,
                R.id.ll_share, R.id.ll_pingce, R.id.ll_comment, R.id.ll_entangl};
        Class<?>[] screens = {InterestActivity.class, ConsiderActivity.class, NoInterestActivity.class, MyBrowseActivity.class,
                MyShareActivity.class, MyPingCeActivity.class, MyCommentActivity.class, MyEntanglActivity.class};
        for (int i = 0; i < entries.length; i++) assertEquals(screens[i].getName(), opened(main, entries[i]));
    }
}
