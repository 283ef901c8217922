/* Stand-in for AndEngine's PhysicsConnector: copies a body's position (as the shape's centre, in pixels) and angle (degrees) onto its shape on each update. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.util.MathUtils;

public class PhysicsConnector implements IUpdateHandler, PhysicsConstants {
	protected IShape mShape;
	protected Body mBody;
	protected float mShapeHalfBaseWidth, mShapeHalfBaseHeight;
	protected boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(IShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
		mShapeHalfBaseWidth = pShape.getBaseWidth() * 0.5f;
		mShapeHalfBaseHeight = pShape.getBaseHeight() * 0.5f;
	}

	public Body getBody() { return mBody; }

	public void onUpdate(float pSecondsElapsed) {
		if(mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			// Always scales by the default 32 pixels to the metre; AndEngine's PhysicsConnector
			// can take the ratio as a constructor argument.
			mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mShapeHalfBaseWidth, position.y * PIXEL_TO_METER_RATIO_DEFAULT - mShapeHalfBaseHeight);
		}
		if(mUpdateRotation) {
			mShape.setRotation(MathUtils.radToDeg(mBody.getAngle()));
		}
	}

	public void reset() { }
}
