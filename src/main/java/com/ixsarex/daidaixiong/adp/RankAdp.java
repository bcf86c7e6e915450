/*
 * Fills adp_rank rows for ranked buildings with the rank number on a badge, an image, the name, an
 * optional developer name, the price, the score, a participant line and a star bar. Each bind
 * reads the RankBuilding at the position from the typed list the constructor kept. The dimension
 * string given at construction feeds every row's participant line through getDimensionType.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.RankBuilding;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.ArithUtil;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.StarBarView;

import java.util.List;

/**
 * Ranked building list for adp_rank. The dimension code chooses which dimension name appears in the
 * participant text.
 */
public class RankAdp extends BaseAdp {
    private List<RankBuilding> list;
    /**
     * Dimension code from the caller, read on every bind.
     */
    private String dimension;
    private ImageLoader imageLoader;

    public RankAdp(Context context, List<RankBuilding> list, String dimension) {
        super(context, list, R.layout.adp_rank);
        this.list = list;
        this.dimension = dimension;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        RankBuilding rank = list.get(position);
        if (rank != null) {
            imageLoader.load((ImageView) holder.getView(R.id.imgBuilding), rank.getImg());
            TextView txtRank = (TextView) holder.getView(R.id.txtRank);
            // The rank shown is the 1-based position, so the list order is the ranking; index 0
            // shows 1.
            TextViewWriterUtil.writeValue(txtRank, String.valueOf(position + 1));
            // Indexes 0, 1 and 2 each get their own badge, and every later row, such as index 3
            // showing 4, shares bg_rank_4.
            switch (position) {
                case 0:
                    txtRank.setBackgroundResource(R.drawable.bg_rank_1);
                    break;
                case 1:
                    txtRank.setBackgroundResource(R.drawable.bg_rank_2);
                    break;
                case 2:
                    txtRank.setBackgroundResource(R.drawable.bg_rank_3);
                    break;
                default:
                    txtRank.setBackgroundResource(R.drawable.bg_rank_4);
                    break;
            }

            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtName), rank.getName());
            // Visibility is set in both branches, so the developer line depends only on this item.
            if (ValidatorUtil.isValidString(rank.getDeveloper_name())) {
                holder.getView(R.id.txtDeveloperName).setVisibility(View.VISIBLE);
                TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtDeveloperName), rank.getDeveloper_name());
            } else {
                holder.getView(R.id.txtDeveloperName).setVisibility(View.GONE);
            }

            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtPrice), rank.getPrice());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtScore), rank.getScore() + "分");
            String type = getDimensionType();
            // Example: num 12 with dimension "2" gives "12人参与开发商评分"; a count of zero or below
            // shows "暂无评分" instead.
            if (rank.getNum() > 0)
                TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtIn), rank.getNum() + "人参与" + type + "评分");
            else {
                TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtIn), "暂无评分");
            }
            StarBarView starBarView = (StarBarView) holder.getView(R.id.starBarView);
            starBarView.setStarRating((float) ArithUtil.div(rank.getScore(), 20d));
        }
    }

    /**
     * Dimension codes "1" to "5" choose the label. Any other value, null included, falls back to "房源",
     * the same label as "1".
     */
    private String getDimensionType() {
        return "1".equals(dimension) ? "房源" : "2".equals(dimension) ? "开发商" : "3".equals(dimension) ? "园区" : "4".equals(dimension) ? "地段" : "5".equals(dimension) ? "低风险" : "房源";
    }
}
