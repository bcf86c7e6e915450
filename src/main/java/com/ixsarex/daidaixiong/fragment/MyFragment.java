/*
 * Profile fragment that shows the avatar and nickname and opens a screen for each entry row. Every
 * row id in ENTRIES gets this fragment as its click listener. onClick maps the id to an activity:
 * header, browse and settings open without login, and the rest go through isLogin(true). The
 * fragment registers on the default EventBus when its view is created and unregisters in
 * onDestroy. In between, login, logout, name change and avatar change events all redraw the header
 * from the values kept in PreferenceUtils.
 */
package com.ixsarex.daidaixiong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.ConsiderActivity;
import com.ixsarex.daidaixiong.activity.InterestActivity;
import com.ixsarex.daidaixiong.activity.MyBrowseActivity;
import com.ixsarex.daidaixiong.activity.MyCommentActivity;
import com.ixsarex.daidaixiong.activity.MyEntanglActivity;
import com.ixsarex.daidaixiong.activity.MyPingCeActivity;
import com.ixsarex.daidaixiong.activity.MyShareActivity;
import com.ixsarex.daidaixiong.activity.NoInterestActivity;
import com.ixsarex.daidaixiong.activity.SettingActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.activity.UserInfoActivity;
import com.ixsarex.daidaixiong.activity.XiaoXiActivity;
import com.ixsarex.daidaixiong.base.BaseFragment;
import com.ixsarex.daidaixiong.base.eventbusbean.ChangeHeadImageEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.ChangeNameEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.LoginEvent;
import com.ixsarex.daidaixiong.base.eventbusbean.QuitLoginEvent;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的：头像昵称与各个列表入口
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each id here must exist in fragment_my, because onBindChildListeners calls
     * setOnClickListener on every lookup. Each id also needs a branch in onClick, since an id with
     * no branch falls through to XiaoXiActivity.
     */
    private static final int[] ENTRIES = {R.id.ll_header, R.id.ll_interest, R.id.ll_consider, R.id.ll_nointerest,
            R.id.ll_browse, R.id.ll_share, R.id.ll_pingce, R.id.ll_comment, R.id.ll_entangl, R.id.ll_xiaoxi, R.id.ll_setting};
    private ImageView ivHead;
    private TextView tvNickname;

    @Override
    protected int onGetChildView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onBindChildViews() {
        ivHead = (ImageView) getChildView().findViewById(R.id.iv_head);
        tvNickname = (TextView) getChildView().findViewById(R.id.tv_nickname);
    }

    @Override
    protected void onBindChildListeners() {
        for (int id : ENTRIES) {
            getChildView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);
        // EventBus refuses to register the same subscriber twice, so this hook must run at most
        // once before the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
        showHeader();
    }

    /**
     * 已登录显示头像和昵称，未登录提示登录
     */
    private void showHeader() {
        // Nickname and picture are read from PreferenceUtils on every call rather than cached, so
        // each event redraws from the latest stored values; isLogin(false) picks which of the two
        // states to draw.
        if (isLogin(false)) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            tvNickname.setText(preferenceUtils.getSettingUserNickName());
            new ImageLoader(this).load(ivHead, preferenceUtils.getSettingUserPic(), R.mipmap.ic_headpic_bg);
        } else {
            tvNickname.setText("点击登录");
            ivHead.setImageResource(R.mipmap.ic_headpic_bg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_header) {
            // When logged in the header opens the user info screen, and otherwise the quick login
            // screen.
            startActivity(isLogin(false) ? UserInfoActivity.class : SpeedinessLoginActivity.class, null, false);
        } else if (id == R.id.ll_browse) {
            startActivity(MyBrowseActivity.class, null, false);
        } else if (id == R.id.ll_setting) {
            startActivity(SettingActivity.class, null, false);
        } else if (isLogin(true)) {
            // The chain ends in XiaoXiActivity with no test of its own, so ll_xiaoxi and any id
            // not matched above land there.
            Class<?> target = id == R.id.ll_interest ? InterestActivity.class
                    : id == R.id.ll_consider ? ConsiderActivity.class
                    : id == R.id.ll_nointerest ? NoInterestActivity.class
                    : id == R.id.ll_share ? MyShareActivity.class
                    : id == R.id.ll_pingce ? MyPingCeActivity.class
                    : id == R.id.ll_comment ? MyCommentActivity.class
                    : id == R.id.ll_entangl ? MyEntanglActivity.class
                    : XiaoXiActivity.class;
            startActivity(target, null, false);
        }
    }

    /**
     * These subscribers use EventBus's default posting mode and run on the posting thread; because
     * they touch views, the events must be posted from the main thread.
     */
    @Subscribe
    public void onEventLogin(LoginEvent event) {
        showHeader();
    }

    @Subscribe
    public void onEventQuitLogin(QuitLoginEvent event) {
        showHeader();
    }

    @Subscribe
    public void onEventChangeName(ChangeNameEvent event) {
        showHeader();
    }

    @Subscribe
    public void onEventChangeHeadImage(ChangeHeadImageEvent event) {
        showHeader();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Nothing to load here; the header is drawn by showHeader when the view is created and again
     * on each event.
     */
    @Override
    protected void onReloadData(boolean isLoadMore) {
    }
}
