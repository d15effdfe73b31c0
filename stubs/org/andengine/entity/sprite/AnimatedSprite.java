/* Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region; animate() steps through tiles with time. */
package org.andengine.entity.sprite;

import android.graphics.Rect;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private float mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getTileCount() { return ((TiledTextureRegion) mTextureRegion).getTileCount(); }
	public void setCurrentTileIndex(final int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	/** Loops over every tile, each shown for pFrameDurationEach ms. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, true);
	}

	/** Shows tiles pFirstTileIndex..pLastTileIndex, frame i for pFrameDurations[i] ms; without loop it stays on the last. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is ignored in this stub, so the last tile shown is pFirstTileIndex +
		// pFrameDurations.length - 1; AndEngine plays tiles pFirstTileIndex through
		// pLastTileIndex.
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationMillis = 0;
		mCurrentTileIndex = pFirstTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mFrameDurations != null) {
			long total = 0;
			for (final long d : mFrameDurations) {
				total += d;
			}
			mAnimationMillis += pSecondsElapsed * 1000;
			if (!mLoop && mAnimationMillis >= total) {
				mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
				mFrameDurations = null;
			} else if (total > 0) {
				float t = mAnimationMillis % total;
				int frame = 0;
				while (t >= mFrameDurations[frame]) {
					t -= mFrameDurations[frame++];
				}
				mCurrentTileIndex = mFirstTileIndex + frame;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	@Override
	protected Rect getSourceRect() {
		return ((TiledTextureRegion) mTextureRegion).getSourceRect(mCurrentTileIndex);
	}
}
