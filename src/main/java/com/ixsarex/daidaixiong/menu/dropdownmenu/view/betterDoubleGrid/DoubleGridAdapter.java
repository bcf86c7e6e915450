/*
 * Feeds a fixed 29-position grid: six title rows at positions 0, 4, 11, 15, 19 and 23, each
 * followed by option cells taken from one of six string lists. getItemViewType picks a title or an
 * item by position, onCreateViewHolder builds the matching holder, and onBindViewHolder maps each
 * position to an index in its group's list. For the first three groups, each option is compared
 * with the confirmed value passed in. On a match, the bound TextView is stored back into the
 * BetterDoubleGridView given through setSuperView, so that view knows which cell is selected.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid.holder.ItemViewHolder;
import com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid.holder.TitleViewHolder;

import java.util.List;

public class DoubleGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private Context mContext;

    private List<String> mFirstData;
    private List<String> mTwoData;
    private List<String> mThreeData;
    private List<String> mFourData;
    private List<String> mFiveData;
    private List<String> mSixData;
    private View.OnClickListener mListener;
    /**
     * Confirmed values of groups one to three; a null value matches no option, because equals is
     * called on the list entry.
     */
    private String data1 = null, data2 = null, data3 = null;
    private BetterDoubleGridView betterDoubleGridView;

    /**
     * Leaves the fourth to sixth lists and data1..3 null, while onBindViewHolder reads those later
     * lists for positions above 15.
     */
    public DoubleGridAdapter(Context context, List<String> firstData,
                             List<String> twoData,
                             List<String> threeData,
                             View.OnClickListener listener) {
        mContext = context;
        this.mFirstData = firstData;
        this.mTwoData = twoData;
        this.mThreeData = threeData;
        this.mListener = listener;
    }

    /**
     * Adds the confirmed values, but the fourth to sixth lists still stay null.
     */
    public DoubleGridAdapter(Context context, List<String> firstData,
                             List<String> twoData,
                             List<String> threeData,

                             View.OnClickListener listener, String data1, String data2, String data3) {
        mContext = context;
        this.mFirstData = firstData;
        this.mTwoData = twoData;
        this.mThreeData = threeData;
        this.mListener = listener;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
    }

    /**
     * The constructor BetterDoubleGridView uses, carrying all six lists and the view's three
     * confirmed tags.
     */
    public DoubleGridAdapter(Context context, List<String> firstData,
                             List<String> twoData,
                             List<String> threeData,
                             List<String> fourData,List<String> fiveData,List<String> sixData,
                             View.OnClickListener listener, String data1, String data2, String data3) {
        mContext = context;
        this.mFirstData = firstData;
        this.mTwoData = twoData;
        this.mThreeData = threeData;
        this.mFourData = fourData;
        this.mFiveData = fiveData;
        this.mSixData = sixData;
        this.mListener = listener;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
    }

    /**
     * Must be called before binding whenever a confirmed value may match, because the match
     * branches write into this view's public fields.
     */
    public void setSuperView(BetterDoubleGridView betterDoubleGridView) {
        this.betterDoubleGridView = betterDoubleGridView;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_TITLE;
            case 4:
                return TYPE_TITLE;
            case 11:
                return TYPE_TITLE;
            case 15:
                return TYPE_TITLE;
            case 19:
                return TYPE_TITLE;
            case 23:
                return TYPE_TITLE;
            default:
                return TYPE_ITEM;
        }
    }

    /**
     * getItemViewType yields only these two types, so one of the two branches always runs and the
     * holder is not left null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TITLE:
                viewHolder = new TitleViewHolder(mContext, parent);
                break;
            case TYPE_ITEM:
                viewHolder = new ItemViewHolder(mContext, parent, mListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeping holders out of reuse stops a TextView stored as a group's selected cell from
        // later being rebound to a different option.
        holder.setIsRecyclable(false);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // Each title position gets a fixed label, and the positions are the same six as in
                // getItemViewType.
                if (position == 0) {
                    titleViewHolder.bind("特色");
                } else if (position == 4) {
                    titleViewHolder.bind("面积");
                } else if (position == 11) {
                    titleViewHolder.bind("开盘时间");
                } else if (position == 15) {
                    titleViewHolder.bind("交房时间");
                }  else if (position == 19) {
                    titleViewHolder.bind("装修状况");
                }else if (position == 23){
                    titleViewHolder.bind("建筑形态");
                }
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Positions 1-3 map to mFirstData indices 0-2 by subtracting the one title before
                // them.
                if (position < 4) {
                    if (mFirstData.get(position - 1).equals(data1)) {
                        betterDoubleGridView.mFirstSelectedTextView = (TextView) itemViewHolder.itemView.findViewById(R.id.tv_item);
                        itemViewHolder.bindtrue(mFirstData.get(position - 1));

                    } else {
                        itemViewHolder.bind(mFirstData.get(position - 1));
                    }
                } else if (4 < position && position < 11) {

                    // The offset skips group one and two titles: with three first entries,
                    // position 5 gives 5-3-2 = 0 and position 10 gives 5, so mTwoData needs six
                    // entries.
                    if (mTwoData.get(position - mFirstData.size() - 2).equals(data2)) {
                        betterDoubleGridView.mTwoSelectedTextView = (TextView) itemViewHolder.itemView.findViewById(R.id.tv_item);
                        itemViewHolder.bindtrue(mTwoData.get(position - mFirstData.size() - 2));

                    } else {
                        itemViewHolder.bind(mTwoData.get(position - mFirstData.size() - 2));
                    }
                } else if (11 < position && position < 15) {

                    // With sizes 3 and 6, position 12 gives 12-3-6-3 = 0 and position 14 gives 2.
                    if (mThreeData.get(position - mFirstData.size() - mTwoData.size() - 3).equals(data3)) {
                        betterDoubleGridView.mThreeSelectedTextView = (TextView) itemViewHolder.itemView.findViewById(R.id.tv_item);
                        itemViewHolder.bindtrue(mThreeData.get(position - mFirstData.size() - mTwoData.size() - 3));

                    } else {
                        itemViewHolder.bind(mThreeData.get(position - mFirstData.size() - mTwoData.size() - 3));
                    }
                } else if (15 < position && position < 19) {
                    // Groups four to six bind plain cells only and never restore a confirmed
                    // value. With earlier sizes 3, 6 and 3, position 16 gives 16-12-4 = 0.
                    itemViewHolder.bind(mFourData.get(position - mFirstData.size() - mTwoData.size() - mThreeData.size() - 4));
                } else if (19 < position && position < 23) {
                    // With earlier sizes 3, 6, 3 and 3, position 20 gives 20-15-5 = 0.
                    itemViewHolder.bind(mFiveData.get(position - mFirstData.size() - mTwoData.size() - mThreeData.size()-mFourData.size() - 5));
                }else if (23 < position ) {
                    // Everything past 23 belongs to group six: with earlier sizes summing to 18,
                    // positions 24-28 give indices 0-4, so mSixData needs five entries.
                    itemViewHolder.bind(mSixData.get(position - mFirstData.size() - mTwoData.size() - mThreeData.size()-mFourData.size()-mFiveData.size() - 6));
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The fixed count is 6 titles plus 3+6+3+3+3+5 options. The hard-coded boundaries above
        // and the size-based offsets line up only for those list sizes.
        return 29;
    }


}
