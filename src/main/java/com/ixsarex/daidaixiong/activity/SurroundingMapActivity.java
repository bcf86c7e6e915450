/*
 * Shows a building on a 2D AMap and, for a chosen category, finds the points of interest within
 * 3000 m of it and draws one marker for each. onChildViewCreated reads the building from the
 * intent, parses its coordinates, places the house marker and may start a category at once. A
 * category button leads through onClick to doSearchQuery, which starts an async POI search;
 * onPoiSearched then redraws the markers and commits the category to currentSearchType. Tapping a
 * marker swaps it to its pressed icon and restores the previous one. For the bus and subway
 * categories, a bus-station lookup collects line names before the bottom popup opens. The popup is
 * rebuilt each time it opens and is closed through a hide animation.
 */
package com.ixsarex.daidaixiong.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.coding.tag_layouter.AutoLayoutContainer;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.bean.BuildingInfo;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Category index 0 to 7 is shared by the buttons, the hint icons, the typeIndex extra and the
 * arrays below, so all of them must keep the same order.
 */
public class SurroundingMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener, View.OnClickListener, BusStationSearch.OnBusStationSearchListener ,AMap.OnMapClickListener {
	
	private MapView mapView;
	private AMap mAMap;
	
	private ImageButton imgBtnBus,imgBtnSubway,imgBtnSchool,imgBtnBussiness,imgBtnHospital,imgBtnEntertainment,imgBtnBank,imgBtnEnvironment;
	private View icBusHint,icSubwayHint,icSchoolHint,icBussinessHint,icHospitalHint,icEntertainmentHint,icBankHint,icEnvironmentHint; // 对应的提示icon
	
	/**
	 * POI type filters for the search, indexed by category. Each entry joins several AMap type
	 * names with "|", so one search covers all of them.
	 */
	private String[] searchTypeArr = {"公交","地铁","学校",
			"洗车场|中餐厅|外国餐厅|快餐厅|休闲餐饮场所|咖啡厅|茶艺馆|冷饮店|糕饼店|甜品店|商场|便民商店|便利店|家电电子卖场|超级市场|花鸟鱼虫市场|家居建材市场|综合市场|文化用品店|体育用品店|特色商业街|专卖店|售票处|电讯营业厅|自来水营业厅|电力营业厅|美容美发店|摄影冲印店|洗衣店|宾馆酒店|旅馆招待所",
			"医疗保健服务场所|综合医院|专科医院|诊所|医药保健销售店",
			"洗浴推拿场所|运动场馆|高尔夫相关|娱乐场所|影剧院",
			"银行|银行相关|自动提款机",
			"休闲场所|风景名胜相关|公园广场|风景名胜|博物馆|自然地名",
			"加油站|丧葬设施|寺庙道观|飞机场|冶金化工|工厂|立交桥|铁路|高架桥"
	};
	
	private Animation animClose;
	private PopupWindow pop;
	private View viewPop;
	private RelativeLayout rltHint;
	private AutoLayoutContainer autoLayoutContainer;
	private ImageView imgHint;
	private TextView txtName,txtHint;
	private HorizontalScrollView hSubTitle;

	/**
	 * The marker drawn with the pressed icon after the last tap. It is null before any tap and
	 * after each successful search clears the map.
	 */
	private Marker lastMarker;
	/**
	 * Normal, pressed and popup icons and the popup captions, indexed by currentSearchType. These
	 * arrays have nine entries, one more than searchTypeArr.
	 */
	private int[]  iconTypeArrN = {R.mipmap.icon_traffic_nor,R.mipmap.icon_subway_nor,R.mipmap.icon_education_nor,R.mipmap.icon_commerce_nor ,R.mipmap.icon_hospital_nor
			,R.mipmap.icon_entertainment_nor,R.mipmap.icon_bank_nor,R.mipmap.icon_environment_nor,R.mipmap.icon_disadvantage_nor};
	private int[] iconTypeArrP = {R.mipmap.icon_traffic_pre,R.mipmap.icon_subway_pre,R.mipmap.icon_education_pre,R.mipmap.icon_commerce_pre ,R.mipmap.icon_hospital_pre
			,R.mipmap.icon_entertainment_pre,R.mipmap.icon_bank_pre,R.mipmap.icon_environment_pre,R.mipmap.icon_disadvantage_pre};
	private int[]  iconTypeArrPop = {R.mipmap.pic_traffic,R.mipmap.pic_subway,R.mipmap.pic_education,R.mipmap.pic_commerce ,R.mipmap.pic_hospital
			,R.mipmap.pic_entertainment,R.mipmap.pic_bank,R.mipmap.pic_environment,R.mipmap.pic_disadvantage};
	private String[] typeDescArr = {"公交站","地铁站","教育","商业","医疗","娱乐","银行","周边环境","不利因素"};
	
