/* Stand-in for AndEngine's TimerHandler: calls back once, or every period when auto-reset, as update time passes. */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private float mTimerSeconds;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;
	protected ITimerCallback mTimerCallback;
	private boolean mAutoReset;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if(mAutoReset) {
			mTimerSecondsElapsed += pSecondsElapsed;
			// In this stub a period of zero or less never fires when auto-resetting, because of
			// the guard; AndEngine's loop has no such check.
			while(mTimerSeconds > 0 && mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerSecondsElapsed -= mTimerSeconds;
				mTimerCallback.onTimePassed(this);
			}
		} else if(!mTimerCallbackTriggered) {
			mTimerSecondsElapsed += pSecondsElapsed;
			if(mTimerSecondsElapsed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	public void reset() {
		mTimerCallbackTriggered = false;
		mTimerSecondsElapsed = 0;
	}
}
