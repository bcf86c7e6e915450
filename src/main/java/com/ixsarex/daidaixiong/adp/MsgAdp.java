/*
 * Binds a list of Msg items to list rows, using an image row layout or a text-only layout for each
 * item. getItemViewType picks the layout from whether the item's image URL passes
 * ValidatorUtil.isValidString. getView then inflates or recycles the matching layout, caches its
 * child views in a Holder kept as the view tag, loads the image for image rows, and fills the
 * shared text fields through setTxt. onGetView holds a parallel binding that works on BaseAdp's
 * ViewHolder and shows or hides the image view instead of switching layouts.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.Msg;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.List;

/**
 * 消息
 */
public class MsgAdp extends BaseAdp {


    private ImageLoader imageLoader;
    /**
     * The same list handed to BaseAdp; positions index it directly.
     */
    private List<Msg> list;
    private final int IMG_TYPE = 1;
    private final int TXT_TYPE = 2;

    public MsgAdp(Context context, List<Msg> data) {
        super(context, data, R.layout.adp_msg_without_img);
        imageLoader = new ImageLoader(context);
        this.list = data;
    }

    //表明有多少种View
    public int getViewTypeCount() {
        // The list can recycle views by type only if every value from getItemViewType is below
        // this count; only 1 and 2 are returned here, both under 3.
        return 1 + 2;
    }

	/*
     * position 在adapter中的位置
	 * 有图片返回 IMG_TYPE，没有图片返回 TXT_TYPE，两种type分别复用各自的布局
 	 */
    public int getItemViewType(int position) {
        Msg msg = list.get(position);
        // Example: an item with a valid image URL gets IMG_TYPE (1) and is bound into
        // adp_msg_with_img, while any other item gets TXT_TYPE (2) and adp_msg_without_img.
        return ValidatorUtil.isValidString(msg.getImg_url()) ? IMG_TYPE : TXT_TYPE;
    }

    /**
     * 列表项的 holder
     */
    class Holder {
        private ImageView imgMsg;
        private TextView txtMsg;
        private TextView txtTime;
        private TextView txtRead;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycling goes by view type, so a non-null convertView here comes from a row of the same
        // type, and its tag holds a Holder built for that layout.
        int type = getItemViewType(position);
        Holder holder = null;
        Msg msg = list.get(position);

        switch (type) {
            case IMG_TYPE:
                // 第一种View
                if (null == convertView) {

                    convertView = LayoutInflater.from(context).inflate(R.layout.adp_msg_with_img, null);

                    holder = new Holder();
                    holder.imgMsg = (ImageView) convertView.findViewById(R.id.imgMsg);
                    holder.txtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
                    holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
                    holder.txtRead = (TextView) convertView.findViewById(R.id.txtRead);

                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }


                imageLoader.load(holder.imgMsg, msg.getImg_url());
                break;//直接break，然后执行下面的setTxt()方法

            case TXT_TYPE:
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adp_msg_without_img, null);

                    holder = new Holder();
                    // Text rows build a Holder with imgMsg left null; setTxt touches only the
                    // three text views, so that is enough.
                    holder.txtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
                    holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
                    holder.txtRead = (TextView) convertView.findViewById(R.id.txtRead);

                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;//直接break，然后执行下面的setTxt()方法
        }
        // holder is set by the time this runs, because getItemViewType only yields the two types
        // handled above.
        setTxt(holder, msg);
        return convertView;
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        Msg msg = list.get(position);
        if (null != msg) {
            //判断是否有图
            if (ValidatorUtil.isValidString(msg.getImg_url())) {
                imageLoader.load((ImageView) holder.getView(R.id.imgMsg), msg.getImg_url());
                // Visibility is set on every bind, so a recycled row does not keep the previous
                // item's image state.
                holder.getView(R.id.imgMsg).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.imgMsg).setVisibility(View.GONE);
            }
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtMsg), msg.getTitle());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtTime), msg.getTime());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtRead), "浏览量(" + msg.getNum() + ")");
        }

    }

    /**
     * Writes title, time and the view count as "浏览量(n)", e.g. a num of 5 gives "浏览量(5)".
     */
    private void setTxt(Holder holder, Msg msg) {
        TextViewWriterUtil.writeValue(holder.txtMsg, msg.getTitle());
        TextViewWriterUtil.writeValue(holder.txtTime, msg.getTime());
        TextViewWriterUtil.writeValue(holder.txtRead, "浏览量(" + msg.getNum() + ")");

    }


}
