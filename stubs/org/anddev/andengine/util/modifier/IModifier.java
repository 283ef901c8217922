/* Stand-in for AndEngine's IModifier: a timed change applied to an item on each update. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	void reset();
	boolean isFinished();
	boolean isRemoveWhenFinished();
	void setRemoveWhenFinished(boolean pRemoveWhenFinished);
	float getSecondsElapsed();
	float getDuration();
	/** @return the seconds this modifier used of pSecondsElapsed. */
	float onUpdate(float pSecondsElapsed, T pItem);
	void addModifierListener(IModifierListener<T> pModifierListener);
	boolean removeModifierListener(IModifierListener<T> pModifierListener);

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
