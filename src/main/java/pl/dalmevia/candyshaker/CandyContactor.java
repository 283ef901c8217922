/*
 * Box2D contact listener that bounces a body whose LevelObject name starts with "suwak_swobodny"
 * when it begins touching one named "helper_wall", reversing its velocity at the start of contact.
 * The other three callbacks do nothing.
 */
package pl.dalmevia.candyshaker;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class CandyContactor implements ContactListener {
	CandyShaker game;
	
	public CandyContactor(CandyShaker game) {
		this.game = game;
	}
	
	@Override
	public void beginContact(Contact contact) {
		// The user data on both bodies must be a LevelObject. The cast throws for any other type,
		// and null user data fails at getName.
		LevelObject a = (LevelObject) contact.getFixtureA().getBody().getUserData();
		LevelObject b = (LevelObject) contact.getFixtureB().getBody().getUserData();
		
		if (a.getName().startsWith("helper_wall") && b.getName().startsWith("suwak_swobodny")) {
			Log.v("CandyContactor","A");
			// Works on a copy and negates both components, so a velocity of (2, -1) becomes (-2,
			// 1) and the object heads back the way it came.
			Vector2 vel = new Vector2(b.getLinearVelocity());
			vel.x = -vel.x;
			vel.y = -vel.y;
			b.getBody().setLinearVelocity(vel);
		} else if (b.getName().startsWith("helper_wall") && a.getName().startsWith("suwak_swobodny")) {
			Log.v("CandyContactor","B");
			Vector2 vel = new Vector2(a.getLinearVelocity());
			vel.x = -vel.x;
			vel.y = -vel.y;
			a.getBody().setLinearVelocity(vel);
		}
	}

	@Override
	public void endContact(Contact contact) {
		
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
