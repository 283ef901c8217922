/*
 * Reads a level description from XML and builds a texture library plus named layers of level
 * objects from it. The constructor runs the whole parse at once, with this class as the SAX
 * handler. startElement creates a fresh library or object. characters gathers element text into a
 * shared buffer. endElement turns each closed element's text into a texture entry or an object
 * property, and files each finished object into its layer. When parsing ends, the library's
 * textures are built even if parsing failed partway.
 */
package pl.dalmevia.candyshaker;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelLoader extends DefaultHandler{
	
	/**
	 * Layer named by the most recent layer element; endElement reads it when an object closes to
	 * choose that object's layer.
	 */
	private String tmpLayerName;
	private LevelLayers lvlLayers;
	/**
	 * Object currently being filled; created on an object start tag or a texture-name end tag, and
	 * cleared once the object is added to a layer.
	 */
	private LevelObject tmpLvlObj;
	private LevelLayer lvlLayer;	
	private LevelLibrary lvlLibrary;	
	private String tmpLibraryName;
	private String tmpLibraryPath;
	/**
	 * Passed to every library and object this loader creates.
	 */
	private CandyShaker game;
	
	
	/**
	 * Parsing runs inside the constructor, so the getters return finished results as soon as
	 * construction returns; is must be set before parseDocument reads it.
	 */
	public LevelLoader(InputStream is, CandyShaker game) {
		
		this.game = game;
		this.is = is;
		lvlLayers = new LevelLayers();
		lvlLibrary = new LevelLibrary(game);
		parseDocument();
	
	
	}
	
	/**
	 * Any exception, including a number parse error thrown from endElement, stops the parse and is
	 * only printed, so the library and layers keep whatever was read up to that point.
	 */
	private void parseDocument(){
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		 
		try{
			// Created before parsing starts so characters collects text from the very first
			// element.
			sb = new StringBuilder();
			SAXParser sp = spf.newSAXParser();
			
			sp.parse(is, this);
		
		}catch (Exception se){
			se.printStackTrace();
		}
		
		// Runs after success and after failure, so textures added before an error are still built.
		if(lvlLibrary != null)
			lvlLibrary.buildTextures();
			
		
	
	}
	
	public LevelLibrary getLvlLibrary() {
		return lvlLibrary;
	}	
	
	public LevelLayers getLvlLayers() {
		return lvlLayers;
	}
	
	
	String tempVal = "";
	StringBuilder sb;
	/**
	 * Starts as the image tag so name elements count as texture names until the library element
	 * closes.
	 */
	String prevName = "Image";
	InputStream is;
	
	
	// Event Handlers
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		  
		if(qName.equalsIgnoreCase(LevelLibrary.TAG_LIBRARY)){
		   
		   // Replaces the library made in the constructor, dropping any textures added to it
		   // earlier.
		   lvlLibrary = new LevelLibrary(game);
		}else if(qName.equalsIgnoreCase(LevelObject.TAG_LEVEL)){
			
		}else if(qName.equalsIgnoreCase(LevelObject.TAG_OBJ)){
			 
			tmpLvlObj = new LevelObject(game, lvlLibrary);
			 
		  }
	    super.startElement(uri, localName, qName, attributes);
	  
	}
	

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Holds only the latest chunk; endElement overwrites it with the buffered text, because
		// SAX may split one element's text across several calls.
		tempVal = new String(ch, start, length);
		
		if(sb!=null)
			for(int i=start;i<start+length;i++)
				sb.append(ch[i]);
		
	}


	/**
	 * SAX passes the local name as the second argument, so the parameter named qName holds the
	 * local name here.
	 */
	@Override
	public void endElement(String uri, String qName, String localName)throws SAXException {
	
		if(sb!=null)
			tempVal = new String(sb).trim();
	
		if ( qName.equalsIgnoreCase(LevelLibrary.TAG_LIBRARY))
			prevName = LevelLibrary.TAG_LIBRARY;	
		// Elements with only whitespace end here without resetting sb. That whitespace is trimmed
		// away later. The object end tag is exempt because it carries no text but must still file
		// the object.
		if ( (tempVal.length() == 0) && !qName.equalsIgnoreCase(LevelObject.TAG_OBJ))
			return; // don't evaluate empty values

	    if ( qName.equalsIgnoreCase(LevelLibrary.TAG_PATH)) {
	    	tmpLibraryPath = tempVal;
			// Pairs this path with the last name read, so inside an image the name must come
			// before the path.
			lvlLibrary.addTexture(tmpLibraryName, tmpLibraryPath);		
	    	
	    }    	    	

	    else if ( qName.equalsIgnoreCase(LevelLibrary.TAG_NAME) && prevName.equalsIgnoreCase(LevelLibrary.TAG_IMAGE)) {
	    	// Only while prevName is the image tag; after the library closes, name elements reach
	    	// the later branches instead.
	    	tmpLibraryName = tempVal;
	    	
	    } 
	    
	    else if ( qName.equalsIgnoreCase(LevelLibrary.TAG_IMAGE)) {
	    	Log.v("Parse End Element Image"," "+ tempVal);
	    	
	    } 
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_OBJ)){
		    	
					// Looks the layer up by tmpLayerName and creates it the first time a name is
					// seen, so objects with the same layer name end up in one layer.
					if(lvlLayers.getLayerByName(tmpLayerName) != null){	
						lvlLayer = lvlLayers.getLayerByName(tmpLayerName);					
						lvlLayer.addObjectToLayer(tmpLvlObj);	
						
					}else
						if(lvlLayers.getLayerByName(tmpLayerName) == null)
						{
					
						lvlLayer = new LevelLayer(tmpLayerName);
						lvlLayers.addLayer(lvlLayer);
						lvlLayer.addObjectToLayer(tmpLvlObj);
						
					    }				 		    	
					lvlLayer = null;
					tmpLvlObj = null;
					}
		
	    else if ( qName.equalsIgnoreCase(LevelLibrary.TAG_LIBRARY)) {
	    	prevName = LevelLibrary.TAG_LIBRARY;
	    	
	    } 
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_TEXTURE_NAME)) {
	    	 // Replaces the object made at the start tag, so fields set before the texture name on
	    	 // the same object are lost; the texture name must come first.
	    	 tmpLvlObj = new LevelObject(game, lvlLibrary);
	    	 tmpLvlObj.setTextureName(tempVal);
	    	
	    } 
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_OBJ_NAME)) {
	    	tmpLvlObj.setName(tempVal);
	    	
	    } 	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_POS_X)) {
	    	// Parsed as float, then truncated toward zero: "12.7" becomes 12 and "-3.5" becomes
	    	// -3.
	    	tmpLvlObj.setxPosition((int)Float.parseFloat(tempVal));
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_POS_Y)) {
	    	tmpLvlObj.setyPosition((int)Float.parseFloat(tempVal));
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ROTATION)) {
	    	// Integer.parseInt rejects a value such as "45.0", and the exception ends the whole
	    	// parse.
	    	tmpLvlObj.setRotation(Integer.parseInt(tempVal));
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_SCALE_X)) {
	    	tmpLvlObj.setxScale(Float.parseFloat(tempVal));
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_SCALE_Y)) {
	    	tmpLvlObj.setyScale(Float.parseFloat(tempVal));
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_Z_ORDER)) {
	    	// Maps a fractional depth to a draw order: 0.0 gives 9 and 0.5 gives 9 - 5 = 4.
	    	tmpLvlObj.setDrawOrder((int)(9.0f-Float.parseFloat(tempVal)*10.0f));
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_IS_HIDDEN)) {
	    	tmpLvlObj.setHiden(Boolean.parseBoolean(tempVal));
	    	
	    }
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_CLASS)) {
	    	
	    	tmpLvlObj.setClassName(tempVal);
	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ORIGIN_X)) {
	    	tmpLvlObj.setxOrgin(Float.parseFloat(tempVal));
	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ORIGIN_Y)) {
	    	tmpLvlObj.setyOrgin(Float.parseFloat(tempVal));	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_DENISTY)) {
	    	tmpLvlObj.setDenisty(Float.parseFloat(tempVal));	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ELASTICY)) {
	    	tmpLvlObj.setElasticity(Float.parseFloat(tempVal));	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_FRICTION)) {
	    	tmpLvlObj.setFriction(Float.parseFloat(tempVal));	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_MASS)) {
	    	tmpLvlObj.setMass(Float.parseFloat(tempVal));	    	
	    }	  
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_LINEAR_VELOCITY_X)) {
	    	tmpLvlObj.setLinearVelocityX(Float.parseFloat(tempVal));	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_LINEAR_VELOCITY_Y)) {
	    	tmpLvlObj.setLinearVelocityY(Float.parseFloat(tempVal));	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_LINEAR_DAMPING)) {
	    	tmpLvlObj.setLinearDamping(Float.parseFloat(tempVal));	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ANGULAR_DAMPING)) {
	    	tmpLvlObj.setAngularDamping(Float.parseFloat(tempVal));	    	
	    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ANGULAR_VELOCITY)) {
	    	tmpLvlObj.setAngularVelocity(Float.parseFloat(tempVal));	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_BODY_TYPE)) {
	    	
	    	// Matching ignores case; any other value leaves the object's body type unchanged.
	    	if(tempVal.equalsIgnoreCase("STATIC"))
	    		tmpLvlObj.setBodyType(BodyDef.BodyType.StaticBody);
	    	
	    	else if(tempVal.equalsIgnoreCase("KINEMATIC"))
	    		tmpLvlObj.setBodyType(BodyDef.BodyType.KinematicBody);
	    	
	    	else if(tempVal.equalsIgnoreCase("DYNAMIC"))
	    		tmpLvlObj.setBodyType(BodyDef.BodyType.DynamicBody);
	    }
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_COLLISION_ARRAY)) {
	    	
	    	// Points are separated by ";" and the coordinates inside a point by spaces: "1 2;3 4"
	    	// gives (1,2) and (3,4).
	    	StringTokenizer stPairs = new StringTokenizer(tempVal);
	    	// Never reset between points, so a point with a single number shifts every following
	    	// point out of step.
	    	int count = 0;
	    	
	    	
	    	Vector<Vector2> vec = new Vector<Vector2>();
	    	
	    	while(stPairs.hasMoreTokens()){   		
	    		// Changes the delimiter to ";" before reading, so the whitespace default of the
	    		// tokenizer never splits a point.
	    		String pairs = stPairs.nextToken(";");
	    		Vector2 vec2 = new Vector2();
	    		
	    			StringTokenizer stNumbers = new StringTokenizer (pairs);
	    		
	    		while(stNumbers.hasMoreTokens()){
	    			String numbers = stNumbers.nextToken(" ");
	    			
	    			if(count==0){
	    				vec2.x = Float.parseFloat(numbers);
	    				count =1;
	    			}else
	    				if(count==1){
	    				vec2.y = Float.parseFloat(numbers);
	    				count =0;
	    			}		    				
	    		}
	    		
	    		// Added even if a coordinate was missing, in which case that field stays at
	    		// Vector2's default.
	    		vec.add(vec2);	    		
	    	}
	    	
		    	tmpLvlObj.setCollission(vec);
		   	
		    }	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_LAYER)) {
	    	
	    	tmpLvlObj.setLayerName(tempVal);
	    	// Kept as well for the object end tag, which files the object under this name.
	    	tmpLayerName = tempVal;
	    	
	    }
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_IS_TOUCHABLE)) {
	    	
	    	tmpLvlObj.setTouchable(Boolean.parseBoolean(tempVal));
	    		    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_IS_PHYSICS)) {
	    	
	    	tmpLvlObj.setPhysicsBody(Boolean.parseBoolean(tempVal)); 	
	    }
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_ANIMATION_SPEED)) {
	    	
	    	tmpLvlObj.setAnimationSpeed(Integer.parseInt(tempVal)); 	
	    }
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_BODY_SHAPE)) {
	    	
	    	// Matching ignores case; an unknown shape name leaves the shape unchanged.
	    	if(tempVal.equalsIgnoreCase("Circle"))
	    	tmpLvlObj.setBodyShape(LevelObject.BodyShape.Circle);
	    	
	    	else if(tempVal.equalsIgnoreCase("Line"))
		    tmpLvlObj.setBodyShape(LevelObject.BodyShape.Line);	
	    	
	    	else if(tempVal.equalsIgnoreCase("Polygon"))
			    tmpLvlObj.setBodyShape(LevelObject.BodyShape.Polygon);
	    	
	    	else if(tempVal.equalsIgnoreCase("Box"))
			    tmpLvlObj.setBodyShape(LevelObject.BodyShape.Box);
	    }
	    
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_IS_SENSOR)) {
	    	
	    	tmpLvlObj.setSensor(Boolean.parseBoolean(tempVal));
	    	if(tmpLvlObj.name.startsWith("tile")){

	    	}
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_INTERIA)) {
	    	tmpLvlObj.setInteria(Float.parseFloat(tempVal));	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_MASKBIT)) {
	    	// Must fit a signed short, -32768 to 32767; "65535" throws and ends the parse.
	    	tmpLvlObj.setMask_bit(Short.parseShort(tempVal));	    	
	    }
	    else if ( qName.equalsIgnoreCase(LevelObject.TAG_CATEGORYBIT)) {
	    	tmpLvlObj.setCategory_bit(Short.parseShort(tempVal));	    	
	    }
	  
	    // Clears the buffer so the next element's text does not include this one's.
	    sb = new StringBuilder();
	    tempVal = "";
	}
	


}
