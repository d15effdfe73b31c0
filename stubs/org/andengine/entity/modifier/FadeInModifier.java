/* Stand-in for AndEngine's FadeInModifier: alpha 0 to 1. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeInModifier extends DurationEntityModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(pPercentage);
	}
}
