/* Stand-in for AndEngine's FadeOutModifier: alpha 1 to 0. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class FadeOutModifier extends DurationEntityModifier {
	public FadeOutModifier(final float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(1 - pPercentage);
	}
}
