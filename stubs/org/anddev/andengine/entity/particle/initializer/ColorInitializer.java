/* Stand-in for AndEngine's ColorInitializer: no particles are made, so its colour is ignored. */
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(float pRed, float pGreen, float pBlue) {
	}
}
