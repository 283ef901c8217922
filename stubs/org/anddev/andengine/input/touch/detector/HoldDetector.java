/* Stand-in for AndEngine's HoldDetector: a touch held long enough without moving too far; onHold on updates, onHoldFinished on release. */
package org.anddev.andengine.input.touch.detector;

import android.os.SystemClock;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.input.touch.TouchEvent;

public class HoldDetector extends BaseDetector implements IUpdateHandler {
	public static final long TRIGGER_HOLD_MINIMUM_MILLISECONDS_DEFAULT = 200;
	public static final float TRIGGER_HOLD_MAXIMUM_DISTANCE_DEFAULT = 10;

	private long mTriggerHoldMinimumMilliseconds;
	private float mTriggerHoldMaximumDistance;
	private IHoldDetectorListener mHoldDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;
	private float mDownX, mDownY;
	private float mHoldX, mHoldY;
	private boolean mMaximumDistanceExceeded;
	private boolean mTriggering;

	public HoldDetector(IHoldDetectorListener pHoldDetectorListener) {
		this(TRIGGER_HOLD_MINIMUM_MILLISECONDS_DEFAULT, TRIGGER_HOLD_MAXIMUM_DISTANCE_DEFAULT, pHoldDetectorListener);
	}

	public HoldDetector(long pTriggerHoldMinimumMilliseconds, float pTriggerHoldMaximumDistance, IHoldDetectorListener pHoldDetectorListener) {
		mTriggerHoldMinimumMilliseconds = pTriggerHoldMinimumMilliseconds;
		mTriggerHoldMaximumDistance = pTriggerHoldMaximumDistance;
		mHoldDetectorListener = pHoldDetectorListener;
	}

	public void setTriggerHoldMinimumMilliseconds(long pMilliseconds) { mTriggerHoldMinimumMilliseconds = pMilliseconds; }
	public void setTriggerHoldMaximumDistance(float pDistance) { mTriggerHoldMaximumDistance = pDistance; }

	protected boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mDownTimeMilliseconds = getEventTime(pSceneTouchEvent);
				mDownX = mHoldX = x;
				mDownY = mHoldY = y;
				mMaximumDistanceExceeded = false;
				mTriggering = false;
				return true;
			case TouchEvent.ACTION_MOVE:
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if(mDownTimeMilliseconds == Long.MIN_VALUE) {
					return false;
				}
				long holdTime = getEventTime(pSceneTouchEvent) - mDownTimeMilliseconds;
				mMaximumDistanceExceeded |= Math.abs(mDownX - x) > mTriggerHoldMaximumDistance || Math.abs(mDownY - y) > mTriggerHoldMaximumDistance;
				mHoldX = x;
				mHoldY = y;
				if(!mMaximumDistanceExceeded && holdTime >= mTriggerHoldMinimumMilliseconds) {
					mTriggering = true;
				}
				if(!pSceneTouchEvent.isActionMove()) {
					boolean triggering = mTriggering;
					mTriggering = false;
					mDownTimeMilliseconds = Long.MIN_VALUE;
					if(triggering) {
						mHoldDetectorListener.onHoldFinished(this, holdTime, x, y);
					}
				}
				return true;
			default:
				return false;
		}
	}

	public void onUpdate(float pSecondsElapsed) {
		if(isEnabled() && mDownTimeMilliseconds != Long.MIN_VALUE && !mMaximumDistanceExceeded) {
			long holdTime = SystemClock.uptimeMillis() - mDownTimeMilliseconds;
			if(holdTime >= mTriggerHoldMinimumMilliseconds) {
				mTriggering = true;
				mHoldDetectorListener.onHold(this, holdTime, mHoldX, mHoldY);
			}
		}
	}

	public void reset() {
		mDownTimeMilliseconds = Long.MIN_VALUE;
		mTriggering = false;
	}

	public interface IHoldDetectorListener {
		public void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, float pHoldX, float pHoldY);
		public void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, float pHoldX, float pHoldY);
	}
}
