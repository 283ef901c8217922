/* Stand-in for AndEngine's BaseModifier: listeners and the finished state of a modifier. */
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mStarted;
	protected boolean mFinished;
	private boolean mRemoveWhenFinished = true;
	private ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();

	public BaseModifier() {
	}

	public BaseModifier(IModifierListener<T> pModifierListener) {
		addModifierListener(pModifierListener);
	}

	public boolean isFinished() {
		return mFinished;
	}

	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	public void setRemoveWhenFinished(boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	public void addModifierListener(IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	public boolean removeModifierListener(IModifierListener<T> pModifierListener) {
		return mModifierListeners.remove(pModifierListener);
	}

	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(T pItem) {
		mStarted = true;
		for(IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(T pItem) {
		mFinished = true;
		for(IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
