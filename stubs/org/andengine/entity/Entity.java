/* Stand-in for AndEngine's Entity: the tree node with position, rotation, scale, colour, children, update handlers and modifiers. */
package org.andengine.entity;

import android.graphics.Canvas;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected int mZIndex;
	private Entity mParent;
	private Object mUserData;
	// Copy-on-write: a frame walks a snapshot, so handlers may attach, detach and unregister freely.
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScaleX(final float pScaleX) { mScaleX = pScaleX; }
	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getScaleCenterX() { return mScaleCenterX; }
	public float getScaleCenterY() { return mScaleCenterY; }

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public float getAlpha() { return mAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	/**
	 * Copies only red, green and blue in this stub, so the entity keeps its own alpha; AndEngine's
	 * setColor(Color) also takes the colour's alpha.
	 */
	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	/** Kept only: like the engine, children are re-ordered by zIndex only when asked to sort. */
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public Object getUserData() { return mUserData; }
	public void setUserData(final Object pUserData) { mUserData = pUserData; }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(final IEntity pEntity) {
		// In this stub only Entity instances can be attached, and any other IEntity fails this
		// cast with a ClassCastException; AndEngine's Entity attaches any IEntity.
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(child);
		child.mParent = this;
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

	/** One frame: this entity's modifiers, then its update handlers, then its children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Draws this entity and its children in parent coordinates (the engine's order: translate, rotate, scale). */
	public void draw(final Canvas pCanvas) {
		final int save = pCanvas.save();
		pCanvas.translate(mX, mY);
		pCanvas.rotate(mRotation, mRotationCenterX, mRotationCenterY);
		pCanvas.scale(mScaleX, mScaleY, mScaleCenterX, mScaleCenterY);
		onDraw(pCanvas);
		for (final Entity child : mChildren) {
			child.draw(pCanvas);
		}
		pCanvas.restoreToCount(save);
	}

	protected void onDraw(final Canvas pCanvas) {
	}

	/** Converts a point in the parent's coordinates into this entity's own coordinates. */
	protected float[] parentToLocal(final float pX, final float pY) {
		float x = pX - mX, y = pY - mY;
		if (mRotation != 0) {
			final double r = Math.toRadians(-mRotation);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = (float) (mRotationCenterX + dx * Math.cos(r) - dy * Math.sin(r));
			y = (float) (mRotationCenterY + dx * Math.sin(r) + dy * Math.cos(r));
		}
		return new float[] { (x - mScaleCenterX) / mScaleX + mScaleCenterX, (y - mScaleCenterY) / mScaleY + mScaleCenterY };
	}

	/** Converts a point in scene coordinates into this entity's own coordinates, through all its parents. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return parentToLocal(p[0], p[1]);
	}

	protected int argb() {
		return android.graphics.Color.argb(channel(mAlpha), channel(mRed), channel(mGreen), channel(mBlue));
	}

	protected static int channel(final float pValue) {
		return Math.round(Math.max(0, Math.min(1, pValue)) * 255);
	}
}
