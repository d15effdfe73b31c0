/* Stand-in for AndEngine's AutoWrap: only what this game calls (NONE is the default). */
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, LETTERS
}
