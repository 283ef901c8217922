/*
 * Collects a level's image asset paths by name and turns them into texture regions packed into two
 * atlases. All regular images share one atlas, and the background image gets its own. The
 * addTexture calls must come before buildTextures, because buildTextures reads the paths stored by
 * those calls.
 */
package pl.dalmevia.candyshaker;

import android.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds the level's textures and builds them into texture atlases
 * 
 */
public class LevelLibrary {
	public static String TAG_LIBRARY = "Library";
	public static String TAG_IMAGE = "Image";
	public static String TAG_NAME = "Name";
	public static String TAG_PATH = "AndroidPath";

	/**
	 * Maps each non-background name to its region, filled by buildTextures.
	 */
	public Hashtable<String, TextureRegion> libTextureRegion;

	public TextureRegion tloRegion;
	public TextureRegion tableRegion;
	public String tloFileName;
	Hashtable<String, String> nameLibrary;

	private BuildableBitmapTextureAtlas buildableTexture;
	private BuildableBitmapTextureAtlas buildableBackgroundTexture;

	CandyShaker game;

	public LevelLibrary(final CandyShaker game) {
		this.game = game;
		libTextureRegion = new Hashtable<String, TextureRegion>();
		buildableTexture = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buildableBackgroundTexture = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		nameLibrary = new Hashtable<String, String>();
	}

	/**
	 * Any name starting with "background" overwrites tloFileName, so only the last such path is
	 * kept. Other names go into nameLibrary, where a repeated name replaces its earlier path.
	 */
	public void addTexture(final String texName, final String texPath) {
		
		if (texName.startsWith("background")) {
			tloFileName = texPath;
		} else
			nameLibrary.put(texName, texPath);
	}

	public void buildTextures() {

		Enumeration<String> keys = nameLibrary.keys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			libTextureRegion.put(key, BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					buildableTexture, game, nameLibrary.get(key)));
		}
			// The background region comes from the last path stored by addTexture.
			tloRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					buildableBackgroundTexture, game, tloFileName);

		// The argument 5 is the spacing left between packed images. If packing fails, the error is
		// only logged, so the regions exist but their atlases stay unbuilt.
		try {
			buildableTexture.build(new BlackPawnTextureBuilder<>(5));
			buildableBackgroundTexture.build(new BlackPawnTextureBuilder<>(5));
		} catch (ITextureBuilder.TextureAtlasSourcePackingException e) {
			Log.v("TextueName: ", " Pack Exception");
			e.printStackTrace();
		}

	}

	public BuildableBitmapTextureAtlas getBuildableTexture() {
		return buildableTexture;
	}

	public BuildableBitmapTextureAtlas getTableBuildableTexture() {
		return buildableBackgroundTexture;
	}

	/**
	 * Regions made earlier by buildTextures still point to the atlas they were created in.
	 */
	public void setBuildableTexture(
			BuildableBitmapTextureAtlas buildableTexture) {
		this.buildableTexture = buildableTexture;
	}
}
