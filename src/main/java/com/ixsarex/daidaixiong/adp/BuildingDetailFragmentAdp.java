/*
 * Binds HouseholdList items to horizontally scrolling RecyclerView cards that show a thumbnail, a
 * name line, area and price. One ImageLoader created with the adapter serves all cards, with
 * typelist_default passed as the default image. Taps go to the listener given at construction, as
 * the card's adapter position.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.HouseholdList;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 楼盘详情里横向滑动的户型卡片，点击交给 OnItemClickListener。
 */
public class BuildingDetailFragmentAdp extends RecyclerView.Adapter<BuildingDetailFragmentAdp.Holder> {
    private Context context;
    private List<HouseholdList> list;
    private OnItemClickListener listener;
    private ImageLoader imgLoader;

    /**
     * Both list and listener must be non-null: getItemCount reads list.size() and a tap calls the
     * listener directly.
     */
    public BuildingDetailFragmentAdp(Context context, List<HouseholdList> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adp_building_detail_household, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        HouseholdList household = list.get(position);
        imgLoader.load(holder.img, household.getThumbnailImg(), R.mipmap.typelist_default);
        // Name and type are joined with one space, so name "A" and type "B" show as "A B".
        TextViewWriterUtil.writeValue(holder.name, household.getName() + " " + household.getTypeName());
        TextViewWriterUtil.writeValue(holder.area, household.getArea());
        TextViewWriterUtil.writeValue(holder.price, household.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so inserts or removals since binding are
                // reflected; it is NO_POSITION (-1) if the card is no longer bound to an item.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four views once, when the card is created.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name, area, price;

        Holder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.imgHouseStyle);
            name = (TextView) itemView.findViewById(R.id.name);
            area = (TextView) itemView.findViewById(R.id.area);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
