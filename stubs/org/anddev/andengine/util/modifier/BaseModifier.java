/* Stand-in for AndEngine's BaseModifier: the listener and the finished state of a modifier. */
package org.anddev.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mStarted;
	protected boolean mFinished;
	/**
	 * This stub holds one listener, set at construction; AndEngine keeps a list of listeners that
	 * can be added to and removed from.
	 */
	private IModifierListener<T> mModifierListener;

	public BaseModifier() {
	}

	public BaseModifier(IModifierListener<T> pModifierListener) {
		mModifierListener = pModifierListener;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(T pItem) {
		mStarted = true;
		if(mModifierListener != null) {
			mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(T pItem) {
		mFinished = true;
		if(mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
