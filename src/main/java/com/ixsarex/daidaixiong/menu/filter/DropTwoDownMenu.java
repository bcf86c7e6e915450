/*
 * Vertical layout that moves its inflated children into a frame and puts a tab bar above them. A
 * MenuAdapter supplies one title and one panel per position. Each title becomes an equal-width tab
 * cell, and each panel is stacked, hidden, in a shaded container that overlays the content. Tab
 * index and panel index are the same, and showTab relies on this. current holds the open position,
 * and onClick and close keep only that position's panel visible.
 */
package com.ixsarex.daidaixiong.menu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.menu.filter.adapter.MenuAdapter;
import com.ixsarex.daidaixiong.menu.filter.util.UIUtil;

/**
 * 下拉筛选菜单：上面一排标签，点标签在下方内容（布局里的子视图）之上展开它的筛选视图，再点或点阴影收起
 */
public class DropTwoDownMenu extends LinearLayout implements View.OnClickListener {
    private LinearLayout tabs;
    private FrameLayout container;
    /**
     * The open tab position, or -1 when the menu is closed.
     */
    private int current = -1;

    public DropTwoDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FrameLayout frame = new FrameLayout(getContext());
        // Always takes index 0 because each removal shifts the next child down; the loop empties
        // the layout before the tab bar and frame are added.
        while (getChildCount() > 0) {
            View content = getChildAt(0);
            removeViewAt(0);
            frame.addView(content);
        }
        tabs = new LinearLayout(getContext());
        tabs.setBackgroundColor(Color.WHITE);
        // The tab bar is 44dp high, for example 132px at density 3.
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(getContext(), 44)));
        container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // lies over the content: takes the content's height (the second, exact pass), never adds to it
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
                }
            }
        };
        // The container is the shaded backdrop; any click that reaches it closes the menu.
        container.setBackgroundResource(R.color.shadow);
        container.setVisibility(GONE);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        frame.addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Both are cleared first, so calling this again replaces every tab and panel instead of
        // appending.
        tabs.removeAllViews();
        container.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            // the title and its arrow sit together in the middle of an equal share of the bar
            LinearLayout cell = new LinearLayout(getContext());
            cell.setGravity(Gravity.CENTER);
            // The tag is the position that onClick reads back.
            cell.setTag(i);
            cell.setOnClickListener(this);
            TextView tab = new TextView(getContext());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setCompoundDrawablePadding(UIUtil.dp(getContext(), 4));
            tab.setText(adapter.getMenuTitle(i));
            cell.addView(tab);
            // Width 0 with weight 1 gives each cell an equal share: three menus on a 1080px bar
            // get 360px each.
            tabs.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The bottom margin leaves a strip of shaded container below the panel, and tapping
            // that strip closes the menu.
            lp.bottomMargin = adapter.getBottomMargin(i);
            View view = adapter.getView(i, container);
            view.setVisibility(GONE);
            // Clickable panels take their own taps, so touches inside a panel do not fall through
            // to the container's close listener.
            view.setClickable(true);
            container.addView(view, lp);
        }
        // Starts closed, with every tab drawn in the closed style.
        close();
    }

    /**
     * position must be one created by the last setMenuAdapter, since tab reads the child at that
     * index.
     */
    public void setPositionIndicatorText(int position, String text) {
        tab(position).setText(text);
    }

    public void close() {
        current = -1;
        container.setVisibility(GONE);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            showTab(i, false);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the open tab closes it. Tapping another tab first closes everything and then
        // opens that one, so at most one panel is visible.
        if (position == current) {
            close();
            return;
        }
        close();
        current = position;
        container.setVisibility(VISIBLE);
        showTab(position, true);
    }

    private TextView tab(int position) {
        // Each cell holds the title TextView as its only child.
        return (TextView) ((LinearLayout) tabs.getChildAt(position)).getChildAt(0);
    }

    private void showTab(int position, boolean open) {
        TextView tab = tab(position);
        // An open tab gets the primary color and an up arrow; a closed tab gets dark text and a
        // down arrow.
        tab.setTextColor(getResources().getColor(open ? R.color.colorPrimary : R.color.txtColorDark));
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? R.mipmap.ic_less_up : R.mipmap.ic_more_down, 0);
        container.getChildAt(position).setVisibility(open ? VISIBLE : GONE);
    }
}
