package pl.dalmevia.candyshaker;

import java.util.Enumeration;
import java.util.Vector;

public class LevelLayer {

	private String layerName;
	/**
	 * This field is public and replaceable through satLeyerObjects; getLayerObjects hands out this
	 * same Vector.
	 */
	public Vector<LevelObject> layerObjects;
	Enumeration<LevelObject> objectEnumerator;

	/**
	 * constructor of layer
	 * 
	 * @param lName
	 */
	public LevelLayer(final String lName) {
		layerName = lName;
		layerObjects = new Vector<LevelObject>();
	}

	/**
	 * method which adds object to the layer
	 * 
	 * @param obj
	 */
	public void addObjectToLayer(final LevelObject obj) {
		layerObjects.add(obj);
	}

	/**
	 * set name of layer
	 * 
	 * @param lName
	 */
	public void setLayerName(final String lName) {
		layerName = lName;
	}

	/**
	 * get Layer name
	 * 
	 * @return layerName
	 */
	public String getLayerName() {
		return layerName;
	}

	/**
	 * set leyer objects
	 * 
	 * @param leyerObjects
	 */
	public void satLeyerObjects(Vector<LevelObject> leyerObjects) {
		layerObjects = leyerObjects;
	}

	/**
	 * get all objects in layer
	 * 
	 * @return layerObjects
	 */
	public Vector<LevelObject> getLayerObjects() {
		return layerObjects;
	}

	/**
	 * method returns object
	 * 
	 * @param name
	 *            of object
	 * @return object
	 */
	public LevelObject getObjectByName(String name) {
		// A linear search where the first object with an equal name wins; null if none. Every
		// object name must be non-null, or equals throws.
		objectEnumerator = layerObjects.elements();
		while (objectEnumerator.hasMoreElements()) {
			LevelObject object = objectEnumerator.nextElement();
			if (object.getName().equals(name))
				return object;
		}
		return null;
	}

}
