/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		mModifiers = pEntityModifiers;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if(mFinished) {
			return 0;
		}
		if(!mStarted) {
			onModifierStarted(pEntity);
		}
		float left = pSecondsElapsed;
		while(!mFinished) {
			IEntityModifier current = mModifiers[mCurrentIndex];
			float used = current.onUpdate(left, pEntity);
			left -= used;
			if(current.isFinished()) {
				mCurrentIndex++;
				if(mCurrentIndex >= mModifiers.length) {
					onModifierFinished(pEntity);
				}
			} else if(used <= 0) {
				break;
			}
			if(left <= 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for(IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
