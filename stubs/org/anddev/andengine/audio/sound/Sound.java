/* Stand-in for AndEngine's Sound: plain play state; nothing is heard. */
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
