/*
 * Fills adp_buildingdetail_xuequ rows with a school's name, its distance and up to three tag
 * labels. onGetView reads the School at the position and pulls the first three tag names inside
 * one try block. It then shows each tag view that has a name and marks the others INVISIBLE, so a
 * row with fewer tags keeps the space of the missing ones.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.School;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.List;

public class SchoolAdp extends BaseAdp {

	private static final String TAG = "zxt/LvAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	private List<School> schoolList;
	private ImageLoader imgLoader;

	public SchoolAdp(Context context, List<School> list) {
		super(context, list, R.layout.adp_buildingdetail_xuequ);
		this.schoolList = list;
		imgLoader = new ImageLoader(context);

	}

	@Override
	public void onGetView(int position, ViewHolder holder) {
		School school = schoolList.get(position);
		if (school != null) {

			TextView tv_name = (TextView) holder
					.getView(R.id.xuequ_name);
			TextViewWriterUtil.writeValue(tv_name,
					school.getName());
			TextView tv_juli = (TextView) holder
					.getView(R.id.xuequ_juli);
			TextViewWriterUtil.writeValue(tv_juli,
					school.getDistance());

			String tag1 = null;
			String tag2 = null;
			String tag3 = null;
			// Tags are read in order, so the first failure stops the rest. With two tags, get(2)
			// throws and the exception is swallowed: tag1 and tag2 keep their names and tag3 stays
			// null. A null tag list leaves all three null.
			try {
				tag1 = school.getTags().get(0).getName();
				tag2 = school.getTags().get(1).getName();
				tag3 = school.getTags().get(2).getName();
			}catch (Exception e){

			}


			// Each tag view gets a visibility decision in both branches, so its state depends only
			// on this school.
			if (ValidatorUtil.isValidString(tag1)){
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian1);

				TextViewWriterUtil.writeValueWithInvisible(tv_zongdian, tag1);
			}else {
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian1);
				tv_zongdian.setVisibility(View.INVISIBLE);
			}

			if (ValidatorUtil.isValidString(tag2)){
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian2);

				TextViewWriterUtil.writeValueWithInvisible(tv_zongdian, tag2);
			}else {
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian2);
				tv_zongdian.setVisibility(View.INVISIBLE);
			}

			if (ValidatorUtil.isValidString(tag3)){
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian3);

				TextViewWriterUtil.writeValueWithInvisible(tv_zongdian, tag3);
			}else {
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian3);
				tv_zongdian.setVisibility(View.INVISIBLE);
			}


			if (ValidatorUtil.isValidString(tag1)){
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian1);

				TextViewWriterUtil.writeValueWithInvisible(tv_zongdian, tag1);
			}else {
				TextView tv_zongdian = (TextView) holder
						.getView(R.id.xuequ_zongdian1);
				tv_zongdian.setVisibility(View.INVISIBLE);
			}

		}

	}

}
