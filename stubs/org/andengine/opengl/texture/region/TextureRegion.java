/* Stand-in for AndEngine's TextureRegion: the stand-in keeps the image itself as a Bitmap. */
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TextureRegion {
	protected final Bitmap mBitmap;

	public TextureRegion(final Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() { return mBitmap; }
	public float getWidth() { return mBitmap.getWidth(); }
	public float getHeight() { return mBitmap.getHeight(); }

	public Rect getSourceRect() {
		return new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
	}
}
