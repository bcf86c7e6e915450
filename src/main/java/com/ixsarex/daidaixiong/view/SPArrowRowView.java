/*
 * Horizontal row with single-line dark text filling the spare width and a gray "›" arrow at the
 * right, both vertically centred. setText changes only the text. The one constructor takes attrs,
 * as used when inflating from XML.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;

/**
 * 一行文字加右侧箭头，整行可点。
 */
public class SPArrowRowView extends LinearLayout {
    private TextView txtRow;

    public SPArrowRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        txtRow = new TextView(context);
        txtRow.setSingleLine(true);
        txtRow.setTextColor(getResources().getColor(R.color.txtColorDark));
        // Zero width with weight 1 gives the text all remaining space, so long text is cut instead
        // of pushing the arrow out.
        addView(txtRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(20);
        arrow.setTextColor(getResources().getColor(R.color.txtColorLightGray));
        addView(arrow);
    }

    public void setText(CharSequence text) {
        txtRow.setText(text);
    }
}
