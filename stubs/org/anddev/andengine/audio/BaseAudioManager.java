/* Stand-in for AndEngine's BaseAudioManager: the audio entities of one kind and their master volume. */
package org.anddev.andengine.audio;

import java.util.ArrayList;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	protected ArrayList<T> mAudioEntities = new ArrayList<T>();
	protected float mMasterVolume = 1.0f;

	public float getMasterVolume() { return mMasterVolume; }
	public void setMasterVolume(float pMasterVolume) { mMasterVolume = pMasterVolume; }
	public void add(T pAudioEntity) { mAudioEntities.add(pAudioEntity); }
	public boolean remove(T pAudioEntity) { return mAudioEntities.remove(pAudioEntity); }

	public void releaseAll() {
		for(T audioEntity : mAudioEntities) {
			audioEntity.release();
		}
		mAudioEntities.clear();
	}
}
