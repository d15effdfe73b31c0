/* Stand-in for AndEngine's AudioOptions: the game plays its sound through Android's MediaPlayer/SoundPool. */
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
