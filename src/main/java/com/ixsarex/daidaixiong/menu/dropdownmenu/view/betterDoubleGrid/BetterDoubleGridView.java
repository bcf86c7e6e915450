/*
 * Shows a white panel holding a three-column RecyclerView grid plus confirm and clear buttons, and
 * tracks at most one picked cell in each of the first three option groups. Callers hand over six
 * string lists through the chained setters and then call build(), which installs the layout
 * manager and a DoubleGridAdapter that receives this view as the click listener for its option
 * cells. onClick moves the per-group selection between cells. Confirm copies the picked tags into
 * maffirmData1..3 and notifies the OnFilterDoneListener. Clear drops both the selections and the
 * confirmed values, and resetAdapter rebinds the cells from whatever values are confirmed.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterDoneListener;

import java.util.List;

public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener {

    private RecyclerView recyclerView;

    /**
     * The six option groups, in grid order; they are passed unchanged to each new adapter, and
     * only the first three take part in selection tracking in onClick.
     */
    private List<String> mFirstData;
    private List<String> mTwoData;
    private List<String> mThreeData;
    private List<String> mFourData;
    private List<String> mFiveData;
    private List<String> mSixData;

    /**
     * The currently highlighted cell of groups one to three, or null; public because
     * DoubleGridAdapter writes them while binding a cell whose text equals a confirmed value.
     */
    public TextView mFirstSelectedTextView;
    public TextView mTwoSelectedTextView;
    public TextView mThreeSelectedTextView;

    private OnFilterDoneListener mOnFilterDoneListener;
    private Button confirmBn, clearBn;
    /**
     * Tags confirmed by the last confirm press, null until then and after clear; build and
     * resetAdapter hand them to the adapter so matching cells come back highlighted.
     */
    public String maffirmData1 = null, maffirmData2 = null, maffirmData3 = null;

    public BetterDoubleGridView(Context context) {
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from every constructor; the inflated layout must contain recyclerView, bt_confirm and
     * bt_clear, because the casts and the setOnClickListener calls below depend on them.
     */
    private void init(Context context) {

        setBackgroundColor(Color.WHITE);
        View.inflate(context, R.layout.merge_filter_double_grid, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        confirmBn = (Button) findViewById(R.id.bt_confirm);
        confirmBn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFirstSelectedTextView != null) {
                    // The tag, not the displayed text, is the confirmed value; writing it back as
                    // text keeps the cell showing that value.
                    maffirmData1 = (String) mFirstSelectedTextView.getTag();
                    mFirstSelectedTextView.setText(maffirmData1);
                }
                if (mTwoSelectedTextView != null) {
                    maffirmData2 = (String) mTwoSelectedTextView.getTag();
                    mTwoSelectedTextView.setText(maffirmData2);
                }
                if (mThreeSelectedTextView != null) {
                    maffirmData3 = (String) mThreeSelectedTextView.getTag();
                    mThreeSelectedTextView.setText(maffirmData3);
                    // Only the third group's cell is re-marked selected here; the first two keep
                    // whatever state onClick left them in.
                    mThreeSelectedTextView.setSelected(true);
                }
                if (mOnFilterDoneListener != null) {
                    // Fires with code 3 and two empty strings whether or not anything was picked.
                    mOnFilterDoneListener.onFilterDone(3, "", "");
                }
            }
        });
        clearBn = (Button) findViewById(R.id.bt_clear);
        // Clearing unhighlights and forgets the picked cells and the confirmed values, but it does
        // not rebuild the adapter, so no cell is rebound.
        clearBn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFirstSelectedTextView != null) {
                    mFirstSelectedTextView.setSelected(false);
                    mFirstSelectedTextView = null;
                }
                if (mTwoSelectedTextView != null) {
                    mTwoSelectedTextView.setSelected(false);
                    mTwoSelectedTextView = null;
                }
                if (mThreeSelectedTextView != null) {
                    mThreeSelectedTextView.setSelected(false);
                    mThreeSelectedTextView = null;
                }
                maffirmData1 = null;
                maffirmData2 = null;
                maffirmData3 = null;
            }
        });
    }

    /**
     * Each setter only stores the list reference and returns this for chaining; the list takes
     * effect at the next build or resetAdapter.
     */
    public BetterDoubleGridView setFirstData(List<String> firstData) {
        this.mFirstData = firstData;
        return this;
    }

    public BetterDoubleGridView setTwoData(List<String> twoData) {
        this.mTwoData = twoData;
        return this;
    }

    public BetterDoubleGridView setThreeData(List<String> threeData) {
        this.mThreeData = threeData;
        return this;
    }

    public BetterDoubleGridView setFourData(List<String> fourData) {
        this.mFourData = fourData;
        return this;
    }

    public BetterDoubleGridView setFiveData(List<String> fiveData) {
        this.mFiveData = fiveData;
        return this;
    }

    public BetterDoubleGridView setSixData(List<String> sixData) {
        this.mSixData = sixData;
        return this;
    }


    /**
     * Must run after the setters, since the adapter reads the lists when binding. The span lookup
     * gives the six title positions all three columns, so each title starts its own row and the
     * options fill three per row; for example, positions 1-3 fill the row under title 0, and
     * positions 5-10 fill two rows under title 4.
     */
    public BetterDoubleGridView build() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // These positions must match the title positions in
                // DoubleGridAdapter.getItemViewType, or titles would be laid out as single cells.
                return position == 0 || position == 4||position == 11||position == 15||position ==19||position ==23? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Passing this as the listener routes option clicks to onClick below.
        DoubleGridAdapter doubleGridAdapter = new DoubleGridAdapter(getContext(), mFirstData, mTwoData, mThreeData,mFourData,mFiveData,mSixData, this, maffirmData1, maffirmData2, maffirmData3);
        doubleGridAdapter.setSuperView(this);
        recyclerView.setAdapter(doubleGridAdapter);

        return this;
    }

    /**
     * Swaps in a fresh adapter carrying the current confirmed values and keeps the layout manager
     * set by build; does nothing if there is no RecyclerView.
     */
    public void resetAdapter() {
        if (recyclerView != null) {
            DoubleGridAdapter doubleGridAdapter = new DoubleGridAdapter(getContext(), mFirstData, mTwoData, mThreeData, mFourData, mFiveData, mSixData, this, maffirmData1, maffirmData2, maffirmData3);
            doubleGridAdapter.setSuperView(this);
            recyclerView.setAdapter(doubleGridAdapter);
        }
    }

    /**
     * Selection is tracked per group by reference. Clicking the cell already held for a group
     * unselects it. Otherwise the cell's tag picks the group by list membership, testing the first
     * list first, and the new cell replaces any earlier one in that group. A tag found in none of
     * the first three lists changes nothing.
     */
    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        String tag = (String) textView.getTag();

        if (textView == mFirstSelectedTextView) {
            mFirstSelectedTextView = null;
            textView.setSelected(false);
        } else if (textView == mTwoSelectedTextView) {
            mTwoSelectedTextView = null;
            textView.setSelected(false);
        }else if (textView == mThreeSelectedTextView) {
            mThreeSelectedTextView = null;
            textView.setSelected(false);
        } else if (mFirstData.contains(tag)) {
            if (mFirstSelectedTextView != null) {
                mFirstSelectedTextView.setSelected(false);
            }
            mFirstSelectedTextView = textView;
            textView.setSelected(true);
        } else if (mTwoData.contains(tag)) {
            if (mTwoSelectedTextView != null) {
                mTwoSelectedTextView.setSelected(false);
            }
            mTwoSelectedTextView = textView;
            textView.setSelected(true);

        } else if (mThreeData.contains(tag)) {
            if (mThreeSelectedTextView != null) {
                mThreeSelectedTextView.setSelected(false);
            }
            mThreeSelectedTextView = textView;
            textView.setSelected(true);

        }
    }


    /**
     * Stores the single listener that the confirm button notifies; returns this for chaining.
     */
    public BetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.mOnFilterDoneListener = onFilterDoneListener;
        return this;
    }
}
