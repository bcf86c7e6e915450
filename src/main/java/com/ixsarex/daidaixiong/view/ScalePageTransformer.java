/*
 * Shrinks and fades ViewPager pages as they leave the center: position is clamped to the range -1
 * to 1, then scale and alpha fall linearly from 1.0 at the center to 0.8 one page away.
 */
package com.ixsarex.daidaixiong.view;

import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

	private static final String TAG = "ScalePageTransformer";

	public static final float MAX_SCALE = 1.0f;

	public static final float MIN_SCALE = 0.8f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1.0f) { // 页面在屏幕左边了
			position = -1.0f;
		} else if (position > 1.0f) { // 页面在屏幕右边了
			position = 1.0f;
		}

		// Example: position -0.5 gives 0.8 + 0.5 × 0.2 = 0.9 for scale and alpha.
		float scale = MIN_SCALE + (position < 0 ? 1 + position : 1 - position) * (MAX_SCALE - MIN_SCALE);

		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(scale);
	}

}
