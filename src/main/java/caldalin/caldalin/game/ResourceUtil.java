/*
 * Builds AndEngine sprites from images in the asset root or from a URL. Asset textures are cached
 * per file name, or per file and grid for animated sprites, so repeated requests share one region.
 * Each new asset texture gets its own atlas, sized up to powers of two and loaded at once. Every
 * atlas is recorded so that resetAllTexture can unload them all and empty both caches. There is
 * one instance, bound to one activity, and it is rebuilt when a different activity asks for it.
 */
package caldalin.caldalin.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 画像リソース（assets 直下）からスプライトを作る。テクスチャはファイル名ごとに使い回す。
 */
public class ResourceUtil {
	/**
	 * Kept across calls. A replacement instance starts with empty pools and an empty atlas list.
	 */
	private static ResourceUtil self;
	private final MultiSceneActivity gameActivity;
	private final HashMap<String, TextureRegion> textureRegionPool = new HashMap<String, TextureRegion>();
	private final HashMap<String, TiledTextureRegion> tiledTextureRegionPool = new HashMap<String, TiledTextureRegion>();
	private final List<BitmapTextureAtlas> textureArray = new ArrayList<BitmapTextureAtlas>();

	private ResourceUtil(MultiSceneActivity activity) {
		gameActivity = activity;
		// The base path is static on the factory, so every later asset lookup in the process
		// resolves names from the assets root.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
	}

	public static synchronized ResourceUtil getInstance(MultiSceneActivity activity) {
		// The activities are compared by reference, so a recreated activity gets a fresh instance.
		if (self == null || self.gameActivity != activity) {
			self = new ResourceUtil(activity);
		}
		return self;
	}

	public Sprite getSprite(String fileName, float width, float height, float x, float y) {
		return new Sprite(x, y, width, height, getTextureRegion(fileName), gameActivity.getVertexBufferObjectManager());
	}

	/** column: 横のコマ数、row: 縦のコマ数 */
	public AnimatedSprite getAnimatedSprite(String fileName, int column, int row, float width, float height, float x, float y) {
		// The grid is part of the key, so one file cut as 4x2 and as 2x2 gets two separate
		// textures, keyed for example "a.png:4x2".
		String key = fileName + ":" + column + "x" + row;
		TiledTextureRegion ttr = tiledTextureRegionPool.get(key);
		if (ttr == null) {
			// The tiles are cut from the atlas origin, since the atlas is made just for this
			// image.
			ttr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(newAtlas(fileName), gameActivity, fileName, 0, 0, column, row);
			tiledTextureRegionPool.put(key, ttr);
		}
		return new AnimatedSprite(x, y, width, height, ttr, gameActivity.getVertexBufferObjectManager());
	}

	public ButtonSprite getButtonSprite(String normal, String pressed) {
		// Both states come from the shared region cache. The button starts at (0,0) for the caller
		// to place.
		return new ButtonSprite(0, 0, getTextureRegion(normal), getTextureRegion(pressed), gameActivity.getVertexBufferObjectManager());
	}

	/** ネット上の画像。取得に失敗したときは例外を投げる */
	public Sprite getSpriteURL(String url, int width, int height, int x, int y) throws IOException {
		// Each call downloads again, and the region is not added to the pools or to textureArray,
		// so resetAllTexture does not reach it. The finally block closes the stream whether
		// decoding returns or throws.
		InputStream is = new URL(url).openStream();
		try {
			Bitmap bm = BitmapFactory.decodeStream(is);
			// decodeStream returns null for data it cannot decode, and that case is reported the
			// same way as a failed download.
			if (bm == null) {
				throw new IOException("not an image: " + url);
			}
			return new Sprite(x, y, width, height, new TextureRegion(bm), gameActivity.getVertexBufferObjectManager());
		} finally {
			is.close();
		}
	}

	/** 読み込んだテクスチャをすべて解放する */
	public void resetAllTexture() {
		// Every atlas is unloaded before the pools are cleared. Sprites still holding these
		// regions point at unloaded textures afterwards, so call this only once they are gone.
		for (BitmapTextureAtlas bta : textureArray) {
			bta.unload();
		}
		textureArray.clear();
		textureRegionPool.clear();
		tiledTextureRegionPool.clear();
	}

	private TextureRegion getTextureRegion(String fileName) {
		TextureRegion tr = textureRegionPool.get(fileName);
		if (tr == null) {
			tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(newAtlas(fileName), gameActivity, fileName, 0, 0);
			textureRegionPool.put(fileName, tr);
		}
		return tr;
	}

	/** 画像の大きさが収まる 2 のべき乗サイズのテクスチャ */
	private BitmapTextureAtlas newAtlas(String fileName) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		// Only the width and height are read here. The factory opens the file again to fill the
		// atlas.
		op.inJustDecodeBounds = true;
		try {
			InputStream is = gameActivity.getAssets().open(fileName);
			BitmapFactory.decodeStream(is, null, op);
			is.close();
		} catch (IOException e) {
			// A missing asset surfaces as an unchecked exception, so getSprite and its relatives
			// declare no IOException.
			throw new RuntimeException("image not found: " + fileName, e);
		}
		// For example, a 300x200 image gets a 512x256 atlas.
		BitmapTextureAtlas bta = new BitmapTextureAtlas(gameActivity.getTextureManager(), pow2(op.outWidth), pow2(op.outHeight), TextureOptions.BILINEAR);
		bta.load();
		textureArray.add(bta);
		return bta;
	}

	/**
	 * Returns the smallest power of two not below size: 256 stays 256, 257 becomes 512, and any
	 * size of 1 or less gives 1.
	 */
	private static int pow2(int size) {
		int p = 1;
		while (p < size) {
			p *= 2;
		}
		return p;
	}
}
