/* Stand-in for AndEngine's IResolutionPolicy. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
