/* Stand-in for AndEngine's RatioResolutionPolicy: the aspect ratio is ignored, as nothing is drawn. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
