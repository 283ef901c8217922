/* Stand-in for AndEngine's ClickDetector: a down and up within the maximum time is a click. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ClickDetector extends BaseDetector {
	public static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT = 200;

	private long mTriggerClickMaximumMilliseconds;
	private IClickDetectorListener mClickDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;

	public ClickDetector(IClickDetectorListener pClickDetectorListener) {
		mTriggerClickMaximumMilliseconds = TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT;
		mClickDetectorListener = pClickDetectorListener;
	}

	public void setTriggerClickMaximumMilliseconds(long pClickMaximumMilliseconds) {
		mTriggerClickMaximumMilliseconds = pClickMaximumMilliseconds;
	}

	protected boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mDownTimeMilliseconds = getEventTime(pSceneTouchEvent);
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				// Clears the down time on every up or cancel; AndEngine's ClickDetector clears it
				// only when a click fires.
				long downTime = mDownTimeMilliseconds;
				mDownTimeMilliseconds = Long.MIN_VALUE;
				if(downTime != Long.MIN_VALUE && getEventTime(pSceneTouchEvent) - downTime <= mTriggerClickMaximumMilliseconds) {
					mClickDetectorListener.onClick(this, pSceneTouchEvent);
				}
				return true;
			default:
				return false;
		}
	}

	public interface IClickDetectorListener {
		public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}
}
