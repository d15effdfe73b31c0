/* Stand-in for AndEngine's MoveByModifier: moves by (dx, dy) relative to wherever the entity is. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends DurationEntityModifier {
	private final float mX, mY;
	private float mLast;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration, null);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onStart(final IEntity pItem) {
		mLast = 0;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		final float d = pPercentage - mLast;
		mLast = pPercentage;
		pItem.setPosition(pItem.getX() + mX * d, pItem.getY() + mY * d);
	}
}
