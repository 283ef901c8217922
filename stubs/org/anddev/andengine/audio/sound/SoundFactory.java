/* Stand-in for AndEngine's SoundFactory: sounds from assets; the asset must exist (IOException otherwise) but is not decoded. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		Sound sound = new Sound();
		pSoundManager.add(sound);
		return sound;
	}
}
