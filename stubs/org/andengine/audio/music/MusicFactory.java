/* Stand-in for AndEngine's MusicFactory: the game sets the base path but never loads Music through it. */
package org.andengine.audio.music;

public class MusicFactory {
	public static void setAssetBasePath(final String pAssetBasePath) {
	}
}
