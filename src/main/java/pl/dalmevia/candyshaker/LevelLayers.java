package pl.dalmevia.candyshaker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LevelLayers {
	Vector<String> layersNames = new Vector<String>();
	/**
	 * Keyed by layer name, so adding a layer whose name is already present replaces the old one.
	 * Hashtable rejects null names.
	 */
	Hashtable<String, LevelLayer> layers = new Hashtable<String, LevelLayer>();

	Enumeration<String> keysEnumerator;

	/**
	 * method gets layer by name
	 * 
	 * @param lName
	 * @return
	 */
	public LevelLayer getLayerByName(final String lName) {
		LevelLayer tmpLL = null;
		try {
			tmpLL = layers.get(lName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpLL;
	}

	/**
	 * method gets layers names
	 * 
	 * @return
	 */
	public Vector<String> getLayersNames() {
		// The same Vector is refilled on each call, so a list returned earlier changes too. Order
		// follows the Hashtable, not insertion.
		layersNames.clear();
		keysEnumerator = layers.keys();
		while (keysEnumerator.hasMoreElements()) {
			this.layersNames.add(keysEnumerator.nextElement());
		}
		return this.layersNames;
	}

	/**
	 * method returns number of layers
	 * 
	 * @return
	 */
	public int getNumLayers() {
		return layers.size();
	}

	/**
	 * method add layer
	 * 
	 * @param lLayer
	 *            layer
	 */
	public void addLayer(final LevelLayer lLayer) {
		layers.put(lLayer.getLayerName(), lLayer);
	}
}
