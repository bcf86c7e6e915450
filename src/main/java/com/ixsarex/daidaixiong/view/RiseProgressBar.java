/*
 * Animates a progress bar from zero up to a target value. withProgress multiplies both max and
 * target by 100, giving the bar finer steps; for example withProgress(5, 3) sets max 500 and
 * animates 0 to 300. start runs a ValueAnimator for the set duration (default 1000 ms), ignores
 * calls while an animation is running, and on the final frame marks the bar stopped and calls the
 * end listener.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.nineoldandroids.animation.ValueAnimator;

public class RiseProgressBar extends ProgressBar implements RiseListener {

	private static final int STOPPED = 0;
	private static final int RUNNING = 1;
	private static final int SCALE = 100;

	private int mPlayingState = STOPPED;

	private long duration = 1000;

	private EndListener mEndListener = null;
	private int max;
	private int progress;

	public RiseProgressBar(Context context) {
		super(context);
	}

	public RiseProgressBar(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public RiseProgressBar(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public boolean isRunning() {
		return mPlayingState == RUNNING;
	}

	private void runProgress() {
		// Each run starts again from zero rather than from the current progress.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress);
		valueAnimator.setDuration(duration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value is an Object, so it is turned into an int through its string
				// form.
				setProgress(Integer.parseInt(animation.getAnimatedValue().toString()));
				// Fraction 1 marks the last frame, where the running state is cleared so start can
				// be called again.
				if (animation.getAnimatedFraction() >= 1) {
					mPlayingState = STOPPED;
					if (mEndListener != null)
						mEndListener.onEndFinish();
				}
			}
		});
		valueAnimator.start();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void start() {
		// A second start while running is ignored rather than restarting the animation.
		if (!isRunning()) {
			mPlayingState = RUNNING;
			runProgress();
		}
	}

	@Override
	public RiseProgressBar setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void setOnEnd(EndListener callback) {
		mEndListener = callback;
	}

	@Override
	public RiseProgressBar withProgress(int max, int progress) {
		this.setMax(max * SCALE);
		this.max = max * SCALE;
		this.progress = progress * SCALE;
		return this;
	}

	public interface EndListener {
		public void onEndFinish();
	}
}
