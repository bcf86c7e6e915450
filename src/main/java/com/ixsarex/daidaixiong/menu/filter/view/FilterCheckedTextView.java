/*
 * Text row for filter lists, with 14sp text whose color follows its checked state.
 */
package com.ixsarex.daidaixiong.menu.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import com.ixsarex.daidaixiong.R;

/**
 * 筛选列表的一行：选中时文字为主题色
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The checked state comes first because the first matching state set wins; the empty set
        // matches any state, so placed first it would hide the checked color.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{context.getResources().getColor(R.color.colorPrimary),
                        context.getResources().getColor(R.color.txtColorDark)}));
    }
}
