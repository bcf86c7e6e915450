/*
 * Pages through primary districts in a filter, each page holding a ListView of that district's
 * secondary districts with its own FilterDistrictAdp. The two check ids held here are handed to
 * each page adapter when its page is created. The setters update them, and
 * notifyDataSetChanged(int) then copies them into one page's adapter and redraws it, so the
 * setters must be called first.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.PrimaryDistrict;

import java.util.List;

/**
 * 筛选的区域
 */
public class FilterDistrictPagerAdp extends PagerAdapter {

    private List<PrimaryDistrict> primaryDistrictList;

    private String primaryDistrictIdCheck;

    private String secondaryDistrictIdCheck;

    /**
     * Page adapters keyed by page position; destroyItem leaves entries in place, and a page
     * created again overwrites its entry with a new adapter.
     */
    private SparseArray<FilterDistrictAdp> pageAdapters;

    private Context context;

    public FilterDistrictPagerAdp(Context context,
                                  List<PrimaryDistrict> primaryDistrictList,
                                  String primaryDistrictIdCheck, String secondaryDistrictIdCheck) {
        this.primaryDistrictList = primaryDistrictList;
        this.context = context;
        this.primaryDistrictIdCheck = primaryDistrictIdCheck;
        this.secondaryDistrictIdCheck = secondaryDistrictIdCheck;
        this.pageAdapters = new SparseArray<FilterDistrictAdp>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int positionPager) {
        //获得子页面
        LayoutInflater layoutInflater = LayoutInflater.from(container
                .getContext());
        // Passing false lets the inflater use the container's layout params without attaching the
        // view; addView below attaches the page, as PagerAdapter expects.
        View view = layoutInflater.inflate(R.layout.pager_filter_district,
                container, false);
        //查询出ListView
        ListView lViSecondaryDistrict = (ListView) view
                .findViewById(R.id.lViSecondaryDistrict);
        // Each page adapter gets a fixed primary id for its page, while the check ids are the ones
        // current when the page is created.
        final FilterDistrictAdp filterDistrictAdp = new FilterDistrictAdp(context,
                primaryDistrictList.get(positionPager).getSecondaryDistrictList(),
                primaryDistrictList.get(positionPager).getId(),
                primaryDistrictIdCheck,
                secondaryDistrictIdCheck);
        pageAdapters.put(positionPager,filterDistrictAdp);
        lViSecondaryDistrict.setAdapter(filterDistrictAdp);
        lViSecondaryDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
            }
            });
        container.addView(view);
        // The page view itself serves as the key object, which isViewFromObject and destroyItem
        // rely on.
        return view;
    }

    /**
     * The page must have been created before this call, since pageAdapters.get returns null
     * otherwise. Other pages keep their old check ids until they are created again or notified.
     */
    public void notifyDataSetChanged(int page) {
        pageAdapters.get(page)
                .setPrimaryDistrictIdCheck(primaryDistrictIdCheck);
        pageAdapters.get(page)
                .setSecondaryDistrictIdCheck(secondaryDistrictIdCheck);
        pageAdapters.get(page).notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return primaryDistrictList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public String getPageTitle(int position) {
        // Each page's title is the name of its primary district.
        return primaryDistrictList.get(position).getName();
    }

    public void setPrimaryDistrictIdCheck(String primaryDistrictIdCheck) {
        this.primaryDistrictIdCheck = primaryDistrictIdCheck;
    }

    public void setSecondaryDistrictIdCheck(String secondaryDistrictIdCheck) {
        this.secondaryDistrictIdCheck = secondaryDistrictIdCheck;
    }
}
