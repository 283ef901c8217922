/* Stand-in for AndEngine's PhysicsConnectorManager: the connectors of a world, updated together. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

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

	public Body findBodyByShape(IShape pShape) {
		PhysicsConnector connector = findPhysicsConnectorByShape(pShape);
		return connector == null ? null : connector.getBody();
	}

	public PhysicsConnector findPhysicsConnectorByShape(IShape pShape) {
		for(PhysicsConnector connector : this) {
			if(connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}

	public PhysicsConnector findPhysicsConnectorByBody(Body pBody) {
		for(PhysicsConnector connector : this) {
			if(connector.getBody() == pBody) {
				return connector;
			}
		}
		return null;
	}
}
