/*
 * Generic list adapter whose rows are FilterCheckedTextView instances. Subclasses supply each
 * row's text through provideText and may style new rows in initCheckedTextView.
 */
package com.ixsarex.daidaixiong.menu.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsarex.daidaixiong.menu.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * 单行文字的筛选列表适配器，文字由 provideText 给出
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    private List<T> list;
    private Context context;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list and tells attached views to redraw; a null list shows no rows.
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so the cast holds only while every row comes from
        // this method. initCheckedTextView runs once per new row, not on every bind.
        FilterCheckedTextView textView = (FilterCheckedTextView) convertView;
        if (textView == null) {
            textView = new FilterCheckedTextView(context);
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }

    public abstract String provideText(T t);

    /**
     * Hook for one-time styling of a new row; empty by default.
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }
}
