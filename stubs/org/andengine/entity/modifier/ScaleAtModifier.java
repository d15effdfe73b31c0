/* Stand-in for AndEngine's ScaleAtModifier: a ScaleModifier that first sets the scale centre. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleAtModifier extends ScaleModifier {
	private final float mScaleCenterX, mScaleCenterY;

	public ScaleAtModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final float pScaleCenterX, final float pScaleCenterY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pScaleCenterX, pScaleCenterY, null);
	}

	public ScaleAtModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final float pScaleCenterX, final float pScaleCenterY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	protected void onStart(final IEntity pItem) {
		pItem.setScaleCenter(mScaleCenterX, mScaleCenterY);
	}
}
