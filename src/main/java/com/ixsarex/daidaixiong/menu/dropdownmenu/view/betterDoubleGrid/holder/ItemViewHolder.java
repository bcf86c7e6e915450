/*
 * ViewHolder for one cell of a grid filter; all cells share the click listener passed in, which
 * reads the cell's text back from its tag.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;

/**
 * 格子筛选中的一项，文字同时作为 tag 交给点击监听
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView tvItem;

    public ItemViewHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.holder_item, parent, false));
        tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        tvItem.setOnClickListener(listener);
    }

    public void bind(String s) {
        tvItem.setText(s);
        tvItem.setTag(s);
    }

    /**
     * Marks the cell selected after binding; bind alone leaves the selected flag as it was, so a
     * reused holder keeps its previous state.
     */
    public void bindtrue(String s) {
        bind(s);
        tvItem.setSelected(true);
    }
}
