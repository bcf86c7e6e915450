/*
 * Horizontal view with two equal-width single-choice lists, set up with chained setters for both
 * adapters and listeners. A left click asks OnLeftItemClickListener for the child list and loads
 * it on the right. A right click reports the left item at mLeftPosition together with the clicked
 * child. mLeftPosition ties the two lists together and changes on left clicks and in setLeftList.
 */
package com.ixsarex.daidaixiong.menu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixsarex.daidaixiong.menu.filter.adapter.SimpleTextAdapter;
import com.ixsarex.daidaixiong.menu.filter.util.CommonUtil;

import java.util.List;

/**
 * 左右两列的筛选列表：点左边一项，右边换成它的子项；点右边一项完成选择
 */
public class DoubleListView<L, R> extends LinearLayout {
    private ListView lvLeft, lvRight;
    private SimpleTextAdapter<L> mLeftAdapter;
    private SimpleTextAdapter<R> mRightAdapter;
    private OnLeftItemClickListener<L, R> mOnLeftItemClickListener;
    private OnRightItemClickListener<L, R> mOnRightItemClickListener;
    /**
     * 右边列表所属的左边项；开始时右边显示第一项的子项
     */
    private int mLeftPosition = 0;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        lvLeft = new ListView(context);
        lvRight = new ListView(context);
        // Single choice mode lets each list mark the chosen row as checked, which
        // FilterCheckedTextView draws in the primary color.
        lvLeft.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvRight.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(lvLeft, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(lvRight, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored even without a listener, so a later right click pairs with this left
                // item.
                mLeftPosition = position;
                if (mOnLeftItemClickListener != null) {
                    List<R> rightList = mOnLeftItemClickListener.provideRightList(mLeftAdapter.getItem(position), position);
                    // -1 leaves the new child list with no checked row.
                    setRightList(rightList, -1);
                    // INVISIBLE rather than GONE keeps the right half's space; with an empty or
                    // null child list, the left list stays at half width instead of growing to the
                    // full width.
                    lvRight.setVisibility(CommonUtil.isEmpty(rightList) ? INVISIBLE : VISIBLE);
                }
            }
        });
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnRightItemClickListener != null) {
                    // Both adapters must be set before the first click, since this reads from
                    // both.
                    mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(mLeftPosition), mRightAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Returns this so adapters and listeners can be set in one chain. The adapters must be set
     * before setLeftList or setRightList, which use them directly.
     */
    public DoubleListView<L, R> leftAdapter(SimpleTextAdapter<L> leftAdapter) {
        mLeftAdapter = leftAdapter;
        lvLeft.setAdapter(leftAdapter);
        return this;
    }

    public DoubleListView<L, R> rightAdapter(SimpleTextAdapter<R> rightAdapter) {
        mRightAdapter = rightAdapter;
        lvRight.setAdapter(rightAdapter);
        return this;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> onLeftItemClickListener) {
        mOnLeftItemClickListener = onLeftItemClickListener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> onRightItemClickListener) {
        mOnRightItemClickListener = onRightItemClickListener;
        return this;
    }

    public void setLeftList(List<L> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        // With -1 the list is replaced, but mLeftPosition and the checked row are kept.
        if (checkedPosition != -1) {
            mLeftPosition = checkedPosition;
            lvLeft.setItemChecked(checkedPosition, true);
        }
    }

    public void setRightList(List<R> list, int checkedPosition) {
        mRightAdapter.setList(list);
        // Choices are cleared on every replace, so no check carries over from the previous child
        // list; a checkedPosition of 2 then marks the third row.
        lvRight.clearChoices();
        if (checkedPosition != -1) {
            lvRight.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return lvLeft;
    }

    /**
     * Called on each left click to get that item's children; returning null or an empty list hides
     * the right list.
     */
    public interface OnLeftItemClickListener<L, R> {
        List<R> provideRightList(L item, int position);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L item, R childItem);
    }
}
