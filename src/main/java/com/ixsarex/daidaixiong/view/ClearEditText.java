/*
 * EditText that shows a clear icon at its right end while it has focus and holds text, and empties
 * the text when the icon is tapped. Focus changes and every text change, including the one caused
 * by clearing, call updateClearIcon. That method swaps only the right compound drawable and keeps
 * the other three.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixsarex.daidaixiong.R;

/**
 * 带清除按钮的输入框：有文字且获得焦点时右侧显示清除图标，点击图标清空文字（经由 setText，TextWatcher 会收到空串）
 */
public class ClearEditText extends EditText implements TextWatcher {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is a square the size of the text, with half that size as compound padding; for
        // example, 42 px text gives a 42x42 icon and 21 px padding. setBounds is required because
        // setCompoundDrawables draws with the drawable's own bounds.
        mClearDrawable = getResources().getDrawable(R.mipmap.ic_edit_clear);
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(size / 2);
        addTextChangedListener(this);
        // The icon starts hidden because a new view has no focus yet.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The compound drawables are ordered left, top, right, bottom, so only index 2 changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    private void updateClearIcon() {
        setClearIconVisible(hasFocus() && getText() != null && getText().length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area runs from one icon width left of the padding edge to the view's right
            // edge, so the right padding strip counts as part of the icon.
            if (event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= getWidth()) {
                setText("");
                // Returning true consumes the lift, so super.onTouchEvent does not see this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so typing shows the icon and clearing hides it.
        updateClearIcon();
    }
}
