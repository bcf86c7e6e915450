/*
 * Full-screen popup that shows one page per image URL in a swipeable pager over black, with a
 * "current/total" counter at the bottom centre. Each image is loaded fit-centre through
 * ImageLoader, and a tap on it dismisses the popup. A page listener keeps the counter in step with
 * swipes.
 */
package com.ixsarex.daidaixiong.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看大图：左右滑动切换，下方显示"第几张/共几张"，点击图片关闭。
 */
public class ImgDetailPop extends PopupWindow {
    private final TextView txtIndex;

    public ImgDetailPop(Activity activity, final List<String> listImg, int position) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(activity.getResources().getColor(R.color.black));
        // This is the package's own ViewPager subclass, which returns false instead of throwing
        // when touch interception fails.
        ViewPager pager = new ViewPager(activity);
        txtIndex = new TextView(activity);
        txtIndex.setTextColor(activity.getResources().getColor(R.color.white));
        root.addView(pager);
        root.addView(txtIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ImageLoader loader = new ImageLoader(activity);
        // One ImageView per URL is created up front, and the adapter keeps all of them.
        List<View> pages = new ArrayList<View>();
        for (String url : listImg) {
            ImageView img = new ImageView(activity);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            loader.loadFitCenter(img, url);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            pages.add(img);
        }
        pager.setAdapter(new MyPagerAdapter(pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                txtIndex.setText((index + 1) + "/" + listImg.size());
            }
        });
        // For example, position 2 with five images shows 3/5. An out-of-range position is clamped
        // by ViewPager.
        pager.setCurrentItem(position);
        // Set explicitly because onPageSelected may not fire for the starting page, for example
        // page 0.
        txtIndex.setText((pager.getCurrentItem() + 1) + "/" + listImg.size());
        setContentView(root);
        // Focusable lets the back key dismiss the popup. A non-null background is what lets older
        // platforms dismiss on back or on an outside touch.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }
}
