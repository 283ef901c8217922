/* Stand-in for AndEngine's DoubleValueSpanEntityModifier: moves two values linearly over its duration. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDurationModifier;

public abstract class DoubleValueSpanEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	protected float mFromValueA, mToValueA, mFromValueB, mToValueB;

	public DoubleValueSpanEntityModifier(float pDuration, float pFromValueA, float pToValueA, float pFromValueB, float pToValueB, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
	}

	protected abstract void onSetValues(IEntity pEntity, float pValueA, float pValueB);

	protected void onManagedInitialize(IEntity pEntity) {
		onSetValues(pEntity, mFromValueA, mFromValueB);
	}

	protected void onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
		float p = mDuration <= 0 ? 1 : Math.min(1, getSecondsElapsed() / mDuration);
		onSetValues(pEntity, mFromValueA + (mToValueA - mFromValueA) * p, mFromValueB + (mToValueB - mFromValueB) * p);
	}
}
