/*
 * Base activity for a game that switches among several scenes. It hands each caller the
 * ResourceUtil bound to this activity, and it leaves resource loading to the scenes.
 */
package caldalin.caldalin.game;

import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * 複数のシーンを切り替えるゲーム画面の基底
 */
public abstract class MultiSceneActivity extends SimpleLayoutGameActivity {

	public ResourceUtil getResourceUtil() {
		return ResourceUtil.getInstance(this);
	}

	/** リソースはシーンごとに ResourceUtil で読み込む */
	@Override
	protected void onCreateResources() {
	}

	public abstract void appendScene(KeyListenScene scene);

	public abstract void backToInitial();

	public abstract void refreshRunningScene(KeyListenScene scene);
}
