/* Stand-in for AndEngine's Font: a system typeface of a given size and colour. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.Texture;
import org.andengine.util.color.Color;

public class Font implements IFont {
	private final FontManager mFontManager;
	private final Typeface mTypeface;
	private final float mSize;
	private final Color mColor;

	/**
	 * The texture and anti-alias flag are ignored; unlike AndEngine, no glyphs are rendered into a
	 * texture.
	 */
	public Font(final FontManager pFontManager, final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final Color pColor) {
		mFontManager = pFontManager;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public void load() { mFontManager.loadFont(this); }
	public void unload() { mFontManager.unloadFont(this); }
	@Override public Typeface getTypeface() { return mTypeface; }
	@Override public float getSize() { return mSize; }
	@Override public Color getColor() { return mColor; }
}
