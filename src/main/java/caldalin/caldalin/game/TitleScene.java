/*
 * Builds the title screen: a background, two images that fade in over two seconds, and five
 * buttons that each switch the app's locale. A background thread also fetches a remote image and
 * attaches it on the update thread. Each language button sets a fresh Configuration with its
 * locale, pushes it into the activity's resources and then asks ResourceUtil to reset all
 * textures. These click handlers share the inherited ClickControl flag, so one click is acted on
 * until something else sets the flag again. A touch anywhere on the scene also resets all
 * textures.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;

public class TitleScene extends KeyListenScene implements IOnSceneTouchListener{

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	TitleScene mainScene = null;
	Com cm = null;
	Activity activit = null;

	EffectControl econ;
	public TitleScene(MultiSceneActivity baseActivity) {
		super(baseActivity);
		activit = baseActivity;
        // EffectControl has to exist before init() runs, because init() builds every language
        // button through econ.Button2.
        econ = new EffectControl(baseActivity,this);
        cm = new Com(baseActivity);
        init();	
		setOnSceneTouchListener(this);
	}

	BitmapFont normalBmf = null;


	@Override
	public void init() {
		// The font is loaded before any button because each button label is drawn with normalBmf.
		normalBmf = BitmapFontControl.GetBitmapFont("font/origin7.fnt",getBaseActivity());

		//imgback1
		Sprite sp = getBaseActivity().getResourceUtil().getSprite("boxback1.jpg", MainActivity.CAMERA_WIDTH, 750, 0, 0);
		attachChild(sp);

		sp = getBaseActivity().getResourceUtil().getSprite("img1.png", 400, 200, 40, 200);
		// Alpha starts at 0 so the image is invisible until the two-second FadeInModifier raises
		// it to full opacity.
		sp.setAlpha(0f);
		sp.registerEntityModifier(new FadeInModifier(2F));
		attachChild(sp);

		sp = getBaseActivity().getResourceUtil().getSprite("ongakuhyoki.png", 150, 25, 0, 0);
		sp.setAlpha(0f);
		sp.registerEntityModifier(new FadeInModifier(2F));
		attachChild(sp );

		//language selection buttons
  		ButtonSprite btn = econ.Button2("woodbtn.png","woodbtn4.png","woodbtn3.png", normalBmf,"日本語",20,80,30,15,690,true,null);
		registerTouchArea(btn);
		btn.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Only the first click while ClickControl is true does anything: the flag is
				// cleared at once, so later taps on any of these five buttons are ignored until
				// ClickControl is set true elsewhere.
				if(ClickControl){
					ClickControl = false;
					Locale locale = Locale.JAPAN;
					try{

						// A new Configuration is built rather than a copy of the current one, so
						// only its locale is set before it is applied through updateConfiguration.
						Configuration config = new Configuration();
						config.locale = locale;
						activit.getResources().updateConfiguration(config, null);
						// Textures are reset after the configuration change; any exception in
						// these steps is logged and the scene stays as it is.
						ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
					}catch(Exception ex){
				        logout.out(getClass(),"onCreate()",ex);
					}
				}
			}
		});
		// Same handler as the Japanese button; only the locale differs (Locale.ENGLISH, which has
		// no country).
		btn = econ.Button2("woodbtn.png","woodbtn4.png","woodbtn3.png", normalBmf,"English",20,80,30,105,690,true,null);
		registerTouchArea(btn);
		btn.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(ClickControl){
					ClickControl = false;
					Locale locale = Locale.ENGLISH;
					try{
						Configuration config = new Configuration();
						config.locale = locale;
						activit.getResources().updateConfiguration(config, null);
						ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
					}catch(Exception ex){
				        logout.out(getClass(),"onCreate()",ex);
					}

				}

			}
		});
		btn = econ.Button2("woodbtn.png","woodbtn4.png","woodbtn3.png", normalBmf,"中國的",20,80,30,195,690,true,null);
		registerTouchArea(btn);
		btn.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(ClickControl){
					ClickControl = false;
					// Locale.CHINA is zh_CN.
					Locale locale = Locale.CHINA;
					try{

						Configuration config = new Configuration();
						config.locale = locale;
						activit.getResources().updateConfiguration(config, null);
						ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
					}catch(Exception ex){
				        logout.out(getClass(),"onCreate()",ex);
					}

				}
			}
		});
		btn = econ.Button2("woodbtn.png","woodbtn4.png","woodbtn3.png", normalBmf,"한국어",20,80,30,285,690,true,null);
		registerTouchArea(btn);
		btn.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(ClickControl){
					ClickControl = false;
					//KOREAN ko_KR
					Locale locale = Locale.KOREA;
					try{

						Configuration config = new Configuration();
						config.locale = locale;
						activit.getResources().updateConfiguration(config, null);
						ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
					}catch(Exception ex){
				        logout.out(getClass(),"onCreate()",ex);
					}
				}
			}
		});
		btn = econ.Button2("woodbtn.png","woodbtn4.png","woodbtn3.png", normalBmf,"ภาษาไทย",20,80,30,375,690,true,null);
		registerTouchArea(btn);
		btn.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(ClickControl){
					ClickControl = false;
					// ISO 639 and ISO 3166
			  		Locale locale = new Locale("th", "th");
					try{
						Configuration config = new Configuration();
						config.locale = locale;
						activit.getResources().updateConfiguration(config, null);
						ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
					}catch(Exception ex){
				        logout.out(getClass(),"onCreate()",ex);
					}
				}
			}
		});

		// The remote image is fetched on its own thread so a slow download does not hold up
		// building the scene, and attached on the update thread that walks the scene. Any failure
		// is swallowed and the scene shows without it.
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					// Declared final so the update-thread Runnable below can capture it; if
					// getSpriteURL throws, nothing is attached.
					final Sprite sp = getBaseActivity().getResourceUtil().getSpriteURL("https://cdn.example/img/title.jpg",400,200,40,450);
					getBaseActivity().runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							attachChild(sp);
						}
					});

				} catch (Exception e) {
				}
			}
		}).start();



	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Returning false leaves every key event unhandled by this scene.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Any touch, including a drag or release, resets all textures and is reported as consumed.
		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
		return true;
	}

	@Override
	public void prepareSoundAndMusic() {

	}


}