	/**
	 * pendingSearchType is set when a search starts. currentSearchType only takes that value once
	 * a matching result arrives, so marker icons and the popup use the category the shown markers
	 * were drawn for. Both are -1 until then.
	 */
	private int currentSearchType = -1;
	private int pendingSearchType = -1;

	private LatLonPoint buildingPoint = null;

	/**
	 * Reset to 0 for every search and never advanced in this class, so only the first page of
	 * results is used.
	 */
	private int currentPage = 0;
	/**
	 * City used by both the POI query and the bus-station query.
	 */
	private String city = "沈阳市";
	/**
	 * Latest POI query, kept so onPoiSearched can tell its reply from replies to earlier queries.
	 */
	private PoiSearch.Query query;
	private BusStationQuery busStationQuery;
	private BusStationSearch busStationSearch;
	private List<PoiItem> poiItems;
	/**
	 * POI of the most recently tapped marker. busLinesSearch, onBusStationSearched and
	 * showMarkerInfoPop all read it.
	 */
	private PoiItem poiItem;
	private NewBuilingInfo building;
	/**
	 * Line names shown as tags in the popup. They are cleared before each fill, so one popup never
	 * shows another POI's lines.
	 */
	private List<String> tagList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView must already be bound by the time super.onCreate returns; the map lifecycle
		// calls below also depend on it.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
	}

	@Override
	protected int onGetChildView() {
		return R.layout.activity_surrouding_map;
	}

	@Override
	protected void onBindChildViews() {
		mapView = (MapView) findViewById(R.id.mapView);
		mAMap = mapView.getMap();

		imgBtnBus 					= (ImageButton)findViewById(R.id.imgBtnBus);
		imgBtnSubway 				= (ImageButton)findViewById(R.id.imgBtnSubway);
		imgBtnSchool 				= (ImageButton)findViewById(R.id.imgBtnSchool);
		imgBtnBussiness 			= (ImageButton)findViewById(R.id.imgBtnBussiness);
		imgBtnHospital 				= (ImageButton)findViewById(R.id.imgBtnHospital);
		imgBtnEntertainment         = (ImageButton)findViewById(R.id.imgBtnEntertainment);
		imgBtnBank          		= (ImageButton)findViewById(R.id.imgBtnBank);
		imgBtnEnvironment           = (ImageButton)findViewById(R.id.imgBtnEnvironment);

		icBusHint 					= findViewById(R.id.icBusHint);
		icSubwayHint 				= findViewById(R.id.icSubwayHint);
		icSchoolHint 				= findViewById(R.id.icSchoolHint);
		icBussinessHint 			= findViewById(R.id.icBussinessHint);
		icHospitalHint 				= findViewById(R.id.icHospitalHint);
		icEntertainmentHint 		= findViewById(R.id.icEntertainmentHint);
		icBankHint 					= findViewById(R.id.icBankHint);
		icEnvironmentHint 			= findViewById(R.id.icEnvironmentHint);

		hSubTitle                   = (HorizontalScrollView)findViewById(R.id.hSubTitle);
	}

	@Override
	protected void onBindChildListeners() {
		imgBtnBus.setOnClickListener(this);
		imgBtnSubway.setOnClickListener(this);
		imgBtnSchool.setOnClickListener(this);
		imgBtnBussiness.setOnClickListener(this);
		imgBtnHospital.setOnClickListener(this);
		imgBtnEntertainment.setOnClickListener(this);
		imgBtnBank.setOnClickListener(this);
		imgBtnEnvironment.setOnClickListener(this);
		// Tapping empty map closes an open popup.
		mAMap.setOnMapClickListener(this);
	}

	@Override
	protected void onChildViewCreated() {
		// The building arrives under the key of BuildingInfo's simple name. Without it the screen
		// closes at once and none of the setup below runs.
		building = (NewBuilingInfo)getIntent().getSerializableExtra(BuildingInfo.class.getSimpleName());
		if(building == null ){
			finish();
		}else{
			setStatusBarColor(R.color.black0);
			// No category hint is shown until a search is started.
			hideAllSearchHintIcon();
			getToolBar().setBackgroundColor(getResources().getColor(android.R.color.white));
			getMyTitle().setTextColor(getResources().getColor(android.R.color.black));
			setImgLeftBg(R.mipmap.nav_back);
			setTitleTxt(building.getName());
			mAMap.getUiSettings().setZoomControlsEnabled(false);
			mAMap.setOnMarkerClickListener(this);
			try {
				// buildingPoint must be set before any search is triggered, because doSearchQuery
				// does nothing while buildingPoint is null. Unparseable coordinates reach the catch
				// and close the screen.
				buildingPoint = new LatLonPoint(Double.parseDouble(building.getLatitude()), Double.parseDouble(building.getLongitude()));
				// The building object is attached to its marker so onMarkerClick can tell it apart
				// from POI markers.
				addMarker(buildingPoint.getLatitude(), buildingPoint.getLongitude(),R.mipmap.icon_house_nor ,building);
				move2Building();
                // An optional typeIndex of 0 to 7 acts as a tap on the matching button. The
                // default -1, or any other value, starts no search.
                switch (getIntent().getIntExtra("typeIndex", -1)) {
                    case 0:
                        onClick(imgBtnBus);
                        break;
                    case 1:
                        onClick(imgBtnSubway);
                        break;
                    case 2:
                        onClick(imgBtnSchool);
                        break;
                    case 3:
                        onClick(imgBtnBussiness);
                        break;
                    case 4:
                        onClick(imgBtnHospital);
                        break;
                    case 5:
                        onClick(imgBtnEntertainment);
                        break;
                    case 6:
                        onClick(imgBtnBank);
                        break;
                    case 7:
                        onClick(imgBtnEnvironment);
                        break;
                    default:
                        break;
                }
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		}
	}

	@Override
	protected void onReloadData(boolean isRefresh) {

	}

	/**
	 * Centres on the building at zoom level 14; a successful search also calls this.
	 */
	private void move2Building(){
		mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(buildingPoint.getLatitude(), buildingPoint.getLongitude()), 14));
	}
	
	private void hideAllSearchHintIcon(){
		icBusHint.setVisibility(View.INVISIBLE);
		icSubwayHint.setVisibility(View.INVISIBLE);
		icSchoolHint.setVisibility(View.INVISIBLE);
		icBussinessHint.setVisibility(View.INVISIBLE);
		icHospitalHint.setVisibility(View.INVISIBLE);
		icEntertainmentHint.setVisibility(View.INVISIBLE);
		icBankHint.setVisibility(View.INVISIBLE);
		icEnvironmentHint.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Translates the tapped button into its category index. For example, imgBtnSchool becomes
		// 2, which picks "学校" from searchTypeArr.
		switch (v.getId()) {
		case R.id.imgBtnBus:
			doSearchQuery(0);
			break;
		case R.id.imgBtnSubway:
			doSearchQuery(1);
			break;
		case R.id.imgBtnSchool:
			doSearchQuery(2);
			break;
		case R.id.imgBtnBussiness:
			doSearchQuery(3);
			break;
		case R.id.imgBtnHospital:
			doSearchQuery(4);
			break;
		case R.id.imgBtnEntertainment:
			doSearchQuery(5);
			break;
		case R.id.imgBtnBank:
			doSearchQuery(6);
			break;
		case R.id.imgBtnEnvironment:
			doSearchQuery(7);
			break;
		}
	}

	protected void doSearchQuery(int searchType) {
		// Any open popup starts closing before the new search, since its POI may not survive the
		// redraw.
		animEndPop();
		hideAllSearchHintIcon();
		switch (searchType) {
		case 0:
			icBusHint.setVisibility(View.VISIBLE);
			break;
		case 1:
			icSubwayHint.setVisibility(View.VISIBLE);
			break;
		case 2:
			icSchoolHint.setVisibility(View.VISIBLE);
			break;
		case 3:
			icBussinessHint.setVisibility(View.VISIBLE);
			break;
		case 4:
			icHospitalHint.setVisibility(View.VISIBLE);
			break;
		case 5:
			icEntertainmentHint.setVisibility(View.VISIBLE);
			break;
		case 6:
			icBankHint.setVisibility(View.VISIBLE);
			break;
		case 7:
			icEnvironmentHint.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Only recorded as pending here. onPoiSearched commits it, and only if the reply matches
		// this query.
		pendingSearchType = searchType;
		currentPage = 0; // 第一页从 0 开始
		String type = searchTypeArr[searchType]; // 要搜索的poi类型

		// With an empty keyword, results are chosen by type alone. A page size of 100 caps the
		// markers for one category at 100.
		query = new PoiSearch.Query("", type, city); // 不输入关键字
		query.setPageSize(100);
		query.setPageNum(currentPage);
		// The new query is stored even when buildingPoint is still null, but no search is sent, so
		// nothing is redrawn.
		if (buildingPoint != null) {
			PoiSearch poiSearch = new PoiSearch(this, query); // 初始化poiSearch对象
			poiSearch.setOnPoiSearchListener(this); // 设置回调数据的监听器
			// Limits results to a 3000 m radius around the building.
			poiSearch.setBound(new PoiSearch.SearchBound(buildingPoint, 3000, true)); // 以buildingPoint为中心区域3000米
			poiSearch.searchPOIAsyn(); // 异步搜索
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiitem, int rcode) {
		
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// Only code 1000 for the current query counts as success. On failure, or for a reply to an
		// earlier, replaced query, the old markers and currentSearchType stay as they were.
		if (rcode == 1000 && result != null && query.equals(result.getQuery())) { // 搜索成功
			// The camera returns to the building, whatever the user panned to while waiting.
			move2Building();
			currentSearchType = pendingSearchType;
			// clear() also removes the building marker, so it is added again on the next line,
			// and the tapped marker, which no later tap may restore.
			mAMap.clear();
			lastMarker = null;
			addMarker(buildingPoint.getLatitude(), buildingPoint.getLongitude(),R.mipmap.icon_house_nor ,building); // 房源的位置
			if (result != null && result.getQuery() != null// 确保每次搜索数据正确
					&& result.getQuery().equals(query)) {
				// Only the first page is read, because currentPage is always 0.
				poiItems = result.getPois(); // 取第当前页的PoiItem
				if (poiItems != null && poiItems.size() > 0) {
					for(PoiItem poiItem : poiItems){
						// Each POI marker carries its PoiItem and the normal icon of the committed
						// category. For example, category 4 uses icon_hospital_nor.
						addMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude() ,iconTypeArrN[currentSearchType],poiItem);
					}
				}
			}
		}
	}

	/**
	 * Adds a marker centred on its point, decoding the icon from resources on each call. The
	 * object attached to the marker lets the click handler decide which icon family and action
	 * apply.
	 */
	private Marker addMarker(double latitude,double longitude,int resId , Object object){
		Marker marker =  mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)))
				.position(new LatLng(latitude, longitude)));
		marker.setObject(object);
		return marker;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Tap handling: the tapped marker is removed and drawn again with its pressed icon, and
		// the previously pressed marker is drawn again with its normal icon and then removed.
		if (lastMarker == null || marker.getPosition() != lastMarker .getPosition()) { // 点击的位置不是上次点击的位置
			Object object = marker.getObject(); // 获取marker的object来区分当前点击的marker还是房源
			LatLng position = marker.getPosition();
			Marker markerNew = null;
			marker.remove();
			// A fresh house marker is added on every tap. When the house itself was tapped, the
			// pressed house icon from the next branch is drawn over it.
			addMarker(buildingPoint.getLatitude(), buildingPoint.getLongitude(),R.mipmap.icon_house_nor ,building); // 不管是不是第一次点都要更新房源的marker
			if (object instanceof NewBuilingInfo) {
				markerNew =  addMarker(position.latitude, position.longitude,R.mipmap.icon_house_pre ,object);
			} else if (object instanceof PoiItem) { // 获取object来区分
				// Uses the pressed icon of the committed category, so POIs tapped after a failed
				// search keep the older category's look.
				markerNew =  addMarker(position.latitude, position.longitude,iconTypeArrP[currentSearchType] ,object);
				poiItem = (PoiItem) object;
				// 搜索公交和地铁后显示线路
				switch (currentSearchType) {
				case 0:
					busLinesSearch();
					break;
				case 1:
					busLinesSearch();
					break;
				default:
					// Other categories show no line tags, so leftovers from an earlier bus or
					// subway tap are cleared first.
					tagList.clear();
					showMarkerInfoPop();
					break;
				}
			}
			
			// The marker to restore is found through lastMarker. Its position and object decide
			// whether it goes back to the normal house icon or the category icon.
			if (lastMarker != null) { // 点击的位置和上次不一样 还原上次点击的图标
				Object lastObject = lastMarker.getObject();
				position = lastMarker.getPosition();
				if (lastObject instanceof NewBuilingInfo ) {
					addMarker(position.latitude, position.longitude,R.mipmap.icon_house_nor ,lastObject);
				} else if (lastObject instanceof PoiItem) {
					addMarker(position.latitude, position.longitude,iconTypeArrN[currentSearchType] ,lastObject);
				}
				lastMarker.remove(); // 把之前的删除 + 刷新效果 不删除有重叠
			}
			// If the tapped marker carried neither a building nor a POI, markerNew stays null and
			// no marker counts as pressed afterwards.
			lastMarker = markerNew;
		}
		// Returning false leaves the click unconsumed, so the map's default marker handling still
		// runs.
		return false;
	}

	/**
	 * 按选中点的名称查询公交站
	 */
	private void busLinesSearch() {
		// Looks up stations by the POI's title within the city: first page, at most 100 stations.
		busStationQuery = new BusStationQuery(poiItem.getTitle(), city);
		busStationQuery.setPageNumber(0);
		busStationQuery.setPageSize(100);
		busStationSearch = new BusStationSearch(SurroundingMapActivity.this, busStationQuery);
		busStationSearch.setOnBusStationSearchListener(this);
		busStationSearch.searchBusStationAsyn();// 异步查询
	}

	/**
	 * PoiItem是否相同 并显示公交线路
	 */
	@Override
	public void onBusStationSearched(BusStationResult busStationResult,
									 int resultCode) {
		// Cleared first, so a failed lookup opens the popup with no tags rather than with old
		// ones.
		tagList.clear();
		// Only stations whose coordinates exactly equal the tapped POI contribute lines. Tags keep
		// first-seen order with duplicates dropped. A failed lookup shows the popup without lines.
		for (BusStationItem busStationItem : resultCode == 1000 && busStationResult != null
				? busStationResult.getBusStations() : new ArrayList<BusStationItem>()) {// 循环判断PoiItem的位置与公交站是否相同
			if (poiItem.getLatLonPoint().equals(busStationItem.getLatLonPoint())) {
				for (BusLineItem busLineItem : busStationItem.getBusLineItems()) {
					boolean isIn = false;
					for(String lineName : tagList){
						// Names are compared after shortening. For example, for bus, "5路(A-B)" and
						// "5路(B-A)" both become "5路" and give one tag. For subway (category 1)
						// names stay whole, so both directions appear as separate tags.
						if(lineName.equals(getSimpleBusLineName(busLineItem.getBusLineName()))) {
							isIn = true;
							break;
						}
					}
					if(!isIn) {
						tagList.add(getSimpleBusLineName(busLineItem.getBusLineName()));
					}
				}
			}
		}
		showMarkerInfoPop();
	}

	/**
	 * 返回不带方向的公交名称
	 */
    private String getSimpleBusLineName(String busLineName) {
        // 公交不要括号和括号后面的
        if (currentSearchType != 1) {
            // Cuts at the first "(", so "5路(A-B)" becomes "5路" and a name without "(" stays
            // unchanged. An invalid string becomes null. Subway names skip all of this and come
            // back as given.
            if (ValidatorUtil.isValidString(busLineName)) {
                int end = busLineName.indexOf("(");
                if (end >= 0) {
                    busLineName = busLineName.substring(0, end);
                }
            } else {
                busLineName = null;
            }
        }
        return busLineName;
    }

	// 显示地图上的点标注pop
	private void showMarkerInfoPop(){
		// An earlier popup is dismissed at once, without the hide animation, before the new one
		// replaces it.
		if(pop != null && pop.isShowing()){
			pop.dismiss();
		}
		// The content is inflated fresh each time, so tags added to an earlier container never
		// pile up.
		initPopView();
		// Full width and as tall as the map view, so the popup covers the map area and its touch
		// listener sees taps anywhere on it.
		pop = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, mapView.getHeight());
		pop.setContentView(viewPop);
		pop.setBackgroundDrawable(new ColorDrawable());
		
		// The tag area is hidden when there are no line names, for example for non-transit
		// categories or failed lookups.
		if (ValidatorUtil.isValidList(tagList)) {
			autoLayoutContainer.setVisibility(View.VISIBLE);
			for(String txtTag : tagList){
				autoLayoutContainer.addChildView(getTagView(txtTag));
			}
		} else {
			autoLayoutContainer.setVisibility(View.GONE);
		}
		// Icon and caption come from currentSearchType. For category 6, that gives pic_bank and
		// "银行".
		imgHint.setImageResource(iconTypeArrPop[currentSearchType]);
		txtHint.setText(typeDescArr[currentSearchType]);
		TextViewWriterUtil.writeValue(txtName, poiItem.getTitle());
		// The hint panel slides in, and animEndPop later plays the hide animation on this same
		// view.
		rltHint.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_filter_show_anim));
		pop.showAtLocation(getBaseView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private void initPopView(){
		viewPop = LayoutInflater.from(this).inflate(R.layout.pop_map, null);
		// Any touch on the popup content starts closing it. Returning false lets the touch still
		// reach the views beneath in the popup.
		viewPop.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				animEndPop();
				return false;
			}
		});
		rltHint = (RelativeLayout) viewPop.findViewById(R.id.rltHint);
		autoLayoutContainer = (AutoLayoutContainer) viewPop.findViewById(R.id.autoLayoutContainer);
		imgHint = (ImageView) viewPop.findViewById(R.id.imgHint);
		txtName = (TextView) viewPop.findViewById(R.id.txtName);
		txtHint = (TextView) viewPop.findViewById(R.id.txtHint);
	}

	/**
	 * Closes the popup with an animation: pop is dismissed only when the hide animation ends.
	 */
	public void animEndPop(){
		if(pop != null && pop.isShowing()){
			// The hide animation starts only when the hint panel has no animation, or its
			// animation has not started yet.
			if(rltHint.getAnimation() == null || !rltHint.getAnimation().hasStarted()){
				// Loaded once and reused, but its listener is set again each time and dismisses
				// whatever popup pop refers to when the animation ends.
				if(animClose == null){
					animClose = AnimationUtils.loadAnimation(this, R.anim.pop_filter_hidden_anim);
				}
				animClose.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
				        
				    }
				    @Override
				    public void onAnimationRepeat(Animation animation) {
				        
				    }
					@Override
					public void onAnimationEnd(Animation animation) {
						pop.dismiss();
					}
				});
				rltHint.startAnimation(animClose);
			}
		}
	}

	/**
	 * 中间标签
	 */
	private TextView getTagView(String txtTag){
		// Builds one line-name tag, 20 dp high with 11sp centred text, for the popup's
		// auto-wrapping tag container.
		TextView txtView = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , Util.dip2px(20));
		txtView.setLayoutParams(params);
		txtView.setTextSize(11);
		txtView.setGravity(Gravity.CENTER);
		txtView.setText(txtTag);
		txtView.setBackgroundResource(R.drawable.bg_tag_map);
		txtView.setTextColor(getResources().getColor(R.color.txtColorDark));
		return txtView;
	}

	@Override
 	public void onBackPressed() {
		// Back first closes an open popup with its animation. Only a second press, with no popup
		// open, leaves the screen.
		if(pop != null && pop.isShowing()){
			animEndPop();
		}else{
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view and the analytics agent follow the activity's resume and pause; the map
		// also gets its save and destroy calls below.
		mapView.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		animEndPop();
	}
}
