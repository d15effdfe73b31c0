/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	/**
	 * An empty list is finished at once here; AndEngine throws IllegalArgumentException instead.
	 */
	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (mIndex < mModifiers.length) {
			used += mModifiers[mIndex].onUpdate(pSecondsElapsed - used, pItem);
			if (!mModifiers[mIndex].isFinished()) {
				break;
			}
			mIndex++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mIndex >= mModifiers.length;
	}

	@Override
	public void reset() {
		mIndex = 0;
		for (final IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
