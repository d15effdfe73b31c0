/* Stand-in for AndEngine's Engine: holds the camera, managers and current scene; updates, draws and touches that scene. */
package org.andengine.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	/** One frame of the game: the current scene and everything attached to it. */
	public void onUpdate(final float pSecondsElapsed) {
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch in camera coordinates, handed to the current scene. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}

	/** Draws the current scene in camera coordinates. */
	public void onDrawFrame(final Canvas pCanvas) {
		if (mScene != null) {
			mScene.draw(pCanvas);
		} else {
			pCanvas.drawColor(android.graphics.Color.BLACK);
		}
	}

	/** The screen as the player sees it, at camera size (480x720 in this game). */
	public Bitmap getScreenBitmap() {
		final Bitmap bitmap = Bitmap.createBitmap((int) mCamera.getWidth(), (int) mCamera.getHeight(), Bitmap.Config.ARGB_8888);
		onDrawFrame(new Canvas(bitmap));
		return bitmap;
	}
}
