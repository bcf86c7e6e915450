/*
 * Clips every draw of the image to the largest circle that fits centred in the view. onDraw
 * rebuilds the path from the current size on each frame, so a resize needs no extra step.
 */
package com.ixsarex.daidaixiong.view.shape_imgview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把任何设置进来的图片裁成圆形显示
 */
public class CustomShapeImageView extends ImageView {
    private final Path clip = new Path();

    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side. A 200×100 view gets centre (100, 50) and radius 50,
        // so only a 100-pixel disc in the middle is drawn.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip local to this image's drawing, so it does not cut
        // anything drawn on the canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
