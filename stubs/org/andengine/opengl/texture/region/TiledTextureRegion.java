/* Stand-in for AndEngine's TiledTextureRegion: an image cut into columns x rows tiles, numbered row by row. */
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Unlike AndEngine's, it keeps no current tile index; callers pass the tile number to
 * getSourceRect instead.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final Bitmap pBitmap, final int pTileColumns, final int pTileRows) {
		super(pBitmap);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() { return mTileColumns * mTileRows; }
	@Override public float getWidth() { return mBitmap.getWidth() / mTileColumns; }
	@Override public float getHeight() { return mBitmap.getHeight() / mTileRows; }

	public Rect getSourceRect(final int pTileIndex) {
		final int w = mBitmap.getWidth() / mTileColumns, h = mBitmap.getHeight() / mTileRows;
		final int x = (pTileIndex % mTileColumns) * w, y = (pTileIndex / mTileColumns) * h;
		return new Rect(x, y, x + w, y + h);
	}
}
