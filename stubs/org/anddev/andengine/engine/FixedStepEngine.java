/* Stand-in for AndEngine's FixedStepEngine: every update is one fixed step; as many steps run as the uptime clock has passed. */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private int mStepsPerSecond;
	private long mStartMilliseconds, mStepsDone;

	public FixedStepEngine(EngineOptions pEngineOptions, int pStepsPerSecond) {
		super(pEngineOptions);
		mStepsPerSecond = pStepsPerSecond;
	}

	private long getStepTime(long pStep) {
		return mStartMilliseconds + (pStep * 1000 + mStepsPerSecond - 1) / mStepsPerSecond;
	}

	protected long onStart(long pUptimeMilliseconds) {
		mStartMilliseconds = pUptimeMilliseconds;
		mStepsDone = 0;
		return getStepTime(1);
	}

	protected long onTick(long pUptimeMilliseconds) {
		long stepsDue = (pUptimeMilliseconds - mStartMilliseconds) * mStepsPerSecond / 1000;
		/* Far behind (a stalled clock): drop the backlog rather than catch up. */
		mStepsDone = Math.max(mStepsDone, stepsDue - 10);
		while(mStepsDone < stepsDue && isRunning()) {
			mStepsDone++;
			onUpdate(1.0f / mStepsPerSecond);
		}
		mLastTickMilliseconds = pUptimeMilliseconds;
		return getStepTime(mStepsDone + 1);
	}
}
