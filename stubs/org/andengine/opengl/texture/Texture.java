/* Stand-in for AndEngine's Texture: no GL; loading only registers it with its TextureManager. */
package org.andengine.opengl.texture;

public class Texture {
	protected final TextureManager mTextureManager;

	protected Texture(final TextureManager pTextureManager) {
		mTextureManager = pTextureManager;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void unload() {
		mTextureManager.unloadTexture(this);
	}
}
