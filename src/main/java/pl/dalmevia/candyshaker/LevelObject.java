/*
 * Holds one level entity's settable properties, with the TAG_ strings naming them. setFace then
 * turns those properties into an AndEngine sprite and, for the Box, Circle and Polygon shapes, a
 * Box2D body that a PhysicsConnector keeps in step with the sprite. Callers set the properties
 * first and then call setFace. initFriction needs both this body and game.backBody, so it can only
 * follow setFace of the object whose name starts with "background". As an update handler, onUpdate
 * checks each frame whether the sprite has left the background sprite, tells the game, and
 * detaches the sprite on the update thread.
 */
package pl.dalmevia.candyshaker;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;

import java.util.Vector;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.util.MathUtils;

public class LevelObject implements IUpdateHandler{

	public static String TAG_LEVEL = "Level";
	public static String TAG_OBJ = "Object";
	public static String TAG_TEXTURE_NAME = "TextureName";
	public static String TAG_OBJ_NAME = "Name";
	public static String TAG_POS_X = "X";
	public static String TAG_POS_Y = "Y";
	public static String TAG_ROTATION = "Rotation";
	public static String TAG_SCALE_X = "ScaleX";
	public static String TAG_SCALE_Y = "ScaleY";
	public static String TAG_Z_ORDER = "zOrder";
	public static String TAG_IS_HIDDEN = "IsHidden";
	public static String TAG_CLASS = "Class";
	public static String TAG_ORIGIN_X = "OriginX";
	public static String TAG_ORIGIN_Y = "OriginY";
	public static String TAG_LAYER = "Layer";
	public static String TAG_DENISTY = "Denisty";
	public static String TAG_ELASTICY = "Elasticity";
	public static String TAG_FRICTION = "Friction";
	public static String TAG_MASS = "Mass";
	public static String TAG_LINEAR_VELOCITY_X = "LinearVelocityX";
	public static String TAG_LINEAR_VELOCITY_Y = "LinearVelocityY";
	public static String TAG_ANGULAR_DAMPING = "AngularDamping";
	public static String TAG_LINEAR_DAMPING = "LinearDamping";
	public static String TAG_ANGULAR_VELOCITY = "AngularVelocity";
	public static String TAG_BODY_TYPE = "BodyType";
	public static String TAG_COLLISION_ARRAY = "Colisions";
	public static String TAG_IS_TOUCHABLE = "IsTouchable";
	public static String TAG_INTERIA = "Interia";
	public static String TAG_IS_SENSOR = "IsSensor";
	public static String TAG_IS_PHYSICS = "IsPhysicsBody";
	public static String TAG_ANIMATION_SPEED = "AnimationSpeed";
	public static String TAG_BODY_SHAPE = "BodyShape";
	public static String TAG_MASKBIT = "BodyShapeBit";
	public static String TAG_CATEGORYBIT = "BodyShapeBit";
	
	/**
	 * Background fixtures use 0x0001 for both category and mask, and object fixtures use 0x0002
	 * for both. Box2D needs each fixture's category to match the other's mask, so backgrounds
	 * collide only with backgrounds, objects only with objects, and the two groups pass through
	 * each other.
	 */
	public static final short CATEGORYBIT_BACKGROUND = 0x0001;
	public static final short CATEGORYBIT_OBJECT = 0x0002;
	
	public static final short MASKBITS_BACKGROUND = 0x0001;
	public static final short MASKBITS_OBJECT = 0x0002;
	
