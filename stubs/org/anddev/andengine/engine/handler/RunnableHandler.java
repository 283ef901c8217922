/* Stand-in for AndEngine's RunnableHandler: runs posted Runnables on the next update. */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class RunnableHandler implements IUpdateHandler {
	private ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	public void onUpdate(float pSecondsElapsed) {
		Runnable[] runnables;
		synchronized(this) {
			runnables = mRunnables.toArray(new Runnable[0]);
			mRunnables.clear();
		}
		for(Runnable runnable : runnables) {
			runnable.run();
		}
	}

	public synchronized void postRunnable(Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	public synchronized void reset() {
		mRunnables.clear();
	}
}
