/* Stand-in for AndEngine's ScrollDetector: reports moves past the trigger distance as scroll deltas. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector extends BaseDetector {
	public static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

	private float mTriggerScrollMinimumDistance;
	private IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggered;
	private float mLastX, mLastY;

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mTriggerScrollMinimumDistance = TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT;
		mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(TouchEvent pTouchEvent) { return pTouchEvent.getX(); }
	protected float getY(TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

	protected boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		float touchX = getX(pSceneTouchEvent), touchY = getY(pSceneTouchEvent);
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mLastX = touchX;
				mLastY = touchY;
				mTriggered = false;
				return true;
			case TouchEvent.ACTION_MOVE:
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				float distanceX = touchX - mLastX, distanceY = touchY - mLastY;
				if(mTriggered || Math.abs(distanceX) > mTriggerScrollMinimumDistance || Math.abs(distanceY) > mTriggerScrollMinimumDistance) {
					mScrollDetectorListener.onScroll(this, pSceneTouchEvent, distanceX, distanceY);
					mLastX = touchX;
					mLastY = touchY;
					mTriggered = true;
				}
				return true;
			default:
				return false;
		}
	}

	public interface IScrollDetectorListener {
		public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
