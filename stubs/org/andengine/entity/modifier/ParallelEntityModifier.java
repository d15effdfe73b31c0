/* Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all have finished. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * No modifiers means finished at once here; AndEngine throws IllegalArgumentException instead.
	 */
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		for (final IEntityModifier m : mModifiers) {
			used = Math.max(used, m.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		for (final IEntityModifier m : mModifiers) {
			if (!m.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (final IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
