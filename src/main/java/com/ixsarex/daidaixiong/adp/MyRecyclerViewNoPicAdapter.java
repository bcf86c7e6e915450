/*
 * Shows MesssageTiaoJianTag names in a RecyclerView, styling each tag by its isSelect flag and
 * reporting taps with the adapter position to the listener passed in. setData replaces the list
 * and redraws every row, so changes to isSelect show up after the next setData call.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.MesssageTiaoJianTag;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

public class MyRecyclerViewNoPicAdapter extends RecyclerView.Adapter<MyRecyclerViewNoPicAdapter.MyViewHolder> {
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    /**
     * Stays null until setData runs, so setData must come before the item count is read.
     */
    private List<MesssageTiaoJianTag> data;
/**
 * Used only to resolve colours from resources.
 */
private Context mActivity;
    public MyRecyclerViewNoPicAdapter(Context activity,@NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        mActivity=activity;
    }

    public void setData(@NonNull List<MesssageTiaoJianTag> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.hor_list_item_nopic, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MesssageTiaoJianTag tag = data.get(position);
        TextViewWriterUtil.writeValue(holder.getNameTextView(),tag.getName());
        // Both branches set colour and background, so a recycled holder never keeps the previous
        // tag's look. Selected tags get white text on bg_search_tagview_select, others text_hui on
        // bg_search_tagview.
        if(tag.isSelect()){
            holder.getNameTextView().setTextColor(mActivity.getResources().getColor(R.color.white));
            holder.getLl().setBackgroundResource(R.drawable.bg_search_tagview_select);
        }else{
            holder.getNameTextView().setTextColor(mActivity.getResources().getColor(R.color.text_hui));
            holder.getLl().setBackgroundResource(R.drawable.bg_search_tagview);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTextView;
        private LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.file);
            // Row container whose background marks selection.
            ll= (LinearLayout) itemView.findViewById(R.id.lltCommentBg);
            itemView.setOnClickListener(this);
        }
        public TextView getNameTextView() {
            return nameTextView;
        }
        public LinearLayout getLl() {
            return ll;
        }
        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) if the item was removed, and it is
            // passed on as is.
            recyclerViewOnItemClickListener.onClick(v, getAdapterPosition());
        }
    }
}
