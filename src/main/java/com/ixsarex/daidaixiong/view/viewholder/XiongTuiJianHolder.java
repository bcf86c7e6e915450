/*
 * Binds one chat entry that lists recommended buildings, and runs a filter popup that queries them
 * again. refreshUI picks one of three layouts from the entry's building total and wires its
 * buttons. A re-fetch button reruns the entry's own query in place, while the filter buttons open
 * a popup that is built once and then reused. The popup keeps its choices in fields (check box
 * flags and price bounds) and reads area and bedroom values from the shared FilterUrl singleton.
 * Confirm turns these into request parameters and a summary sentence, posts the sentence through
 * IntelligentLookHouseActivity and hands the response there too.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseActivity;
import com.ixsarex.daidaixiong.adp.BuildingChatAdp;
import com.ixsarex.daidaixiong.bean.AryDistrictList;
import com.ixsarex.daidaixiong.bean.BuildingListNew;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.bean.GetConsultRoomList;
import com.ixsarex.daidaixiong.bean.QuYuInfo;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.menu.dropdownmenu.DropTwoMenuAdapter;
import com.ixsarex.daidaixiong.menu.dropdownmenu.entity.FilterUrl;
import com.ixsarex.daidaixiong.menu.filter.DropTwoDownMenu;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterDoneListener;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话List  楼盘信息
 */
public class XiongTuiJianHolder {
    /**
     * Views found in the constructor. After refreshUI, exactly one of lllieOne and lltwo is
     * visible, since each branch shows one and hides the other.
     */
    TextView tvTiShi;
    ListViewForScrollView mListView;
    LinearLayout lllieOne, lltwo;
    Button btn_one,bt_TwoOne,bt_TwoTwo;
    private Context mContext;
    private Activity mActivity;
    /**
     * A new adapter is built on every refreshUI and on each in-place re-fetch, and the list view
     * is pointed at the newest one.
     */
    private BuildingChatAdp mBuildingChatAdp;
    /**
     * Created lazily on the first showFilterPop call and kept afterwards, so the popup, its views
     * and their selections last between openings.
     */
    private PopupWindow popFilter;
    private LinearLayout ll_popup;

    /**
     * Both belong to the popup. dropMenuAdapter is built only by initXuanZhe, so it is null until
     * the popup has been created once.
     */
    private DropTwoDownMenu dropDownMenu;
    private DropTwoMenuAdapter dropMenuAdapter;

    /**
     * 选择框一 -- 选择框二
     */
    private CheckBox One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Ten,TenOne,TenTwo;
    /**
     * Each flag mirrors one check box in the same order: One sets isOneOne, Five sets isTwoOne and
     * TenTwo sets isThreeFour. changeTiaoJian reads these flags and never reads the boxes
     * directly.
     */
    private boolean isOneOne=false,isOneTwo=false,
            isOneThree=false,isOneFour=false,
            isTwoOne=false,isTwoTwo=false,
            isTwoThree=false,isTwoFour=false,
            isThreeOne=false,isThreeTwo=false,
            isThreeThree=false,isThreeFour=false;
    /**
     * Feature codes "1" to "12" chosen at confirm. changeTiaoJian refills the list each time, and
     * it is sent as a JSON array; ticking One and Five gives ["1","5"].
     */
    private List<String> OneList=new ArrayList<>();
    private Button bt_clear,bt_confirm;
    /**
     * Price bounds that are sent on every confirm. "-1" is used when that side has no bound, and
     * the range listener sets them from priceMap.
     */
    private String minPrice="-1";
    private String maxPrice="-1";


    /**
     * Copied from FilterUrl on confirm. A null or empty value is left out of the request.
     */
    private String firstId="-1";
    private String secondId="-1";
    private String bedroom="-1";


    /**
     * Summary sentence that confirm builds on top of this fixed opening. Confirm resets it after
     * sending, and so does clear, so choices from one confirm never carry into the next.
     */
    private String shedingneirong="我要买的房子";

    private RangeBar rangeBarPrice;
    private TextView txtRangeLeftPrice;
    private TextView txtRangeRightPrice;
    private TextView txtHintDesc;
    /**
     * Maps a pin index to its price text. The bar uses these texts as pin labels and the listener
     * uses them as bounds. initPriceRangeBar fills it: index 0 is "0", index 8 is the unlimited
     * text, and indexes 1 to 7 are "4000" to "10000".
     */
    final Map<Integer, String> priceMap = new HashMap<>();
    /**
     * The price part of the summary sentence, kept in step with the thumbs by the range listener.
     */
    private String priceHint = "不限";
    private boolean isPriceCheck = true;

