/* Stand-in for AndEngine's TouchEvent: a touch in scene coordinates with its MotionEvent. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	protected float mX, mY;
	protected int mAction;
	protected MotionEvent mMotionEvent;

	/**
	 * Makes a new event on each call, unlike AndEngine, whose obtain takes one from a shared pool
	 * of recycled events.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction, MotionEvent pMotionEvent) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY, pAction, pMotionEvent);
		return touchEvent;
	}

	private void set(float pX, float pY, int pAction, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mMotionEvent = pMotionEvent;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void set(float pX, float pY) { mX = pX; mY = pY; }
	public void offset(float pDeltaX, float pDeltaY) { mX += pDeltaX; mY += pDeltaY; }
	public int getAction() { return mAction; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
	public MotionEvent getMotionEvent() { return mMotionEvent; }
}
