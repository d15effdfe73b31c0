/* Stand-in for AndEngine's RectangularShape: an entity with a size; rotation and scale centre start at its middle. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		resetCenters();
	}

	protected void resetCenters() {
		mRotationCenterX = mScaleCenterX = mWidth / 2;
		mRotationCenterY = mScaleCenterY = mHeight / 2;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(final float pWidth) { mWidth = pWidth; }
	public void setHeight(final float pHeight) { mHeight = pHeight; }

	@Override
	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] p = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
