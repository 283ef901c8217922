/* Stand-in for AndEngine's TouchOptions: whether touches wait for the next update tick. */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public boolean isRunOnUpdateThread() {
		return mRunOnUpdateThread;
	}

	public TouchOptions enableRunOnUpdateThread() {
		mRunOnUpdateThread = true;
		return this;
	}
}
