/* Stand-in for AndEngine's IParticleModifier. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Declares nothing of its own, unlike AndEngine's IParticleModifier, which also declares a method
 * called on each particle update.
 */
public interface IParticleModifier extends IParticleInitializer {
}
