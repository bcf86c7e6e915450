/*
 * Shows TiaoJianTag names in a RecyclerView and reports taps to the listener passed in. setData
 * replaces the list and refreshes all rows, and each holder forwards its clicks with the adapter
 * position at tap time.
 */
package com.ixsarex.daidaixiong.adp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.TiaoJianTag;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 查询条件适配器
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    /**
     * Stays null until setData runs, so setData must be called before the RecyclerView asks for
     * the item count.
     */
    private List<TiaoJianTag> data;

    public MyRecyclerViewAdapter(@NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    public void setData(@NonNull List<TiaoJianTag> data) {
        this.data = data;
        // Full refresh; no per-item change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.hor_list_item, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TiaoJianTag tag = data.get(position);
        TextViewWriterUtil.writeValue(holder.getNameTextView(),tag.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.file);
            // The listener is attached once per holder and the position is read at click time, so
            // it stays correct when the holder is rebound to another item.
            itemView.setOnClickListener(this);
        }

        public TextView getNameTextView() {
            return nameTextView;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item is gone, and
            // that value is passed on unchanged.
            recyclerViewOnItemClickListener.onClick(v, getAdapterPosition());
        }
    }
}
