/*
 * Shows each saved search name in an adp_search_history row.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.SearchHistory;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

public class SearchHistoryAdp extends BaseAdp {
    /**
     * Typed field that hides BaseAdp's list, so get returns a SearchHistory without a cast.
     */
    private List<SearchHistory> list;

    public SearchHistoryAdp(Context context, List<SearchHistory> list) {
        super(context, list, R.layout.adp_search_history);
        this.list = list;
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        SearchHistory searchHistory = list.get(position);
        if (searchHistory != null) {
            TextView txtHistory = (TextView) holder.getView(R.id.txtHistory);
            TextViewWriterUtil.writeValue(txtHistory, searchHistory.getSearchName());
        }
    }
}
