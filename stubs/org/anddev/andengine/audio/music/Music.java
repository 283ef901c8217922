/* Stand-in for AndEngine's Music: plain play state; nothing is heard. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
