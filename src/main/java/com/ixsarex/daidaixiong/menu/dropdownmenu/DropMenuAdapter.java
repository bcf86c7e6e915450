/*
 * Supplies the four drop-down filter panels of a menu bar and turns each pick into shared filter
 * state. getView builds a fresh panel by tab index: 0 is a two-column area list built from
 * districtList, 1 is a price list, 2 is a room-count list, and 3 is a grid view that is handed the
 * listener directly. Each click handler writes its values into the FilterUrl.instance() singleton
 * first and only then calls onFilterDone. So whatever the listener reads from that object is
 * already updated, while the callback itself carries only 0 and empty strings. The tab titles and
 * the tab count come from the titles array.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu;

import android.content.Context;
import android.view.Gravity;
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
import com.ixsarex.daidaixiong.menu.filter.typeview.SingleGridView;
import com.ixsarex.daidaixiong.menu.filter.typeview.SingleListView;
import com.ixsarex.daidaixiong.menu.filter.util.CommonUtil;
import com.ixsarex.daidaixiong.menu.filter.util.UIUtil;
import com.ixsarex.daidaixiong.menu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one context, one title set, one listener and one district list;
 * betterDoubleGridView stays null until the panel for tab 3 is first built.
 */
public class DropMenuAdapter implements MenuAdapter {
    private Context mContext;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Index i gives the label of tab i, and the array length sets the tab count, while getView
     * builds panels only for indices 0 to 3.
     */
    private String titles[];
    private List<AryDistrictList> districtList;
    /**
     * Set by createBetterDoubleGrid and replaced on each call, so getBetterDoubleGridView returns
     * null before the first call.
     */
    private NewBetterDoubleGridView betterDoubleGridView;


    /**
     * Only stores references; no panel is built here, and districtList is first read when
     * getView(0) reaches createDoubleListView.
     */
    public DropMenuAdapter(Context context,String[] titles,OnFilterDoneListener onFilterDoneListener,List<AryDistrictList> districtList) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener=onFilterDoneListener;
        this.districtList=districtList;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

