/* Stand-in for AndEngine's BaseDetector: a switchable touch gesture detector. */
package org.anddev.andengine.input.touch.detector;

import android.os.SystemClock;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseDetector implements IOnSceneTouchListener {
	private boolean mEnabled = true;

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	protected abstract boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent);

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return onTouchEvent(pSceneTouchEvent);
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		return mEnabled && onManagedTouchEvent(pSceneTouchEvent);
	}

	/** The event's time: the MotionEvent's event time, or the uptime clock when there is none. */
	protected static long getEventTime(TouchEvent pTouchEvent) {
		return pTouchEvent.getMotionEvent() != null ? pTouchEvent.getMotionEvent().getEventTime() : SystemClock.uptimeMillis();
	}
}
