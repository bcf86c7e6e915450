/*
 * Builds the drop-down filter panels for a second filter bar and writes each choice into the
 * shared FilterUrl singleton's fields ending in Two. Menu position 0 gets a two-column district
 * picker built from districtList, and position 1 gets a single list of fixed room-count options.
 * createBetterDoubleGrid makes a separate grid view that reports to the same listener. Each
 * selection handler first updates FilterUrl and then calls onFilterDone, so the listener is
 * notified only after the new state is in place.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.AryDistrictList;
import com.ixsarex.daidaixiong.bean.Prices;
import com.ixsarex.daidaixiong.menu.dropdownmenu.entity.FilterType;
import com.ixsarex.daidaixiong.menu.dropdownmenu.entity.FilterUrl;
import com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid.NewBetterDoubleGridView;
import com.ixsarex.daidaixiong.menu.filter.adapter.MenuAdapter;
import com.ixsarex.daidaixiong.menu.filter.adapter.SimpleTextAdapter;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterDoneListener;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterItemClickListener;
import com.ixsarex.daidaixiong.menu.filter.typeview.DoubleListView;
import com.ixsarex.daidaixiong.menu.filter.typeview.SingleListView;
import com.ixsarex.daidaixiong.menu.filter.util.CommonUtil;
import com.ixsarex.daidaixiong.menu.filter.util.UIUtil;
import com.ixsarex.daidaixiong.menu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详见{@link MenuAdapter}，按顺序配置的menu标题
 */
public class DropTwoMenuAdapter implements MenuAdapter {

    private Context mContext;
    /**
     * Menu titles in display order; their count sets getMenuCount, so there should be one title
     * per panel position.
     */
    private String[] titles;
    /**
     * May be null: onFilterDone checks it before calling, but the grid receives it unchecked.
     */
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Stays null until createBetterDoubleGrid runs.
     */
    private NewBetterDoubleGridView betterDoubleGridView;
    /**
     * Held by reference and read only when the district panel is built, not in the constructor.
     */
    private List<AryDistrictList> districtList;


