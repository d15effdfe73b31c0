/* Stand-in for AndEngine's DoubleValueSpanEntityModifier: two values eased together from (fromA, fromB) to (toA, toB). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFromA, mToA, mFromB, mToB;

	protected DoubleValueSpanEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		onSetValues(pItem, mFromA + (mToA - mFromA) * pPercentage, mFromB + (mToB - mFromB) * pPercentage);
	}

	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);
}
