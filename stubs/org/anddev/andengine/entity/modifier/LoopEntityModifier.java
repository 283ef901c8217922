/* Stand-in for AndEngine's LoopEntityModifier: repeats a modifier a number of times, or forever (-1). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private IEntityModifier mModifier;
	private int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
		mModifier = pEntityModifier;
		mLoopCount = pLoopCount;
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
			float used = mModifier.onUpdate(left, pEntity);
			left -= used;
			if(mModifier.isFinished()) {
				mLoop++;
				if(mLoopCount >= 0 && mLoop >= mLoopCount) {
					onModifierFinished(pEntity);
				} else {
					mModifier.reset();
				}
			}
			if(left <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}
}
