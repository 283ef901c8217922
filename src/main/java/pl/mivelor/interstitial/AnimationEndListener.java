/*
 * Removes a view when its animation ends by calling the given ViewRemovalCallback; start and
 * repeat are ignored.
 */
package pl.mivelor.interstitial;

import android.view.animation.Animation;

/**
 * Hands the end of an animation to its ViewRemovalCallback.
 */
final class AnimationEndListener implements Animation.AnimationListener {
	private ViewRemovalCallback callback;

	AnimationEndListener(ViewRemovalCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		callback.remove();
	}
}
