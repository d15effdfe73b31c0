/*
 * Runs an animated intro screen on a white background: one image drops from above with a bounce,
 * and a title image fades in once that drop ends. Two repeating timers share the chars list. hand1
 * adds a random animated sprite from the "char" asset folder every two seconds, and hand2 moves
 * each one right and removes it past a limit. The first touch stops both timers, fades a black
 * rectangle in over about a second, clears the scene and switches the engine to Top3Scene.
 */
package caldalin.caldalin.game;

import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.Texture;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class Top2Scene extends KeyListenScene implements IOnSceneTouchListener{

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	Top2Scene mainScene = null;
	Com cm = null;
	MultiSceneActivity activit = null;

	EffectControl econ;
	public Top2Scene(MultiSceneActivity baseActivity) {
		super(baseActivity);
		activit = baseActivity;
        econ = new EffectControl(baseActivity,this);
        init();
		setOnSceneTouchListener(this);
	}

	BitmapFont normalBmf = null;
	BitmapFont blackFont = null;
	public Texture fontTexture = null;
	public Font font = null;

	/**
	 * Shared by both timers, which run on the scene's update thread, so additions and removals do
	 * not overlap.
	 */
	List<AnimatedSprite> chars = new ArrayList<AnimatedSprite>();
	TimerHandler hand1 = new TimerHandler(2F, true, new ITimerCallback(){
    	@Override
    	public void onTimePassed(
    			TimerHandler pTimerHandler) {

			try{
		       	// With an empty "char" folder, nextInt(0) throws IllegalArgumentException; it is
		       	// caught and logged, and no sprite is added on that tick.
		       	String[] tmp = activit.getResources().getAssets().list("char");
				logout.out(getClass(),"init()","size:"+tmp.length);
				Random rand = new Random();
				String f = tmp[rand.nextInt(tmp.length)];
				/* ------------------------------------------------------
				 * AnimatedSprite の生成
				 * ------------------------------------------------------*/
				AnimatedSprite as = getBaseActivity().getResourceUtil().getAnimatedSprite("char/"+f,1,2,50,50,-100,330);
				as.animate(100);
				attachChild(as);
				chars.add(as);
			}catch(Exception ex){
				logout.out(getClass(),"init()",ex);
			}

    	}
    });

	/**
	 * Every 0.1 s each sprite moves 2 units right, 20 units per second. Example: a sprite 50 wide
	 * starting at x -100 is removed once x + 25 exceeds 200, i.e. x reaches 176 after 138 ticks
	 * (about 13.8 s).
	 */
	TimerHandler hand2 = new TimerHandler(0.1f, true, new ITimerCallback(){
    	@Override
    	public void onTimePassed(
    			TimerHandler pTimerHandler) {

			try{

				int mx = chars.size();
				for(int i=0;i<mx;i++){
					AnimatedSprite s = chars.get(i);
					s.setX( s.getX()+2);

					if(s.getX()+s.getWidth()/2 > 200){
						s.detachSelf();
						// After removing index i, the next sprite shifts down into i, so i and mx
						// are both decremented to avoid skipping it or reading past the end.
						chars.remove(i);
						i--;
						mx--;
					}
				}

			}catch(Exception ex){
				logout.out(getClass(),"init()",ex);
			}

    	}
    });
	@Override
	public void init() {
		try{
			Rectangle imgback = new Rectangle(0, 0,MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
			imgback.setColor(Color.WHITE);
			imgback.setAlpha(1F);
			attachChild(imgback);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("topimg2.png", 200, 200, (MainActivity.CAMERA_WIDTH/2-100), 200);
			attachChild(s);
			// Y moves from -400 down to 200 over 3 s with a bounce at the end, while X stays
			// fixed.
			s.registerEntityModifier(new MoveModifier(3F, s.getX(), s.getX(), -400F, s.getY(), EaseBounceOut.getInstance() ));

			s = getBaseActivity().getResourceUtil().getSprite("topttlimg.png", 300, 50, (MainActivity.CAMERA_WIDTH/2-150), 400);
			attachChild(s);
			s.setAlpha(0f);
			// The 3 s delay matches the drop above, so the title fades in (2 s) only after the
			// bounce ends.
			s.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3F), new FadeInModifier(2F) ));

			/* ------------------------------------------------------
			 * TimerHandler 登録
			 * ------------------------------------------------------*/
			registerUpdateHandler(hand1);
			// Any exception while building the scene is swallowed, leaving whatever was attached
			// before it.
			registerUpdateHandler(hand2);

		}catch(Exception ex){

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// The listener is removed first so that later touches cannot start a second fade, and both
		// timers stop so no new sprites appear during the fade.
		setOnSceneTouchListener(null);
		unregisterUpdateHandler(hand1);
		unregisterUpdateHandler(hand2);

		final Rectangle imgback2 = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 800, getBaseActivity().getVertexBufferObjectManager());
		imgback2.setColor(Color.BLACK);imgback2.setAlpha(0);
		attachChild(imgback2);
		imgback2.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				logout.out(getClass(),"","真っ暗中・・・");
				// Alpha rises 0.1 every 0.1 s; the strict > 1 test fires on the tick where the
				// float sum first passes 1, about one second in.
				imgback2.setAlpha(imgback2.getAlpha()+0.1f);
				if(imgback2.getAlpha()>1){
				try{
					logout.out(getClass(),"","真っ暗おわりー");
					imgback2.detachSelf();
					// Every child is detached and textures are reset before Top3Scene is built, so
					// the new scene loads its own textures.
					detachChildren();
					ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();

					Top3Scene scene = new Top3Scene(getBaseActivity());
					getBaseActivity().getEngine().setScene(scene);
				}catch(Exception ex){
					logout.out(getClass(),"init()",ex);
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
