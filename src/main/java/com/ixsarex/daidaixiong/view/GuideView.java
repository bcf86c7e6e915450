/*
 * Overlay that dims the whole activity window except a circle around a target view, and places a
 * caller-supplied guide view just below that circle. Builder creates the instance and sets the
 * target, guide, colour and click callback, and build adds the guide as a child. show attaches the
 * overlay to the decor view and hide detaches it. On each layout pass the circle centre and radius
 * are recomputed from the target and the guide is placed, and onDraw paints everything outside the
 * circle.
 */
package com.ixsarex.daidaixiong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层：盖住整个窗口的半透明遮罩，目标控件处留一个圆形的洞，提示图放在洞的左下方。
 * Added to the activity's decor view by show(), removed by hide(); a tap anywhere calls the callback.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private int bgColor;
    private OnClickCallback onClickCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] location = new int[2];
    private float centerX, centerY, radius;

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and without this line the mask would never paint.
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, hiding is left to the callback; without one, any tap hides the
                // overlay.
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public void show() {
        if (getParent() == null) {
            // The context must be an Activity for this cast to work. Adding to the decor view puts
            // the mask above all of the window's content.
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        // Calling hide when the overlay is not attached does nothing, and the same holds for show
        // when it is already attached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // the hole follows the target: its centre in this view's coordinates
        targetView.getLocationInWindow(location);
        // For example, a 80x60 target at window (100, 400) gives a centre of (140, 430).
        centerX = location[0] + targetView.getWidth() / 2f;
        centerY = location[1] + targetView.getHeight() / 2f;
        // Subtracting this view's own window position turns the centre into the local coordinates
        // that onDraw draws in.
        getLocationInWindow(location);
        centerX -= location[0];
        centerY -= location[1];
        // Half the larger side plus 8 px; for 80x60 that is 40 + 8 = 48.
        radius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2f + 8;
        // LEFT_BOTTOM: the guide's right edge at the hole's centre, its top just below the hole
        int w = customGuideView.getMeasuredWidth(), h = customGuideView.getMeasuredHeight();
        // With centre (140, 430), radius 48 and a 200x120 guide, l = max(0, 140 - 200) = 0 and t =
        // 478, so the clamp keeps the guide on screen. FrameLayout's onMeasure has already
        // measured the guide.
        int l = Math.max(0, (int) centerX - w), t = (int) (centerY + radius);
        customGuideView.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // INVERSE_WINDING fills everything outside the circle and leaves the hole unpainted.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        // The alpha of bgColor decides how much of the window shows through the mask.
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        /**
         * One GuideView is created up front, and every setter writes straight into it.
         */
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            return this;
        }

        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            // setCustomGuideView must come before build. Calling build twice adds a view that
            // already has a parent, which throws.
            guideView.addView(guideView.customGuideView);
            return guideView;
        }
    }
}
