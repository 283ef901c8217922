/* Stand-in for AndEngine's PhysicsWorld: a gdx-box2d World stepped on each update, then its connectors synced. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 8;

	protected PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	protected World mWorld;

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) { mPhysicsConnectorManager.add(pPhysicsConnector); }
	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) { mPhysicsConnectorManager.remove(pPhysicsConnector); }

	/**
	 * Steps with a fixed 8 velocity and 8 position iterations; AndEngine's PhysicsWorld lets both
	 * be changed and first runs the runnables posted to it.
	 */
	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	public void reset() {
		mPhysicsConnectorManager.reset();
	}

	public World getWorld() { return mWorld; }
	public Body createBody(BodyDef pDef) { return mWorld.createBody(pDef); }
	public Joint createJoint(JointDef pJointDef) { return mWorld.createJoint(pJointDef); }
	public void destroyBody(Body pBody) { mWorld.destroyBody(pBody); }
	public Vector2 getGravity() { return mWorld.getGravity(); }
	public void setGravity(Vector2 pGravity) { mWorld.setGravity(pGravity); }
	public void setContactListener(ContactListener pListener) { mWorld.setContactListener(pListener); }

	public Iterator<Body> getBodies() {
		Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}
}
