/*
 * Abstract base for the game's scenes. It keeps the owning MultiSceneActivity, enables touch-area
 * binding on action down, and arms a one-shot one-second timer that sets two static click flags.
 * Subclasses supply init, sound setup and key handling; the placeTo helpers position entities
 * against the camera size.
 */
package caldalin.caldalin.game;

import android.view.KeyEvent;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public abstract class KeyListenScene extends Scene {
	private MultiSceneActivity baseActivity;
	/**
	 * These flags are static, so all scenes share them; nothing in this class sets them back to
	 * false.
	 */
	public static boolean ClickControl = false;
	public static boolean MenuClickControl = false;
	public static int coinAniIdx;

	public abstract void prepareSoundAndMusic();
	public abstract void init();
	public abstract boolean dispatchKeyEvent(KeyEvent event);

	public KeyListenScene(MultiSceneActivity activity) {
		super();
		// With binding on, the touch area hit on ACTION_DOWN keeps receiving the move and up
		// events of that touch.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		baseActivity = activity;

		// false makes the handler fire once, one second after construction.
		this.registerUpdateHandler(new TimerHandler(1.0f, false, new ITimerCallback() {                      
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				KeyListenScene.ClickControl = true;
				KeyListenScene.MenuClickControl = true;
			}
		}));
	}

	public MultiSceneActivity getBaseActivity() {
		return this.baseActivity;
	}

	/**
	 * Centers on both axes from the camera size: an 80 px wide sprite on a 480 px camera goes to x
	 * = 200.
	 */
	public Sprite placeToCenter(Sprite sp) {
		sp.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2
				- sp.getWidth() / 2, baseActivity.getEngine().getCamera()
				.getHeight() / 2 - sp.getHeight() / 2);
		return sp;
	}

	public Sprite placeToCenterX(Sprite sp, float y) {
		sp.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2
				- sp.getWidth() / 2, y);
		return sp;
	}

	public Rectangle placeToCenterX(Rectangle sp, float y) {
		sp.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2
				- sp.getWidth() / 2, y);
		return sp;
	}

	public Text placeToCenterX(Text sp, float y) {
		sp.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2
				- sp.getWidth() / 2, y);
		return sp;
	}

	public Sprite placeToCenterY(Sprite sp, float x) {
		sp.setPosition(x, baseActivity.getEngine().getCamera().getHeight() / 2
				- sp.getHeight() / 2);
		return sp;
	}

}
