/*
 * Renders chat message rows, choosing one of six layouts for each ChatItem by the integer from
 * getItemType().getValue(). getView switches on that value; on first use it inflates the layout,
 * builds the matching holder and stores it in the view's tag, and on reuse it reads the holder
 * back. getItemViewType reports the same value and getViewTypeCount reports six. The list
 * therefore hands back only a recycled view of the same type, which is what makes each getTag cast
 * match its holder class.
 */
package com.ixsarex.daidaixiong.adp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.view.viewholder.SendMesageHolder;
import com.ixsarex.daidaixiong.view.viewholder.XiongKanFangHolder;
import com.ixsarex.daidaixiong.view.viewholder.XiongSendMesageHolder;
import com.ixsarex.daidaixiong.view.viewholder.XiongTongYongForTwoHolder;
import com.ixsarex.daidaixiong.view.viewholder.XiongTongYongHolder;
import com.ixsarex.daidaixiong.view.viewholder.XiongTuiJianHolder;

import java.util.List;

/**
 * 聊天列表的适配器
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * These values must equal what getItemType().getValue() returns for each kind of message. All
     * must stay between 0 and getViewTypeCount() minus one, as ListView requires of view types.
     */
    private static final int SEND_MESAGE = 0;
    private static final int XIONG_SEND_MESAGE = 1;
    private static final int XIONG_KAN_FANG = 2;
    private static final int XIONG_KAN_FANG_LIST = 3;
    private static final int XIONG_TONG_YONG = 4;
    private static final int XIONG_TONG_YONG_FOR_TWO = 5;

    /**
     * Used to build the LayoutInflater, and passed together with mActivity to the holders whose
     * constructors take both.
     */
    private Context context;
    private Activity mActivity;
    private List<ChatItem> chatItemList;

    public ChatAdapter(Context context, Activity mActivity, List<ChatItem> list) {
        this.context = context;
        this.chatItemList = list;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        return chatItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives a null item here.
        return chatItemList == null ? null : chatItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so the id follows the slot in the list, not the message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ChatItem chatItem = chatItemList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This value picks the case below; it must agree with getItemViewType for the same
        // position, which reads the same value.
        int type = chatItem.getItemType().getValue();
        // A value outside the six cases matches nothing, so convertView is returned as passed,
        // which is null for a fresh row.
        switch (type) {
            case SEND_MESAGE:
                SendMesageHolder sendMesageHolder;
                // A null convertView means there is no reusable row of this type yet, so the
                // layout is inflated and its holder is created and kept in the tag. Otherwise the
                // stored holder is reused without finding its views again.
                if (convertView == null) {
                    // Inflating with no parent means the root element's layout_ attributes from
                    // the XML are not applied.
                    convertView = inflater.inflate(R.layout.sent_message, null);
                    sendMesageHolder = new SendMesageHolder(convertView);
                    convertView.setTag(sendMesageHolder);
                } else {
                    sendMesageHolder = (SendMesageHolder) convertView.getTag();
                }
                // refreshUI writes this item's content into the new or reused views.
                sendMesageHolder.refreshUI(chatItem);
                break;
            case XIONG_SEND_MESAGE:
                XiongSendMesageHolder xiongSendMesageHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xiong_row_received_message, null);
                    xiongSendMesageHolder = new XiongSendMesageHolder(convertView);
                    convertView.setTag(xiongSendMesageHolder);
                } else {
                    xiongSendMesageHolder = (XiongSendMesageHolder) convertView.getTag();
                }
                xiongSendMesageHolder.refreshUI(chatItem);
                break;
            case XIONG_KAN_FANG:
                XiongKanFangHolder xiongKanFangHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xiong_received_message_one_row, null);
                    xiongKanFangHolder = new XiongKanFangHolder(convertView, context, mActivity);
                    convertView.setTag(xiongKanFangHolder);
                } else {
                    xiongKanFangHolder = (XiongKanFangHolder) convertView.getTag();
                }
                break;
            case XIONG_KAN_FANG_LIST:
                XiongTuiJianHolder xiongTuiJianHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xiong_received_message_tuijianfangyuan, null);
                    xiongTuiJianHolder = new XiongTuiJianHolder(convertView, context, mActivity);
                    convertView.setTag(xiongTuiJianHolder);
                } else {
                    xiongTuiJianHolder = (XiongTuiJianHolder) convertView.getTag();
                }
                xiongTuiJianHolder.refreshUI(chatItem);
                break;
            case XIONG_TONG_YONG:
                XiongTongYongHolder xiongTongYongHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xiong_received_message_tongyong, null);
                    xiongTongYongHolder = new XiongTongYongHolder(convertView, context, mActivity);
                    convertView.setTag(xiongTongYongHolder);
                } else {
                    xiongTongYongHolder = (XiongTongYongHolder) convertView.getTag();
                }
                xiongTongYongHolder.refreshUI(chatItem);
                break;
            case XIONG_TONG_YONG_FOR_TWO:
                XiongTongYongForTwoHolder xiongTongYongForTwoHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xiong_received_message_tongyong_fortwo, null);
                    xiongTongYongForTwoHolder = new XiongTongYongForTwoHolder(convertView, context, mActivity);
                    convertView.setTag(xiongTongYongForTwoHolder);
                } else {
                    xiongTongYongForTwoHolder = (XiongTongYongForTwoHolder) convertView.getTag();
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past the end falls back to BaseAdapter's default type, 0.
        return (chatItemList != null && position < chatItemList.size()) ? chatItemList.get(position)
                .getItemType().getValue() : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // This must cover every type value, so adding a layout type means raising this number too.
        return 6;
    }

}
