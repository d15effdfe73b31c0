/* Stand-in for AndEngine's Sprite: draws its texture region's image stretched to its size. */
package org.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	protected final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	protected TextureRegion getDrawnRegion() {
		return mTextureRegion;
	}

	protected Rect getSourceRect() {
		return getDrawnRegion().getSourceRect();
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(channel(mAlpha));
		// Drawn with an Android Canvas instead of OpenGL; the vertex buffer manager passed to the
		// constructors is never used.
		pCanvas.drawBitmap(getDrawnRegion().getBitmap(), getSourceRect(), new RectF(0, 0, mWidth, mHeight), paint);
	}
}
