/* Stand-in for AndEngine's WakeLockOptions. */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	BRIGHT;
}
