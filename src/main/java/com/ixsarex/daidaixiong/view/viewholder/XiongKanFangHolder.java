/*
 * Drives a house-search filter popup opened from one row of a list item, while a second row opens
 * a web page with categoryId 1. The popup is built on its first showing and then reused, so its
 * selections persist between openings. Twelve checkbox flags, the price range bar and the district
 * and bedroom choices stored in the shared FilterUrl singleton are gathered when confirm is
 * pressed. They become a request parameter map plus a readable summary sentence for
 * IntelligentLookHouseActivity. The request result is parsed and passed to
 * IntelligentLookHouseActivity.kanfangList, and the activity window is dimmed while the popup is
 * open.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseActivity;
import com.ixsarex.daidaixiong.activity.IntelligentLookHouseWebActivity;
import com.ixsarex.daidaixiong.bean.AryDistrictList;
import com.ixsarex.daidaixiong.bean.GetConsultRoomList;
import com.ixsarex.daidaixiong.bean.QuYuInfo;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.menu.dropdownmenu.DropTwoMenuAdapter;
import com.ixsarex.daidaixiong.menu.dropdownmenu.entity.FilterUrl;
import com.ixsarex.daidaixiong.menu.filter.DropTwoDownMenu;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterDoneListener;
import com.ixsarex.daidaixiong.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the views and the filter state for one list row; the popup views are bound only after
 * showFilterPop has run once.
 */
public class XiongKanFangHolder {
// ===========================================================
    //View相关
    //============================================================

    RelativeLayout zhaoFang;
    /**
     * Like zhaoFang, this stays null when the constructor receives a null itemView, so both
     * getters can return null.
     */
    RelativeLayout tiXing;
    //======================================================================
    //变量相关
    // ======================================================================

    private DropTwoDownMenu dropDownMenu;
    /**
     * Created once in initXuanZhe; the clear button sets it on the menu again to bring the menu
     * back to its starting state.
     */
    private DropTwoMenuAdapter dropMenuAdapter;
    private RangeBar rangeBarPrice;
    private TextView txtRangeLeftPrice;
    private TextView txtRangeRightPrice;
    private TextView txtHintDesc;
    /**
     * Null until the first showFilterPop call; once it is set, every popup view field below has
     * been bound.
     */
    private PopupWindow popFilter;
    private Button bt_clear, bt_confirm;
    private LinearLayout ll_popup;
    private Context mContext;
    /**
     * Each flag mirrors one checkbox: its click listener writes it, changeTiaoJian reads it on
     * confirm and the clear button resets it.
     */
    private boolean isOneOne = false;
    private boolean isOneTwo = false;
    private boolean isOneThree = false;
    private boolean isOneFour = false;
    private boolean isTwoOne = false;
    private boolean isTwoTwo = false;
    private boolean isTwoThree = false;
    private boolean isTwoFour = false;
    private boolean isThreeOne = false;
    private boolean isThreeTwo = false;
    private boolean isThreeThree = false;
    private boolean isThreeFour = false;
    /**
     * Feature codes "1" to "12" for the checked boxes, rebuilt by changeTiaoJian on every confirm
     * and sent as JSON.
     */
    private List<String> OneList = new ArrayList<String>();
    /**
     * "-1" means that side of the price range has no bound; other values are priceMap strings such
     * as "5000".
     */
    private String minPrice = "-1";
    private String maxPrice = "-1";
    /**
     * Overwritten from FilterUrl on each confirm; an empty or null value leaves that parameter out
     * of the request.
     */
    private String firstId = "-1";
    private String secondId = "-1";
    private String bedroom = "-1";
    /**
     * Starting text of the summary sentence; confirm appends to it and then puts this base text
     * back, and clear does the same.
     */
    private String shedingneirong = "我要买的房子";


    /**
     * Maps a range-bar tick index to its price text, filled by initPriceRangeBar: 0 gives "0", 1
     * gives "4000", 7 gives "10000" and 8 gives "不限".
     */
    final Map<Integer, String> priceMap = new HashMap<>();
    //价格提示文本
    private String priceHint = "不限";
    /**
     * False only after the range bar is dragged to the full range; read by setCheckCount.
     */
    private boolean isPriceCheck = true;

