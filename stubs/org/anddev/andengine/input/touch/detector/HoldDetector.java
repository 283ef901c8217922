/* Stand-in for AndEngine's HoldDetector: a touch held long enough without moving too far; onHold on updates, onHoldFinished on release. */
package org.anddev.andengine.input.touch.detector;

import android.os.SystemClock;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.input.touch.TouchEvent;

public class HoldDetector extends BaseDetector implements IUpdateHandler {
	private long mTriggerHoldMinimumMilliseconds = 200;
	private float mTriggerHoldMaximumDistance = 10;
	private IHoldDetectorListener mHoldDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;
	private float mDownX, mDownY, mHoldX, mHoldY;
	private boolean mMaximumDistanceExceeded, mTriggering;

	public HoldDetector(IHoldDetectorListener pHoldDetectorListener) {
		mHoldDetectorListener = pHoldDetectorListener;
	}

	public void setTriggerHoldMinimumMilliseconds(long pMilliseconds) { mTriggerHoldMinimumMilliseconds = pMilliseconds; }
	public void setTriggerHoldMaximumDistance(float pDistance) { mTriggerHoldMaximumDistance = pDistance; }

	protected boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		mHoldX = pSceneTouchEvent.getX();
		mHoldY = pSceneTouchEvent.getY();
		long time = getEventTime(pSceneTouchEvent);
		if(pSceneTouchEvent.isActionDown()) {
			mDownTimeMilliseconds = time;
			mDownX = mHoldX;
			mDownY = mHoldY;
			mMaximumDistanceExceeded = mTriggering = false;
		} else if(mDownTimeMilliseconds != Long.MIN_VALUE) {
			long holdTime = time - mDownTimeMilliseconds;
			mMaximumDistanceExceeded |= Math.abs(mDownX - mHoldX) > mTriggerHoldMaximumDistance || Math.abs(mDownY - mHoldY) > mTriggerHoldMaximumDistance;
			mTriggering |= !mMaximumDistanceExceeded && holdTime >= mTriggerHoldMinimumMilliseconds;
			if(!pSceneTouchEvent.isActionMove()) {
				mDownTimeMilliseconds = Long.MIN_VALUE;
				if(mTriggering) {
					mTriggering = false;
					mHoldDetectorListener.onHoldFinished(this, holdTime, mHoldX, mHoldY);
				}
			}
		}
		return true;
	}

	/** While held long enough and still: onHold. */
	public void onUpdate(float pSecondsElapsed) {
		long holdTime = SystemClock.uptimeMillis() - mDownTimeMilliseconds;
		if(isEnabled() && mDownTimeMilliseconds != Long.MIN_VALUE && !mMaximumDistanceExceeded && holdTime >= mTriggerHoldMinimumMilliseconds) {
			mTriggering = true;
			mHoldDetectorListener.onHold(this, holdTime, mHoldX, mHoldY);
		}
	}

	public void reset() {
		mDownTimeMilliseconds = Long.MIN_VALUE;
		mTriggering = false;
	}

	public interface IHoldDetectorListener {
		void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, float pHoldX, float pHoldY);
		void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, float pHoldX, float pHoldY);
	}
}
