/*
 * Drives the notification list: each TongZhiItem's subject string is mapped to one of six view
 * types, and every type inflates the same adp_my_xiaoxi layout but binds it through its own holder
 * class's refreshUI. getItemViewType and getView use the same subject mapping, with unknown
 * subjects treated as building price, so the ListView only hands getView a recycled row whose tag
 * is the matching holder. getViewTypeCount reports six, one per constant.
 */
package com.ixsarex.daidaixiong.adp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.TongZhiItem;
import com.ixsarex.daidaixiong.view.viewholder.BuildingDynamicHolder;
import com.ixsarex.daidaixiong.view.viewholder.BuildingPriceHolder;
import com.ixsarex.daidaixiong.view.viewholder.BuildingStaHolder;
import com.ixsarex.daidaixiong.view.viewholder.MsgHolder;
import com.ixsarex.daidaixiong.view.viewholder.QuestionHolder;
import com.ixsarex.daidaixiong.view.viewholder.TestHolder;

import java.util.List;

/**
 * 通知适配器
 */
public class TongZhiAdapter extends BaseAdapter {
	private List<TongZhiItem> tongZhiList;
	private Context context;
	/**
	 * Passed to every holder except MsgHolder.
	 */
	private Activity mActivity;

	/**
	 * These values index the ListView's recycler, so they must stay within 0 to getViewTypeCount()
	 * - 1.
	 */
	private static final int TYPE_BUILDING_PRICE = 0;
	private static final int TYPE_TESTING = 1;
	private static final int TYPE_QUESTION = 2;
	private static final int TYPE_MSG = 3;
	private static final int TYPE_BUILDING_STA = 4;
	private static final int TYPE_BUILDING_DYNAMIC = 5;

	public TongZhiAdapter(Context context,Activity activity, List<TongZhiItem> tongZhiList) {
		this.context = context;
		this.tongZhiList = tongZhiList;
		this.mActivity=activity;
	}


	@Override
	public int getCount() {
		// The list must be non-null here, unlike in getItem.
		return tongZhiList.size();
	}

	@Override
	public Object getItem(int position) {
		if (tongZhiList == null) {
			return null;
		}

		return tongZhiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		int type;
		TongZhiItem tongZhiItem = tongZhiList.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Subjects are compared exactly and case-sensitively and must be non-null; a subject like
		// "Msg" falls through to the building-price layout.
		if (tongZhiItem.getSubject().equals("building_price")) {

				type = TYPE_BUILDING_PRICE;

		} else if (tongZhiItem.getSubject().equals("testing")) {
			 type = TYPE_TESTING;

		} else if (tongZhiItem.getSubject().equals("question")) {
				type = TYPE_QUESTION;

		} else if (tongZhiItem.getSubject().equals("msg")) {
			type = TYPE_MSG;

		}else if (tongZhiItem.getSubject().equals("building_sta")) {
			type = TYPE_BUILDING_STA;

		}else if (tongZhiItem.getSubject().equals("building_dynamic")) {
			type = TYPE_BUILDING_DYNAMIC;

		}else{
			type=TYPE_BUILDING_PRICE;
		}

		// The casts of getTag below hold only because getItemViewType picked the same type, so the
		// recycled row was built by the same holder class.
		switch (type) {


			case TYPE_BUILDING_PRICE://楼盘价格
				BuildingPriceHolder buildingPriceHolder;
				if (convertView == null) {
					// With a null parent, the layout root's layout_* attributes are ignored and
					// the row gets default list layout params.
					convertView = inflater.inflate(R.layout.adp_my_xiaoxi,null);
					buildingPriceHolder = new BuildingPriceHolder(convertView, context,mActivity);
					convertView.setTag(buildingPriceHolder);
				} else {
					buildingPriceHolder = (BuildingPriceHolder) convertView.getTag();
				}
				buildingPriceHolder.refreshUI(tongZhiItem);
				break;

			case TYPE_TESTING://测评
				TestHolder testHolder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adp_my_xiaoxi,null);
					testHolder = new TestHolder(convertView, context,mActivity);
					convertView.setTag(testHolder);
				} else {
					testHolder = (TestHolder) convertView.getTag();
				}
				testHolder.refreshUI(tongZhiItem);
				break;

			case TYPE_QUESTION://用户问答
				QuestionHolder questionHolder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adp_my_xiaoxi,null);
					questionHolder = new QuestionHolder(convertView, context,mActivity);
					convertView.setTag(questionHolder);
				} else {
					questionHolder = (QuestionHolder) convertView.getTag();
				}
				questionHolder.refreshUI(tongZhiItem);
				break;
			case TYPE_MSG://系统消息
				MsgHolder msgHolder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adp_my_xiaoxi,null);
					// This holder is built without the Activity.
					msgHolder = new MsgHolder(convertView, context);
					convertView.setTag(msgHolder);
				} else {
					msgHolder = (MsgHolder) convertView.getTag();
				}
				msgHolder.refreshUI(tongZhiItem);
				break;
			case TYPE_BUILDING_STA://楼栋状态回复
				BuildingStaHolder buildingStaHolder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adp_my_xiaoxi,null);
					buildingStaHolder = new BuildingStaHolder(convertView, context,mActivity);
					convertView.setTag(buildingStaHolder);
				} else {
					buildingStaHolder = (BuildingStaHolder) convertView.getTag();
				}
				buildingStaHolder.refreshUI(tongZhiItem);
				break;
			case TYPE_BUILDING_DYNAMIC://楼栋动态回复
				BuildingDynamicHolder buildingDynamicHolder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.adp_my_xiaoxi,null);
					buildingDynamicHolder = new BuildingDynamicHolder(convertView, context,mActivity);
					convertView.setTag(buildingDynamicHolder);
				} else {
					buildingDynamicHolder = (BuildingDynamicHolder) convertView.getTag();
				}
				buildingDynamicHolder.refreshUI(tongZhiItem);
				break;

		}
		return convertView;
	}

	/**
	 * 返回View类型
	 */
	@Override
	public int getItemViewType(int position) {
		int type;
		// Positions beyond the list fall to BaseAdapter's default, which is 0, the same as
		// TYPE_BUILDING_PRICE.
		if (tongZhiList != null && position < tongZhiList.size()) {
			if (tongZhiList.get(position).getSubject().equals("building_price")) {
				type = TYPE_BUILDING_PRICE;
			} else if (tongZhiList.get(position).getSubject().equals("testing")) {
				type = TYPE_TESTING;
			} else if (tongZhiList.get(position).getSubject().equals("question")) {
				type = TYPE_QUESTION;
			} else if (tongZhiList.get(position).getSubject().equals("msg")) {
				type = TYPE_MSG;
			} else if (tongZhiList.get(position).getSubject().equals("building_sta")) {
				type = TYPE_BUILDING_STA;
			} else if (tongZhiList.get(position).getSubject().equals("building_dynamic")) {
				type = TYPE_BUILDING_DYNAMIC;
			} else {
				type = TYPE_BUILDING_PRICE;
			}

		} else {
			type = super.getItemViewType(position);
		}

		return type;
	}

	/**
	 * 返回View种类数
	 */
	@Override
	public int getViewTypeCount() {
		// 返回6种
		return 6;
	}
}
