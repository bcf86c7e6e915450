/*
 * Keeps a chat list whose rows are ChatItem entries drawn by ChatAdapter. The opening rows are
 * added before the adapter is created, so the first bind shows them without a refresh. Later rows
 * arrive through the static send and kanfangList calls. These reach the open screen through the
 * static current field, append a row and scroll to it.
 */
package com.ixsarex.daidaixiong.activity;

import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.adp.ChatAdapter;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.bean.GetConsultRoomList;
import com.ixsarex.daidaixiong.bean.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能找房：和熊的会话。开场是熊的问候、一键找房、各类须知和贷款/房贷计算，
 * 用户的找房条件和找到的楼盘由会话里的筛选框通过 send / kanfangList 加进来
 */
public class IntelligentLookHouseActivity extends BaseActivity {
    /**
     * 当前打开的会话页；会话行的持有者通过静态方法把新行交给它
     */
    private static IntelligentLookHouseActivity current;

    private ListView lv_data;
    private List<ChatItem> chatList = new ArrayList<>();
    private ChatAdapter mChatAdapter;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_intelligent_look_house;
    }

    @Override
    protected void onBindChildViews() {
        // Registering here, before any row exists, lets the static entry points reach this
        // instance; the most recently created screen wins.
        current = this;
        lv_data = (ListView) findViewById(R.id.lv_data);
        addItem(ItemType.XIONG_SEND_MESAGE, "Hi，我是袋袋熊，买房的事都可以问我哦~", 0);
        addItem(ItemType.XIONG_KAN_FANG, null, 0);
        // The numbers 2, 3, 4 and 6 match the positions, counted from 1, of the same titles in
        // IntelligentLookHouseWebActivity's TITLES.
        addItem(ItemType.XIONG_TONGYONG, "看房须知", 2);
        addItem(ItemType.XIONG_TONGYONG, "比房须知", 3);
        addItem(ItemType.XIONG_TONGYONG, "购房签约须知", 4);
        addItem(ItemType.XIONG_TONGYONGFROTWO, null, 0);
        addItem(ItemType.XIONG_TONGYONG, "缴税须知", 6);
        mChatAdapter = new ChatAdapter(this, this, chatList);
        lv_data.setAdapter(mChatAdapter);
    }

    @Override
    protected void onBindChildListeners() {
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(true);
        setImgLeftBg(R.mipmap.nav_back);
        setTitleTxt("智能找房");
    }

    @Override
    protected void onReloadData(boolean isLoadMore) {
    }

    private ChatItem addItem(ItemType type, String neirong, int geshu) {
        ChatItem item = new ChatItem();
        item.setItemType(type);
        // Only user messages sit on the right; every bear row, including the opening ones, is
        // marked left.
        item.setLeft(type != ItemType.SEND_MESSAGE);
        item.setNeirong(neirong);
        item.setGeshu(geshu);
        chatList.add(item);
        return item;
    }

    private void showNew() {
        mChatAdapter.notifyDataSetChanged();
        // Selecting the last index scrolls the list so the newest row is visible.
        lv_data.setSelection(chatList.size() - 1);
    }

    /**
     * 用户发出的一句话（找房条件的摘要）
     */
    public static void send(String neirong) {
        // With no open screen the message is dropped, not queued.
        if (current == null) {
            return;
        }
        current.addItem(ItemType.SEND_MESSAGE, neirong, 0);
        current.showNew();
    }

    /**
     * 熊回复的找房结果；params 是这次请求的条件，“换一批”按它再问一次
     */
    public static void kanfangList(GetConsultRoomList getConsultRoomList, Map<String, String> params) {
        if (current == null) {
            return;
        }
        ChatItem item = current.addItem(ItemType.XIONG_KAN_FANGLIST, null, 0);
        item.setGetConsultRoomList(getConsultRoomList);
        item.setMap(params);
        current.showNew();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // An older screen destroyed after a newer one registered must not clear the newer
        // reference.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