	// Variables
	private String layerName = "";
	public String name = "";
	public String textureName = "";
	private String className = "100";
	/**
	 * Starts in level pixels, with y stored negated by setyPosition. Once a body exists, setFace
	 * rewrites it into origin-adjusted units of 32 pixels.
	 */
	public Vector2 position = new Vector2();
	public float xOrgin = 1f;
	public float yOrgin = 1f;
	/**
	 * Degrees. setFace converts it to radians for the body and may replace it with a random angle.
	 */
	private int rotation = 0;
	private float xScale = 1f;
	private float yScale = 1f;
	private int drawOrder = 1;
	private float denisty = 0;
	private float elasticity = 0f;
	private float friction = 0f;
	private float mass = 1f;
	private float angularDamping = 0;
	public float linearDamping = 0;
	private Vector2 linearVelocity = new Vector2();
	private float angularVelocity = 0;
	private BodyType bodyType = BodyDef.BodyType.DynamicBody;
	private BodyShape bodyShape = BodyShape.Box;
	private boolean isHiden = false;
	private boolean isTouchable = false;
	private boolean isPhysicsBody = true;
	public boolean isSensor = false;
	private short category_bit = 0;
	private short mask_bit = 0;
	private int animationSpeed = -1;
	private float interia = 1.0f;
	
	public enum BodyShape {
		Circle,
		Polygon,
		Line,
		Box,
		D13Polygon
	}	
	
	/**
	 * Polygon outline points, read only when bodyShape is Polygon, so it must be non-null in that
	 * case.
	 */
	private Vector<Vector2> collission;
	/**
	 * Written by createFixtureDef and read by each PhysicsFactory body call in setFace.
	 */
	private FixtureDef objFixture;
	