    /**
     * holderView must be non-null for refreshUI to work, because every view refreshUI touches is
     * looked up here. mContext is used for inflation and adapters, and mActivity for navigation,
     * dimming and the popup anchor.
     */
    public XiongTuiJianHolder(View holderView, Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;

        if (holderView != null) {
            tvTiShi = (TextView) holderView.findViewById(R.id.tv_tishi);
            mListView = (ListViewForScrollView) holderView.findViewById(R.id.list);
            lllieOne = (LinearLayout) holderView.findViewById(R.id.lllieOne);
            lltwo = (LinearLayout) holderView.findViewById(R.id.lltwo);

            btn_one = (Button) holderView.findViewById(R.id.btn_one);
            bt_TwoOne = (Button) holderView.findViewById(R.id.bt_TwoOne);
            bt_TwoTwo = (Button) holderView.findViewById(R.id.bt_TwoTwo);
        }
    }

    /**
     * 更新UI
     */

    public void refreshUI(final ChatItem chatItem) {

        // The adapter is built before a branch is chosen. Only the first and last branches attach
        // it to the list.
        mBuildingChatAdp = new BuildingChatAdp(mContext, chatItem.getGetConsultRoomList().getBuildingList());

        // Three layouts by building total. Above 3 shows the list with the filter and re-fetch
        // buttons. Exactly 0 shows only the hint text and the filter button. Any other value, such
        // as 1 to 3, shows the list with just the filter button.
        if (chatItem.getGetConsultRoomList().getTotalBuild() > 3) {
            lltwo.setVisibility(View.VISIBLE);
            lllieOne.setVisibility(View.GONE);
            tvTiShi.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            mListView.setAdapter(mBuildingChatAdp);
            // Only this branch sets an item click listener. The row is read back from the adapter
            // by position, and its id is passed as the string extra buildingId to the detail
            // screen. A failing cast or lookup is caught and only printed.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        BuildingListNew building = (BuildingListNew) parent.getAdapter().getItem(position);
                        Bundle bd = new Bundle();
                        bd.putString("buildingId", building.getId() + "");
                        Util.moveTo(mActivity, BuildingDetailInfoActivity.class, false, bd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            bt_TwoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPop();
                }
            });

