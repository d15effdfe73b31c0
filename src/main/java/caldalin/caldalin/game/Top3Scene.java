/*
 * Shows a white screen with a heading and a block of text, both taken from string resources and
 * built through EffectControl. The first touch removes the touch listener and fades a black
 * rectangle in over about a second. It then clears the scene, resets textures, switches the engine
 * to MainScene and starts looping background music.
 */
package caldalin.caldalin.game;

import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import caldalin.caldalin.suizokukan.R;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.Texture;
import org.andengine.util.color.Color;

public class Top3Scene extends KeyListenScene implements IOnSceneTouchListener{

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	Top3Scene mainScene = null;
	Com cm = null;
	MultiSceneActivity activit = null;

	EffectControl econ;
	public Top3Scene(MultiSceneActivity baseActivity) {
		super(baseActivity);
		// EffectControl is created before init(), which uses econ to build every text.
		activit = baseActivity;
        econ = new EffectControl(baseActivity,this);
        init();
		setOnSceneTouchListener(this);
	}

	BitmapFont normalBmf = null;
	BitmapFont blackFont = null;
	public Texture fontTexture = null;
	public Font font = null;
	List<AnimatedSprite> chars = new ArrayList<AnimatedSprite>();

	@Override
	public void init() {
		try{
			Rectangle imgback = new Rectangle(0, 0,MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
			imgback.setColor(Color.WHITE);
			imgback.setAlpha(1F);
			attachChild(imgback);

			// R.string.t4_2 is resolved through the activity, so the current locale decides the
			// language shown.
			Text tx = econ.TxtOne(MainActivity.bmp,  activit.getString(R.string.t4_2), 20,30,200);
			attachChild(tx);

			// econ.Txt returns several Text entities for one string, and each one is attached
			// separately.
			for(Text t:econ.Txt(MainActivity.bmp,  activit.getString(R.string.t4_3), 20,20,30,30,250)){
				attachChild(t);
			}

		}catch(Exception ex){

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Clearing the listener first means only one touch starts the fade-out.
		setOnSceneTouchListener(null);
		final Rectangle imgback2 = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 800, getBaseActivity().getVertexBufferObjectManager());
		imgback2.setColor(Color.BLACK);imgback2.setAlpha(0);
		attachChild(imgback2);

		imgback2.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				logout.out(getClass(),"","真っ暗中・・・");
				// Adds 0.1 alpha every 0.1 s, so the switch comes on roughly the tenth tick.
				imgback2.setAlpha(imgback2.getAlpha()+0.1f);
				if(imgback2.getAlpha()>1){
				try{
					logout.out(getClass(),"","真っ暗おわりー");
					imgback2.detachSelf();
					detachChildren();
					ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();

					MainScene scene = new MainScene(getBaseActivity());
					getBaseActivity().getEngine().setScene(scene);
					// The music starts only after the new scene is set; a failure anywhere in this
					// block is swallowed without logging.
					MusicControl.BGMStart(getBaseActivity(), R.raw.tanoshii_burgershop, true, 0);
				}catch(Exception ex){
				}
					}
			}
		}));

		return true;
	}

	@Override
	public void prepareSoundAndMusic() {

	}


}
