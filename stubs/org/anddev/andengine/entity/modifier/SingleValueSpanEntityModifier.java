/* Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value linearly over its duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier extends DoubleValueSpanEntityModifier {
	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromValue, pToValue, pFromValue, pToValue, pEntityModifierListener);
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);

	protected void onSetValues(IEntity pEntity, float pValueA, float pValueB) {
		onSetValue(pEntity, pValueA);
	}
}