    /**
     * Must host a view with id lv_data, which anchors the popup, and owns the window that is
     * dimmed.
     */
    private Activity mActivity;

    /**
     * With a null itemView nothing is bound and no click handlers are set.
     */
    public XiongKanFangHolder(View itemView, Context mContext, Activity activity) {
        this.mContext = mContext;
        this.mActivity = activity;

        if (itemView != null) {
            zhaoFang = (RelativeLayout) itemView.findViewById(R.id.yijianzhaofang);
            zhaoFang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPop();
                    // Logs an analytics click event after the popup is shown.
                    MobclickAgent.onEvent(mContext, "click", "2-2-8");
                }
            });
            tiXing = (RelativeLayout) itemView.findViewById(R.id.zhaofangtixing);
            tiXing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "click", "2-2-9");
                    Bundle data = new Bundle();
                    // The target activity receives categoryId 1 in its extras Bundle.
                    data.putInt("categoryId", 1);
                    Util.moveTo(mContext, IntelligentLookHouseWebActivity.class, false, data);
                }
            });
        }

    }

    public RelativeLayout getZhaoFang() {
        return zhaoFang;

    }

    public RelativeLayout getTiXing() {
        return tiXing;

    }

    /**
     * 筛选
     */

    public void showFilterPop() {

        // Only the first call builds the popup and wires its listeners; later calls go straight to
        // showing it with the state left from before.
        if (popFilter == null) {
            popFilter = new PopupWindow(mContext);

            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_saixuan, null);

            ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);


            popFilter.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            popFilter.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            // The popup gets a background drawable and is focusable and outside-touchable, so a
            // tap outside it can dismiss it.
            popFilter.setBackgroundDrawable(new BitmapDrawable());

            popFilter.setFocusable(true);

            popFilter.setOutsideTouchable(true);

            popFilter.setContentView(view);
            //区域和房型
            dropDownMenu = (DropTwoDownMenu) view.findViewById(R.id.dropDownMenu);
            //价格排序
            rangeBarPrice = (RangeBar) view.findViewById(R.id.rangeBarPrice);
            // The right label is shown only when both a lower and an upper bound are chosen.
            txtRangeLeftPrice = (TextView) view.findViewById(R.id.txtRangeLeftPrice);
            txtRangeRightPrice = (TextView) view.findViewById(R.id.txtRangeRightPrice);
            //有公交
            One = (CheckBox) view.findViewById(R.id.yougongjiao);
            //有地铁
            Two = (CheckBox) view.findViewById(R.id.youditie);
            //学区房
            Three = (CheckBox) view.findViewById(R.id.xuequfang);
            //人车分流
            Four = (CheckBox) view.findViewById(R.id.renchefenliu);
            //精装
            Five = (CheckBox) view.findViewById(R.id.jingzhang);
            //大开发商
            Six = (CheckBox) view.findViewById(R.id.dakaifashang);
            //品牌物业
            Seven = (CheckBox) view.findViewById(R.id.pinpaiwuye);
            //南北通透
            Eight = (CheckBox) view.findViewById(R.id.nanbeitongtou);
            //菜市场
            Nine = (CheckBox) view.findViewById(R.id.caishichang);
            //洋房
            Ten = (CheckBox) view.findViewById(R.id.yangfang);
            //别墅
            TenOne = (CheckBox) view.findViewById(R.id.bieshu);
            //高层
            TenTwo = (CheckBox) view.findViewById(R.id.gaoceng);
            //清空筛选
            bt_clear = (Button) view.findViewById(R.id.bt_clear);
            //确定筛选
            bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
            // Each checkbox listener only copies the checked state into its flag; nothing is sent
            // until confirm.
            One.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (One.isChecked()) {
                        isOneOne = true;
                    } else {
                        isOneOne = false;
                    }
                }
            });
            Two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Two.isChecked()) {
                        isOneTwo = true;
                    } else {
                        isOneTwo = false;
                    }
                }
            });

            Three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Three.isChecked()) {
                        isOneThree = true;
                    } else {
                        isOneThree = false;
                    }
                }
            });

            Four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Four.isChecked()) {
                        isOneFour = true;
                    } else {
                        isOneFour = false;
                    }
                }
            });

            Five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Five.isChecked()) {
                        isTwoOne = true;
                    } else {
                        isTwoOne = false;
                    }
                }
            });

            Six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Six.isChecked()) {
                        isTwoTwo = true;
                    } else {
                        isTwoTwo = false;
                    }
                }
            });

            Seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Seven.isChecked()) {
                        isTwoThree = true;
                    } else {
                        isTwoThree = false;
                    }
                }
            });

            Eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Eight.isChecked()) {
                        isTwoFour = true;
                    } else {
                        isTwoFour = false;
                    }
                }
            });

            Nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Nine.isChecked()) {
                        isThreeOne = true;
                    } else {
                        isThreeOne = false;
                    }
                }
            });

            Ten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Ten.isChecked()) {
                        isThreeTwo = true;
                    } else {
                        isThreeTwo = false;
                    }
                }
            });

            TenOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TenOne.isChecked()) {
                        isThreeThree = true;
                    } else {
                        isThreeThree = false;
                    }
                }
            });

            TenTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TenTwo.isChecked()) {
                        isThreeFour = true;
                    } else {
                        isThreeFour = false;
                    }
                }
            });

            // Resets the price bar, labels, menu, FilterUrl ids and all checkboxes to the
            // unfiltered state.
            bt_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清空
                    initPriceRangeBar();
                    txtRangeLeftPrice.setText("不限");
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    dropDownMenu.setMenuAdapter(dropMenuAdapter);
                    // FilterUrl is a shared singleton, so clearing these ids makes the next
                    // confirm send no district or bedroom.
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
                    // setChecked does not fire the click listeners, so reset the flags here
                    isOneOne = isOneTwo = isOneThree = isOneFour = false;
                    isTwoOne = isTwoTwo = isTwoThree = isTwoFour = false;
                    isThreeOne = isThreeTwo = isThreeThree = isThreeFour = false;
                }
            });

            // The order of steps matters: changeTiaoJian refills OneList and appends the feature
            // labels before the JSON is built and before the district, room type and price text is
            // appended.
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new map is built on every confirm; getLouPanXin adds more keys to it and
                    // hands it on to kanfangList.
                    final Map<String, String> paramsContent = new HashMap<String, String>();
                    changeTiaoJian();
                    Gson myGson = new Gson();
                    // Gson writes the list as a JSON array of strings; with "有公交" and "精装" checked
                    // this gives ["1","5"].
                    final String typeContentList = myGson.toJson(OneList);
                    firstId = FilterUrl.instance().primaryDistrictIdTwo;
                    secondId = FilterUrl.instance().secondaryDistrictIdTwo;
                    bedroom = FilterUrl.instance().bedroomTwo;

                    // TextUtils.isEmpty covers both null and "", so an unset district adds neither
                    // the parameter nor the summary text; the summary uses
                    // secondaryDistrictNameTwo.
                    if (!TextUtils.isEmpty(firstId)) {
                        paramsContent.put("primaryDistrictId", firstId);
                        shedingneirong = shedingneirong + "，区域是" + FilterUrl.instance().secondaryDistrictNameTwo;
                    }
                    if (!TextUtils.isEmpty(secondId)) {
                        paramsContent.put("secondaryDistrictId", secondId);
                    }
                    if (!TextUtils.isEmpty(bedroom)) {
                        paramsContent.put("bedroom", bedroom);
                        shedingneirong = shedingneirong + ",户型是" + FilterUrl.instance().bedroomNameTwo;
                    }
                    // Both price bounds are always sent, with "-1" for an open side.
                    paramsContent.put("minPrice", minPrice);
                    paramsContent.put("maxPrice", maxPrice);
                    shedingneirong = shedingneirong + ",价钱是" + priceHint;
                    paramsContent.put("typeContentList", typeContentList);
                    // The finished sentence reads, for example, base text +
                    // ",有地铁，区域是X,户型是Y,价钱是5000-8000"; the base text is restored right after so the
                    // next confirm does not build on this one.
                    IntelligentLookHouseActivity.send(shedingneirong);
                    shedingneirong = "我要买的房子";
                    getLouPanXin(paramsContent);
                    // Dismissing runs the dismiss listener, which restores the window alpha.
                    popFilter.dismiss();
                }
            });
            //初始化价格选择区间
            initPriceRangeBar();
            // Runs only on the first build, so the district data is loaded and parsed once per
            // holder.
            initXuanZhe();
        }
        //在列表上居中弹出，并调暗背景
        popFilter.showAtLocation((View) mActivity.findViewById(R.id.lv_data), Gravity.CENTER,
                0, 0);

        // Dims the whole activity window to alpha 0.7 while the popup is visible.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        // A new listener is set on every show and replaces the one before it.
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
     * Appends to shedingneirong, so it must run exactly once per confirm, before the base text is
     * restored; the codes are added in fixed order from 1 to 12.
     */
    private void changeTiaoJian() {
        // rebuild from the current selection instead of appending to the previous one
        OneList.clear();
        if (isOneOne) {
            OneList.add("1");
            shedingneirong = shedingneirong + ",有公交";
        }

        if (isOneTwo) {
            OneList.add("2");
            shedingneirong = shedingneirong + ",有地铁";
        }

        if (isOneThree) {
            OneList.add("3");
            shedingneirong = shedingneirong + ",学区房";
        }
        if (isOneFour) {
            OneList.add("4");
            shedingneirong = shedingneirong + ",人车分流";
        }

        if (isTwoOne) {
            OneList.add("5");
            shedingneirong = shedingneirong + ",精装";
        }

        if (isTwoTwo) {
            OneList.add("6");
            shedingneirong = shedingneirong + ",大开发商";
        }
        if (isTwoThree) {
            OneList.add("7");
            shedingneirong = shedingneirong + ",品牌物业";
        }
        if (isTwoFour) {
            OneList.add("8");
            shedingneirong = shedingneirong + ",南北通透";
        }
        if (isThreeOne) {
            OneList.add("9");
            shedingneirong = shedingneirong + ",菜市场";
        }
        if (isThreeTwo) {
            OneList.add("10");
            shedingneirong = shedingneirong + ",洋房";
        }
        if (isThreeThree) {
            OneList.add("11");
            shedingneirong = shedingneirong + ",别墅";
        }
        if (isThreeFour) {
            OneList.add("12");
            shedingneirong = shedingneirong + ",高层";
        }
    }


    /**
     * 区域
     */
    private void initXuanZhe() {
        // District data comes in as JSON text from Util.getJson and is parsed with Gson into
        // QuYuInfo; its data list feeds the adapter.
        String response = Util.getJson(mActivity, "jison.txt");
        Gson gson = new Gson();
        QuYuInfo areas = gson.fromJson(response, QuYuInfo.class);
        List<AryDistrictList> districtList = areas.getData();

        // Two menu tabs: region and room type.
        String titleList[] = {"区域 ", "房型"};

        dropMenuAdapter = new DropTwoMenuAdapter(mContext, titleList, new OnFilterDoneListener() {

            @Override
            public void onFilterDone(int position, String positionTitle, String urlValue) {
                // The indicator text is taken from the shared FilterUrl fields rather than from
                // the callback arguments.
                if (position != 3) {
                    dropDownMenu.setPositionIndicatorText(FilterUrl.instance().positionTwo, FilterUrl.instance().positionTitleTwo);
                    dropDownMenu.close();
                }
            }
        }, districtList);

        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    /**
     * 价钱
     */
    private void initPriceRangeBar() {
        // Builds nine tick labels, dropping the last three digits for the short form; for example
        // i = 3 gives value "6000" and label "6k".
        List<String> txtHintList = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            if (i == 0) {
                txtHintList.add("0");
                priceMap.put(0, "0");
            } else if (i == 8) {
                txtHintList.add("不限");
                priceMap.put(i, "不限");
            } else {
                String value = String.valueOf((i - 1) * 1000 + 4000);
                txtHintList.add(value.substring(0, value.length() - 3) + "k");
                priceMap.put(i, value);
            }
        }
        // The pin over a thumb shows the full priceMap value, such as "6000", not the short label.
        rangeBarPrice.setPinTextListener(new RangeBar.OnRangeBarTextListener() {
            @Override
            public String getPinValue(RangeBar rangeBar, int tickIndex) {

                return priceMap.get(tickIndex);
            }
        });
        // Indexes 0 and 8 put the thumbs at both ends, which is the unfiltered full range.
        int left = 0;
        int right = 8;

        Log.v("left", "" + left);
        Log.v("right", "" + right);
        rangeBarPrice.initValues(1000, 3000, 11000, left, right, null, Util.dip2px(12));
        rangeBarPrice.setThumbPosition(left, right);
        rangeBarPrice.setLeftThumbValue(rangeBarPrice.getLeftPinValue());
        rangeBarPrice.setRightThumbValue(rangeBarPrice.getRightPinValue());
        // Both thumbs at the ends: the same text as the full-range case below
        priceHint = "不限";
        // Turns the thumb positions into price bounds and hint text; with left 2 and right 5 it
        // gives priceHint "5000-8000", minPrice "5000" and maxPrice "8000".
        rangeBarPrice.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                // The last index is taken from getTickCount() - 1, so the full range means the
                // left thumb at 0 and the right thumb at the end.
                if (leftPinIndex == 0 && rightPinIndex == (rangeBarPrice.getTickCount() - 1)) {
                    priceHint = "不限";
                    minPrice = "-1";
                    maxPrice = "-1";
                    isPriceCheck = false;
                    txtRangeLeftPrice.setText("不限");
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    setCheckCount();
                } else if (leftPinIndex == 0 && rightPinIndex < rangeBarPrice.getTickCount() - 1) {
                    priceHint = priceMap.get(rightPinIndex) + "以下";
                    txtRangeLeftPrice.setText(priceMap.get(rightPinIndex) + "元/㎡" + "以下");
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
                    txtRangeLeftPrice.setText(priceMap.get(leftPinIndex) + "元/㎡" + "以上");
                    minPrice = priceMap.get(leftPinIndex);
                    maxPrice = "-1";
                    txtRangeRightPrice.setVisibility(View.VISIBLE);
                    txtRangeRightPrice.setVisibility(View.INVISIBLE);
                    setCheckCount();
                }
                Log.v("priceHint", priceHint);

            }

        });
    }

    /**
     * Called after every range change; the local count ends at 0 in the full-range case and at 1
     * otherwise.
     */
    public void setCheckCount() {
        int checkNum = 0;

        if (isPriceCheck) {
            checkNum += 1;
        }
    }

    //=====================================================================================
    //有公交
    private CheckBox One;
    //有地铁
    private CheckBox Two;
    //学区房
    private CheckBox Three;
    //人车分流
    private CheckBox Four;
    //精装
    private CheckBox Five;
    //大开发商
    private CheckBox Six;
    //品牌物业
    private CheckBox Seven;
    //南北通透
    private CheckBox Eight;
    //菜市场
    private CheckBox Nine;
    //洋房
    private CheckBox Ten;
    //别墅
    private CheckBox TenOne;
    //高层
    private CheckBox TenTwo;
    //=============================================================================

    private void getLouPanXin(final Map<String, String> paramsContent) {
        // These keys are added to the caller's map, so the map given to kanfangList also carries
        // cityId and action.
        paramsContent.put("cityId", "1");
        paramsContent.put("action", "getConsultRoomList");
        // Sends the parameters through HttpRequest.getnew; the failure callback does nothing, so
        // on failure no list update is made.
        HttpRequest.getnew("https://api.service.example/", paramsContent, new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
            }

            @Override
            public void onSuccess(String url, String response) {
                Gson myGson = new Gson();
                // Parses the response with Gson into GetConsultRoomList and passes it, with the
                // parameters sent, to the static kanfangList.
                GetConsultRoomList consultRoomList = myGson.fromJson(response, GetConsultRoomList.class);
                IntelligentLookHouseActivity.kanfangList(consultRoomList, paramsContent);
            }
        });
    }

}
