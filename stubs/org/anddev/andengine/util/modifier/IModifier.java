/* Stand-in for AndEngine's IModifier: a timed change applied to an item on each update. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	void reset();
	boolean isFinished();
	/** @return the seconds this modifier used of pSecondsElapsed. */
	float onUpdate(float pSecondsElapsed, T pItem);

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
