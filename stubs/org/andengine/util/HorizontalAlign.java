/* Stand-in for AndEngine's HorizontalAlign: only what this game calls. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT
}
