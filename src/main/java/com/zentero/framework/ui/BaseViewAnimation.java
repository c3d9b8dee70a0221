/*
 * Runs a frame-by-frame animation on a view's message queue. start records the animation clock and
 * posts run; run turns elapsed time over duration into an input clamped to 1, passes the
 * interpolated value to onAnimationUpdate, and reposts itself for the next animation frame until
 * the input reaches 1, then calls onAnimationEnd once.
 */
package com.zentero.framework.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 随视图的动画帧推进的动画：每帧以插值后的进度（0 到 1）回调 onAnimationUpdate，结束时回调 onAnimationEnd
 */
public abstract class BaseViewAnimation implements Runnable {

	private final View view;
	private final int duration;
	private Interpolator interpolator = new LinearInterpolator();
	private long startTime;

	public BaseViewAnimation(View view, int duration) {
		this.view = view;
		this.duration = duration;
	}

	public final void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public final void start() {
		// Removing first means a restart never leaves two chains of frames running the same
		// instance.
		view.removeCallbacks(this);
		startTime = AnimationUtils.currentAnimationTimeMillis();
		view.post(this);
	}

	public final void cancel() {
		// Stops the next frame without calling onAnimationEnd.
		view.removeCallbacks(this);
	}

	@Override
	public final void run() {
		long elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime;
		// Example: duration 300 and elapsed 150 give input 0.5; a duration of 0 or less jumps
		// straight to 1, so the update gets the end value and onAnimationEnd follows in the same
		// run.
		float input = duration > 0 ? Math.min(1f, (float) elapsed / duration) : 1f;
		onAnimationUpdate(interpolator.getInterpolation(input));
		if (input < 1f) {
			view.postOnAnimation(this);
		} else {
			onAnimationEnd();
		}
	}

	public abstract void onAnimationUpdate(float factor);

	public abstract void onAnimationEnd();
}
