/* Stand-in for AndEngine's RotationByModifier: rotates by a number of degrees relative to the current rotation. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends DurationEntityModifier {
	private final float mRotation;
	private float mLast;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, null);
		mRotation = pRotation;
	}

	@Override
	protected void onStart(final IEntity pItem) {
		mLast = 0;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(pItem.getRotation() + mRotation * (pPercentage - mLast));
		mLast = pPercentage;
	}
}
