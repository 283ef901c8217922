/* Stand-in for AndEngine's ColorInitializer: the colour bounds, held as given. */
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer extends BaseParticleInitializer {
	public ColorInitializer(float pRed, float pGreen, float pBlue) {
		super(pRed, pRed, pGreen, pGreen, pBlue, pBlue);
	}

	public ColorInitializer(float pMinRed, float pMaxRed, float pMinGreen, float pMaxGreen, float pMinBlue, float pMaxBlue) {
		super(pMinRed, pMaxRed, pMinGreen, pMaxGreen, pMinBlue, pMaxBlue);
	}
}
