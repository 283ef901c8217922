/* Stand-in for AndEngine's BaseAudioEntity: play state as plain state; nothing is decoded or heard, so looping and volume are ignored. */
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {
	protected boolean mPlaying;
	protected int mPlayCount;

	public boolean isPlaying() { return mPlaying; }
	/** How many times play() was called. */
	public int getPlayCount() { return mPlayCount; }
	public void setLooping(boolean pLooping) { }
	public void setVolume(float pVolume) { }
	public void play() { mPlaying = true; mPlayCount++; }
	public void pause() { mPlaying = false; }
	public void stop() { mPlaying = false; }
	public void release() { mPlaying = false; }
}
