/* Stand-in for AndEngine's RotationModifier: changes an entity's rotation over time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	protected void onSetValue(IEntity pEntity, float pValue) {
		pEntity.setRotation(pValue);
	}
}
