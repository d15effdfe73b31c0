/* Stand-in for AndEngine's IFont: what a Text needs to measure and draw its letters. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.util.color.Color;

public interface IFont {
	Typeface getTypeface();

	/** Letter height in pixels. */
	float getSize();

	Color getColor();
}
