/* Stand-in for AndEngine's BaseAudioEntity: play state, looping and volume as plain state; nothing is decoded or heard. */
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {
	private BaseAudioManager<?> mAudioManager;
	private String mAssetPath;
	protected float mVolume = 1.0f;
	protected boolean mLooping, mPlaying, mReleased;
	protected int mPlayCount;

	public BaseAudioEntity(BaseAudioManager<?> pAudioManager, String pAssetPath) {
		mAudioManager = pAudioManager;
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return mAssetPath; }
	public boolean isPlaying() { return mPlaying; }
	/** How many times play() was called. */
	public int getPlayCount() { return mPlayCount; }
	public boolean isLooping() { return mLooping; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isReleased() { return mReleased; }
	public float getVolume() { return mVolume; }
	public void setVolume(float pVolume) { mVolume = pVolume; }
	public float getActualVolume() { return mVolume * mAudioManager.getMasterVolume(); }
	public void play() { mPlaying = true; mPlayCount++; }
	public void pause() { mPlaying = false; }
	public void resume() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public void release() { mPlaying = false; mReleased = true; }
}
