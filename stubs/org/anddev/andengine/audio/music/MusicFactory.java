/* Stand-in for AndEngine's MusicFactory: musics from assets; the asset must exist (IOException otherwise) but is not decoded. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
