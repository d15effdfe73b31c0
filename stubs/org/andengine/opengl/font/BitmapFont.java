/* Stand-in for AndEngine's BitmapFont: the asset at the path is a TrueType file here; a missing file throws as the engine's font loading does. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.color.Color;

public class BitmapFont implements IFont {
	private static final float SIZE = 32;
	private final Typeface mTypeface;

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			mTypeface = Typeface.createFromAsset(pAssetManager, pAssetPath);
		} catch (final IOException e) {
			throw new RuntimeException("Could not load font: " + pAssetPath, e);
		}
	}

	// No GL: nothing to upload or free.
	public void load() { }
	public void unload() { }
	public void unloadTextures() { }
	@Override public Typeface getTypeface() { return mTypeface; }
	@Override public float getSize() { return SIZE; }
	@Override public Color getColor() { return Color.WHITE; }
}
