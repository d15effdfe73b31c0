/* Stand-in for AndEngine's IEntityModifier: advanced by its entity every frame, dropped when finished. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Returns the seconds it used of pSecondsElapsed. */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();
}
