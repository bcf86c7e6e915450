// Stand-in for com.appyvet.rangebar.RangeBar in the modified form the app calls (initValues, setThumbPosition, thumb values, pins).
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A two-thumb range over ticks tickStart, tickStart+tickInterval, ..., tickEnd. The user drags the
 * nearer thumb; thumbs snap to ticks and never cross. Each thumb shows its value text above it,
 * the tick labels (if any) are drawn below the ticks.
 */
public class RangeBar extends View {

    public interface OnRangeBarTextListener {
        String getPinValue(RangeBar rangeBar, int tickIndex);
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final int ACTIVE = 0xFFF26B3A, INACTIVE = 0xFFCCCCCC;

    private float tickInterval = 1, tickStart = 0;
    private int tickCount = 2;
    private int leftIndex = 0, rightIndex = 1;
    private String leftValue = "", rightValue = "";
    private List<String> tickLabels;
    private OnRangeBarTextListener pinTextListener;
    private OnRangeBarChangeListener changeListener;
    /** -1 none, 0 left, 1 right: the thumb being dragged. */
    private int dragging = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styling attributes in attrs are not read, so colours and sizes stay fixed, unlike the
        // library, which takes bar, tick, connecting-line and pin styling from XML.
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Ticks from tickStart to tickEnd every tickInterval ((end - start) / interval + 1 ticks), the
     * thumbs at leftIndex and rightIndex, optional labels under the ticks, text size in px.
     */
    public void initValues(float tickInterval, float tickStart, float tickEnd, int leftIndex, int rightIndex,
                           List<String> tickLabels, int textSize) {
        this.tickInterval = tickInterval;
        this.tickStart = tickStart;
        this.tickCount = Math.round((tickEnd - tickStart) / tickInterval) + 1;
        this.tickLabels = tickLabels;
        paint.setTextSize(textSize);
        this.leftIndex = clamp(leftIndex);
        this.rightIndex = Math.max(this.leftIndex, clamp(rightIndex));
        leftValue = pinValue(this.leftIndex);
        rightValue = pinValue(this.rightIndex);
        invalidate();
    }

    /** Puts the thumbs on these ticks (as a drag there would) and reports the range. */
    public void setThumbPosition(int leftIndex, int rightIndex) {
        this.leftIndex = clamp(leftIndex);
        this.rightIndex = Math.max(this.leftIndex, clamp(rightIndex));
        changed();
    }

    public void setLeftThumbValue(String value) {
        leftValue = value;
        invalidate();
    }

    public void setRightThumbValue(String value) {
        rightValue = value;
        invalidate();
    }

    public void setPinTextListener(OnRangeBarTextListener listener) {
        pinTextListener = listener;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        changeListener = listener;
    }

    public String getLeftPinValue() {
        return pinValue(leftIndex);
    }

    public String getRightPinValue() {
        return pinValue(rightIndex);
    }

    public int getTickCount() {
        return tickCount;
    }

    private String pinValue(int index) {
        if (pinTextListener != null) {
            return pinTextListener.getPinValue(this, index);
        }
        float v = tickStart + index * tickInterval;
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private void changed() {
        leftValue = pinValue(leftIndex);
        rightValue = pinValue(rightIndex);
        invalidate();
        if (changeListener != null) {
            changeListener.onRangeChangeListener(this, leftIndex, rightIndex, leftValue, rightValue);
        }
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(int index) {
        float from = getPaddingLeft() + radius() * 2, to = getWidth() - getPaddingRight() - radius() * 2;
        return tickCount < 2 ? from : from + (to - from) * index / (tickCount - 1);
    }

    private int indexAt(float x) {
        int best = 0;
        for (int i = 1; i < tickCount; i++) {
            if (Math.abs(xOf(i) - x) < Math.abs(xOf(best) - x)) best = i;
        }
        return best;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2 + radius() * 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - xOf(leftIndex)) <= Math.abs(x - xOf(rightIndex))
                        && !(leftIndex == rightIndex && x > xOf(rightIndex)) ? 0 : 1;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the nearer thumb there
            case MotionEvent.ACTION_MOVE:
                if (dragging < 0) return false;
                int index = indexAt(x);
                int left = dragging == 0 ? Math.min(index, rightIndex) : leftIndex;
                int right = dragging == 1 ? Math.max(index, leftIndex) : rightIndex;
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    changed();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize(), r = radius();
        float y = text + r * 2;
        paint.setStrokeWidth(2 * density);
        paint.setColor(INACTIVE);
        canvas.drawLine(xOf(0), y, xOf(tickCount - 1), y, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(xOf(i), y, 2 * density, paint);
            if (tickLabels != null && i < tickLabels.size()) {
                paint.setColor(Color.GRAY);
                canvas.drawText(tickLabels.get(i), xOf(i), y + r + text, paint);
                paint.setColor(INACTIVE);
            }
        }
        paint.setColor(ACTIVE);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        // Thumbs are plain circles with their value text above them; the library instead draws pin
        // bubbles that hold the value.
        canvas.drawCircle(xOf(leftIndex), y, r, paint);
        canvas.drawCircle(xOf(rightIndex), y, r, paint);
        canvas.drawText(leftValue == null ? "" : leftValue, xOf(leftIndex), y - r - text / 3, paint);
        canvas.drawText(rightValue == null ? "" : rightValue, xOf(rightIndex), y - r - text / 3, paint);
    }
}
