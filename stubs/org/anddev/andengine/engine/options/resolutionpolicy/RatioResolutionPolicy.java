/* Stand-in for AndEngine's RatioResolutionPolicy: the aspect ratio, held as given. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private float mRatio;

	public RatioResolutionPolicy(float pRatio) {
		mRatio = pRatio;
	}

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		this(pWidthRatio / pHeightRatio);
	}

	public float getRatio() {
		return mRatio;
	}
}
