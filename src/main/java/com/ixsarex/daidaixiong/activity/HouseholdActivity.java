/*
 * Shows the entries of a building's household list as swipeable pages, passed in through the
 * launching Intent, and opens a full-image popup when a page's picture is tapped. onBindChildViews
 * looks up the pager, page counter and back button, and onChildViewCreated then relies on them to
 * build one inflated page per list entry, start at the requested page and keep the "n/total"
 * counter in step with swipes. showImgPop rebuilds the image list in the same order as the pages,
 * so one position index serves both. The back key dismisses an open popup before it closes the
 * screen, and onResume and onPause report the screen to MobclickAgent.
 */
package com.ixsarex.daidaixiong.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.bean.HouseholdList;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.ImgDetailPop;
import com.ixsarex.daidaixiong.view.MyPagerAdapter;
import com.ixsarex.daidaixiong.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播
 * HouseholdActivity
 *
 */
public class HouseholdActivity extends BaseActivity {
    private ArrayList<View> mPageViews;
    private MyPagerAdapter mPageAdapter;
    private ViewPager mPager;
    private int positionNew = 0;
    private ImgDetailPop popImg;
    private ImageLoader imgLoader;
    private boolean isFirst = true;
    private boolean isSecond = true;
    private String buildingId;
    private List<HouseholdList> householdList;
    private NewBuilingInfo bulindInfo;
    private LinearLayout container;
    private ImageView imgLeftChild;
    private TextView txtPageCounter;
    private View label1;
    private View label2;
    private View label3;
    private View label4;

    /**
     * Supplies the layout resource that holds the pager, the counter text and the back button
     * looked up in onBindChildViews.
     */
    @Override
    protected int onGetChildView() {
        return R.layout.activity_hosehold;
    }

