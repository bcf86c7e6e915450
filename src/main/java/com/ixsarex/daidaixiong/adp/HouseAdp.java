/*
 * Lists a building's floor plans, one HouseholdList per row from the same list given to the base
 * adapter. onGetView loads the plan image with a default placeholder and writes the type name, the
 * other name and the area. It then fills up to four feature views from the first four tag names,
 * hiding each feature view whose tag fails the validity check.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.HouseholdList;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.List;

/**
 * @ClassName: HouseAdp
 * <p>
 *     获取楼盘户型的adapter
 */
public class HouseAdp extends BaseAdp {

    private ImageLoader imgLoader;

    private List<HouseholdList> houseHoldList;

    public HouseAdp(Context context,
                    List<HouseholdList> houseHoldList) {
        super(context, houseHoldList, R.layout.adp_house_type_activity);
        this.houseHoldList = houseHoldList;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        // Declared final, though no inner class reads it here.
        final HouseholdList household = houseHoldList.get(position);
        if (household != null) {
            //户型图
            imgLoader.load((ImageView) holder
                            .getView(R.id.imgHouseStyle), household.getHdImg(),
                    R.mipmap.typelist_default);
            //户型名称
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                    .getView(R.id.typeName), household.getTypeName());
            //户型另一个名称
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                    .getView(R.id.name), household.getName());
            //面积
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                    .getView(R.id.area), household.getArea());
            String tag1 = null;
            String tag2 = null;
            String tag3 = null;
            String tag4 = null;
            // Tags are read in index order until one fails. With three tags, get(3) throws, so
            // tag1 to tag3 are set and tag4 stays null; a null tag list leaves all four null.
            try {
                tag1 = household.getTagList().get(0).getName();
                tag2 = household.getTagList().get(1).getName();
                tag3 = household.getTagList().get(2).getName();
                tag4 = household.getTagList().get(3).getName();
            } catch (Exception e) {
                //数组越界这里不需要处理
            }
            // Each feature slot is written only when ValidatorUtil.isValidString accepts its tag;
            // otherwise the view is made INVISIBLE. INVISIBLE keeps the view's space in the row,
            // so the other features stay in place.
            if (ValidatorUtil.isValidString(tag1)) {
                TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                        .getView(R.id.txtFeature1), tag1);
            } else {
                holder.getView(R.id.txtFeature1).setVisibility(View.INVISIBLE);
            }
            if (ValidatorUtil.isValidString(tag2)) {
                TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                        .getView(R.id.txtFeature2), tag2);
            } else {
                holder.getView(R.id.txtFeature2).setVisibility(View.INVISIBLE);
            }
            if (ValidatorUtil.isValidString(tag3)) {
                TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                        .getView(R.id.txtFeature3), tag3);
            } else {
                holder.getView(R.id.txtFeature3).setVisibility(View.INVISIBLE);
            }
            if (ValidatorUtil.isValidString(tag4)) {
                TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                        .getView(R.id.txtFeature4), tag4);
            } else {
                holder.getView(R.id.txtFeature4).setVisibility(View.INVISIBLE);
            }
        }
    }
}
