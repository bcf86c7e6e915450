/*
 * Draws five stars in a row, each first in the divider colour, then repaints it in the primary
 * colour clipped to its filled fraction. This makes any rating from 0 to 5 show proportionally.
 * The star size comes from the view height, with a gap of half a star between stars.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixsarex.daidaixiong.R;

/**
 * 五颗星的评分条，setStarRating(0..5) 按比例点亮，可到半颗。
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starRating;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarRating(float starRating) {
        // Clamped to 0..5; for example, 7 becomes 5 and -1 becomes 0. invalidate then redraws.
        this.starRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public float getStarRating() {
        return starRating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 14 dp stars with half-size gaps. At density 2, size 28 gives a width
        // of 5*28 + 14*4 = 196 px and a height of 28 px.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + size / 2 * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing takes the star size from the actual height, so the final layout height decides
        // how big the stars are.
        float size = getHeight();
        float gap = size / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + gap);
            buildStar(left, size);
            paint.setColor(getResources().getColor(R.color.divider));
            canvas.drawPath(star, paint);
            // For example, rating 3.5 gives part 1 for stars 0 to 2, part 0.5 for star 3 so only
            // its left half is coloured, and -0.5 for star 4 so it stays uncoloured.
            float part = Math.min(1, starRating - i);
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * part, size);
                paint.setColor(getResources().getColor(R.color.colorPrimary));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        // The star's ten points alternate between the outer radius and 0.4 of it. They are 36°
        // apart, and the first point is straight up at -90°.
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
