/*
 * Navigation RadioButton whose toggle only ever checks it. A click on an already checked button
 * does nothing, so a user cannot uncheck it.
 */
package com.ixsarex.daidaixiong.view.radiobtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航的单选按钮（图标在上、文字在下）
 */
public class DrawRadioButton extends RadioButton {

    public DrawRadioButton(Context context) {
        super(context);
    }

    public DrawRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // 已选中的导航按钮再次点击不取消
        if (!isChecked()) {
            super.toggle();
        }
    }
}