            // The listener captures the final chatItem, so re-fetch always reuses the map that
            // produced this entry.
            bt_TwoTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reruns the query with the entry's own parameters. The result replaces this
                    // list instead of adding a new chat entry.
                    getLouPanXin(chatItem.getMap());
                }
            });

        } else if (chatItem.getGetConsultRoomList().getTotalBuild() == 0) {
            // With zero results, only the fixed hint and the filter button remain, and the list is
            // hidden.
            tvTiShi.setVisibility(View.VISIBLE);
            tvTiShi.setText("没有符合你要求的楼盘，\n请调整下你的购房需求哦");

            mListView.setVisibility(View.GONE);
            lltwo.setVisibility(View.GONE);
            lllieOne.setVisibility(View.VISIBLE);

            btn_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPop();
                }
            });
        } else {
            tvTiShi.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            mListView.setAdapter(mBuildingChatAdp);
            btn_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPop();
                }
            });
            lltwo.setVisibility(View.GONE);
            lllieOne.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 按会话的条件重新获取楼盘列表
     */
    private void getLouPanXin(final Map<String,String> paramsContent) {
        // cityId and action are written into the caller's map, which here is the chat item's own.
        // Repeated presses overwrite the same keys, and the stored map keeps them.
        paramsContent.put("cityId","1");//城市id
        paramsContent.put("action", "getConsultRoomList");//接口名
        // On failure nothing on screen changes.
        HttpRequest.getnew("https://api.example/", paramsContent, new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {

            }

            @Override
            public void onSuccess(String url, String response) {
                // The response is parsed as one GetConsultRoomList. A fresh adapter replaces the
                // old one on the same list view, so the item click listener set in refreshUI stays
                // attached.
                GetConsultRoomList consultRoomList = new Gson().fromJson(response, GetConsultRoomList.class);
                mBuildingChatAdp = new BuildingChatAdp(mContext, consultRoomList.getBuildingList());
                mListView.setAdapter(mBuildingChatAdp);
                mBuildingChatAdp.notifyDataSetChanged();
            }
        });
    }



    /**
     * 自定义的筛选框
     */
    private void showFilterPop() {
        // The popup, its views and its listeners are built only on the first call. Later calls go
        // straight to showing it, so earlier selections are still there.
        if (popFilter == null) {
            popFilter = new PopupWindow(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_saixuan, null);

            ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            popFilter.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popFilter.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            // A background drawable, together with the focus and outside-touch settings below,
            // lets a touch outside the popup dismiss it.
            popFilter.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获得焦点
            popFilter.setFocusable(true);
            // 设置PopupWindow外部可触摸
            popFilter.setOutsideTouchable(true);
            // 设置PopupWindow显示的内容视图
            popFilter.setContentView(view);
            // Views inside the popup layout. The twelve check boxes take feature codes 1 to 12 in
            // this order.
            dropDownMenu = (DropTwoDownMenu) view.findViewById(R.id.dropDownMenu);
            rangeBarPrice = (RangeBar) view.findViewById(R.id.rangeBarPrice);
            txtRangeLeftPrice = (TextView) view.findViewById(R.id.txtRangeLeftPrice);
            txtRangeRightPrice = (TextView) view.findViewById(R.id.txtRangeRightPrice);

            One = (CheckBox) view.findViewById(R.id.yougongjiao);
            Two = (CheckBox) view.findViewById(R.id.youditie);
            Three = (CheckBox) view.findViewById(R.id.xuequfang);
            Four = (CheckBox) view.findViewById(R.id.renchefenliu);
            Five = (CheckBox) view.findViewById(R.id.jingzhang);
            Six = (CheckBox) view.findViewById(R.id.dakaifashang);
            Seven = (CheckBox) view.findViewById(R.id.pinpaiwuye);
            Eight = (CheckBox) view.findViewById(R.id.nanbeitongtou);
            Nine = (CheckBox) view.findViewById(R.id.caishichang);
            Ten = (CheckBox) view.findViewById(R.id.yangfang);
            TenOne = (CheckBox) view.findViewById(R.id.bieshu);
            TenTwo = (CheckBox) view.findViewById(R.id.gaoceng);


            bt_clear = (Button) view.findViewById(R.id.bt_clear);
            bt_confirm= (Button) view.findViewById(R.id.bt_confirm);

            // Each click listener copies its box's new checked state into the matching flag. Flags
            // change only here and in clear.
            One.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (One.isChecked()){
                        isOneOne=true;
                    }else{
                        isOneOne=false;
                    }
                }
            });
            Two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Two.isChecked()){
                        isOneTwo=true;
                    }else{
                        isOneTwo=false;
                    }
                }
            });
            Three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Three.isChecked()){
                        isOneThree=true;
                    }else{
                        isOneThree=false;
                    }
                }
            });
            Four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Four.isChecked()){
                        isOneFour=true;
                    }else{
                        isOneFour=false;
                    }
                }
            });
            Five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Five.isChecked()){
                        isTwoOne=true;
                    }else{
                        isTwoOne=false;
                    }
                }
            });
            Six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Six.isChecked()){
                        isTwoTwo=true;
                    }else{
                        isTwoTwo=false;
                    }
                }
            });
            Seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Seven.isChecked()){
                        isTwoThree=true;
                    }else{
                        isTwoThree=false;
                    }
                }
            });
            Eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Eight.isChecked()){
                        isTwoFour=true;
                    }else{
                        isTwoFour=false;
                    }
                }
            });
            Nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Nine.isChecked()){
                        isThreeOne=true;
                    }else{
                        isThreeOne=false;
                    }
                }
            });
            Ten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Ten.isChecked()){
                        isThreeTwo=true;
                    }else{
                        isThreeTwo=false;
                    }
                }
            });
            TenOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TenOne.isChecked()){
                        isThreeThree=true;
                    }else{
                        isThreeThree=false;
                    }
                }
            });
            TenTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TenTwo.isChecked()){
                        isThreeFour=true;
                    }else{
                        isThreeFour=false;
                    }
                }
            });


            // Clear puts the popup back into its first-open state without closing it. It rebuilds
            // the price bar, attaches the menu adapter again, nulls the shared district and
            // bedroom choices in FilterUrl, resets the summary and unchecks every box.
            bt_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rebuilding the bar puts both thumbs back at the ends and sets priceHint to
                    // the unlimited text.
                    initPriceRangeBar();
                    txtRangeLeftPrice.setText("不限");
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    dropDownMenu.setMenuAdapter(dropMenuAdapter);

                    // The area ids and the bedroom value are cleared here.
                    FilterUrl.instance().primaryDistrictIdTwo = null;
                    FilterUrl.instance().secondaryDistrictIdTwo = null;
                    FilterUrl.instance().bedroomTwo = null;
                    shedingneirong="我要买的房子";
                    One.setChecked(false);
                    Two.setChecked(false);
                    Three.setChecked(false);
                    Four.setChecked(false);
                    Five.setChecked(false);
                    Six.setChecked(false);
                    Seven.setChecked(false);
                    Eight.setChecked(false);
                    Nine.setChecked(false);
                    Ten.setChecked(false);
                    TenOne.setChecked(false);
                    TenTwo.setChecked(false);
                    // setChecked不会触发点击监听，选中标记需一并清除
                    isOneOne=isOneTwo=isOneThree=isOneFour=isTwoOne=isTwoTwo=isTwoThree=isTwoFour=isThreeOne=isThreeTwo=isThreeThree=isThreeFour=false;
                }
            });

            // Confirm builds the query, posts the summary, sends the request and closes the popup.
            // changeTiaoJian runs first, so features come before area, bedroom and price in the
            // sentence. For example, only One ticked with no price set gives "我要买的房子,有公交,价钱是不限".
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String,String> map = new HashMap<String,String>();


                    changeTiaoJian();
                    Gson myGson = new Gson();
                    String typeContentList = myGson.toJson(OneList);

                    // District and bedroom ids come from the FilterUrl singleton, which the
                    // drop-down menu shares, and not from this holder. The display names added to
                    // the sentence come from the same place.
                    firstId=FilterUrl.instance().primaryDistrictIdTwo;
                    secondId=FilterUrl.instance().secondaryDistrictIdTwo;
                    bedroom=FilterUrl.instance().bedroomTwo;


                    // TextUtils.isEmpty treats null as empty, so after clear none of these keys is
                    // sent.
                    if (!TextUtils.isEmpty(firstId)){
                        map.put("primaryDistrictId",firstId);
                        shedingneirong=shedingneirong+"，区域是"+ FilterUrl.instance().secondaryDistrictNameTwo;
                    }
                    if (!TextUtils.isEmpty(secondId)){
                        map.put("secondaryDistrictId",secondId);
                    }
                    if (!TextUtils.isEmpty(bedroom)){
                        map.put("bedroom",bedroom);
                        shedingneirong=shedingneirong+",户型是"+ FilterUrl.instance().bedroomNameTwo;
                    }

                    // Both price keys are always sent, with "-1" for a side that has no bound.
                    map.put("minPrice", minPrice);
                    map.put("maxPrice", maxPrice);
                    shedingneirong=shedingneirong+",价钱是"+priceHint;

                    map.put("typeContentList",typeContentList);

                    // The sentence is posted before the request goes out and reset right after it,
                    // so it reflects only this confirm.
                    IntelligentLookHouseActivity.send(shedingneirong);
                    shedingneirong="我要买的房子";


                    // The response goes to IntelligentLookHouseActivity, not back into this
                    // holder's list.
                    getLouPanXinNew(map);

                    popFilter.dismiss();
                }
            });

            // First-open defaults repeat what clear does. initXuanZhe must run before the
            // setMenuAdapter call below, because it is what builds dropMenuAdapter.
            initPriceRangeBar();
            initXuanZhe();
            txtRangeLeftPrice.setText("不限");
            txtRangeRightPrice.setVisibility(View.INVISIBLE);
            dropDownMenu.setMenuAdapter(dropMenuAdapter);
            FilterUrl.instance().primaryDistrictIdTwo = null;
            FilterUrl.instance().secondaryDistrictIdTwo = null;
            FilterUrl.instance().bedroomTwo = null;
            shedingneirong = "我要买的房子";
            One.setChecked(false);
            Two.setChecked(false);
            Three.setChecked(false);
            Four.setChecked(false);
            Five.setChecked(false);
            Six.setChecked(false);
            Seven.setChecked(false);
            Eight.setChecked(false);
            Nine.setChecked(false);
            Ten.setChecked(false);
            TenOne.setChecked(false);
            TenTwo.setChecked(false);
        }
        // The popup is centered over the activity view with id lv_data, which must exist in
        // mActivity's layout. The window is dimmed to 70% opacity while the popup is open.
        popFilter.showAtLocation((View) mActivity.findViewById(R.id.lv_data), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        // Restores full opacity on dismiss. The listener is set on each show and replaces the one
        // from the previous show.
        popFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 把选中的筛选条件加入OneList
     */
    private void changeTiaoJian(){
        // OneList is cleared first, so only boxes checked at this confirm are sent. Each set flag
        // adds its code and its label in the fixed order 1 to 12, whatever order the boxes were
        // ticked in.
        OneList.clear();
        if (isOneOne){
            OneList.add("1");
            shedingneirong=shedingneirong+",有公交";
        }
        if (isOneTwo){
            OneList.add("2");
            shedingneirong=shedingneirong+",有地铁";
        }
        if (isOneThree){
            OneList.add("3");
            shedingneirong=shedingneirong+",学区房";
        }
        if (isOneFour){
            OneList.add("4");
            shedingneirong=shedingneirong+",人车分流";
        }
        if (isTwoOne){
            OneList.add("5");
            shedingneirong=shedingneirong+",精装";
        }
        if (isTwoTwo){
            OneList.add("6");
            shedingneirong=shedingneirong+",大开发商";
        }
        if (isTwoThree){
            OneList.add("7");
            shedingneirong=shedingneirong+",品牌物业";
        }
        if (isTwoFour){
            OneList.add("8");
            shedingneirong=shedingneirong+",南北通透";
        }
        if (isThreeOne){
            OneList.add("9");
            shedingneirong=shedingneirong+",菜市场";
        }
        if (isThreeTwo){
            OneList.add("10");
            shedingneirong=shedingneirong+",洋房";
        }
        if (isThreeThree){
            OneList.add("11");
            shedingneirong=shedingneirong+",别墅";
        }
        if (isThreeFour){
            OneList.add("12");
            shedingneirong=shedingneirong+",高层";
        }
    }

    /**
     * 筛选框的区域和房型
     */
    private void initXuanZhe() {
        // Area data is read from the local text named jison.txt through Util.getJson and parsed by
        // Gson. getData gives the district list that is handed to the menu adapter.
        String json = Util.getJson(mActivity,"jison.txt");
        QuYuInfo areas = new Gson().fromJson(json, QuYuInfo.class);
        List<AryDistrictList> districtList = areas.getData();

        // Two menu titles, area and room type, given to the adapter together with the district
        // list and a done listener.
        String titles[] = new String[]{"区域 ", "房型"};
        dropMenuAdapter = new DropTwoMenuAdapter(mContext, titles, new OnFilterDoneListener() {

            @Override
            public void onFilterDone(int position, String positionTitle, String urlValue) {
                // For any position other than 3, the chosen position and title are copied from
                // FilterUrl onto the menu indicator and the menu closes. Position 3 leaves the
                // menu open.
                if (position != 3) {
                    dropDownMenu.setPositionIndicatorText(FilterUrl.instance().positionTwo, FilterUrl.instance().positionTitleTwo);
                    dropDownMenu.close();
                }
            }
        }, districtList);

        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }



    /**
     * 筛选框的价钱
     */
    private void initPriceRangeBar() {
        // Builds nine labels and nine priceMap entries. For i from 1 to 7 the value is
        // (i-1)*1000+4000 and its label is cut to thousands plus "k": i=1 gives "4000" shown as
        // "4k", and i=7 gives "10000" shown as "10k".
        List<String> txtHintList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (i == 0) {
                txtHintList.add("0");
                priceMap.put(0, "0");
            } else if (i == 8) {
                txtHintList.add("不限");
                priceMap.put(i, "不限");
            } else {
                String val = String.valueOf((i - 1) * 1000 + 4000);
                txtHintList.add(val.substring(0, val.length() - 3) + "k");
                priceMap.put(i, val);
            }
        }
        // Pin labels show the full price text from priceMap, not the short k labels.
        rangeBarPrice.setPinTextListener(new RangeBar.OnRangeBarTextListener() {

            @Override
            public String getPinValue(RangeBar rangeBar, int pinIndex) {
                return priceMap.get(pinIndex);
            }
        });
        // Indexes 0 and 8 place the thumbs on the first and last priceMap entries, "0" and the
        // unlimited end.
        final int leftIndex = 0;
        final int rightIndex = 8;
        Log.v("left", leftIndex + "");
        Log.v("right", rightIndex + "");
        rangeBarPrice.initValues(1000, 3000, 11000, leftIndex, rightIndex, null, Util.dip2px(12));
        rangeBarPrice.setThumbPosition(leftIndex, rightIndex);
        rangeBarPrice.setLeftThumbValue(rangeBarPrice.getLeftPinValue());
        rangeBarPrice.setRightThumbValue(rangeBarPrice.getRightPinValue());
        // Both thumbs at the ends: the same text as the full-range case below
        priceHint = "不限";
        // The listener turns the two pin indexes into bounds by which end each pin sits on. The
        // last tick means no upper bound and index 0 means no lower bound.
        rangeBarPrice.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Both pins at the ends: no price filter, both bounds are "-1", and only the left
                // text is shown.
                if (leftPinIndex == 0 && rightPinIndex == rangeBarPrice.getTickCount() - 1) {
                    priceHint = "不限";
                    minPrice="-1";
                    maxPrice="-1";
                    isPriceCheck = false;
                    txtRangeLeftPrice.setText("不限");
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    setCheckCount();
                } else if (leftPinIndex == 0 && rightPinIndex < rangeBarPrice.getTickCount() - 1) {
                    priceHint = priceMap.get(rightPinIndex) + "以下";
                    txtRangeLeftPrice.setText(priceMap.get(rightPinIndex) + "元/㎡以下");
                    minPrice = "-1";
                    maxPrice = priceMap.get(rightPinIndex);
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    isPriceCheck = true;
                    setCheckCount();
                } else if (leftPinIndex > 0 && rightPinIndex < rangeBarPrice.getTickCount() - 1) {
                    priceHint = priceMap.get(leftPinIndex) + "-" + priceMap.get(rightPinIndex);
                    txtRangeLeftPrice.setText(priceMap.get(leftPinIndex) + "元/㎡");
                    txtRangeRightPrice.setText(priceMap.get(rightPinIndex) + "元/㎡");
                    minPrice = priceMap.get(leftPinIndex);
                    maxPrice = priceMap.get(rightPinIndex);
                    txtRangeRightPrice.setVisibility(View.VISIBLE);
                    isPriceCheck = true;
                    setCheckCount();
                } else if (leftPinIndex > 0 && rightPinIndex == rangeBarPrice.getTickCount() - 1) {
                    priceHint = priceMap.get(leftPinIndex) + "以上";
                    isPriceCheck = true;
                    txtRangeLeftPrice.setText(priceMap.get(leftPinIndex) + "元/㎡以上");
                    minPrice = priceMap.get(leftPinIndex);
                    maxPrice = "-1";
                    txtRangeRightPrice.setVisibility(View.VISIBLE);
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    setCheckCount();
                }


                Log.v("priceHint",priceHint);

            }
        });
    }
    public void setCheckCount() {
        int checkCount = 0;
        if (isPriceCheck) {
            checkCount++;
        }
    }


    private void getLouPanXinNew(final Map<String,String> paramsContent) {
        // Adds the same cityId and action keys as getLouPanXin, here to the map built by confirm.
        paramsContent.put("cityId","1");//城市id
        paramsContent.put("action", "getConsultRoomList");//接口名
        HttpRequest.getnew("https://api.example/", paramsContent, new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {

            }

            @Override
            public void onSuccess(String url, String response) {
                // The callback captures paramsContent, so kanfangList gets the parsed list
                // together with the full map, cityId and action included, instead of this holder
                // refreshing its own list.
                GetConsultRoomList consultRoomList = new Gson().fromJson(response, GetConsultRoomList.class);
                IntelligentLookHouseActivity.kanfangList(consultRoomList,paramsContent);
            }
        });
    }
}
