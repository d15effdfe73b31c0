/* Stand-in for AndEngine's Rectangle: a box drawn in its colour and alpha. */
package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
	/**
	 * Ignores the buffer manager; AndEngine builds the vertex buffer with it.
	 */
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		final Paint paint = new Paint();
		paint.setColor(argb());
		pCanvas.drawRect(0, 0, mWidth, mHeight, paint);
	}
}