	public boolean isSensor() {
		return isSensor;
	}
	public void setSensor(boolean isSensor) {
		this.isSensor = isSensor;
	}
	public short getCategory_bit() {
		return category_bit;
	}
	public void setCategory_bit(short category_bit) {
		this.category_bit = category_bit;
	}
	public short getMask_bit() {
		return mask_bit;
	}
	public void setMask_bit(short mask_bit) {
		this.mask_bit = mask_bit;
	}
	public float getInteria() {
		return interia;
	}
	public void setInteria(float interia) {
		this.interia = interia;
	}
	public void setPhysicsBody(boolean isPhysicsBody) {
		this.isPhysicsBody = isPhysicsBody;
	}
	public boolean isPhysicsBody() {
		return isPhysicsBody;
	}
	public int getAnimationSpeed() {
		return animationSpeed;
	}
	public void setAnimationSpeed(int animationSpeed) {
		this.animationSpeed = animationSpeed;
	}
	public boolean isTouchable() {
		return isTouchable;
	}
	public void setTouchable(boolean isTouchable) {
		this.isTouchable = isTouchable;
	}
	public boolean isHiden() {
		return isHiden;
	}
	public void setHiden(boolean isHiden) {
		this.isHiden = isHiden;
	}
	public String getLayerName() {
		return layerName;
	}
	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTextureName() {
		return textureName;
	}
	public void setTextureName(String textureName) {
		this.textureName = textureName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * The float coordinate is cast to int, which truncates toward zero (e.g. 12.9 gives 12).
	 */
	public int getxPosition() {
		return (int)position.x;
	}
	public void setxPosition(int xPosition) {
		this.position.x = xPosition;
	}
	public int getyPosition() {
		return (int)position.y;
	}
	/**
	 * Stores the negated value, so setting 100 makes getyPosition return -100.
	 */
	public void setyPosition(int yPosition) {
		this.position.y = -yPosition;
	}
	public float getxOrgin() {
		return xOrgin;
	}
	public void setxOrgin(float xOrgin) {
		this.xOrgin = xOrgin;
	}
	public float getyOrgin() {
		return yOrgin;
	}
	public void setyOrgin(float yOrgin) {
		this.yOrgin = yOrgin;
	}
	public int getRotation() {
		return rotation;
	}
	/**
	 * Also stored negated: passing 45 makes getRotation return -45.
	 */
	public void setRotation(int rotation) {
		this.rotation = -rotation;
	}
	public float getxScale() {
		return xScale;
	}
	public void setxScale(float xScale) {
		this.xScale = xScale;
	}
	public float getyScale() {
		return yScale;
	}
	public void setyScale(float yScale) {
		this.yScale = yScale;
	}
	public int getDrawOrder() {
		return drawOrder;
	}
	public void setDrawOrder(int drawOrder) {
		this.drawOrder = drawOrder;
	}
	public float getDenisty() {
		return denisty;
	}
	public void setDenisty(float denisty) {
		this.denisty = denisty;
	}
	public float getElasticity() {
		return elasticity;
	}
	public void setElasticity(float elasticity) {
		this.elasticity = elasticity;
	}
	public float getFriction() {
		return friction;
	}
	public void setFriction(float friction) {
		this.friction = friction;
	}
	public float getMass() {
		return mass;
	}
	public void setMass(float mass) {
		this.mass = mass;
	}
	/**
	 * Returns the stored Vector2 itself, so a caller changing it changes the velocity setFace
	 * applies.
	 */
	public Vector2 getLinearVelocity() {
		return linearVelocity;
	}
	public void setLinearVelocityX(float linearVelocityX) {
		linearVelocity.x = linearVelocityX;
	}
	public void setLinearVelocityY(float linearVelocityY) {
		linearVelocity.y = linearVelocityY;
	}
	public float getAngularVelocity() {
		return angularVelocity;
	}
	public void setAngularVelocity(float angularVelocity) {
		this.angularVelocity = angularVelocity;
	}
	public float getAngularDamping() {
		return angularDamping;
	}
	public void setAngularDamping(float angularDamping) {
		this.angularDamping = angularDamping;
	}
	public float getLinearDamping() {
		return linearDamping;
	}
	public void setLinearDamping(float linearDamping) {
		this.linearDamping = linearDamping;
	}
	public BodyType getBodyType() {
		return bodyType;
	}
	public void setBodyType(BodyType staticbody) {
		this.bodyType = staticbody;
	}
	
	public BodyShape getBodyShape() {
		return bodyShape;
	}
	public void setBodyShape(BodyShape bodyShape) {
		this.bodyShape = bodyShape;
	}
	public Vector<Vector2> getCollission() {
		return collission;
	}
	public void setCollission(Vector<Vector2> collission) {
		this.collission = collission;
	}
	
	/**
	 * Uses the current density, elasticity, friction and sensor flag, plus group index 0. It must
	 * run before any body is built, because the body calls read objFixture.
	 */
	public void createFixtureDef(short cat, short mask) {
		objFixture = PhysicsFactory.createFixtureDef(denisty, elasticity, friction,isSensor,cat,mask,(short)0);
	}
	
	// Face
	ShadowSprite shadowFace;
	/**
	 * staticFace is the visible sprite. shadowFace is a darkened copy attached to it as a child.
	 */
	LevelObjectSprite staticFace;
	// Body
	private Body body;
	public Body getBody() {
		return body;
	}
	public void setBody(Body body) {
		this.body = body;
	}
	
	public Sprite getFace() {
		return staticFace;
	}
	/**
	 * Reads name, textureName, position, origin, scale, shape and physics values, so every setter
	 * must run first. Name prefixes choose the texture, whether a shadow is added, and the
	 * collision bits.
	 */
	public void setFace() {
		boolean isBackground = false;
		if (name.startsWith("background")) {
			isBackground = true;
			isSensor = false;
			
			staticFace = new LevelObjectSprite(position.x - xOrgin, position.y   - yOrgin, library.tloRegion);
			staticFace.setScale(xScale, yScale);
			// Kept as game.back so onUpdate can test every object's bounds against it.
			game.back = staticFace;
		} else if (name.startsWith("hole") || name.startsWith("wall") || name.startsWith("suwak_gravity") ||
				name.startsWith("suwak_free") || name.startsWith("suwak_tlo") || name.startsWith("pinezka")) {
			
			// These prefixes count as background, so they get no shadow and do not count toward
			// the shake total.
			isBackground = true;
			staticFace = new LevelObjectSprite(position.x - xOrgin, position.y - yOrgin, library.libTextureRegion.get(textureName));
			staticFace.setScale(xScale, yScale);
		} else {
			staticFace = new LevelObjectSprite(position.x - xOrgin, position.y - yOrgin, library.libTextureRegion.get(textureName));
			staticFace.setScale(xScale, yScale);	
			// Only dynamic objects whose names start with none of the three bad names, "suwak" or
			// "karuzela" add one to game.NumObjectsToShake.
			if (bodyType == BodyType.DynamicBody && (!name.startsWith(game.BadBaterryName) && !name.startsWith(game.BadChiliName) &&
					!name.startsWith(game.BadPoisonName) && !name.startsWith("suwak") && !name.startsWith("karuzela") ||
					name.startsWith("pinezka"))) game.NumObjectsToShake+=1;
			
		}
		// Walls are hidden, but they still get a body below.
		if (name.startsWith("wall") ||  name.startsWith("helper_wall")) {
			staticFace.setVisible(false);
		}
		staticFace.setZIndex(drawOrder);
		// Only non-sensor, non-background, non-static objects get a shadow. They also get a random
		// angle of 1 to 360 degrees, which overrides any rotation that was set.
		if (!isSensor && !isBackground && bodyType != BodyType.StaticBody) {
			shadowFace = new ShadowSprite(0, 0, library.libTextureRegion.get(textureName), staticFace);
			shadowFace.setColor(0.01f, 0.01f, 0.01f);
			shadowFace.setAlpha(0.35f);
			// Attached here, the shadow is the first child, so LevelObjectSprite draws it beneath
			// the sprite.
			staticFace.attachChild(shadowFace);
			rotation = MathUtils.random(1,360);		
		}
		// if is physicsobject create body
		if (bodyShape == BodyShape.Box && body == null ) {
			if (name.startsWith("background")||
					name.startsWith("suwak_tlo")) {
				createFixtureDef(CATEGORYBIT_BACKGROUND, MASKBITS_BACKGROUND);
				
			} else {
				createFixtureDef(CATEGORYBIT_OBJECT, MASKBITS_OBJECT);
				
			}
			body = PhysicsFactory.createBoxBody(game.physicsWorld, staticFace, bodyType, objFixture);

		} else if (bodyShape == BodyShape.Line && body == null ){
						
			
		}
		else if (bodyShape == BodyShape.Circle && body == null ) {
			if (name.startsWith("background")||
					name.startsWith("suwak_tlo")) {
				createFixtureDef(CATEGORYBIT_BACKGROUND, MASKBITS_BACKGROUND);
			} else {
				createFixtureDef(CATEGORYBIT_OBJECT, MASKBITS_OBJECT);
			}
			body = PhysicsFactory.createCircleBody(game.physicsWorld, staticFace, bodyType, objFixture);
		} else if (bodyShape == BodyShape.Polygon && body == null ) {
			if (name.startsWith("background")||
					name.startsWith("suwak_tlo")) {
				createFixtureDef(CATEGORYBIT_BACKGROUND, MASKBITS_BACKGROUND);
			} else {
				createFixtureDef(CATEGORYBIT_OBJECT, MASKBITS_OBJECT);
			}
			// Outline points are scaled by the sprite's scaled size in 32-pixel units. For a 64x32
			// px sprite, width is 2 and height is 1, so point (0.5, -0.5) becomes (1, -0.5).
			Vector2[] vec = new Vector2[collission.size()];
			float width = staticFace.getWidthScaled()/32;
			float height = staticFace.getHeightScaled()/32;
			for (int i = 0 ; i < collission.size() ; i ++) {
				vec[i] = new Vector2();
				vec[i].x = collission.elementAt(i).x;
				vec[i].y = collission.elementAt(i).y;
				vec[i].x = vec[i].x * width;
				vec[i].y = vec[i].y * height;
				
			}
			body = PhysicsFactory.createPolygonBody(game.physicsWorld, staticFace, vec, bodyType,objFixture);
		} 
		// Runs for a body built above and also for one passed earlier to setBody.
		if (body != null) {
			MassData massa = new MassData();
			massa.mass = mass;
			massa.I = interia;
			body.setMassData(massa );
			
			body.resetMassData();
			// Bodies whose names start with "karuzela" keep their default velocities and damping.
			// Sensors get velocities but no damping.
			if (!name.startsWith("karuzela")){
				body.setAngularVelocity(angularVelocity);
				body.setLinearVelocity(linearVelocity);
				if (!isSensor) {
					body.setAngularDamping(angularDamping);
					body.setLinearDamping(linearDamping);
				}
			}
			// For example, x = 320 with xOrgin = 16 becomes (320 - 16) / 32 = 9.5.
			position.x = (position.x - xOrgin) / 32f;
			position.y = (position.y - yOrgin) / 32f;
			// Keeps the position PhysicsFactory derived from the sprite and replaces only the
			// angle, converted from degrees: 90 becomes about 1.571 radians.
			Transform tt = body.getTransform();
			Vector2 vv = new Vector2();
			vv.x = tt.getPosition().x;
			vv.y = tt.getPosition().y;
			
			
			body.setTransform(vv, (float) (rotation * (Math.PI / 180)));
			body.setSleepingAllowed(true);
			// Lets any code holding the body reach this LevelObject.
			body.setUserData(this);
			if (!isSensor){
				// Box2D bullet mode adds continuous collision checks, so fast non-sensor objects
				// are less likely to pass through others.
				body.setBullet(true);
			}
			
			// An inactive body stays in the world but is neither simulated nor collided.
			if (!isPhysicsBody) body.setActive(false);
			
			// Both flags are true, so the sprite takes the body's position and rotation on each
			// physics step.
			physicsConnector = new PhysicsConnector(staticFace, body, true, true);

			game.physicsWorld.registerPhysicsConnector(physicsConnector);
		}
		if (name.startsWith("background")) {
			// initFriction on other objects reads this, so the background must go through setFace
			// before them.
			game.backBody = body;
		}
	}
	PhysicsConnector physicsConnector;
	Vector2 pos = new Vector2();
	CandyShaker game;
	LevelLibrary library;
	
	public LevelObject(CandyShaker game, LevelLibrary library) {
		
		this.game = game;
		this.library = library; 
		linearVelocity.x = 0;
		linearVelocity.y = 0;
	}
	/**
	 * Creates a friction joint between the background body and this body, anchored at this body's
	 * world center. Relative sliding is resisted by up to 10 N of force and 100 N·m of torque.
	 * Both bodies must already exist.
	 */
	public void initFriction() {
		FrictionJointDef fr = new FrictionJointDef();
		fr.initialize(game.backBody, this.body, this.body.getWorldCenter());
		fr.maxForce = 10;
		fr.maxTorque = 100;
		// With this false, the two joined bodies do not collide with each other.
		fr.collideConnected = false;		
		
		
		game.physicsWorld.createJoint(fr);
	}
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// An object counts as off the table only when its sprite no longer overlaps the background
		// sprite at all. The name prefix picks which game callback runs.
		if (!staticFace.collidesWith(game.back)) {
			if (name.startsWith(game.BadBaterryName)) game.objectOutOfTableBaterry();
			else if (name.startsWith(game.BadChiliName)) game.objectOutOfTableChili();
			else if (name.startsWith(game.BadPoisonName)) game.objectOutOfTablePoison();
			else game.objectOutOfTable();
			// Detaching the sprite and unregistering the handler and connector is deferred to
			// runOnUpdateThread rather than done during this handler's own update.
			game.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					game.candyScene.detachChild(staticFace);					
					game.candyScene.unregisterUpdateHandler(LevelObject.this);
					game.physicsWorld.unregisterPhysicsConnector(physicsConnector);				
				}			
				
			});
			
			
		}
	}
	/**
	 * Nothing to reset: the object's state is only built by setFace.
	 */
	@Override
	public void reset() {

	}
	
}