   @Override
   public int getBottomMargin(int position) {
        // The room-count panel at index 2 sits flush with the bottom, and every other panel leaves
        // 140 dp below it.
        return position == 2 ? 0 : UIUtil.dp(mContext, 140);
   }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = parentContainer.getChildAt(position);
        // Every call builds a new panel instead of reusing one. An index outside 0 to 3 matches no
        // case and returns the container's existing child at that position, or null when there is
        // none.
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleListView();
                break;
            case 2:
                view = createFangxingSingleListView();
                break;
            case 3:
                view = createBetterDoubleGrid();
                break;
        }
        return view;
    }

    /**
     * 价格单列列表
     */
    private View createSingleListView() {
        // Row order fixes the display order. The id strings "-1" to "7" are what lands in
        // FilterUrl.price, with "-1" paired with the 不限 (no limit) row.
        List<Prices> list=new ArrayList<Prices>();
        Prices pice=new Prices();
        pice.setPriceid("-1");
        pice.setPricesection("不限");
        list.add(pice);

        Prices pice2=new Prices();
        pice2.setPriceid("1");
        pice2.setPricesection("4000元/㎡以下");
        list.add(pice2);

        Prices pice3=new Prices();
        pice3.setPriceid("2");
        pice3.setPricesection("4000-6000元/㎡");
        list.add(pice3);

        Prices pice4=new Prices();
        pice4.setPriceid("3");
        pice4.setPricesection("6000-8000元/㎡");
        list.add(pice4);

        Prices pice5=new Prices();
        pice5.setPriceid("4");
        pice5.setPricesection("8000-10000元/㎡");
        list.add(pice5);

        Prices pice6=new Prices();
        pice6.setPriceid("5");
        pice6.setPricesection("10000-15000元/㎡");
        list.add(pice6);

        Prices pice7=new Prices();
        pice7.setPriceid("6");
        pice7.setPricesection("15000-20000元/㎡");
        list.add(pice7);

        Prices pice8=new Prices();
        pice8.setPriceid("7");
        pice8.setPricesection("20000元/㎡以上");
        list.add(pice8);

        SingleListView<Prices> singleListView = new SingleListView<Prices>(mContext)
                .adapter(new SimpleTextAdapter<Prices>(null, mContext) {
                    @Override
                    public String provideText(Prices price) {
                        return price.getPricesection();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // The same 15 dp goes on the left, top and bottom, with no right padding.
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                }).onItemClick(new OnFilterItemClickListener<Prices>() {
                    @Override
                    public void onItemClick(Prices price) {
                        // For example, choosing 4000-6000元/㎡ stores id "2", tab index 1 and that
                        // text as the tab title. Picking 不限 shows the tab's default word 价格
                        // instead, yet priceName still keeps the raw 不限 text.
                        FilterUrl.instance().price = price.getPriceid();
                        FilterUrl.instance().position = 1;
                        FilterUrl.instance().positionTitle = price.getPricesection();
                        if (price.getPricesection().equals("不限")) {
                            FilterUrl.instance().positionTitle = "价格";
                        }
                        FilterUrl.instance().priceName = price.getPricesection();
                        onFilterDone();
                    }
                });

        singleListView.setList(list, -1);
        return singleListView;
    }

    /**
     * 房型单列列表
     */
    private View createFangxingSingleListView() {
        // Same shape as the price list, but the ids "-1" to "6" go to FilterUrl.bedroom and the
        // tab index written is 2.
        List<Prices> list=new ArrayList<Prices>();
        Prices pice=new Prices();
        pice.setPriceid("-1");
        pice.setPricesection("不限");
        list.add(pice);

        Prices pice2=new Prices();
        pice2.setPriceid("1");
        pice2.setPricesection("一室");
        list.add(pice2);

        Prices pice3=new Prices();
        pice3.setPriceid("2");
        pice3.setPricesection("二室");
        list.add(pice3);

        Prices pice4=new Prices();
        pice4.setPriceid("3");
        pice4.setPricesection("三室");
        list.add(pice4);

        Prices pice5=new Prices();
        pice5.setPriceid("4");
        pice5.setPricesection("四室");
        list.add(pice5);

        Prices pice6=new Prices();
        pice6.setPriceid("5");
        pice6.setPricesection("五室");
        list.add(pice6);

        Prices pice7=new Prices();
        pice7.setPriceid("6");
        pice7.setPricesection("五室以上");
        list.add(pice7);

        SingleListView<Prices> singleListView = new SingleListView<Prices>(mContext)
                .adapter(new SimpleTextAdapter<Prices>(null, mContext) {
                    @Override
                    public String provideText(Prices price) {
                        return price.getPricesection();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                }).onItemClick(new OnFilterItemClickListener<Prices>() {
                    @Override
                    public void onItemClick(Prices price) {
                        // As with price, bedroomName keeps the picked text even for 不限, while the
                        // tab title falls back to 房型.
                        FilterUrl.instance().bedroom = price.getPriceid();
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = price.getPricesection();
                        if (price.getPricesection().equals("不限")) {
                            FilterUrl.instance().positionTitle = "房型";
                        }
                        FilterUrl.instance().bedroomName = price.getPricesection();
                        onFilterDone();
                    }
                });

        singleListView.setList(list, -1);
        return singleListView;
    }


    /**
     * 区域列表
     */
    private View createDoubleListView() {
        // The left column shows primary districts by name and the right column shows their
        // secondary names as plain strings; right rows get a tinted background and less left
        // indent (30 dp against 44 dp).
        DoubleListView<FilterType, String> areaListView = new DoubleListView<FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                }).rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(R.color.b_c_fafafa);
                    }
                }).onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, String>() {
                    @Override
                    public List<String> provideRightList(FilterType item, int position) {
                        // Child lists built below are never null, so the branch runs when a
                        // district has no secondary list or an empty one. Both ids reset to "-1",
                        // the tab title goes back to 区域 and the filter finishes at once, while the
                        // empty list is still returned for the right column.
                        List<String> child = item.child;
                        if (CommonUtil.isEmpty(child)) {
                            FilterUrl.instance().primaryDistrictId = "-1";//区域ID：-1表示不限
                            FilterUrl.instance().secondaryDistrictId = "-1";//区域ID：-1表示不限

                            FilterUrl.instance().position = 0;
                            FilterUrl.instance().positionTitle = "区域";
                            onFilterDone();
                        }
                        return child;
                    }
                }).onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, String>() {
                    @Override
                    public void onRightItemClick(FilterType item, String string) {
                        // The click supplies only the name, so the id is found by matching names
                        // in secondArea. The loop has no break, so with duplicate names the last
                        // match wins, and with no match secondaryDistrictId keeps whatever value
                        // it held before.
                        FilterUrl.instance().secondaryDistrictName=string;
                        if (item.secondArea!=null){
                            for (int i=0;i<item.secondArea.size();i++){
                                if (string.equals(item.secondArea.get(i).getName())) {
                                    FilterUrl.instance().secondaryDistrictId=item.secondArea.get(i).getId()+"";//区域id
                                }
                            }
                        }
                        // Primary id and name come from the left row passed with the click, so
                        // they always match the district whose children were shown.
                        FilterUrl.instance().primaryDistrictId=item.firstId;//区域id
                        FilterUrl.instance().primaryDistrictName=item.desc;
                        FilterUrl.instance().position = 0;
                        // A right row named 不限 resets the tab title to 区域, although its name and
                        // any matched id are still stored above.
                        if (string.equals("不限")) {
                            FilterUrl.instance().positionTitle = "区域";
                        } else {
                            FilterUrl.instance().positionTitle = string;
                        }
                        onFilterDone();
                    }
                });


        // Builds one FilterType per district: firstId is the id turned into text, desc is the
        // name, child holds the secondary names in order, and secondArea keeps the secondary
        // objects for the id lookup on a right click.
        List<FilterType> list=new ArrayList<>();
        // districtList must be non-null. Left rows follow its order one to one.
        for (int i=0;i<districtList.size();i++){
            FilterType filterType=new FilterType();
            filterType.firstId=districtList.get(i).getId()+"";
            filterType.desc=districtList.get(i).getName();
            List<String> childNames=new ArrayList<>();
            // A null secondary list leaves childNames empty rather than null, which is what lets
            // provideRightList detect a district with no sub-areas.
            if (districtList.get(i).getSecondaryDistrictList()!=null){
                for (int j=0;j<districtList.get(i).getSecondaryDistrictList().size();j++){
                    String childName=districtList.get(i).getSecondaryDistrictList().get(j).getName();
                    childNames.add(childName);
                }
            }
            filterType.child=childNames;
            filterType.secondArea=districtList.get(i).getSecondaryDistrictList();
            list.add(filterType);
        }
        // The right column starts filled with the first district's children before any left click;
        // an empty districtList makes list.get(0) throw IndexOutOfBoundsException.
        areaListView.setLeftList(list, -1);
        areaListView.setRightList(list.get(0).child, -1);
        areaListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.whil));

        return areaListView;
    }

    /**
     * Grid of the strings "20" through "38", 19 cells because the loop stops before 39. A click
     * stores the string in singleGridPosition, uses it as the tab title and, like the room list,
     * writes tab index 2.
     */
    private View createSingleGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(mContext, 3), 0, UIUtil.dp(mContext, 3));
                        // Centred text on a selector background with only 3 dp vertical padding
                        // gives the cells a compact tag look, unlike the padded list rows.
                        checkedTextView.setGravity(Gravity.CENTER);
                        checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
                    }
                }).onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleGridPosition = item;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });
        List<String> list = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            list.add(String.valueOf(i));
        }

        singleGridView.setList(list, -1);
        return singleGridView;
    }

    public View createBetterDoubleGrid() {
        List<String> one = new ArrayList<>();
        one.add("地铁房");
        one.add("学区房（小学）");
        one.add("学区房（中学）");

        List<String> two = new ArrayList<>();
        two.add("50㎡以下");
        two.add("50-90㎡");
        two.add("90-120㎡");
        two.add("120-150㎡");
        two.add("150-200㎡");
        two.add("200㎡以上");

        List<String> three = new ArrayList<>();
        three.add("已开盘");
        three.add("本月开盘");
        three.add("下月开盘");

        List<String> four = new ArrayList<>();
        four.add("已交房");
        four.add("三个月内交房");
        four.add("六个月内交房");

        List<String> five = new ArrayList<>();
        five.add("清水");
        five.add("简装");
        five.add("精装");

        List<String> six = new ArrayList<>();
        six.add("住宅");
        six.add("别墅");
        six.add("公寓");
        six.add("商城");
        six.add("写字楼");

       // A new grid is created on each call and replaces the field. It receives
       // onFilterDoneListener itself, not this adapter's onFilterDone, so how and with what
       // arguments it reports is up to the grid.
       betterDoubleGridView = new NewBetterDoubleGridView(mContext);
       betterDoubleGridView.setOnFilterDoneListener(onFilterDoneListener);


        return betterDoubleGridView;
    }

    /**
     * Returns the grid from the latest createBetterDoubleGrid call, or null if tab 3 has not been
     * built yet.
     */
    public NewBetterDoubleGridView getBetterDoubleGridView(){
        return betterDoubleGridView;
    }


    /**
     * Shared last step of the list click handlers here. It always sends 0, "" and "", so the
     * chosen values travel only through FilterUrl.instance(), and with a null listener the call
     * does nothing.
     */
    public void onFilterDone() {
        if (onFilterDoneListener != null)
            onFilterDoneListener.onFilterDone(0, "", "");
    }

}
