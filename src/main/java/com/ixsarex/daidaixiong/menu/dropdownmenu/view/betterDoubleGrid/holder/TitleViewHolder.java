/*
 * ViewHolder for a group's heading row, inflated from holder_title without attaching it to the
 * parent.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;

/**
 * 格子筛选中一组的标题
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TitleViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.holder_title, parent, false));
    }

    /**
     * Casts the inflated root itself, so the root view of holder_title must be a TextView.
     */
    public void bind(String title) {
        ((TextView) itemView).setText(title);
    }
}
