/* Stand-in for AndEngine's Music: the game only declares a field of this type. */
package org.andengine.audio.music;

public class Music {
}
