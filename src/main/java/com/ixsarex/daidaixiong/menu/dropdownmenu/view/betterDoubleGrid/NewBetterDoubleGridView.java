/*
 * Builds a white filter panel with six groups of check boxes plus a clear button and a confirm
 * button, and turns the checked boxes into condition entries. Each box's click listener copies its
 * checked state into a matching boolean flag, and the rebuild in changeTiaoJian reads only those
 * flags, never the boxes. Confirm, each preset method and each uncheck method run changeTiaoJian.
 * It rebuilds six id lists from the flags, writes a label or an empty string for every box into
 * the FilterUrl.instance() object, replaces mSLists with six specialConditionList entries, copies
 * them into FilterUrl.instance().mSpecialConditionLists and notifies the listener. The public
 * methods set a box and its flag together because setChecked does not fire click listeners. Clear
 * resets boxes, flags and labels and sets the shared condition list to null, without rebuilding or
 * notifying.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.view.betterDoubleGrid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.specialConditionList;
import com.ixsarex.daidaixiong.menu.dropdownmenu.entity.FilterUrl;
import com.ixsarex.daidaixiong.menu.filter.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewBetterDoubleGridView extends LinearLayout implements View.OnClickListener{
    /**
     * Group One: a title and four boxes whose states are mirrored by isOneOne to isOneFour; a
     * rebuild turns them into ids "1" to "4" in OneList and labels in FilterUrl.instance().OneOne
     * to OneFour.
     */
    private TextView mTeshetitle;
    private CheckBox mTesheOne;
    private CheckBox mTesheTwo;
    private CheckBox mTesheThree;
    private CheckBox mTesheFour;

    /**
     * Group Two: six boxes mirrored by isTwoOne to isTwoSix, giving ids "1" to "6" in TwoList;
     * their labels are area ranges in square metres.
     */
    private TextView mMianjititle;
    private CheckBox mMianjiOne;
    private CheckBox mMianjiTwo;
    private CheckBox mMianjiThree;
    private CheckBox mMianjiFour;
    private CheckBox mMianjiFive;
    private CheckBox mMianjiSix;

    /**
     * Group Three: three boxes mirrored by isThreeOne to isThreeThree, giving ids "1" to "3" in
     * ThreeList.
     */
    private TextView mKaipanshijiantitle;
    private CheckBox mKaipanshijianOne;
    private CheckBox mKaipanshijianTwo;
    private CheckBox mKaipanshijianThree;

    /**
     * Group Four: three boxes mirrored by isFourOne to isFourThree, giving ids "1" to "3" in
     * FourList.
     */
    private TextView mJiaofangshijiantitle;
    private CheckBox mJiaofangshijianOne;
    private CheckBox mJiaofangshijianTwo;
    private CheckBox mJiaofangshijianThree;


    /**
     * Group Five: three boxes mirrored by isFiveOne to isFiveThree, giving ids "1" to "3" in
     * FiveList.
     */
    private TextView mZhuangxiuzhuangkuangtitle;
    private CheckBox mZhuangxiuzhuangkuangOne;
    private CheckBox mZhuangxiuzhuangkuangTwo;
    private CheckBox mZhuangxiuzhuangkuangThree;

    /**
     * Group Six: five boxes mirrored by isSixOne to isSixFive, giving ids "1" to "5" in SixList.
     */
    private TextView mJianzhuxingtaititle;
    private CheckBox mJianzhuxingtaiOne;
    private CheckBox mJianzhuxingtaiTwo;
    private CheckBox mJianzhuxingtaiThree;
    private CheckBox mJianzhuxingtaiFour;
    private CheckBox mJianzhuxingtaiFive;

    /**
     * 重置 确定 按钮
     */
    private Button mBt_clear;
    /**
     * Confirm runs changeTiaoJian. Clear resets every box, flag and label in place, but mSLists
     * and the six id lists keep their contents until the next rebuild.
     */
    private Button mBt_confirm;

    /**
     * Holds the entries from the last changeTiaoJian pass. It is empty until the first pass and
     * then holds exactly six entries, one per group with typeId "1" to "6", including groups with
     * nothing checked. The list is public and each pass empties and refills this same object, so
     * outside code holding it sees its contents replaced.
     */
    public List<specialConditionList> mSLists = new ArrayList<>();

    /**
     * 第一个 特色
     */
    private List<String> OneList = new ArrayList<>();

    /**
     * 第二个 面积
     */
    private List<String> TwoList = new ArrayList<>();

    /**
     * 第三个 开盘时间
     */
    private List<String> ThreeList = new ArrayList<>();

    /**
     * 第四个 交房时间
     */
    private List<String> FourList = new ArrayList<>();

    /**
     * 第五个 装修状况
     */
    private List<String> FiveList = new ArrayList<>();

    /**
     * 第六个 建筑形态
     */
    private List<String> SixList = new ArrayList<>();

    /**
     * One flag per box, named by group and then item. Each holds the box's checked state as last
     * recorded by its click listener or by a public setter. changeTiaoJian reads only these flags,
     * so a box changed through setChecked without its flag is not seen by the next rebuild.
     */
    private boolean isOneOne = false;
    private boolean isOneTwo = false;
    private boolean isOneThree = false;
    private boolean isOneFour = false;

    private boolean isTwoOne = false;
    private boolean isTwoTwo = false;
    private boolean isTwoThree = false;
    private boolean isTwoFour = false;
    private boolean isTwoFive = false;
    private boolean isTwoSix = false;

    private boolean isThreeOne = false;
    private boolean isThreeTwo = false;
    private boolean isThreeThree = false;

    private boolean isFourOne = false;
    private boolean isFourTwo = false;
    private boolean isFourThree = false;

    private boolean isFiveOne = false;
    private boolean isFiveTwo = false;
    private boolean isFiveThree = false;

    private boolean isSixOne = false;
    private boolean isSixTwo = false;
    private boolean isSixThree = false;
    private boolean isSixFour = false;
    private boolean isSixFive = false;

    /**
     * Called at the end of every rebuild. It may be null, in which case changeTiaoJian skips the
     * call.
     */
    private OnFilterDoneListener mOnFilterDoneListener;

    /**
     * Passes a null attribute set to the two-argument constructor, which runs init.
     */
    public NewBetterDoubleGridView(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML. Every constructor ends in init, so the children and
     * listeners exist once construction returns.
     */
    public NewBetterDoubleGridView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Three-argument form; it calls init after the superclass has applied the default style
     * attribute.
     */
    @SuppressLint("NewApi")
    public NewBetterDoubleGridView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this form is meant
     * for devices at that level or above.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewBetterDoubleGridView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the panel, finds every child and wires each box and button; each constructor calls
     * it once. The views must be found before any listener is attached, because each anonymous
     * listener reads its own box field when it fires.
     */
    private void init(final Context context) {
        this.setBackgroundColor(Color.WHITE);

        // Inflates the layout straight into this view. Every id looked up below must exist in it;
        // otherwise findViewById returns null and the setOnClickListener calls that follow throw a
        // NullPointerException.
        inflate(context, R.layout.merge_filter_double_grid_new, this);

        mTeshetitle = (TextView) findViewById(R.id.teshetitle);
        mTesheOne = (CheckBox) findViewById(R.id.tesheOne);
        mTesheTwo = (CheckBox) findViewById(R.id.tesheTwo);
        mTesheThree = (CheckBox) findViewById(R.id.tesheThree);
        mTesheFour = (CheckBox) findViewById(R.id.tesheFour);

        mMianjititle = (TextView) findViewById(R.id.mianjititle);
        mMianjiOne = (CheckBox) findViewById(R.id.mianjiOne);
        mMianjiTwo = (CheckBox) findViewById(R.id.mianjiTwo);
        mMianjiThree = (CheckBox) findViewById(R.id.mianjiThree);
        mMianjiFour = (CheckBox) findViewById(R.id.mianjiFour);
        mMianjiFive = (CheckBox) findViewById(R.id.mianjiFive);
        mMianjiSix = (CheckBox) findViewById(R.id.mianjiSix);

        mKaipanshijiantitle = (TextView) findViewById(R.id.kaipanshijiantitle);
        mKaipanshijianOne = (CheckBox) findViewById(R.id.kaipanshijianOne);
        mKaipanshijianTwo = (CheckBox) findViewById(R.id.kaipanshijianTwo);
        mKaipanshijianThree = (CheckBox) findViewById(R.id.kaipanshijianThree);

        mJiaofangshijiantitle = (TextView) findViewById(R.id.jiaofangshijiantitle);
        mJiaofangshijianOne = (CheckBox) findViewById(R.id.jiaofangshijianOne);
        mJiaofangshijianTwo = (CheckBox) findViewById(R.id.jiaofangshijianTwo);
        mJiaofangshijianThree = (CheckBox) findViewById(R.id.jiaofangshijianThree);

        mZhuangxiuzhuangkuangtitle = (TextView) findViewById(R.id.zhuangxiuzhuangkuangtitle);
        mZhuangxiuzhuangkuangOne = (CheckBox) findViewById(R.id.zhuangxiuzhuangkuangOne);
        mZhuangxiuzhuangkuangTwo = (CheckBox) findViewById(R.id.zhuangxiuzhuangkuangTwo);
        mZhuangxiuzhuangkuangThree = (CheckBox) findViewById(R.id.zhuangxiuzhuangkuangThree);

        mJianzhuxingtaititle = (TextView) findViewById(R.id.jianzhuxingtaititle);
        mJianzhuxingtaiOne = (CheckBox) findViewById(R.id.jianzhuxingtaiOne);
        mJianzhuxingtaiTwo = (CheckBox) findViewById(R.id.jianzhuxingtaiTwo);
        mJianzhuxingtaiThree = (CheckBox) findViewById(R.id.jianzhuxingtaiThree);
        mJianzhuxingtaiFour = (CheckBox) findViewById(R.id.jianzhuxingtaiFour);
        mJianzhuxingtaiFive = (CheckBox) findViewById(R.id.jianzhuxingtaiFive);

        mBt_clear = (Button) findViewById(R.id.bt_clear);
        mBt_confirm = (Button) findViewById(R.id.bt_confirm);

        // A CheckBox toggles its state before its click listener runs, so isChecked here already
        // gives the new state. The same pattern repeats for all twenty-four boxes, and each
        // listener writes only its own flag. A click does not rebuild the conditions; that waits
        // for confirm or for a public setter.
        mTesheOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTesheOne.isChecked()) {
                    isOneOne = true;
                } else {
                    isOneOne = false;
                }
            }
        });

        mTesheTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTesheTwo.isChecked()) {
                    isOneTwo = true;
                } else {
                    isOneTwo = false;
                }
            }
        });

        mTesheThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTesheThree.isChecked()) {
                    isOneThree = true;
                } else {
                    isOneThree = false;
                }
            }
        });

        mTesheFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTesheFour.isChecked()) {
                    isOneFour = true;
                } else {
                    isOneFour = false;
                }
            }
        });

        // The Group Two boxes write isTwoOne to isTwoSix in the same way.
        mMianjiOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMianjiOne.isChecked()) {
                    isTwoOne = true;
                } else {
                    isTwoOne = false;
                }
            }
        });

        mMianjiTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMianjiTwo.isChecked()) {
                    isTwoTwo = true;
                } else {
                    isTwoTwo = false;
                }
            }
        });

        mMianjiThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMianjiThree.isChecked()) {
                    isTwoThree = true;
                } else {
                    isTwoThree = false;
                }
            }
        });

        mMianjiFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMianjiFour.isChecked()) {
                    isTwoFour = true;
                } else {
                    isTwoFour = false;
                }
            }
        });

        mMianjiFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMianjiFive.isChecked()) {
                    isTwoFive = true;
                } else {
                    isTwoFive = false;
                }
            }
        });

        mMianjiSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMianjiSix.isChecked()) {
                    isTwoSix = true;
                } else {
                    isTwoSix = false;
                }
            }
        });

        // The Group Three boxes write isThreeOne to isThreeThree in the same way.
        mKaipanshijianOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKaipanshijianOne.isChecked()) {
                    isThreeOne = true;
                } else {
                    isThreeOne = false;
                }
            }
        });

        mKaipanshijianTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKaipanshijianTwo.isChecked()) {
                    isThreeTwo = true;
                } else {
                    isThreeTwo = false;
                }
            }
        });

        mKaipanshijianThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKaipanshijianThree.isChecked()) {
                    isThreeThree = true;
                } else {
                    isThreeThree = false;
                }
            }
        });

        // The Group Four boxes write isFourOne to isFourThree in the same way.
        mJiaofangshijianOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJiaofangshijianOne.isChecked()) {
                    isFourOne = true;
                } else {
                    isFourOne = false;
                }
            }
        });

        mJiaofangshijianTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJiaofangshijianTwo.isChecked()) {
                    isFourTwo = true;
                } else {
                    isFourTwo = false;
                }
            }
        });

        mJiaofangshijianThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJiaofangshijianThree.isChecked()) {
                    isFourThree = true;
                } else {
                    isFourThree = false;
                }
            }
        });

        // The Group Five boxes write isFiveOne to isFiveThree in the same way.
        mZhuangxiuzhuangkuangOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mZhuangxiuzhuangkuangOne.isChecked()) {
                    isFiveOne = true;
                } else {
                    isFiveOne = false;
                }
            }
        });

        mZhuangxiuzhuangkuangTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mZhuangxiuzhuangkuangTwo.isChecked()) {
                    isFiveTwo = true;
                } else {
                    isFiveTwo = false;
                }
            }
        });

        mZhuangxiuzhuangkuangThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mZhuangxiuzhuangkuangThree.isChecked()) {
                    isFiveThree = true;
                } else {
                    isFiveThree = false;
                }
            }
        });

        // The Group Six boxes write isSixOne to isSixFive in the same way.
        mJianzhuxingtaiOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJianzhuxingtaiOne.isChecked()) {
                    isSixOne = true;
                } else {
                    isSixOne = false;
                }
            }
        });

        mJianzhuxingtaiTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJianzhuxingtaiTwo.isChecked()) {
                    isSixTwo = true;
                } else {
                    isSixTwo = false;
                }
            }
        });

        mJianzhuxingtaiThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJianzhuxingtaiThree.isChecked()) {
                    isSixThree = true;
                } else {
                    isSixThree = false;
                }
            }
        });

        mJianzhuxingtaiFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJianzhuxingtaiFour.isChecked()) {
                    isSixFour = true;
                } else {
                    isSixFour = false;
                }
            }
        });

        mJianzhuxingtaiFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mJianzhuxingtaiFive.isChecked()) {
                    isSixFive = true;
                } else {
                    isSixFive = false;
                }
            }
        });

        // Confirm builds the conditions from the current flags and notifies the listener through
        // changeTiaoJian.
        mBt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTiaoJian();
            }
        });


        // Clear undoes every selection without rebuilding and without calling the listener. The
        // shared condition list therefore stays null until a later changeTiaoJian pass sets it
        // again.
        mBt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is dropped first, so anything reading
                // FilterUrl.instance().mSpecialConditionLists must handle null after a clear.
                FilterUrl.instance().mSpecialConditionLists = null;

                // setChecked does not fire the click listeners above, so the flags are reset
                // separately below.
                mTesheOne.setChecked(false);
                mTesheTwo.setChecked(false);
                mTesheThree.setChecked(false);
                mTesheFour.setChecked(false);
                mMianjiOne.setChecked(false);
                mMianjiTwo.setChecked(false);
                mMianjiThree.setChecked(false);
                mMianjiFour.setChecked(false);
                mMianjiFive.setChecked(false);
                mMianjiSix.setChecked(false);
                mKaipanshijianOne.setChecked(false);
                mKaipanshijianTwo.setChecked(false);
                mKaipanshijianThree.setChecked(false);
                mJiaofangshijianOne.setChecked(false);
                mJiaofangshijianTwo.setChecked(false);
                mJiaofangshijianThree.setChecked(false);
                mZhuangxiuzhuangkuangOne.setChecked(false);
                mZhuangxiuzhuangkuangTwo.setChecked(false);
                mZhuangxiuzhuangkuangThree.setChecked(false);
                mJianzhuxingtaiOne.setChecked(false);
                mJianzhuxingtaiTwo.setChecked(false);
                mJianzhuxingtaiThree.setChecked(false);
                mJianzhuxingtaiFour.setChecked(false);
                mJianzhuxingtaiFive.setChecked(false);

                // The flags are reset together with the boxes so the next rebuild starts with
                // nothing selected. Without this, a later confirm would bring back the old choices
                // even though the boxes show unchecked.
                isOneOne = false;
                isOneTwo = false;
                isOneThree = false;
                isOneFour = false;
                isTwoOne = false;
                isTwoTwo = false;
                isTwoThree = false;
                isTwoFour = false;
                isTwoFive = false;
                isTwoSix = false;
                isThreeOne = false;
                isThreeTwo = false;
                isThreeThree = false;
                isFourOne = false;
                isFourTwo = false;
                isFourThree = false;
                isFiveOne = false;
                isFiveTwo = false;
                isFiveThree = false;
                isSixOne = false;
                isSixTwo = false;
                isSixThree = false;
                isSixFour = false;
                isSixFive = false;

                // Blank labels mark every box as unselected, the same empty string changeTiaoJian
                // writes for an unchecked box.
                FilterUrl.instance().OneOne = "";
                FilterUrl.instance().OneTwo = "";
                FilterUrl.instance().OneThree = "";
                FilterUrl.instance().OneFour = "";
                FilterUrl.instance().TwoOne = "";
                FilterUrl.instance().TwoTwo = "";
                FilterUrl.instance().TwoThree = "";
                FilterUrl.instance().TwoFour = "";
                FilterUrl.instance().TwoFive = "";
                FilterUrl.instance().TwoSix = "";
                FilterUrl.instance().ThreeOne = "";
                FilterUrl.instance().ThreeTwo = "";
                FilterUrl.instance().ThreeThree = "";
                FilterUrl.instance().FourOne = "";
                FilterUrl.instance().FourTwo = "";
                FilterUrl.instance().FourThree = "";
                FilterUrl.instance().FiveOne = "";
                FilterUrl.instance().FiveTwo = "";
                FilterUrl.instance().FiveThree = "";
                FilterUrl.instance().SixOne = "";
                FilterUrl.instance().SixTwo = "";
                FilterUrl.instance().SixThree = "";
                FilterUrl.instance().SixFour = "";
                FilterUrl.instance().SixFive = "";

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    //改变条件
    private void changeTiaoJian() {
        // Rebuilds the six id lists from the flags, publishes labels and entries to
        // FilterUrl.instance(), then notifies the listener. Fresh lists must come first because
        // each checked branch adds its id without checking: confirming twice with only the first
        // box checked would otherwise leave OneList as ["1", "1"].
        renewGroupLists();

        // The branches run in item order, so ids are appended in ascending order. With the first
        // and fourth boxes checked, OneList ends as ["1", "4"], OneOne and OneFour hold their
        // labels, and OneTwo and OneThree become empty strings.
        if (isOneOne) {
            OneList.add("1");
            FilterUrl.instance().OneOne = "地铁房";
        } else {
            // An unchecked box still writes an empty string, so a label set by an earlier pass
            // does not survive this one.
            FilterUrl.instance().OneOne = "";
            Iterator<String> iterator = OneList.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if ("1".contains(id)) {
                    iterator.remove();
                }
            }
        }
        if (isOneTwo) {
            FilterUrl.instance().OneTwo = "学区房（小学）";
            OneList.add("2");
        } else {
            FilterUrl.instance().OneTwo = "";
            for (String id : OneList) {
                if ("2".equals(id)) {
                    OneList.remove(id);
                }
            }
        }
        if (isOneThree) {
            FilterUrl.instance().OneThree = "学区房（中学）";
            OneList.add("3");
        } else {
            FilterUrl.instance().OneThree = "";
            for (String id : OneList) {
                if ("3".equals(id)) {
                    OneList.remove(id);
                }
            }
        }
        if (isOneFour) {
            FilterUrl.instance().OneFour = "品牌地产";
            OneList.add("4");
        } else {
            FilterUrl.instance().OneFour = "";
            for (String id : OneList) {
                if ("4".equals(id)) {
                    OneList.remove(id);
                }
            }
        }
        //特色


        if (isTwoOne) {
            // Group Two follows the same rule with six items. For example, the second and fifth
            // boxes checked give TwoList ["2", "5"], with non-empty labels only in TwoTwo and
            // TwoFive.
            FilterUrl.instance().TwoOne = "50㎡以下";
            TwoList.add("1");
        } else {
            FilterUrl.instance().TwoOne = "";
            for (String id : TwoList) {
                if ("1".equals(id)) {
                    TwoList.remove(id);
                }
            }
        }
        if (isTwoTwo) {
            FilterUrl.instance().TwoTwo = "50㎡-90㎡";
            TwoList.add("2");
        } else {
            FilterUrl.instance().TwoTwo = "";
            for (String id : TwoList) {
                if ("2".equals(id)) {
                    TwoList.remove(id);
                }
            }
        }
        if (isTwoThree) {
            FilterUrl.instance().TwoThree = "90㎡-120㎡";
            TwoList.add("3");
        } else {
            FilterUrl.instance().TwoThree = "";
            for (String id : TwoList) {
                if ("3".equals(id)) {
                    TwoList.remove(id);
                }
            }
        }
        if (isTwoFour) {
            FilterUrl.instance().TwoFour = "120㎡-150㎡";
            TwoList.add("4");
        } else {
            FilterUrl.instance().TwoFour = "";
            for (String id : TwoList) {
                if ("4".equals(id)) {
                    TwoList.remove(id);
                }
            }
        }
        if (isTwoFive) {
            FilterUrl.instance().TwoFive = "150㎡-200㎡";
            TwoList.add("5");
        } else {
            FilterUrl.instance().TwoFive = "";
            for (String id : TwoList) {
                if ("5".equals(id)) {
                    TwoList.remove(id);
                }
            }
        }
        if (isTwoSix) {
            FilterUrl.instance().TwoSix = "200㎡以上";
            TwoList.add("6");
        } else {
            FilterUrl.instance().TwoSix = "";
            for (String id : TwoList) {
                if ("6".equals(id)) {
                    TwoList.remove(id);
                }
            }
        }
        //面积



        if (isThreeOne) {
            // Group Three uses the same rule: ids "1" to "3" go into ThreeList and labels into
            // ThreeOne to ThreeThree.
            FilterUrl.instance().ThreeOne = "已开盘";
            ThreeList.add("1");
        } else {
            FilterUrl.instance().ThreeOne = "";
            for (String id : ThreeList) {
                if ("1".equals(id)) {
                    ThreeList.remove(id);
                }
            }
        }
        if (isThreeTwo) {
            FilterUrl.instance().ThreeTwo = "本月开盘";
            ThreeList.add("2");
        } else {
            FilterUrl.instance().ThreeTwo = "";
            for (String id : ThreeList) {
                if ("2".equals(id)) {
                    ThreeList.remove(id);
                }
            }
        }
        if (isThreeThree) {
            FilterUrl.instance().ThreeThree = "下月开盘";
            ThreeList.add("3");
        } else {
            FilterUrl.instance().ThreeThree = "";
            for (String id : ThreeList) {
                if ("3".equals(id)) {
                    ThreeList.remove(id);
                }
            }
        }

        //开盘时间

        if (isFourOne) {
            // Group Four uses the same rule: ids "1" to "3" go into FourList and labels into
            // FourOne to FourThree.
            FilterUrl.instance().FourOne = "已交房";
            FourList.add("1");
        } else {
            FilterUrl.instance().FourOne = "";
            for (String id : FourList) {
                if ("1".equals(id)) {
                    FourList.remove(id);
                }
            }
        }
        if (isFourTwo) {
            FilterUrl.instance().FourTwo = "三个月内交房";
            FourList.add("2");
        } else {
            FilterUrl.instance().FourTwo = "";
            for (String id : FourList) {
                if ("2".equals(id)) {
                    FourList.remove(id);
                }
            }
        }
        if (isFourThree) {
            FilterUrl.instance().FourThree = "六个月内交房";
            FourList.add("3");
        } else {
            FilterUrl.instance().FourThree = "";
            for (String id : FourList) {
                if ("3".equals(id)) {
                    FourList.remove(id);
                }
            }
        }
        //交房



        if (isFiveOne) {
            // Group Five uses the same rule: ids "1" to "3" go into FiveList and labels into
            // FiveOne to FiveThree.
            FilterUrl.instance().FiveOne = "毛坯";
            FiveList.add("1");
        } else {
            FilterUrl.instance().FiveOne = "";
            for (String id : FiveList) {
                if ("1".equals(id)) {
                    FiveList.remove(id);
                }
            }
        }
        if (isFiveTwo) {
            FilterUrl.instance().FiveTwo = "简装";
            FiveList.add("2");
        } else {
            FilterUrl.instance().FiveTwo = "";
            for (String id : FiveList) {
                if ("2".equals(id)) {
                    FiveList.remove(id);
                }
            }
        }
        if (isFiveThree) {
            FilterUrl.instance().FiveThree = "精装";
            FiveList.add("3");
        } else {
            FilterUrl.instance().FiveThree = "";
            for (String id : FiveList) {
                if ("3".equals(id)) {
                    FiveList.remove(id);
                }
            }
        }
        //装修

        if (isSixOne) {
            // Group Six uses the same rule with five items: ids "1" to "5" go into SixList and
            // labels into SixOne to SixFive.
            FilterUrl.instance().SixOne = "住宅";
            SixList.add("1");
        } else {
            FilterUrl.instance().SixOne = "";
            for (String id : SixList) {
                if ("1".equals(id)) {
                    SixList.remove(id);
                }
            }
        }
        if (isSixTwo) {
            FilterUrl.instance().SixTwo = "别墅";
            SixList.add("2");
        } else {
            FilterUrl.instance().SixTwo = "";
            for (String id : SixList) {
                if ("2".equals(id)) {
                    SixList.remove(id);
                }
            }
        }
        if (isSixThree) {
            FilterUrl.instance().SixThree = "公寓";
            SixList.add("3");
        } else {
            FilterUrl.instance().SixThree = "";
            for (String id : SixList) {
                if ("3".equals(id)) {
                    SixList.remove(id);
                }
            }
        }
        if (isSixFour) {
            FilterUrl.instance().SixFour = "商铺";
            SixList.add("4");
        } else {
            FilterUrl.instance().SixFour = "";
            for (String id : SixList) {
                if ("4".equals(id)) {
                    SixList.remove(id);
                }
            }
        }
        if (isSixFive) {
            FilterUrl.instance().SixFive = "写字楼";
            SixList.add("5");
        } else {
            FilterUrl.instance().SixFive = "";
            for (String id : SixList) {
                if ("5".equals(id)) {
                    SixList.remove(id);
                }
            }
        }
        //建筑形态


        List<specialConditionList> previousEntries = new ArrayList<>();
        // Copies the current entries so that removeAll below takes out every one of them.
        // Afterwards mSLists is empty, and the six entries built below become its only content.
        for (specialConditionList entry : mSLists) {
            previousEntries.add(entry);
        }

        // The shared list is replaced by a new ArrayList rather than cleared, so a list object
        // obtained from it before this pass keeps its old entries.
        FilterUrl.instance().mSpecialConditionLists = null;
        FilterUrl.instance().mSpecialConditionLists = new ArrayList<>();

        mSLists.removeAll(previousEntries);

        // typeId "1" to "6" follows the group order One to Six. Each entry is given the list
        // instance created by renewGroupLists in this pass.
        specialConditionList splistOne = new specialConditionList();
        splistOne.setTypeId("1");
        // A group with nothing checked still gets an entry, holding an empty content list.
        splistOne.setTypeContentList(OneList);
        mSLists.add(splistOne);

        specialConditionList splistTwo = new specialConditionList();
        splistTwo.setTypeId("2");
        splistTwo.setTypeContentList(TwoList);
        mSLists.add(splistTwo);

        specialConditionList splistThree = new specialConditionList();
        splistThree.setTypeId("3");
        splistThree.setTypeContentList(ThreeList);
        mSLists.add(splistThree);

        specialConditionList splistFour = new specialConditionList();
        splistFour.setTypeId("4");
        splistFour.setTypeContentList(FourList);
        mSLists.add(splistFour);

        specialConditionList splistFive = new specialConditionList();
        splistFive.setTypeId("5");
        splistFive.setTypeContentList(FiveList);
        mSLists.add(splistFive);

        specialConditionList splistSix = new specialConditionList();
        splistSix.setTypeId("6");
        splistSix.setTypeContentList(SixList);
        mSLists.add(splistSix);


        // Both lists now hold the same six entry objects.
        // FilterUrl.instance().mSpecialConditionLists is a separate ArrayList, so later changes to
        // the membership of mSLists do not change it.
        FilterUrl.instance().mSpecialConditionLists.addAll(mSLists);

        // The same number 3 is stored in position and passed as the first listener argument, with
        // two empty strings for the other arguments.
        FilterUrl.instance().position = 3;

        // This runs after all state is written, so a listener that reads FilterUrl.instance() sees
        // the finished labels and entries.
        if (mOnFilterDoneListener != null) {
            mOnFilterDoneListener.onFilterDone(3, "", "");
        }
    }

    /**
     * Points the six group fields at new empty lists instead of clearing the old ones. A list
     * object handed to setTypeContentList on an earlier pass is therefore never added to or
     * emptied by a later pass.
     */
    private void renewGroupLists() {
        OneList = null;
        TwoList = null;
        ThreeList = null;
        FourList = null;
        FiveList = null;
        SixList = null;

        OneList = new ArrayList<>();
        TwoList = new ArrayList<>();
        ThreeList = new ArrayList<>();
        FourList = new ArrayList<>();
        FiveList = new ArrayList<>();
        SixList = new ArrayList<>();
    }

    /**
     * Checks the second and third boxes of Group One together with their flags, then rebuilds and
     * notifies. Other selections are kept; with nothing else selected, OneList becomes ["2", "3"]
     * and the other five lists are empty.
     */
    public void setXueQu() {
        mTesheTwo.setChecked(true);
        isOneTwo = true;
        mTesheThree.setChecked(true);
        isOneThree = true;
        changeTiaoJian();
    }

    /**
     * Checks the second and third boxes of Group Three with their flags, then rebuilds. With
     * nothing else selected, ThreeList becomes ["2", "3"].
     */
    public void setKuaiKaiPan() {
        mKaipanshijianTwo.setChecked(true);
        isThreeTwo = true;
        mKaipanshijianThree.setChecked(true);
        isThreeThree = true;
        changeTiaoJian();
    }

    /**
     * Checks only the first box of Group One and its flag, then rebuilds; other selections are
     * kept.
     */
    public void setDiTie() {
        mTesheOne.setChecked(true);
        isOneOne = true;
        changeTiaoJian();
    }

    /**
     * Checks only the fourth box of Group One and its flag, then rebuilds; other selections are
     * kept.
     */
    public void setPinPai() {
        mTesheFour.setChecked(true);
        isOneFour = true;
        changeTiaoJian();
    }

    /**
     * Unchecks one box of Group One and clears its flag, then rebuilds, so that box's id and label
     * drop out while every other selection remains. Each NotCheek method below does the same for
     * one box, named by group then item, and each one calls the listener. Calling one on a box
     * that is already unchecked still rebuilds and notifies.
     */
    public void setOneOneNotCheek() {
        mTesheOne.setChecked(false);
        isOneOne = false;
        changeTiaoJian();
    }

    /**
     * Targets the second box of Group One and isOneTwo.
     */
    public void setOnTwoNotCheek() {
        mTesheTwo.setChecked(false);
        isOneTwo = false;
        changeTiaoJian();
    }

    public void setOneThreeNotCheek() {
        mTesheThree.setChecked(false);
        isOneThree = false;
        changeTiaoJian();
    }

    public void setOneFourNotCheek() {
        mTesheFour.setChecked(false);
        isOneFour = false;
        changeTiaoJian();
    }

    /**
     * The Group Two variants start here, one per area box, each clearing the matching isTwo flag.
     */
    public void setTwoOneNotCheek() {
        mMianjiOne.setChecked(false);
        isTwoOne = false;
        changeTiaoJian();
    }

    public void setTwoTwoNotCheek() {
        mMianjiTwo.setChecked(false);
        isTwoTwo = false;
        changeTiaoJian();
    }

    public void setTwoThreeNotCheek() {
        mMianjiThree.setChecked(false);
        isTwoThree = false;
        changeTiaoJian();
    }

    public void setTwoFourNotCheek() {
        mMianjiFour.setChecked(false);
        isTwoFour = false;
        changeTiaoJian();
    }

    public void setTwoFiveNotCheek() {
        mMianjiFive.setChecked(false);
        isTwoFive = false;
        changeTiaoJian();
    }

    public void setTwoSixNotCheek() {
        mMianjiSix.setChecked(false);
        isTwoSix = false;
        changeTiaoJian();
    }

    /**
     * The Group Three variants clear isThreeOne to isThreeThree.
     */
    public void setThreeOneNotCheek() {
        mKaipanshijianOne.setChecked(false);
        isThreeOne = false;
        changeTiaoJian();
    }

    public void setThreeTwoNotCheek() {
        mKaipanshijianTwo.setChecked(false);
        isThreeTwo = false;
        changeTiaoJian();
    }

    public void setThreeThreeNotCheek() {
        mKaipanshijianThree.setChecked(false);
        isThreeThree = false;
        changeTiaoJian();
    }

    /**
     * The Group Four variants clear isFourOne to isFourThree.
     */
    public void setFourOneNotCheek() {
        mJiaofangshijianOne.setChecked(false);
        isFourOne = false;
        changeTiaoJian();
    }

    public void setFourTwoNotCheek() {
        mJiaofangshijianTwo.setChecked(false);
        isFourTwo = false;
        changeTiaoJian();
    }

    public void setFourThreeNotCheek() {
        mJiaofangshijianThree.setChecked(false);
        isFourThree = false;
        changeTiaoJian();
    }

    /**
     * The Group Five variants clear isFiveOne to isFiveThree.
     */
    public void setFiveOneNotCheek() {
        mZhuangxiuzhuangkuangOne.setChecked(false);
        isFiveOne = false;
        changeTiaoJian();
    }

    public void setFiveTwoNotCheek() {
        mZhuangxiuzhuangkuangTwo.setChecked(false);
        isFiveTwo = false;
        changeTiaoJian();
    }

    public void setFiveThreeNotCheek() {
        mZhuangxiuzhuangkuangThree.setChecked(false);
        isFiveThree = false;
        changeTiaoJian();
    }

    /**
     * The Group Six variants clear isSixOne to isSixFive; the last one ends the set.
     */
    public void setSixOneNotCheek() {
        mJianzhuxingtaiOne.setChecked(false);
        isSixOne = false;
        changeTiaoJian();
    }

    public void setSixTwoNotCheek() {
        mJianzhuxingtaiTwo.setChecked(false);
        isSixTwo = false;
        changeTiaoJian();
    }

    public void setSixThreeNotCheek() {
        mJianzhuxingtaiThree.setChecked(false);
        isSixThree = false;
        changeTiaoJian();
    }

    public void setSixFourNotCheek() {
        mJianzhuxingtaiFour.setChecked(false);
        isSixFour = false;
        changeTiaoJian();
    }

    public void setSixFiveNotCheek() {
        mJianzhuxingtaiFive.setChecked(false);
        isSixFive = false;
        changeTiaoJian();
    }

    /**
     * Stores the listener and returns this so the call can be chained after construction. Passing
     * null turns notifications off, because changeTiaoJian checks for null.
     */
    public NewBetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        mOnFilterDoneListener = listener;
        return this;
    }
}
