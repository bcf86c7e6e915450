/* Stand-in for the PullToRefresh fork the app calls (com.handmark.pulltorefresh.library; not served in this form):
 * a small working list with pull-down refresh and pull-up load-more, written from the app's calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public PullToRefreshGridView(Context context) {
        this(context, null);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context);
        grid.setNumColumns(attrs == null ? 2 : attrs.getAttributeIntValue(ANDROID, "numColumns", 2));
        return grid;
    }
}
