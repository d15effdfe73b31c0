/* Stand-in for AndEngine's SimpleLayoutGameActivity (with BaseGameActivity's part): the game's lifecycle and its update loop on the main looper. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleLayoutGameActivity extends Activity {
	private static final long FRAME_MILLIS = 16;
	private Engine mEngine;
	private RenderSurfaceView mRenderSurfaceView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mResumed;
	private long mLastFrame;

	/** One frame: the time since the last one advances the engine, then the view redraws. */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrame) / 1000f);
			mLastFrame = now;
			mRenderSurfaceView.invalidate();
			if (mResumed) {
				// Frames run on the main looper about every 16 ms while resumed, not on separate
				// update and GL threads as in AndEngine.
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		mRenderSurfaceView.setRenderer(mEngine);
		// Resources and the scene are made synchronously in onCreate on the main thread, not on
		// AndEngine's GL thread.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mResumed = true;
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mResumed = false;
		mHandler.removeCallbacks(mFrame);
	}

	/** The update loop runs on the main looper here, so work for it is posted there. */
	public void runOnUpdateThread(final Runnable pRunnable) { mHandler.post(pRunnable); }
	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
