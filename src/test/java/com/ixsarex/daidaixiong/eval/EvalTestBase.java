/*
 * Helpers shared by the evaluation screen tests, each screen showing a web view under webVContent.
 * Tests reach the page's Java bridge through Robolectric's record of the android_PK interface, and
 * the share sheet through the latest popup window, whose grid the helpers then tap.
 */
package com.ixsarex.daidaixiong.eval;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

/** Helpers of the evaluation tests: the web page's bridge and the share sheet. */
public abstract class EvalTestBase extends AppTestBase {

    protected static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webVContent);
    }

    protected static String loadedUrl(Activity activity) {
        return Shadows.shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** Calls android_PK.name() as the page's script would. */
    protected static void bridge(Activity activity, String name) throws Exception {
        // The bridge object is looked up by the name android_PK; it must be registered, or js is
        // null.
        Object js = Shadows.shadowOf(webView(activity)).getJavascriptInterface("android_PK");
        // getMethod finds only public methods without arguments, so a wrong name throws
        // NoSuchMethodException; setAccessible lets the call go through even when the bridge's
        // class is not public.
        Method m = js.getClass().getMethod(name);
        m.setAccessible(true);
        m.invoke(js);
        // idle() runs whatever the bridge call posted, so intents or finishing show up before the
        // caller's asserts.
        idle();
    }

    /** The share sheet now showing. */
    protected static PopupWindow sharePopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the share sheet's cell with this label. */
    protected static void tapShare(String label) {
        // A cell matches when its adapter item equals the label, so the items must be the label
        // strings themselves.
        GridView grid = (GridView) sharePopup().getContentView().findViewById(R.id.gridViewShare);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(adapter.getItem(i))) {
                // A fresh cell view is built with getView and clicked, so the tap works only
                // through a click listener the adapter sets on the cell, not the grid's item
                // listener.
                View cell = adapter.getView(i, null, grid);
                cell.performClick();
                idle();
                return;
            }
        }
        // With no match, the test fails and names the label.
        throw new AssertionError("no share cell " + label);
    }
}
