/* Stand-in for AndEngine's RenderSurfaceView: a plain View that draws the engine's scene and turns touches into scene touches. */
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
	}

	/** View pixels per camera unit; 1 while the view has no size yet. */
	private float ratioX() {
		return getWidth() > 0 ? getWidth() / mEngine.getCamera().getWidth() : 1;
	}

	private float ratioY() {
		return getHeight() > 0 ? getHeight() / mEngine.getCamera().getHeight() : 1;
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		if (mEngine == null) {
			return;
		}
		final int save = pCanvas.save();
		pCanvas.scale(ratioX(), ratioY());
		mEngine.onDrawFrame(pCanvas);
		pCanvas.restoreToCount(save);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (mEngine == null) {
			return super.onTouchEvent(pEvent);
		}
		mEngine.onTouchEvent(TouchEvent.obtain(pEvent.getX() / ratioX(), pEvent.getY() / ratioY(), pEvent.getActionMasked()));
		return true;
	}
}
