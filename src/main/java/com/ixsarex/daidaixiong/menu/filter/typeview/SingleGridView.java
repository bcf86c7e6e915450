/*
 * Three-column single-choice grid for a filter panel. It is its own item click listener and hands
 * the clicked item from its SimpleTextAdapter to an OnFilterItemClickListener.
 */
package com.ixsarex.daidaixiong.menu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixsarex.daidaixiong.menu.filter.adapter.SimpleTextAdapter;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * 格子筛选列表，单选，每行三个
 */
public class SingleGridView<T> extends GridView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleGridView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setNumColumns(3);
        setOnItemClickListener(this);
    }

    /**
     * Must be called before setList or any click, both of which use the adapter directly; returns
     * this for chaining with onItemClick.
     */
    public SingleGridView<T> adapter(SimpleTextAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        // -1 replaces the items but leaves the current checked state as it is; 0 checks the first
        // cell.
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a click still moves the checked cell but reports nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position));
        }
    }
}
