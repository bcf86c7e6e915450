/*
 * Lists reviews from other owners, one HouseMarkDetailInfo per row, showing the avatar, nickname,
 * score, comment text and a star rating on a StarBarView.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.HouseMarkDetailInfo;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.view.StarBarView;

import java.util.List;

/**
 * @Description: 其它业主点评的适配器
 */
public class HouseMarkDetailInfoAdp extends BaseAdp {


    private List<HouseMarkDetailInfo> list;
    /**
     * The avatar is loaded with the two-argument load, which passes no placeholder resource,
     * unlike the other loads in these adapters.
     */
    private ImageLoader imageLoader;

    public HouseMarkDetailInfoAdp(Context context, List<HouseMarkDetailInfo> list) {
        super(context, list, R.layout.adp_house_mark_detail_info);
        this.list = list;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        HouseMarkDetailInfo houseMarkDetailInfo = list.get(position);
        // A null entry leaves the row's views as they were. The score text appends the suffix 分 by
        // concatenation, so a score of 8 shows as "8分".
        if (houseMarkDetailInfo != null) {
            //头像
            imageLoader.load((ImageView) holder
                    .getView(R.id.imgHead), houseMarkDetailInfo.getHeadImg());
            //名字
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtName), houseMarkDetailInfo.getNickName());
            //评价分数
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtScore),
                    houseMarkDetailInfo.getScore() + "分");
            //评价内容
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtMarkDesc), houseMarkDetailInfo.getSatisfy());
            //评价星级
            StarBarView starBarView = (StarBarView) holder.getView(R.id.starBarView);
            // getStar's value goes straight to the bar, separate from the score text above.
            starBarView.setStarRating(houseMarkDetailInfo.getStar());
        }
    }
}
