/*
 * Lists the secondary districts of one primary district in a filter and marks the chosen one.
 * onGetView writes each name, then picks a selected or plain style by comparing three ids. These
 * are this list's fixed primaryDistrictId and the checked primary and secondary ids, which the
 * setters can change before a redraw.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.SecondaryDistrict;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 筛选的区域
 */
public class FilterDistrictAdp extends BaseAdp {

    private List<SecondaryDistrict> secondaryDistrictList;

    /**
     * Id of the chosen secondary district, compared with each row's getId().
     */
    private String secondaryDistrictIdCheck;

    private String primaryDistrictIdCheck;

    /**
     * The primary district this list belongs to; it is fixed at construction, unlike the two check
     * fields.
     */
    private String primaryDistrictId;

    private Context context;

    public FilterDistrictAdp(Context context,
                             List<SecondaryDistrict> secondaryDistrictList, String primaryDistrictId, String primaryDistrictIdCheck,
                             String secondaryDistrictIdCheck) {
        super(context, secondaryDistrictList, R.layout.adp_filter_district);
        this.secondaryDistrictList = secondaryDistrictList;
        this.secondaryDistrictIdCheck = secondaryDistrictIdCheck;
        this.primaryDistrictIdCheck = primaryDistrictIdCheck;
        this.primaryDistrictId = primaryDistrictId;
        this.context = context;
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        SecondaryDistrict secondaryDistrict = secondaryDistrictList.get(position);

        if (secondaryDistrict != null) {
            //商圈名称
            TextView txtSecondaryDistrict = (TextView) holder
                    .getView(R.id.txtSecondartyDistrict);
            TextViewWriterUtil.writeValue(txtSecondaryDistrict,
                    secondaryDistrict.getName());

            // A row is selected only on two matches: this list's primary id equals the checked
            // primary id, and the row's id equals the checked secondary id. With primaryDistrictId
            // "A", primaryDistrictIdCheck "A" and secondary check "x", row x gets the selected
            // background, the highlight color and size 14 sp, while every other row gets the plain
            // style at 13 sp. With primaryDistrictIdCheck "B", or a null primaryDistrictId, every
            // row is plain.
            if(primaryDistrictId!=null&&primaryDistrictId.equals(primaryDistrictIdCheck)){
                if (secondaryDistrictIdCheck!=null&&secondaryDistrictIdCheck.equals(secondaryDistrict.getId())) {
                    txtSecondaryDistrict.setBackgroundResource(R.mipmap.bg_district_selected);
                    txtSecondaryDistrict.setTextColor(Color.parseColor("#55A4FF"));
                    txtSecondaryDistrict.setTextSize(14);
                } else {
                    txtSecondaryDistrict
                            .setBackgroundColor(Color.parseColor("#F6F9FD"));
                    txtSecondaryDistrict.setTextColor(Color.parseColor("#AAB9CD"));
                    txtSecondaryDistrict.setTextSize(13);
                }
            } else {
                txtSecondaryDistrict
                        .setBackgroundColor(Color.parseColor("#F6F9FD"));
                txtSecondaryDistrict.setTextColor(Color.parseColor("#AAB9CD"));
                txtSecondaryDistrict.setTextSize(13);
            }
        }
    }

    /**
     * This changes only the field; rows keep their old style until the adapter is notified and
     * redraws them.
     */
    public void setSecondaryDistrictIdCheck(String secondaryDistrictIdCheck) {
        this.secondaryDistrictIdCheck = secondaryDistrictIdCheck;
    }

    public void setPrimaryDistrictIdCheck(String primaryDistrictIdCheck) {
        this.primaryDistrictIdCheck = primaryDistrictIdCheck;
    }

}
