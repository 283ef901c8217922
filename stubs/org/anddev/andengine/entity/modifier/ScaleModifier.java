/* Stand-in for AndEngine's ScaleModifier: changes an entity's scale over time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ScaleModifier extends DoubleValueSpanEntityModifier {
	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, pFrom, pTo, null);
	}

	protected void onSetValues(IEntity pEntity, float pValueA, float pValueB) {
		pEntity.setScale(pValueA, pValueB);
	}
}