    /**
     * Only stores its arguments; no view is built until getView or createBetterDoubleGrid is
     * called.
     */
    public DropTwoMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, List<AryDistrictList> districtList) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.districtList = districtList;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        // A position outside 0 to titles.length - 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Panel position 2 gets no bottom margin; every other position, including 0 and 1, gets
        // 140dp converted to pixels by UIUtil.dp for the current context.
        if (position == 2) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child at this position is only a fallback: positions 0 and 1 ignore it and
        // get a newly built view on every call, while any other position returns that child, or
        // null when the container has fewer children.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createFangxingSingleListView();
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Builds the room-count list from fixed entries in the Prices bean: priceid carries the room
     * id ("-1" for 不限, "1" to "5" for one to five rooms, "6" for more than five) and pricesection
     * carries the label shown.
     */
    private View createFangxingSingleListView() {
        List<Prices> list = new ArrayList<>();
        Prices prices = new Prices();
        prices.setPriceid("-1");
        prices.setPricesection("不限");
        list.add(prices);
        Prices prices1 = new Prices();
        prices1.setPriceid("1");
        prices1.setPricesection("一室");
        list.add(prices1);
        Prices prices2 = new Prices();
        prices2.setPriceid("2");
        prices2.setPricesection("二室");
        list.add(prices2);
        Prices prices3 = new Prices();
        prices3.setPriceid("3");
        prices3.setPricesection("三室");
        list.add(prices3);
        Prices prices4 = new Prices();
        prices4.setPriceid("4");
        prices4.setPricesection("四室");
        list.add(prices4);
        Prices prices5 = new Prices();
        prices5.setPriceid("5");
        prices5.setPricesection("五室");
        list.add(prices5);
        Prices prices6 = new Prices();
        prices6.setPriceid("6");
        prices6.setPricesection("五室以上");
        list.add(prices6);
        SingleListView<Prices> singleListView = new SingleListView<Prices>(mContext)
                .adapter(new SimpleTextAdapter<Prices>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Each row gets 15dp padding on the left, top and bottom, and none on the
                        // right.
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(Prices fangxing) {
                        return fangxing.getPricesection();
                    }
                }).onItemClick(new OnFilterItemClickListener<Prices>() {
                    @Override
                    public void onItemClick(Prices item) {
                        // Example: tapping "二室" sets bedroomTwo to "2" and both bedroomNameTwo and
                        // positionTitleTwo to "二室". Tapping "不限" sets bedroomTwo to "-1" and
                        // bedroomNameTwo to "不限", but resets the title to "房型". positionTwo 1
                        // records that the room panel made the latest choice.
                        FilterUrl.instance().bedroomTwo = item.getPriceid();
                        FilterUrl.instance().positionTwo = 1;
                        FilterUrl.instance().positionTitleTwo = item.getPricesection();
                        if (item.getPricesection().equals("不限")) {
                            FilterUrl.instance().positionTitleTwo = "房型";
                        }
                        FilterUrl.instance().bedroomNameTwo = item.getPricesection();
                        onFilterDone();
                    }
                });
        // The list is filled after the adapter and click listener are attached, with -1 passed as
        // the checked position.
        singleListView.setList(list, -1);
        return singleListView;
    }

    /**
     * Builds the district picker: the left column lists districts, and the right column lists the
     * secondary-area names of the tapped district. Ids are kept in FilterType so a tapped name can
     * be mapped back to its id.
     */
    private View createDoubleListView() {


        //地区
        final DoubleListView<FilterType, String> areaListView = new DoubleListView<FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Left rows are indented 44dp and right rows 30dp; both get 15dp at top
                        // and bottom.
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String child) {
                        return child;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        // Right rows get the b_c_fafafa background, while the left list gets the
                        // whil background further down, so the two columns differ in colour.
                        checkedTextView.setBackgroundResource(R.color.b_c_fafafa);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, String>() {
                    @Override
                    public List<String> provideRightList(FilterType item, int position) {
                        // The returned list fills the right column. When CommonUtil.isEmpty
                        // reports it empty, as for a district with a null or empty secondary list,
                        // the left tap itself is the final choice. Both ids reset to "-1", the
                        // title resets to "区域", and the listener fires at once.
                        List<String> child = item.child;
                        if (CommonUtil.isEmpty(child)) {
                            FilterUrl.instance().primaryDistrictIdTwo = "-1";
                            FilterUrl.instance().secondaryDistrictIdTwo = "-1";
                            FilterUrl.instance().positionTwo = 0;
                            FilterUrl.instance().positionTitleTwo = "区域";
                            onFilterDone();
                        }
                        return child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
                    @Override
                    public void onRightItemClick(FilterType item, String child) {
                        // The id lookup matches by name: each secondary area whose name equals the
                        // tapped text writes its id, so with duplicate names the last one wins. If
                        // none matches, or secondArea is null, secondaryDistrictIdTwo keeps its
                        // previous value.
                        FilterUrl.instance().secondaryDistrictNameTwo = child;
                        if (item.secondArea != null) {
                            for (int i = 0; i < item.secondArea.size(); i++) {
                                if (child.equals(item.secondArea.get(i).getName())) {
                                    FilterUrl.instance().secondaryDistrictIdTwo = item.secondArea.get(i).getId() + "";
                                }
                            }
                        }

                        // The primary id and name always come from the left item, so a right tap
                        // sets both levels together. For example, tapping "不限" under a district
                        // with firstId "12" leaves primaryDistrictIdTwo at "12" and sets the title
                        // to "区域".
                        FilterUrl.instance().primaryDistrictIdTwo = item.firstId;
                        FilterUrl.instance().primaryDistrictNameTwo = item.desc;
                        FilterUrl.instance().positionTwo = 0;
                        if (child.equals("不限")) {
                            FilterUrl.instance().positionTitleTwo = "区域";
                        } else {
                            FilterUrl.instance().positionTitleTwo = child;
                        }
                        onFilterDone();
                    }
                });

        List<FilterType> list = new ArrayList<>();
        // districtList must be non-null and hold at least one district, because list.get(0)
        // below fills the right column with the first district's sub-areas. Example: a district
        // with id 12 becomes firstId "12".
        for (int i = 0; i < districtList.size(); i++) {
            FilterType filterType = new FilterType();
            filterType.firstId = districtList.get(i).getId() + "";
            filterType.desc = districtList.get(i).getName();
            // childNames stays empty when a district has no secondary list, which is the case
            // provideRightList treats as a direct choice.
            List<String> childNames = new ArrayList<>();
            if (districtList.get(i).getSecondaryDistrictList() != null) {
                for (int ii = 0; ii < districtList.get(i).getSecondaryDistrictList().size(); ii++) {
                    //获取二级区域
                    childNames.add(districtList.get(i).getSecondaryDistrictList().get(ii).getName());
                }
            }
            filterType.child = childNames;
            // Keeps the bean list, possibly null, so onRightItemClick can map a tapped name back
            // to its id.
            filterType.secondArea = districtList.get(i).getSecondaryDistrictList();
            list.add(filterType);
        }

        // Both columns start with -1 as the checked position. The right column shows the first
        // district's sub-area names until a left tap replaces them.
        areaListView.setLeftList(list, -1);
        areaListView.setRightList(list.get(0).child, -1);
        areaListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.whil));
        return areaListView;
    }

    public View createBetterDoubleGrid() {
        List<String> listTitle = new ArrayList<>();
        listTitle.add("地铁房");
        listTitle.add("学区房（小学）");
        listTitle.add("学区房（中学）");


        List<String> listTitle1 = new ArrayList<>();
        listTitle1.add("50㎡以下");
        listTitle1.add("50-90㎡");
        listTitle1.add("90-120㎡");
        listTitle1.add("120-150㎡");
        listTitle1.add("150-200㎡");
        listTitle1.add("200㎡以上");

        List<String> listTitle2 = new ArrayList<>();
        listTitle2.add("已开盘");
        listTitle2.add("本月开盘");
        listTitle2.add("下月开盘");

        List<String> listTitle3 = new ArrayList<>();
        listTitle3.add("已交房");
        listTitle3.add("三个月内交房");
        listTitle3.add("六个月内交房");

        List<String> listTitle4 = new ArrayList<>();
        listTitle4.add("清水");
        listTitle4.add("简装");
        listTitle4.add("精装");

        List<String> listTitle5 = new ArrayList<>();
        listTitle5.add("住宅");
        listTitle5.add("别墅");
        listTitle5.add("公寓");
        listTitle5.add("商城");
        listTitle5.add("写字楼");

        // Each call replaces the stored grid, so getBetterDoubleGridView returns the most recently
        // created one, or null before the first call.
        betterDoubleGridView = new NewBetterDoubleGridView(mContext);
        betterDoubleGridView.setOnFilterDoneListener(onFilterDoneListener);

        return betterDoubleGridView;
    }

    public NewBetterDoubleGridView getBetterDoubleGridView() {
        return betterDoubleGridView;
    }

    /**
     * Fires the listener with the fixed arguments (0, "", "") whichever panel made the choice, so
     * the selection itself is carried only by FilterUrl's fields.
     */
    public void onFilterDone() {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(0, "", "");
        }
    }
}
