/*
 * Builds a level from the loader's layers: it attaches each object's face to the candy scene,
 * sorts objects into lists by name prefix, and joins overlapping pairs with Box2D joints. The
 * constructor walks every layer twice. The first pass attaches and sorts objects, revolute and
 * distance joints are then made from those lists, and the second pass calls initFriction on
 * objects outside a set of excluded prefixes. Prismatic trail joints are made only when init() is
 * called later. Bad candies get a blinking cross that a one-shot nine-second timer hides.
 */
package pl.dalmevia.candyshaker;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Level {
	
	public float minX = 100000;
    public float minY = 100000;
	public float maxX = -100000;
	public float maxY = -100000;
	
	/**
	 * Snapshot of the three app flags taken in the constructor; the sorting loop reads these
	 * copies, so setting game.app flags during the loop does not stop later objects with the same
	 * prefix from being picked.
	 */
	boolean l_bad_candy_1 = false;
	boolean l_bad_candy_2 = false;
	boolean l_bad_candy_3 = false;
	
	CandyShaker game;
	LevelLoader parser;
	PhysicsWorld physicsWorld;
	
	/**
	 * Each list is filled in the constructor's first pass by name prefix; an object whose name
	 * matches several prefixes lands in several lists.
	 */
	ArrayList<LevelObject> caruselUp;
	ArrayList<LevelObject> caruselDown;
	ArrayList<LevelObject> yoyoUp;
	ArrayList<LevelObject> yoyoDown;
	ArrayList<LevelObject> trail;
	ArrayList<LevelObject> trailBounds;
	ArrayList<LevelObject> freeTrailObject;
	ArrayList<LevelObject> gravityTrailObject;
	ArrayList<LevelObject> badCandys;
	
	ArrayList<Rectangle> rects;
	ArrayList<MouseJoint> mouse;

	/**
	 * Working fields reused by both constructor passes; they keep the last layer and enumerator
	 * after construction ends.
	 */
	Vector<String> layersName;
	LevelLayer layer;
    Vector<LevelObject> vec;
    Enumeration<LevelObject> objectEnumerator;

	/**
	 * The order of work matters: joints need every list filled, and friction, sorting and the bad
	 * candy marks follow the joints.
	 */
	public Level(LevelLoader paser, PhysicsWorld psw, CandyShaker g) {
    	
 		game = g;
    	parser = paser;
    	physicsWorld = psw;
		minX = 100000;
	    minY = 100000;
		maxX = -100000;
		maxY = -100000;
		l_bad_candy_1 = game.app.bad_candy_1;
		l_bad_candy_2 = game.app.bad_candy_2;
		l_bad_candy_3 = game.app.bad_candy_3;
		caruselUp = new ArrayList<LevelObject>();
		caruselDown = new ArrayList<LevelObject>();
		yoyoUp = new ArrayList<LevelObject>();
		yoyoDown = new ArrayList<LevelObject>();
		trail = new ArrayList<LevelObject>();
		trailBounds = new ArrayList<LevelObject>();
		freeTrailObject = new ArrayList<LevelObject>();
		gravityTrailObject = new ArrayList<LevelObject>();
		badCandys = new ArrayList<LevelObject>();
		rects = new ArrayList<Rectangle>();
		mouse = new ArrayList<MouseJoint>();
		
		layersName = paser.getLvlLayers().getLayersNames();
        
        for (int i = 0; i < layersName.size(); i++) {
            layer = paser.getLvlLayers().getLayerByName(layersName.get(i));
            vec = layer.getLayerObjects();
            objectEnumerator = vec.elements();

            while (objectEnumerator.hasMoreElements()) {
                LevelObject obj = objectEnumerator.nextElement();
                obj.setFace();
                // Objects without a face are neither attached nor registered for updates, and
                // later code that calls getFace() assumes the sorted objects have one.
                if (obj.getFace()!= null)
                	game.candyScene.attachChild(obj.getFace());
		      
                // Only non-sensor objects with a face are ticked by the scene as update handlers.
                if (!obj.isSensor && obj.getFace() != null)
                	game.candyScene.registerUpdateHandler(obj);
                if (obj.name.startsWith("karuzela_down"))
                	caruselDown.add(obj);
	                if (obj.name.startsWith("karuzela_up"))
	                	caruselUp.add(obj);
	                if (obj.name.startsWith("pinezka_down"))
	                	yoyoDown.add(obj);
	                if (obj.name.startsWith("pinezka_up"))
	                	yoyoUp.add(obj);
	                if (obj.name.startsWith("suwak_tlo"))
	                	trail.add(obj);
	                if (obj.name.startsWith("helper_wall"))
	                	trailBounds.add(obj);
	                if (obj.name.startsWith("suwak_gravity"))
	                	gravityTrailObject.add(obj);
	                if (obj.name.startsWith("suwak_free"))
	                	freeTrailObject.add(obj); 
                  // A bad candy is picked only if its flag was false when the level was built; the
                  // app flag is then set to true and saved, so the next level built sees it as
                  // already shown.
                  if (obj.name.startsWith("bad_candy_1") && l_bad_candy_1 == false) {
                	   badCandys.add(obj);
                	   game.app.bad_candy_1 = true;
                   }
                   if (obj.name.startsWith("bad_candy_2") && l_bad_candy_2 == false) {
                	   badCandys.add(obj);
                	   game.app.bad_candy_2 = true;
                   }
                   if (obj.name.startsWith("bad_candy_3") && l_bad_candy_3 == false) {
                	   badCandys.add(obj);
                	   game.app.bad_candy_3 = true;
                   }
                    
            }
        }
        // Pairs are joined once, after every object of every layer has been sorted.
        if (!caruselDown.isEmpty() && !caruselUp.isEmpty())
        	createCarusels();
        if (!yoyoDown.isEmpty() && !yoyoUp.isEmpty()) {
        	createYoyos();
        }
        // Second pass, run after the joints exist: every object whose name starts with none of the
        // listed prefixes gets initFriction.
        for (int i = 0; i < layersName.size(); i++) {
            layer = paser.getLvlLayers().getLayerByName(layersName.get(i));
            vec = layer.getLayerObjects();
            objectEnumerator = vec.elements();

            while (objectEnumerator.hasMoreElements()) {
                LevelObject obj = objectEnumerator.nextElement();
                if (!(obj.name.startsWith("background") || 
                		obj.name.startsWith("karuzela_up") || 
                		obj.name.startsWith("karuzela_down") || 
                		obj.name.startsWith("pinezka_down") || 
                		obj.name.startsWith("pinezka_up") || 
                		obj.name.startsWith("suwak_tlo") || 
                		obj.name.startsWith("suwak_free") || 
                		obj.name.startsWith("suwak_gravity") ||
                		obj.name.startsWith("hole") ||
                		obj.name.startsWith("wall"))) {
                	obj.initFriction();
                }   
            }
        }
        
        // Records the current shake count as the level total.
        game.TotalNumObjectsToShake = game.NumObjectsToShake;
        // Re-orders the scene's children by z-index once all faces are attached.
        game.candyScene.sortChildren();
        showBadCandy();
        // Stores the bad candy flags that were set to true in the first pass.
        game.app.saveBadCandyStatus();
        // Non-repeating timer: hideBadCandy runs once, nine seconds after the level is built.
        game.getEngine().registerUpdateHandler(new TimerHandler(9f, false, new ITimerCallback() {                                         
             @Override
             public void onTimePassed(final TimerHandler pTimerHandler) {   	
            	 hideBadCandy();
             }       
        })); 
	}
	        
    public void showBadCandy() {
    	// Centres a red cross sprite on each bad candy's scaled face and makes it the face's
    	// newest child, which hideBadCandy relies on.
    	for (int j = 0; j < badCandys.size(); j++) {
         	LevelObject b = badCandys.get(j);
         	Sprite ss= new Sprite(b.getFace().getWidthScaled()/2-game.cross_red.getWidth()/2, b.getFace().getHeightScaled()/2-game.cross_red.getHeight()/2, game.cross_red) ;
         	ss.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
         	// Fades out over 0.3 s and back in over 0.3 s, looping with a 0.6 s cycle.
         	ss.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
     		        new AlphaModifier(0.3f, 1, 0), 
     		        new AlphaModifier(0.3f, 0, 1))));      		    
         	b.getFace().attachChild(ss);
         }
    }
   
    public void hideBadCandy() {
    	   	
    	for (int j = 0; j < badCandys.size(); j++) {
         	LevelObject b = badCandys.get(j);

         	// Acts on each face's last child, so it expects that showBadCandy's cross is still the
         	// most recently attached child.
         	b.getFace().getLastChild().setVisible(false);
         	b.getFace().getLastChild().clearEntityModifiers();
         }  
	}
    
    /**
     * Must be called after construction, since it reads the lists the constructor fills; each kind
     * of trail is built only when both trails and matching objects exist.
     */
    public void init() {
    	if (!trail.isEmpty() && !freeTrailObject.isEmpty()) {
        	createTrailsFree();
        }
    	if (!trail.isEmpty() && !gravityTrailObject.isEmpty()) {
           	createTrailsGravity();
        }
 
    }
    
    /**
     * Every overlapping down/up pair gets a joint, so one down object that overlaps two up objects
     * is joined twice.
     */
    public void createCarusels() {
   		for (int i = 0; i < caruselDown.size(); i++) {
   	 		for (int j = 0; j < caruselUp.size(); j++) {
   	 			if (caruselDown.get(i).getFace().collidesWith(caruselUp.get(j).getFace())) {
   	 			    // The up object's class name gives "speed|torque", e.g. "3|150" gives motor
   	 			    // speed 3 and max torque 150.
   	 			    int[] parm = parseStringCarusel(caruselUp.get(j).getClassName());
   	 			    // A name holding one number, such as "5", yields a one-element array and falls
   	 			    // back to speed 2 and torque 200.
   	 			    if (parm.length < 2) parm = new int[] { 2, 200 };    
   	 			    RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
   	 			    // The hinge sits at the down body's world center, so the up body turns around
   	 			    // that point.
   	 			    revoluteJointDef.initialize(caruselDown.get(i).getBody(), caruselUp.get(j).getBody(), caruselDown.get(i).getBody().getWorldCenter()); 	 				
   	 			    revoluteJointDef.enableMotor = true;
   	 			    revoluteJointDef.motorSpeed = parm[0];
   	 			 	revoluteJointDef.maxMotorTorque = parm[1];
   	 			 	// The joined bodies do not collide with each other.
   	 			 	revoluteJointDef.collideConnected = false;	 	 		
   	 			    physicsWorld.createJoint(revoluteJointDef);  			
   	  				
   	  			}
   	 		}
   		}
	}

	public void createYoyos() {
		 for (int i = 0; i < yoyoDown.size(); i++) {
		   	 for (int j = 0; j < yoyoUp.size(); j++) {
			   	 if (yoyoDown.get(i).getFace().collidesWith(yoyoUp.get(j).getFace())) {
					DistanceJointDef distanceJointDef = new DistanceJointDef(); 
					distanceJointDef.initialize(yoyoDown.get(i).getBody(), yoyoUp.get(j).getBody(),yoyoDown.get(i).getBody().getWorldCenter(),yoyoUp.get(j).getBody().getWorldCenter());
					// The up object's class name is read as a float and divided by 32, so "96"
					// gives a rest length of 3; a non-numeric name throws NumberFormatException.
					distanceJointDef.length = Float.parseFloat(yoyoUp.get(j).getClassName())/32;
					// A low frequency of 0.25 Hz with damping of 0.1 gives a slow, springy bounce.
					distanceJointDef.dampingRatio = 0.1f;
					distanceJointDef.frequencyHz = 0.25f;
					distanceJointDef.collideConnected = true;
					physicsWorld.createJoint(distanceJointDef);
					// The updater gets both objects; no reference to it is kept here.
					new YoyoUpdater(game, yoyoDown.get(i), yoyoUp.get(j));
			   	 }
		   	 }
		 }
	}
	
	public void createTrailsFree() {
	   	 for (int i = 0; i < trail.size(); i++) {
	   	 	for (int j = 0; j < freeTrailObject.size(); j++) {
	   	 		if (freeTrailObject.get(j).getFace().collidesWith(trail.get(i).getFace())) {
	   	 			LevelObject tr = trail.get(i);
	   	 			LevelObject ob = freeTrailObject.get(j);
	   	 			LevelObject b1 = null;
	   	 			LevelObject b2 = null;	 	 		
	   	 			// A bound belongs to the trail when the bound's scene center lies inside the
	   	 			// trail's face; only the first two found are used, and any further bounds are
	   	 			// ignored.
	   	 			for (int k = 0; k < trailBounds.size(); k++) {
	   	 				if (tr.getFace().contains(trailBounds.get(k).getFace().getSceneCenterCoordinates()[0], trailBounds.get(k).getFace().getSceneCenterCoordinates()[1])) {
	   	 					if (b1 == null)
	   	 						b1 = trailBounds.get(k);
	   	 					else if (b2 == null)
	   	 						b2 = trailBounds.get(k);
	   	 				}
	   	 					
	   	 			}
	   	 			if (b1 != null && b2 != null) {
	   	 				Vector2 b1pos = b1.getBody().getPosition();
	   	 				Vector2 b2pos = b2.getBody().getPosition();
	   	 				// The distance is taken before sub, because Vector2.sub changes b1pos in
	   	 				// place.
	   	 				float dst = b1pos.dst(b2pos);
	   	 				// The axis points from b2 toward b1 and is normalized to unit length.
	   	 				Vector2 axis = new Vector2(b1pos.sub(b2pos));
	   	 				axis.nor();
	   	 				PrismaticJointDef prismFree = new PrismaticJointDef();
	 	 				prismFree.initialize(b2.getBody(), ob.getBody(), b2.getBody().getWorldCenter(), axis);
	 	 				prismFree.enableLimit = true;
	 	 				// Limits are symmetric around b2's center: with dst 10 and a 64-pixel-high
	 	 				// face, 64/32 = 2, so the object slides from -4 to 4.
	 	 				prismFree.lowerTranslation = (dst - ob.getFace().getHeight()/32) / -2;
	 	 				prismFree.upperTranslation = (dst - ob.getFace().getHeight()/32) / 2;
	 	 				physicsWorld.createJoint(prismFree);
	 	 				new FreeObjectUpdater(game, ob, b1, b2);
	   	 			}
	   	 		}
	   	 	}
	   	}
	}
	
	/**
	 * Works like createTrailsFree, but picks bounds whose faces overlap the trail rather than
	 * whose centers lie inside it, and creates no updater.
	 */
	public void createTrailsGravity() {
	   	 for (int i = 0; i < trail.size(); i++) {
	   	 	for (int j = 0; j < gravityTrailObject.size(); j++) {
	   	 		if (gravityTrailObject.get(j).getFace().collidesWith(trail.get(i).getFace())) {
	   	 			LevelObject tr = trail.get(i);
	   	 			LevelObject ob = gravityTrailObject.get(j);
	   	 			LevelObject b1 = null;
	   	 			LevelObject b2 = null;	 	 		
	   	 			for (int k = 0; k < trailBounds.size(); k++) {	 
	   	 				if (tr.getFace().collidesWith(trailBounds.get(k).getFace())) {
	   	 					if (b1 == null)
	   	 						b1 = trailBounds.get(k);
	   	 					else if (b2 == null)
	   	 						b2 = trailBounds.get(k);
	   	 				}		
	   	 			}
	   	 			if (b1 != null && b2 != null) {
	   	 				Vector2 b1pos = b1.getBody().getPosition();
	   	 				Vector2 b2pos = b2.getBody().getPosition();
	   	 				float dst = b1pos.dst(b2pos);
	   	 				Vector2 axis = new Vector2(b1pos.sub(b2pos));
	   	 				axis.nor();
	   	 				PrismaticJointDef prismGravity = new PrismaticJointDef();
	 	 				prismGravity.initialize(b2.getBody(), ob.getBody(), b2.getBody().getWorldCenter(), axis);
	 	 				prismGravity.enableLimit = true;
	 	 				prismGravity.lowerTranslation = (dst - ob.getFace().getHeight()/32) / -2;
	 	 				prismGravity.upperTranslation = (dst - ob.getFace().getHeight()/32) / 2;
	 	 				physicsWorld.createJoint(prismGravity);
	   	 			}
	   	 		}
	   	 	}
	   	}
	}
	
	/**
	 * Splits on "|" and parses each trimmed token as an int, so "2 | 200" gives {2, 200}; a
	 * non-integer token throws NumberFormatException.
	 */
	public int[] parseStringCarusel(String s) {
		int i = 0;		
		final StringTokenizer st = new StringTokenizer(s, "|");
		int[] w = new int[st.countTokens()];
		while (st.hasMoreElements()) {
			final String com = (String) st.nextElement();
			w[i] = Integer.parseInt(com.trim());				
			i++;
		}				
		return w;
	}
     
	/**
	 * Same splitting as parseStringCarusel but yields floats, so "0.5|2" gives {0.5, 2.0}.
	 */
	public float[] parseStringYoyo(String s) {
		int i = 0;		
		final StringTokenizer st = new StringTokenizer(s, "|");
		float[] w = new float[st.countTokens()];
		while (st.hasMoreElements()) {
			final String com = (String) st.nextElement();
			w[i] = Float.parseFloat(com.trim());
		
			i++;
		}				
		return w;
	}
	
	/**
	 * Same "|" splitting into floats as parseStringYoyo.
	 */
	public float[] parseStringTrail(String s) {
		int i = 0;		
		final StringTokenizer st = new StringTokenizer(s, "|");
		float[] w = new float[st.countTokens()];
		while (st.hasMoreElements()) {
			final String com = (String) st.nextElement();
			w[i] = Float.parseFloat(com.trim());
			i++;
		}				
		return w;
	}

}