    /**
     * Hides the shared title bar and caches the views that onChildViewCreated needs, so it has to
     * run before onChildViewCreated uses mPager and txtPageCounter.
     */
    @Override
    protected void onBindChildViews() {
        isShowTitle(false);
        txtPageCounter = (TextView) findViewById(R.id.txtTitleChild);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPageViews = new ArrayList<View>();
        imgLoader = new ImageLoader(this);

        imgLeftChild = (ImageView) findViewById(R.id.imgLeftChild);
        label1 = findViewById(R.id.label1);
        label2 = findViewById(R.id.label2);
        label3 = findViewById(R.id.label3);
        label4 = findViewById(R.id.label4);
        imgLeftChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image acts as a back button and simply closes the screen, with no check
                // for an open popup.
                finish();
            }
        });
    }

    @Override
    protected void onBindChildListeners() {

    }

    @Override
    protected void onChildViewCreated() {
        setStatusBarColor(R.color.black0);
        buildingId = getIntent().getStringExtra("buildingId");
        // The extra key is read as written ("postion"), and the field keeps its default of 0 when
        // the caller passes nothing.
        positionNew = getIntent().getIntExtra("postion", positionNew);
        bulindInfo = (NewBuilingInfo) getIntent().getSerializableExtra("bulindInfo");
        bulindInfo.getAddress();
        System.out.println(bulindInfo.getAddress());
        // Without a building id the screen closes at once, and an empty household list leaves the
        // pager with no adapter.
        if (!ValidatorUtil.isValidString(buildingId)) {
            finish();
        } else if (ValidatorUtil.isValidList(bulindInfo.getHousehold().getHouseholdList())) {
            // The counter is one-based: with positionNew 2 and five entries it reads "3/5".
            TextViewWriterUtil.writeValueWithInvisible(txtPageCounter, (positionNew + 1) + "/" + bulindInfo.getHousehold().getHouseholdList().size());
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < bulindInfo.getHousehold().getHouseholdList().size(); i++) {
                // Each page is a fresh inflation, so the views found below belong to that page
                // only and not to the activity's label fields.
                View frameView = inflater.inflate(R.layout.transparent_layer_image, null);
                final HouseholdList hList = bulindInfo.getHousehold().getHouseholdList().get(i);
                if (hList != null) {
                    imgLoader.load((ImageView) frameView.findViewById(R.id.image), hList.getHdImg(), R.mipmap.typelist_default);
                    frameView.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the currently selected page, not the loop index, so the popup
                            // opens on whichever page is showing when the picture is tapped.
                            showImgPop(positionNew);
                        }
                    });

                    TextViewWriterUtil.writeValue((TextView) frameView.findViewById(R.id.price), hList.getPrice());
                    TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.name), hList.getName());
                    TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.area), hList.getArea());
                    TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.typeName), hList.getTypeName());

                    // An empty orientation value shows "-" so the field never appears blank.
                    if (ValidatorUtil.isValidString(hList.getTowards())) {
                        TextViewWriterUtil.writeValue((TextView) frameView.findViewById(R.id.towardsTV), hList.getTowards());
                    } else {
                        TextViewWriterUtil.writeValue((TextView) frameView.findViewById(R.id.towardsTV), "-");
                    }
                    // Missing tags are left null and their labels hidden below
                    String tag1 = null, tag2 = null, tag3 = null, tag4 = null;
                    // Stops at the first tag index past the end of the list: with two tags, get(2)
                    // throws, tag1 and tag2 are set and tag3 and tag4 stay null.
                    try {
                        tag1 = hList.getTagList().get(0).getName();
                        tag2 = hList.getTagList().get(1).getName();
                        tag3 = hList.getTagList().get(2).getName();
                        tag4 = hList.getTagList().get(3).getName();
                    } catch (Exception e) {

                    }
                    // Each label box is made invisible rather than gone, so the boxes keep their
                    // places when some tags are missing.
                    if (ValidatorUtil.isValidString(tag1)) {
                        TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.label1).findViewById(R.id.txtBadTag), tag1);
                    } else {
                        frameView.findViewById(R.id.label1).setVisibility(View.INVISIBLE);
                    }
                    if (ValidatorUtil.isValidString(tag2)) {
                        TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.label2).findViewById(R.id.txtBadTag), tag2);
                    } else {
                        frameView.findViewById(R.id.label2).setVisibility(View.INVISIBLE);
                    }
                    if (ValidatorUtil.isValidString(tag3)) {
                        TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.label3).findViewById(R.id.txtBadTag), tag3);
                    } else {
                        frameView.findViewById(R.id.label3).setVisibility(View.INVISIBLE);
                    }
                    if (ValidatorUtil.isValidString(tag4)) {
                        TextViewWriterUtil.writeValueWithInvisible((TextView) frameView.findViewById(R.id.label4).findViewById(R.id.txtBadTag), tag4);
                    } else {
                        frameView.findViewById(R.id.label4).setVisibility(View.INVISIBLE);
                    }
                }
                // The page is added even when the entry is null, so the page count always equals
                // the list size and page indices match the list used by showImgPop.
                mPageViews.add(frameView);
            }

            mPageAdapter = new MyPagerAdapter(mPageViews);
            mPager.setAdapter(mPageAdapter);

            // Waits for the first layout that gives the pager a width, since setCurrentItem before
            // layout may not land on the right page.
            mPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mPager.getWidth() > 0) {
                        // Removing the listener here makes the start-up positioning run only once.
                        mPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (positionNew == 0) {
                            // isSecond keeps the jump to page 1 from happening again, and it also
                            // needs at least two pages to have any effect.
                            if (isSecond) {
                                // Jump to the second page and back once to prime the pager
                                mPager.setCurrentItem(1);
                                scrollBackToFirstPage();
                                isSecond = false;
                            }
                        } else {
                            mPager.setCurrentItem(positionNew);
                        }
                    }
                }
            });
            // Stores the selected page so a later tap on a picture opens the popup at that same
            // page.
            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    positionNew = position;
                    TextViewWriterUtil.writeValue(txtPageCounter, (position + 1) + "/" + bulindInfo.getHousehold().getHouseholdList().size());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Builds the popup's image list on each call, so every tap gets a new ImgDetailPop that opens
     * at the given index.
     */
    public void showImgPop(int position) {
        List<String> listImg = new ArrayList<String>();
        // The viewer gets every entry's image in list order, so position indexes the same entry as
        // the pager page; a null entry gives a blank page there as well.
        for (int i = 0; i < bulindInfo.getHousehold().getHouseholdList().size(); i++) {
            HouseholdList hList = bulindInfo.getHousehold().getHouseholdList().get(i);
            listImg.add(hList == null ? null : hList.getHdImg());
        }
        popImg = new ImgDetailPop(this, listImg, position);
        // Anchors the popup to the pager with no gravity and zero offsets.
        popImg.showAtLocation(mPager, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // An open popup takes the back press first, and only a second press closes the screen.
        if (null != popImg && popImg.isShowing()) {
            popImg.dismiss();
        } else {
            finish();
        }
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    /**
     * Runs the delayed return to page 0 that follows the jump made in the layout listener.
     */
    private void scrollBackToFirstPage() {
        new ScrollBackThread().start();
    }

    class ScrollBackThread extends Thread {
        @Override
        public void run() {
            // The 100 ms wait runs on this thread, so the UI thread stays free until the pager
            // returns to page 0.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // setCurrentItem changes views, so it is posted back to the UI thread instead of
            // running on this worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPager.setCurrentItem(0);
                }
            });
        }
    }

    /**
     * Pairs with onPause so MobclickAgent sees when this screen starts and stops being visible.
     */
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

}
