/*
 * Shows the app name centred on a white background as the first screen. It draws the name with a
 * bitmap font and falls back to a bold system font of size 32 if building that text throws. The
 * first touch removes the listener and fades a black rectangle in over about a second. It then
 * clears the scene, resets textures and switches the engine to TitleScene.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.graphics.Typeface;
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
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class TopScene extends KeyListenScene implements IOnSceneTouchListener{

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	TopScene mainScene = null;
	Com cm = null;
	Activity activit = null;

	EffectControl econ;
	public TopScene(MultiSceneActivity baseActivity) {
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

	@Override
	public void init() {
		try{

			// Both bitmap fonts are loaded, but only blackFont is used for the name; normalBmf
			// stays assigned to the field.
			blackFont = BitmapFontControl.GetBitmapFont("font/origin7_0_black.fnt",getBaseActivity());
			normalBmf = BitmapFontControl.GetBitmapFont("font/origin7.fnt",getBaseActivity());

			Rectangle imgback = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 800, getBaseActivity().getVertexBufferObjectManager());
			imgback.setColor(Color.WHITE);
			imgback.setAlpha(1F);
			attachChild(imgback);

			Text t = null;

			String line = getBaseActivity().getString(R.string.app_name);
			try{
				// line.length() is passed as the character capacity, so the Text holds exactly the
				// app name; AutoWrap.LETTERS wraps it at width 450.
				t = new Text(0, 0, blackFont, line, line.length(), new TextOptions(AutoWrap.LETTERS, 450), getBaseActivity().getVertexBufferObjectManager());
			}catch(Exception ex){
				// fall back to a system font when the bitmap font cannot render the text
				fontTexture = new BitmapTextureAtlas(getBaseActivity().getTextureManager(),2048,2048);
		        font = new Font(getBaseActivity().getFontManager(),this.fontTexture, Typeface.DEFAULT_BOLD, 32, true, Color.BLACK );
		        font.unload();
		        getBaseActivity().getTextureManager().loadTexture(fontTexture);
		        getBaseActivity().getFontManager().loadFont(font);

		        t = new Text(0, 0, font, line, line.length(), new TextOptions(AutoWrap.LETTERS, 450), getBaseActivity().getVertexBufferObjectManager());

			}
			attachChild(t);
			t.setY(200f);
			// Centres by the unscaled width: e.g. if CAMERA_WIDTH were 480 and the text 300 wide,
			// x = 240 - 150 = 90.
			t.setX( MainActivity.CAMERA_WIDTH/2f -t.getWidth()/2 );
			// Scaling is applied after centring, so the text is drawn at 0.8 of its unscaled size.
			t.setScale(0.8f);

		}catch(Exception ex){

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Removing the listener first keeps extra touches from stacking more fade rectangles.
		setOnSceneTouchListener(null);
		
		final Rectangle imgback2 = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 800, getBaseActivity().getVertexBufferObjectManager());
		imgback2.setColor(Color.BLACK);imgback2.setAlpha(0);
		attachChild(imgback2);
		imgback2.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				logout.out(getClass(),"","真っ暗中・・・");
				// Alpha grows 0.1 per 0.1 s tick; past 1 the scene is torn down and TitleScene is
				// built in its place.
				imgback2.setAlpha(imgback2.getAlpha()+0.1f);
				if(imgback2.getAlpha()>1){
					logout.out(getClass(),"","真っ暗おわりー");
					imgback2.detachSelf();
					detachChildren();
					// Textures are reset after detaching, so TitleScene creates its sprites and
					// fonts fresh.
					ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();

					TitleScene scene = new TitleScene(getBaseActivity());
					getBaseActivity().getEngine().setScene(scene);
				}
			}
		}));

		return true;
	}

	@Override
	public void prepareSoundAndMusic() {

	}


}
