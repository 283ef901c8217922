/* Stand-in for AndEngine's BaseDurationModifier: runs for a duration, consuming the seconds it is given. */
package org.anddev.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected float mDuration;
	private float mSecondsElapsed;

	public BaseDurationModifier(float pDuration, IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	protected abstract void onManagedInitialize(T pItem);

	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

	public float onUpdate(float pSecondsElapsed, T pItem) {
		if(mFinished) {
			return 0;
		}
		// AndEngine starts the modifier when no seconds have elapsed yet; keying on mStarted
		// starts it only once, even after a zero-second first update.
		if(!mStarted) {
			onManagedInitialize(pItem);
			onModifierStarted(pItem);
		}
		float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		mSecondsElapsed += used;
		onManagedUpdate(used, pItem);
		if(mSecondsElapsed >= mDuration) {
			mSecondsElapsed = mDuration;
			onModifierFinished(pItem);
		}
		return used;
	}

	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
