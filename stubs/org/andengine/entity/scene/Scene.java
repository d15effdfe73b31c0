/* Stand-in for AndEngine's Scene: root entity with touch areas, a scene touch listener and touch-area binding. */
package org.andengine.entity.scene;

import android.graphics.Canvas;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }

	/**
	 * A touch in scene coordinates: the area bound on ACTION_DOWN gets the rest of the gesture; otherwise the
	 * touch areas, last registered first, that contain the point; if none handles it, the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			mBoundTouchArea = null;
		} else if (mBoundTouchArea != null) {
			final ITouchArea bound = mBoundTouchArea;
			if (!pSceneTouchEvent.isActionMove()) {
				mBoundTouchArea = null;
			}
			if (touchArea(bound, pSceneTouchEvent, x, y)) {
				return true;
			}
		}
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (area.contains(x, y) && touchArea(area, pSceneTouchEvent, x, y)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touchArea(final ITouchArea pArea, final TouchEvent pEvent, final float pX, final float pY) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}

	/** The engine's default background is black. */
	@Override
	public void draw(final Canvas pCanvas) {
		pCanvas.drawColor(android.graphics.Color.BLACK);
		super.draw(pCanvas);
	}
}
