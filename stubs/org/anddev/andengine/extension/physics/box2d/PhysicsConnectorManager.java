/* Stand-in for AndEngine's PhysicsConnectorManager: the connectors of a world, updated together. */
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	public void onUpdate(float pSecondsElapsed) {
		for(PhysicsConnector connector : toArray(new PhysicsConnector[0])) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		for(PhysicsConnector connector : this) {
			connector.reset();
		}
	}
}
