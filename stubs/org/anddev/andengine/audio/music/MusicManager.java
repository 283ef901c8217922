/* Stand-in for AndEngine's MusicManager: the musics made by MusicFactory and their master volume. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager<Music> {
}
