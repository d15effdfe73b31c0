/* Stand-in for AndEngine's IEntity: only what this game and the stand-in's modifiers call. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	float getScaleX();

	float getScaleY();

	void setScale(float pScaleX, float pScaleY);

	float getScaleCenterX();

	float getScaleCenterY();

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	float getAlpha();

	void setAlpha(float pAlpha);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void registerEntityModifier(IEntityModifier pEntityModifier);
}
