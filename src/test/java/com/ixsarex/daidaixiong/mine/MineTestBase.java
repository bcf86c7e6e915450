/*
 * Shared helpers for the Me list tests. open logs in the seed user and launches a screen. Every
 * other helper reaches the list through the pull-to-refresh view with id lViBuilding, so each
 * screen tested here must use that id.
 */
package com.ixsarex.daidaixiong.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Opens a Me list screen as the seed user and acts on its rows. */
abstract class MineTestBase extends AppTestBase {

    protected <T extends Activity> T open(Class<T> cls) throws Exception {
        loginSeedUser();
        T a = launch(cls, null);
        // Settling after launch lets the first page's request finish before callers look at the
        // rows.
        settle();
        return a;
    }

    protected static PullToRefreshBase pull(Activity a) {
        return (PullToRefreshBase) a.findViewById(R.id.lViBuilding);
    }

    protected static AbsListView rows(Activity a) {
        AbsListView l = pull(a).getRefreshableView();
        // Idles after getting the list so pending adapter and layout work runs before callers read
        // its children.
        idle();
        return l;
    }

    /** Texts of every row now shown. */
    protected static List<String> rowTexts(Activity a) {
        AbsListView l = rows(a);
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so rows below the visible area are not included.
        for (int i = 0; i < l.getChildCount(); i++) out.addAll(texts(l.getChildAt(i)));
        return out;
    }

    protected static Intent tap(Activity a, int position) {
        AbsListView l = rows(a);
        tapRow(l, position);
        // Returns the Intent the row tap started, or whatever nextStarted yields if none was
        // started.
        return nextStarted(a);
    }

    /** Long-presses a row, then taps a button of the pop-up it opens, and lets the requests finish. */
    protected static void longPressThen(Activity a, int position, int buttonId) throws Exception {
        AbsListView l = rows(a);
        // Listener positions count header views, so the header count is added to the row index.
        // For example, row 0 under one header is passed as 1.
        int p = position + (l instanceof ListView ? ((ListView) l).getHeaderViewsCount() : 0);
        l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(p), p, p);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(buttonId).performClick();
        // Settles twice so that work queued while the first settle runs, such as the list reload
        // after the action's request, also completes.
        settle();
        settle();
    }
}
