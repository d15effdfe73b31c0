/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions read from assets; a missing file throws. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and texture position are ignored, so each region decodes its own bitmap instead of
	 * being placed inside the atlas as in AndEngine.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return new TextureRegion(decode(pContext, pAssetPath));
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(decode(pContext, pAssetPath), pTileColumns, pTileRows);
	}

	private static Bitmap decode(final Context pContext, final String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("Not an image: " + pAssetPath);
			}
			return bitmap;
		} catch (final IOException e) {
			throw new RuntimeException("Failed loading Bitmap. AssetPath: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
