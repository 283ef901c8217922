/* Stand-in for AndEngine's SoundManager: the sounds made by SoundFactory and their master volume. */
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager<Sound> {
}
