/* Stand-in for AndEngine's RatioResolutionPolicy: the stand-in's view simply stretches the camera to its size. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
