/* Stand-in for the PullToRefresh fork the app calls (com.handmark.pulltorefresh.library; not served in this form):
 * a small working list with pull-down refresh and pull-up load-more, written from the app's calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {
    private final T refreshableView;
    private final FrameLayout box;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener2 listener;
    private boolean refreshing;
    private boolean pullUpEnabled = true;
    private int currentPage = 1;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 none */
    private int pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        // The indicators are plain text rows with no arrow or progress image, unlike the library,
        // whose loading layouts show an animated image beside the text.
        header = indicator(context);
        footer = indicator(context);
        box = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        box.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (refreshableView instanceof ListView) {
            // a list carries the pull indicator as its header row, so item positions count it
            FrameLayout holder = new FrameLayout(context);
            holder.addView(header);
            ((ListView) refreshableView).addHeaderView(holder, null, false);
        } else {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        refreshableView.setOnItemLongClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            box.addView(emptyView, new FrameLayout.LayoutParams(emptyView.getLayoutParams() != null
                    ? emptyView.getLayoutParams().width : LayoutParams.WRAP_CONTENT, emptyView.getLayoutParams() != null
                    ? emptyView.getLayoutParams().height : LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        refreshableView.setEmptyView(emptyView);
    }

    /** The page the list now shows; the next pull-up asks for the one after it. */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPullUpEnabled(boolean enabled) {
        pullUpEnabled = enabled;
    }

    public boolean isPullUpEnabled() {
        return pullUpEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete(boolean success) {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Starts a pull-down refresh, as releasing a long enough pull does. */
    public void pullDownToRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPullDownToRefresh(this, 1);
        }
    }

    /** Starts loading the next page, as releasing a long enough pull-up does; nothing when no page is left. */
    public void pullUpToLoad() {
        if (!pullUpEnabled) {
            return;
        }
        refreshing = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPullUpToLoad(this, currentPage + 1);
        }
    }

    private boolean isAtTop() {
        if (refreshableView.getChildCount() == 0) {
            return true;
        }
        return refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    private boolean isAtBottom() {
        ListAdapter adapter = (ListAdapter) refreshableView.getAdapter();
        int count = refreshableView.getChildCount();
        if (adapter == null || count == 0) {
            return true;
        }
        return refreshableView.getLastVisiblePosition() == adapter.getCount() - 1
                && refreshableView.getChildAt(count - 1).getBottom() <= refreshableView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && isAtTop()) {
                    pulling = 1;
                } else if (dy < -touchSlop && pullUpEnabled && isAtBottom()) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0 || refreshing) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        boolean far = Math.abs(dy) >= threshold;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                TextView indicator = pulling > 0 ? header : footer;
                // Only the indicator's text and visibility follow the pull; the list does not move
                // with the finger, whereas the library scrolls the whole view by the pull
                // distance.
                indicator.setText(pulling > 0 ? (far ? "松开刷新" : "下拉刷新") : (far ? "松开加载" : "上拉加载更多"));
                indicator.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pulling;
                pulling = 0;
                header.setVisibility(GONE);
                footer.setVisibility(GONE);
                if (far && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0) {
                        pullDownToRefresh();
                    } else {
                        pullUpToLoad();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView, int mBeginPage);

        void onPullUpToLoad(PullToRefreshBase refreshView, int mNextPage);
    }
}
