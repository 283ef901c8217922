/*
 * Builds small levels through LevelLoader and Level.init in a fresh physics world and counts the
 * joints made. Carousel arms are pinned to a bottom piece with a motor taken from their Class.
 * Sliders are bounded by the two walls on their trail. Dynamic bodies get friction joints to the
 * table's body. A yo-yo hangs on one soft distance joint drawn with a line. It also checks which
 * objects count as ones to shake.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef.JointType;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The joints Level builds: per overlapping pair, per slider between its two bounds, friction to the table. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	CandyShaker game = GameTest.start(1);

	/**
	 * The Y is written negated, because the loader flips it back, so callers pass screen y.
	 */
	static String obj(String tex, String name, int x, int y, String more) {
		return "<Object><TextureName>" + tex + "</TextureName><Name>" + name + "</Name><X>" + x + "</X><Y>" + -y + "</Y>"
				+ more + "</Object>";
	}

	/** A level of these objects built as the game builds one, in a world of its own. */
	List<Joint> build(String objects) {
		// The library names ten images after the texture names obj uses, with "table" renamed to
		// the "background" the loader sets apart.
		StringBuilder lib = new StringBuilder();
		for (String t : new String[] {"table", "candy", "trail", "end", "free", "gravity", "pin", "arm", "ypin", "yoyo"})
			lib.append("<Image><Name>" + t + "</Name><AndroidPath>levels/" + t + ".png</AndroidPath></Image>");
		// A world with zero gravity, a new scene and a reset counter, so each build sees only its
		// own objects and joints.
		game.physicsWorld = new PhysicsWorld(new Vector2(), false);
		game.candyScene = new Scene();
		game.NumObjectsToShake = 0;
		LevelLoader l = new LevelLoader(new ByteArrayInputStream(("<Level><Library>" + lib.toString().replace("<Name>table", "<Name>background")
				+ "</Library>" + obj("table", "background", 110, 60, "<Layer>1</Layer><BodyType>STATIC</BodyType>") + objects + "</Level>").getBytes()), game);
		game.level = new Level(l, game.physicsWorld, game);
		game.level.init();
		Array<Joint> joints = new Array<>();
		// Copies the world's joints into a plain list so they can be counted and checked by type.
		game.physicsWorld.getWorld().getJoints(joints);
		List<Joint> list = new ArrayList<>();
		for (Joint j : joints)
			list.add(j);
		return list;
	}

	static int count(List<Joint> joints, JointType type) {
		int n = 0;
		for (Joint j : joints)
			n += j.getType() == type ? 1 : 0;
		return n;
	}

	@Test
	public void carouselAndSlidersAndFriction() {
		String s = "<BodyType>STATIC</BodyType>", d = "<Denisty>1</Denisty>";
		// One candy, two sliders (one "free", one "gravity"), each on a trail between two walls
		// 344 px apart, and a carousel arm at 630,304. The arm has two bottom pins to choose from.
		List<Joint> joints = build(obj("candy", "candy", 200, 300, d)
				+ obj("trail", "suwak_tlo", 330, 120, s) + obj("end", "helper_wall", 330, 120, s) + obj("end", "helper_wall", 674, 120, s)
				+ obj("free", "suwak_free", 486, 120, "<Class>64</Class>" + d)
				+ obj("trail", "suwak_tlo", 330, 440, s) + obj("end", "helper_wall", 330, 440, s) + obj("end", "helper_wall", 674, 440, s)
				+ obj("gravity", "suwak_gravity", 486, 440, d)
				+ obj("pin", "karuzela_down", 200, 450, s) + obj("pin", "karuzela_down", 734, 300, s)
				+ obj("arm", "karuzela_up", 630, 304, "<Class>3|150</Class>" + d));
		// Only the candy counts as an object to shake.
		assertEquals(1, game.TotalNumObjectsToShake);
		assertEquals(1, count(joints, JointType.RevoluteJoint));
		assertEquals(2, count(joints, JointType.PrismaticJoint));
		assertEquals(5, count(joints, JointType.FrictionJoint));
		for (Joint j : joints) {
			if (j instanceof RevoluteJoint) {
				// The motor joint joins the pin at 734,300, not the one at 200,450, to the arm.
				assertSame(game.level.caruselDown.get(1).getBody(), j.getBodyA());
				assertSame(game.level.caruselUp.get(0).getBody(), j.getBodyB());
				// The arm's Class "3|150" gives a motor speed of 3 and a maximum torque of 150.
				assertEquals(3, ((RevoluteJoint) j).getMotorSpeed(), 0);
				assertEquals(150, ((RevoluteJoint) j).getMaxMotorTorque(), 0);
			} else if (j instanceof PrismaticJoint) {
				// bounds 344 px apart, a slider 48 px long: (344 - 48) / 32 / 2 either way
				assertEquals(-4.625f, ((PrismaticJoint) j).getLowerLimit(), 1e-4);
				assertEquals(4.625f, ((PrismaticJoint) j).getUpperLimit(), 1e-4);
			} else
				assertSame(game.backBody, j.getBodyA());
		}
		// only the free slider runs on its own: 64 / 32 m/s along its trail
		assertEquals(2, game.level.freeTrailObject.get(0).getBody().getLinearVelocity().len(), 1e-4);
		// The gravity slider is given no starting speed.
		assertEquals(0, game.level.gravityTrailObject.get(0).getBody().getLinearVelocity().len(), 0);
	}

	@Test
	public void yoyoHangsOnOneSpringOfItsClassLength() {
		// A sensor pin with Class 96, a dynamic yo-yo beside it, and a static wall that adds no
		// joint.
		List<Joint> joints = build(obj("ypin", "pinezka_up", 760, 300, "<Class>96</Class><IsSensor>true</IsSensor><BodyType>STATIC</BodyType>")
				+ obj("yoyo", "pinezka_down", 775, 300, "<Denisty>1</Denisty>") + obj("end", "wall", 900, 100, "<BodyType>STATIC</BodyType>"));
		assertEquals(1, joints.size());
		DistanceJoint j = (DistanceJoint) joints.get(0);
		// The length 96 / 32 = 3 comes from the pin's Class. Frequency and damping are fixed
		// values.
		assertEquals(3, j.getLength(), 0);
		assertEquals(0.25f, j.getFrequency(), 0);
		assertEquals(0.1f, j.getDampingRatio(), 1e-6);
		// The yo-yo body is expected as body A of the joint.
		assertSame(game.level.yoyoDown.get(0).getBody(), j.getBodyA());
		int lines = 0;
		// The spring is drawn as one Line in the candy scene.
		for (int i = 0; i < game.candyScene.getChildCount(); i++)
			lines += game.candyScene.getChild(i) instanceof Line ? 1 : 0;
		assertEquals(1, lines);
		// The yo-yo doesn't count as an object to shake.
		assertEquals(0, game.TotalNumObjectsToShake);
	}
}
