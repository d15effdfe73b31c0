/* Stand-in for AndEngine's ButtonSprite: shows its pressed image while touched, clicks on release inside it. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {
	/**
	 * Unlike AndEngine's ButtonSprite, this stub has no DISABLED state and no enabled flag, so the
	 * button always reacts to touches.
	 */
	public enum State { NORMAL, PRESSED }

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final TextureRegion mPressedTextureRegion;
	private State mState = State.NORMAL;
	private OnClickListener mOnClickListener;

	public ButtonSprite(final float pX, final float pY, final TextureRegion pNormalTextureRegion, final TextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		mPressedTextureRegion = pPressedTextureRegion;
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) { mOnClickListener = pOnClickListener; }

	@Override
	protected TextureRegion getDrawnRegion() {
		return mState == State.PRESSED ? mPressedTextureRegion : mTextureRegion;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mState = State.PRESSED;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mState = State.NORMAL;
		} else if (pSceneTouchEvent.isActionUp() && mState == State.PRESSED) {
			mState = State.NORMAL;
			if (mOnClickListener != null) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}
}
