/*
 * Single-column single-choice list for a filter panel. It listens to its own item clicks and
 * passes the clicked item from its SimpleTextAdapter to an OnFilterItemClickListener.
 */
package com.ixsarex.daidaixiong.menu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixsarex.daidaixiong.menu.filter.adapter.SimpleTextAdapter;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * 单列筛选列表，单选
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    /**
     * Must be called before setList or any click, which use the adapter directly; returns this so
     * it can be chained with onItemClick.
     */
    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        // -1 only replaces the items and keeps the current checked row; a value such as 0 checks
        // the first row.
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a click only moves the checked row.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position));
        }
    }
}
