/*
 * Drives an object back and forth between two anchor objects. The constructor sets its velocity
 * along the line between the anchors and registers itself on the game scene. Each frame, onUpdate
 * reverses the velocity when the object's face touches an anchor. col1 and col2 record which
 * anchor was last hit, so a single contact reverses the object only once.
 */
package pl.dalmevia.candyshaker;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FreeObjectUpdater implements IUpdateHandler {
	CandyShaker game;
	
	LevelObject firstAnchor;
	LevelObject secondAnchor;
	LevelObject movingObject;
	
	Vector2 axis;
	
	boolean col1 = false;
	boolean col2 = false;
	
	public FreeObjectUpdater(CandyShaker game_, LevelObject movingObject_, LevelObject firstAnchor_, LevelObject secondAnchor_) {
		game = game_;
		
		firstAnchor = firstAnchor_;
		secondAnchor = secondAnchor_;
		movingObject = movingObject_;
		
		Vector2 s1 = firstAnchor.getBody().getPosition();
		Vector2 s2 = secondAnchor.getBody().getPosition();
		
		// The direction points from the second anchor toward the first, so the object starts
		// moving toward the first anchor.
		axis = new Vector2(s1.sub(s2));
		// speed is taken from the object's class name, scaled down by 32
		axis.nor().scl(Float.parseFloat(movingObject.getClassName())/32.0f);
		
		movingObject.getBody().setLinearVelocity(axis);
		
		game.candyScene.registerUpdateHandler(this);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (movingObject.getFace().collidesWith(firstAnchor.getFace())) {
			// The condition reduces to !col1: the object turns at the first anchor unless that
			// anchor was the last one hit.
			if ((!col1 && col2) || (!col1 && !col2)) {  
				moveTo();
				col1 = true;
				col2 = false;
			}
				
		} else if (movingObject.getFace().collidesWith(secondAnchor.getFace())) {
			// By the same logic this reduces to !col2. Both flags start false, so whichever anchor
			// is touched first triggers a turn.
			if ((col1 && !col2) || (!col1 && !col2)) {
				moveTo();
				col1 = false;
				col2 = true;
			}
		}
	}

	@Override
	public void reset() {}
	
	private void moveTo() {
		Vector2 vel = movingObject.getBody().getLinearVelocity();
		
		// Negating both components sends the object back along the same axis, so (1.5, 0) becomes
		// (-1.5, 0).
		vel.scl(-1);

		movingObject.getBody().setLinearVelocity(vel);
	}
}
