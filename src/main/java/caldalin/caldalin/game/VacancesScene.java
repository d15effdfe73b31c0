/*
 * Builds a shop screen that offers five fish drawn at random from FISH_MASTER, showing each with
 * its two names, a coin price and a buy button, and records a purchase. The static fishlist holds
 * the current offer across scene instances: the one-argument constructor always draws a new five,
 * while the two-argument one keeps an offer that already holds five. Both constructors fill
 * fishlist before calling init, which reads it by index 0 to 4 and enables a row's button only
 * when the user's COIN covers that row's price. A click passes the row's fish to GetFish, which
 * shows an overlay, writes the purchase to the database, plays a sound and deducts the price
 * through EffectControl.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class VacancesScene extends KeyListenScene implements IOnSceneTouchListener
{
	/**
	 * Static, so the offer outlives a single scene and the two-argument constructor can show the
	 * same five fish again.
	 */
	public static List<Properties> fishlist = new ArrayList<Properties>();

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	VacancesScene mainScene = null;
	Com cm = null;
	Activity activit = null;
	Rectangle suisouBack = null;
	AnimatedSprite star = null;
	/**
	 * Shared helper this scene uses for the header, text, buttons, coin changes and scene
	 * switching.
	 */
	EffectControl econ;
	public VacancesScene(final MultiSceneActivity baseActivity)
	{
		super(baseActivity);
		activit = baseActivity;
		econ = new EffectControl(baseActivity,this);
		try {
			fishlist = new ArrayList<Properties>();
			List<Properties> fishs = DBCom.select(getBaseActivity()," SELECT * FROM FISH_MASTER ");
			// pick five distinct fish at random
			for(int i = 0; i < 5; i++)
			{
				// The picked row is removed so the next draw's bound, fishs.size(), covers only
				// rows not yet chosen.
				Properties p = fishs.get(new Random().nextInt(fishs.size()));
				fishlist.add(p);
				fishs.remove(p);
			}
			init();
		} catch (Exception e) {
		}
	}
	public VacancesScene(final MultiSceneActivity baseActivity,boolean bl)
	{
		super(baseActivity);
		activit = baseActivity;
		econ = new EffectControl(baseActivity,this);
		try {
			// Draws a new offer only when fewer than five are held, so coming back to the scene
			// this way keeps the earlier choices.
			if(fishlist.size() < 5)
			{
				fishlist = new ArrayList<Properties>();
				List<Properties> fishs = DBCom.select(getBaseActivity()," SELECT * FROM FISH_MASTER ");
				for(int i = 0; i < 5; i++)
				{
					Properties p = fishs.get(new Random().nextInt(fishs.size()));
					fishlist.add(p);
					fishs.remove(p);
				}
			}
			init();
		} catch (Exception e) {
		}
	}
	@Override
	public void init() {
		try {
			Rectangle rec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH , MainActivity.CAMERA_HEIGHT,
			getBaseActivity().getVertexBufferObjectManager());
			// Dividing by 255f gives the 0-to-1 float channels the rectangle's setColor takes.
			rec.setColor(161/255f,203/255f,237/255f);
	   		// Children are drawn in attach order, so this solid backdrop goes first and each later
	   		// sprite covers it.
	   		attachChild(rec);
	   		 Sprite s = getBaseActivity().getResourceUtil().getSprite("haikei2.jpg",
	    			MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT,0,0);
	    	attachChild(s);
	    	 s = getBaseActivity().getResourceUtil().getSprite("bk3.png",
			MainActivity.CAMERA_WIDTH,120,0,0);
	    	attachChild(s);
	   		// The header must exist before the next line, which reads econ.coinButton.
	   		econ.ヘッダー情報作成2(0,false);
	    	econ.coinButton.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					econ.NextScene(5,6);
				}
			});
	   		// A 1x2 tile character, animated at 100 ms per frame, placed in the bottom-left
	   		// 100x100 corner beside the yellow message strip.
	   		AnimatedSprite as = getBaseActivity().getResourceUtil().getAnimatedSprite("char/raten.png",1,2,
	   				100,100,0,MainActivity.CAMERA_HEIGHT - 100);
	   		as.animate(100);
	   		attachChild(as);
	    	 s = getBaseActivity().getResourceUtil().getSprite("bk1.png",
	    			MainActivity.CAMERA_WIDTH - 100,100,100,MainActivity.CAMERA_HEIGHT - 100);
	    	s.setColor(Color.YELLOW);
	    	attachChild(s);
	    	// Txt returns the message already split into several Text lines, so each one is
	    	// attached separately.
	    	List<Text> tlist = econ.Txt(MainActivity.bmp,
	    	getBaseActivity().getString(R.string.t43),17,20,20,110,MainActivity.CAMERA_HEIGHT - 90);
			for(Text t : tlist)
			{
				attachChild(t);
			}
			 Properties uinfo = SQL.UserInfo();
			 int coin = Com.zc(uinfo.getProperty("COIN"));
			 for(int i = 0; i < 5; i ++)
			 {
				 Properties p = fishlist.get(i);
				 // Rows are 90 pixels apart from y = 150, giving tops at 150, 240, 330, 420 and
				 // 510.
				 int y = i * 90 + 150;
				 s = getBaseActivity().getResourceUtil().getSprite("bk4.png",
						 80f,80f,20,y);
			    	attachChild(s);
				 s = getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"),
					 80f,80f,20,y);
				 attachChild(s);
				 Text tx = econ.TxtOne(MainActivity.bmp,p.getProperty("TYPE_NAME_EN"), 10,15,110,y);
				 attachChild(tx);
				 tx =  econ.TxtOne(MainActivity.bmp,p.getProperty("TYPE_NAME"), 15,20,110,y+20);
				 attachChild(tx);
				 // The price is the zc value of RARE times that of SYUKYAKU times 100; if these
				 // give 3 and 2, the price is 600.
				 int amnt = (Com.zc(p.getProperty("RARE")) * Com.zc(p.getProperty("SYUKYAKU")) * 100);
				 tx =  econ.TxtOne(MainActivity.nfont,""+ amnt, 20,25,110,y+45);
				 tx.setColor(Color.YELLOW);
				 attachChild(tx);
					 s = getBaseActivity().getResourceUtil().getSprite("btn4.png",
							 80f,40f,300,y+45);
						attachChild(s);
			    	// The label is placed over the btn4 image; whichever button follows is
			    	// attached later and so drawn over both.
			    	tx =  econ.Txt(MainActivity.nfont,activit.getString(R.string.t9), s ,50,60);
					attachChild(tx);
				 // not enough coins: show a disabled button
				 if(coin < amnt)
				 {
					 s = getBaseActivity().getResourceUtil().getSprite("btn6.png",
							 80f,40f,300,y+45);
					 attachChild(s);
				 }
				 else
				 {
					 ButtonSprite btn = econ.Button("btn5.png", "btn6.png", 80,40,300,y+45);
					 // The fish rides on the button as user data so the listener can read back
					 // which row was pressed.
					 btn.setUserData(p);
					 // Without registering the touch area the button would be drawn but never
					 // receive clicks.
					 this.registerTouchArea(btn);
					 this.attachChild(btn);
					 btn.setOnClickListener(new ButtonSprite.OnClickListener() {

						 @Override
						 public void onClick(ButtonSprite pButtonSprite,
								 float pTouchAreaLocalX, float pTouchAreaLocalY) {
							 try {
								 Properties p = (Properties)pButtonSprite.getUserData();
								 GetFish(p);
							 } catch (Exception e) {
							 }
						 }
					 });
				 }
				 }
		} catch (Exception ex) {
			logout.out(getClass(),"init()",ex);
		}
	}
	public void GetFish(Properties fish)
	{
		try {
			// An exception anywhere in this method ends it silently, so if drawing fails before
			// the writes below, nothing is stored or charged.
			econ.RefleshBtnEvent();
			Rectangle rec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH , MainActivity.CAMERA_HEIGHT,
			getBaseActivity().getVertexBufferObjectManager());
			rec.setColor(Color.BLACK);
			rec.setAlpha(0.5f);
	   		// Every overlay part is attached to this half-transparent rectangle, so detaching it
	   		// later removes the whole overlay at once.
	   		attachChild(rec);
			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk8.png",
					440f,130f,20,MainActivity.CAMERA_HEIGHT/2 - 25);
	    	rec.attachChild(s);
	    	s = getBaseActivity().getResourceUtil().getSprite("icget.png",
					100f,50f,MainActivity.CAMERA_WIDTH/2 - 50,MainActivity.CAMERA_HEIGHT/2 - 80);
	    	rec.attachChild(s);
	    	s = getBaseActivity().getResourceUtil().getSprite(fish.getProperty("IMG2"),
					50f,50f,MainActivity.CAMERA_WIDTH/2 - 15,MainActivity.CAMERA_HEIGHT/2 - 15);
	    	rec.attachChild(s);
			// The x centres the name by assuming 15 pixels per character: a 6-character name
			// starts 6*15/2 = 45 pixels left of centre.
			Text t = econ.TxtOne(MainActivity.bmp,fish.getProperty("TYPE_NAME_EN"), 15,20,
					MainActivity.CAMERA_WIDTH/2 - (fish.getProperty("TYPE_NAME_EN").length() * 15/2),
					MainActivity.CAMERA_HEIGHT/2 + 40);
			rec.attachChild(t);
			t =  econ.TxtOne(MainActivity.bmp,fish.getProperty("TYPE_NAME"), 15,20,
					MainActivity.CAMERA_WIDTH/2 - (fish.getProperty("TYPE_NAME").length() * 15/2),
					MainActivity.CAMERA_HEIGHT/2 + 65);
			rec.attachChild(t);
	    	ModifierControl.All上昇(rec, 100);

	    	// A full-screen button on top of the overlay, so a tap anywhere closes it.
	    	ButtonSprite b = econ.Button("bk5.png", "bk5.png",
					MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, 0, 0);
	    	rec.attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
					EffectControl.Reflesh(rec);
					detachChild(rec);
					econ.NextScene(6,1);
				}
			});
			// The three stars play frames 0 to 9 once without looping; their first-frame times of
			// 100, 500 and 1000 ms stagger their starts.
			AnimatedSprite star = getBaseActivity().getResourceUtil().getAnimatedSprite("star.png",
					5,2,100,100,100,250);
			star.animate(new long[] { 100 ,100 , 100 , 100 , 100, 100, 100, 100, 100 , 100 }, 0, 9, false);
			rec.attachChild(star);
			star = getBaseActivity().getResourceUtil().getAnimatedSprite("star.png",
					5,2,100,100,250,270);
			star.animate(new long[] { 500 ,100 , 100 , 100 , 100, 100, 100, 100, 100 , 100 }, 0, 9, false);
			rec.attachChild(star);
			star = getBaseActivity().getResourceUtil().getAnimatedSprite("star.png",
					5,2,100,100,200,350);
			star.animate(new long[] { 1000 ,100 , 100 , 100 , 100, 100, 100, 100, 100 , 100 }, 0, 9, false);
			rec.attachChild(star);
			// The new FISH_INFO row starts with CNT 1, ADD_FLG 0 and OLD_CNT at twelve times the
			// zc value of WT, so a WT giving 5 stores 60.
			Properties p2 = new Properties();
			p2.setProperty("TYPE_ID",fish.getProperty("TYPE_ID"));
			p2.setProperty("ADD_FLG","0");
			p2.setProperty("CNT","1");
			p2.setProperty("OLD_CNT",""+(Com.zc(fish.getProperty("WT")) * 12));
			DBCom.insert(activit, "FISH_INFO", p2);
			// Flags the species in the master table as obtained.
			DBCom.execute(getBaseActivity(), " UPDATE FISH_MASTER SET GET_FLG = 1 WHERE TYPE_ID = " + fish.getProperty("TYPE_ID"));
			MusicControl.効果音Sounds2(1);
			// Recomputes the price with the same formula as init and passes it negated, so SetCoin
			// subtracts it.
			int amnt = (Com.zc(fish.getProperty("RARE")) * Com.zc(fish.getProperty("SYUKYAKU")) * 100);
			econ.SetCoin(-amnt);
		} catch (Exception e) {
		}
	}
	@Override
	public void prepareSoundAndMusic() {
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false leaves every key event unhandled by this scene.
		return false;
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Textures are reset before the new scene loads its own, and the one-argument constructor
		// draws a new set of five fish.
		getBaseActivity().getResourceUtil().resetAllTexture();
		VacancesScene sc = new VacancesScene(getBaseActivity());
		getBaseActivity().getEngine().setScene(sc);
		return true;
	}

}
