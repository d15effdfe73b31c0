/*
 * Builds the store screen: a grid of fish tiles read from the store list, a detail panel at the
 * bottom for the tapped fish, and a purchase flow that spends coins. The constructor first runs
 * init to draw the background, header, level badge and tiles. It then checks the tutorial
 * preference, and for steps "4" and "5" it lays a tutorial overlay on top and advances the step.
 * Each tile calls fishbuy, which rebuilds the panel. A confirmed purchase records the fish,
 * deducts coins and makes the scene its own touch listener, so the next touch swaps in a fresh
 * StoreScene.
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

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * ストア画面
 *
 */
public class StoreScene extends KeyListenScene implements IOnSceneTouchListener{
	public static Properties suisouInfo = null;
	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	StoreScene mainScene = null;
	Com cm = null;
	Activity activit = null;
	Rectangle manu = null;
	Rectangle suisouBack = null;
	AnimatedSprite star = null;
	ButtonSprite fishf = null;
	Properties fishfp = null;
	/**
	 * Facility row whose LVL is compared with each fish's MISE_LVL to decide which tiles are
	 * locked; being a field initializer, it is loaded before the constructor calls init.
	 */
	Properties info = SQL.SisetuInfo(2);
	
	//コメント背景
	Rectangle comBack = null;

	boolean bl1 = false;

	EffectControl econ = null;
	public StoreScene(final MultiSceneActivity pBaseActivity)
	{
		super(pBaseActivity);
		this.activit = pBaseActivity;
		econ = new EffectControl(pBaseActivity,this);
		// init must run before the tutorial branch, because step "4" registers fishf, which init
		// assigns.
		this.init();
		// Tutorial step "4" highlights the first store tile, then stores "5" so the next
		// construction of this scene shows the following step.
		if(new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals("4")){
			try{
				// On a fresh scene manu is still null here, and any failure of the detach is
				// swallowed.
				this.detachChild(manu);
				manu = null;
			}catch(Exception ex){}
			
			manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
			// Fully transparent full-screen holder, so only the attached message box, text and
			// highlight frame show.
			manu.setAlpha(0);
			this.attachChild(manu);
			Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk8.png", 320, 100,MainActivity.CAMERA_WIDTH/2-160, MainActivity.CAMERA_HEIGHT/2-75);
			manu.attachChild(s);
			List<Text> tList = econ.Txt(MainActivity.bmp, activit.getString(R.string.t57), 18, 15, 20, MainActivity.CAMERA_WIDTH/2-145, MainActivity.CAMERA_HEIGHT/2-60);
			for(Text tt : tList){
				manu.attachChild(tt);
			}
			
			econ.RefleshBtnEvent();
			// The 90x90 frame at (5, 250) matches tile 0 of the grid (x = 0*95+5, y = 0*95+250),
			// so it outlines the first fish.
			s = this.getBaseActivity().getResourceUtil().getSprite("tyutowaku.png", 90, 90,5, 250);
			s.registerEntityModifier(new LoopEntityModifier(new FadeInModifier(1)));
			manu.attachChild(s);
			new Com(activit).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual,"5");
			econ.RefleshBtnEvent();
			// Registers the first unlocked tile again after the overlay is added; fishf stays null
			// when tile 0 is locked.
			this.registerTouchArea(fishf);
				
		}else if(new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals("5")){
			try{
				this.detachChild(manu);
				manu = null;
			}catch(Exception ex){}
			
			manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
			manu.setAlpha(0);
			this.attachChild(manu);
			Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk8.png", 320, 100,MainActivity.CAMERA_WIDTH/2-160, MainActivity.CAMERA_HEIGHT/2-75);
			manu.attachChild(s);
			List<Text> tList = econ.Txt(MainActivity.bmp, activit.getString(R.string.t58), 18, 15, 20, MainActivity.CAMERA_WIDTH/2-145, MainActivity.CAMERA_HEIGHT/2-60);
			for(Text tt : tList){
				manu.attachChild(tt);
			}
			
			econ.RefleshBtnEvent();
			s = this.getBaseActivity().getResourceUtil().getSprite("tyutowaku.png", 70, 70,150, 10);
			s.registerEntityModifier(new LoopEntityModifier(new FadeInModifier(1)));
			manu.attachChild(s);
			new Com(activit).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual,"6");
			econ.RefleshBtnEvent();
			// Makes the MN_Suizoku control of the effect helper touchable for this step.
			this.registerTouchArea(econ.MN_Suizoku);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent pKeyEvent) {
		// Returning false leaves every key event unconsumed by this scene.
		return false;
	}
	
	@Override
	public void prepareSoundAndMusic() {
		
	}
	/**
	 * 初期化<br>
	 * 
	 */
	@Override
	public void init()
	{
		try{
			
			Rectangle rec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
			// Converts 0–255 colour components to the 0–1 floats the rectangle expects.
			rec.setColor(161/255f, 203/255f, 237/255f);
			this.attachChild(rec);
	
			Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk3.png",  MainActivity.CAMERA_WIDTH, 120, 0, 0);
			this.attachChild(s);
	         
			//ヘッダー
			econ.ヘッダー情報作成2(0);
			
			//背景
			s = this.getBaseActivity().getResourceUtil().getSprite("bk1.png",  MainActivity.CAMERA_WIDTH, 100, 0, MainActivity.CAMERA_HEIGHT-100);
			this.attachChild(s);
			
			//ストア情報
			s = this.getBaseActivity().getResourceUtil().getSprite("storelog.png",  200, 50, MainActivity.CAMERA_WIDTH/2-100,100);
			this.attachChild(s);
			
			// The level badge image is chosen by name, e.g. LVL "2" loads "lv2.png".
			s = this.getBaseActivity().getResourceUtil().getSprite("lv"+info.getProperty("LVL")+".png",  100, 40, MainActivity.CAMERA_WIDTH/2-50,190);
			this.attachChild(s);
			
			List<Properties> list = SQL.StoreFish();
			for(int i = 0;i<list.size();i++){
				final Properties p = list.get(i);
				// Tiles fill columns of three at a 95 px pitch; e.g. i = 4 gives x = (4/3)*95+5 =
				// 100 and y = (4%3)*95+250 = 345.
				int x = ((i/3)*95)+5;
	            int y = ((i%3)*95)+250;
	            Sprite s1;
	            // Locked fish (shop level above facility level) draw the fish first and the bk6
	            // cover over it. Unlocked fish draw the bk4 frame under the fish.
	            if(Com.zc(p.getProperty("MISE_LVL"))>Com.zc(info.getProperty("LVL"))){
		            s1 = this.getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"),  70, 70, x+10,y+10);
					this.attachChild(s1);
					s1 = this.getBaseActivity().getResourceUtil().getSprite("bk6.png",  90, 90,x,y);
					this.attachChild(s1);
					// Locked tiles still get a button, so tapping shows details, which fishbuy
					// reduces to the required level.
					ButtonSprite bs = econ.Button("bk5.png", "bk5.png",  90, 90, x,y);
					this.attachChild(bs);
					this.registerTouchArea(bs);
					bs.setOnClickListener(new ButtonSprite.OnClickListener() {
						public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY){
							fishbuy(p);
						}
					});
	            }else{ 
		            s1 = this.getBaseActivity().getResourceUtil().getSprite("bk4.png",  90, 90,x,y);
					this.attachChild(s1);
		            s1 = this.getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"),  70, 70, x+10,y+10);
					this.attachChild(s1);
					ButtonSprite bs = econ.Button("bk5.png", "bk6.png",  90, 90, x,y);
					this.attachChild(bs);
					this.registerTouchArea(bs);
					bs.setOnClickListener(new ButtonSprite.OnClickListener() {
						public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY){
							fishbuy(p);
						}
					});
					// Only tile 0 can become the tutorial target, and only when it is unlocked.
					if(i==0){
						fishf = bs;
						fishfp = p;
					}
	            }
			}
		
		}catch(Exception ex){logout.out(this.getClass(), "init()", ex);}
	}
	
	public void fishbuy(final Properties p){
		try{
			// Removes the previous detail panel so that only one panel exists at a time.
			if(comBack!=null){
				EffectControl.Reflesh(comBack);
				comBack.detachChildren();
				this.detachChild(comBack);
				comBack = null;
			}
			
		}catch(Exception ex){}
		try{
			// Panel is 200 px tall and anchored to the bottom edge of the camera.
			comBack = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,200, getBaseActivity().getVertexBufferObjectManager());
			comBack.setY(MainActivity.CAMERA_HEIGHT-200);
			comBack.setAlpha(0);
			this.attachChild(comBack);
			
			// Three-frame strip animated at 400 ms per frame.
			AnimatedSprite s = this.getBaseActivity().getResourceUtil().getAnimatedSprite(p.getProperty("IMG1"),  1,3,70, 70,0,20);
			s.animate(400);
            comBack.attachChild(s);
            Text txt = econ.Txt(MainActivity.bmp, p.getProperty("TYPE_NAME_EN"), p.getProperty("TYPE_NAME_EN").length(), 15, 20, 90, 20).get(0);
			comBack.attachChild(txt);
			
			// The local-language name is optional; a failure only skips that line.
			try{
				txt = econ.Txt(MainActivity.bmp, p.getProperty("TYPE_NAME"), p.getProperty("TYPE_NAME").length(), 15, 20, 90, 40).get(0);
	            comBack.attachChild(txt);
			}catch(Exception ex){}
			// Locked fish show the required level badge and the t8 notice, then return before any
			// price or buy button is built.
			if(Com.zc(p.getProperty("MISE_LVL"))>Com.zc(info.getProperty("LVL"))){
	            Sprite lvSprite = this.getBaseActivity().getResourceUtil().getSprite("lv"+p.getProperty("MISE_LVL")+".png",  120, 40, MainActivity.CAMERA_WIDTH/2-60,110);
	            comBack.attachChild(lvSprite);
	            try{
	            	txt = econ.Txt(MainActivity.bmp, activit.getString(R.string.t8),activit.getString(R.string.t8).length(), 15, 20, MainActivity.CAMERA_WIDTH/2+65, 120).get(0);
	            	comBack.attachChild(txt);
	            }catch(Exception ex){}
				return;
			}
			// Price is RARE squared times SYUKYAKU times 100; e.g. RARE 3 and SYUKYAKU 2 give
			// 3*3*2*100 = 1800 coins.
			int coin = Com.zc(p.getProperty("RARE"))*Com.zc(p.getProperty("RARE"))*Com.zc(p.getProperty("SYUKYAKU"))*100;
			Sprite coinSprite = this.getBaseActivity().getResourceUtil().getSprite("coin.png",  30, 30, 90, 60);
			comBack.attachChild(coinSprite);
			Text coinTxt = econ.TxtOne(MainActivity.nfont, coin+"",  20, 25, 130, 70);
			comBack.attachChild(coinTxt);
			List<Text> tlist = econ.Txt(MainActivity.bmp, caldalin.caldalin.suizokukan.MainActivity.GetDetail(p), 30, 15, 15, 5, 105);
			for(Text t : tlist){
				comBack.attachChild(t);
			}
			//コイン購入
			Sprite btnSprite = this.getBaseActivity().getResourceUtil().getSprite("btn4.png",  120, 50, 320,50);
			comBack.attachChild(btnSprite);
			// Balance is read once, when the panel is built, and compared with the price below.
			final int nowc = Com.zc(SQL.UserInfo().getProperty("COIN"));
			
			// When coins fall short, the label is drawn with a plain btn6 sprite over it, and no
			// clickable button is added.
			if(nowc<coin){
				txt = econ.Txt(MainActivity.bmp, activit.getString(R.string.t9), btnSprite, 60, 60);
				comBack.attachChild(txt);
				btnSprite = this.getBaseActivity().getResourceUtil().getSprite("btn6.png",  120, 50,320, 50);
				comBack.attachChild(btnSprite);
				return;
			}
			txt = econ.Txt(MainActivity.bmp, activit.getString(R.string.t9), btnSprite, 60, 60);
			comBack.attachChild(txt);
			// Enabled buy button (btn5 normal, btn6 pressed); it is registered as a touch area so
			// the scene delivers taps to it.
			ButtonSprite btn = econ.Button("btn5.png", "btn6.png",  120, 50,320, 50);
			this.registerTouchArea(btn);
			comBack.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY){
					// The purchase body runs only when econ.ClickDis() returns false.
					if(!econ.ClickDis()){
					// Half-transparent black layer over the whole screen that holds the reveal
					// animation.
					Rectangle r = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
					r.setColor(Color.BLACK);
					r.setAlpha(0.5f);
					attachChild(r);
					r.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3)));
					
					Sprite s = getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"),  200, 200,MainActivity.CAMERA_WIDTH/2-100,1000);
					r.attachChild(s);
					// Fish starts off screen at y = 1000 and rises 700 px to y = 300 over one
					// second with a back-out overshoot.
					s.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1, s.getX(), s.getX(), s.getY(), s.getY()-700, EaseBackOut.getInstance())));
					
					AnimatedSprite star  = getBaseActivity().getResourceUtil().getAnimatedSprite("star.png",  5,2,100, 100,100,250);
					star.animate(new long[]{100, 100, 100, 100,100, 100, 100, 100,100, 100},0,9,false);
		            r.attachChild(star);
		            star = getBaseActivity().getResourceUtil().getAnimatedSprite("star.png",  5,2,100, 100,250,270);
		            // The first frame of this star lasts 500 ms, and 1000 ms for the next one, so
		            // the three stars burst one after another.
		            star.animate(new long[]{500,100, 100, 100, 100,100, 100, 100, 100,100},0,9,false);
		            r.attachChild(star);
		            star = getBaseActivity().getResourceUtil().getAnimatedSprite("star.png",  5,2,100, 100,200,350);
		            star.animate(new long[]{1000,100, 100, 100, 100,100, 100, 100, 100,100},0,9,false);
		            r.attachChild(star);
		            Text txt = econ.Txt(MainActivity.bmp, p.getProperty("TYPE_NAME_EN"), p.getProperty("TYPE_NAME_EN").length(), 15, 20, 90, 300).get(0);
		            txt.registerEntityModifier(new FadeInModifier(2f));
		            r.attachChild(txt);
		            try{
		            	txt = econ.Txt(MainActivity.bmp, p.getProperty("TYPE_NAME"), p.getProperty("TYPE_NAME").length(), 15, 20, 90, 320).get(0);
		            	txt.registerEntityModifier(new FadeInModifier(2f));
		            	r.attachChild(txt);
		            }catch(Exception ex){}
		            
		            try{
		            	txt = econ.Txt(MainActivity.bmp, activit.getString(R.string.t10),activit.getString(R.string.t10).length(), 15, 20, 90, 500).get(0);
		            	txt.registerEntityModifier(new FadeInModifier(2f));
		            	r.attachChild(txt);
		            }catch(Exception ex){}
		            
		            // New owned-fish row: one fish, ADD_FLG "0", and OLD_CNT derived from weight,
		            // e.g. WT 5 gives "60".
		            Properties p2 = new Properties();
		            p2.setProperty("TYPE_ID", p.getProperty("TYPE_ID"));
		            p2.setProperty("ADD_FLG", "0");
		            p2.setProperty("CNT", "1");
		            p2.setProperty("OLD_CNT", Com.zc(p.getProperty("WT"))*12+"");
		            DBCom.insert(activit , "FISH_INFO", p2);
		            
		            // Marks the species as obtained in the master table.
		            DBCom.execute(getBaseActivity(), " UPDATE FISH_MASTER SET GET_FLG = 1 WHERE TYPE_ID = "+p.getProperty("TYPE_ID"));
		            econ.RefleshBtnEvent();
					MusicControl.効果音Sounds2(0);
					//コインを消費する
					setOnSceneTouchListener(StoreScene.this);
					// Deducts the price computed when the panel was built. The touch listener set
					// just before means the next tap anywhere rebuilds the store with the new
					// balance.
					econ.SetCoin(-coin);
					}
			}});
		
		}catch(Exception ex){logout.out(this.getClass(), "fishbuy()", ex);}
		
	}
	
	
	//タッチでストア画面を作り直す
	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {
		// Clears loaded textures before building a replacement scene, which reloads its own
		// sprites. The new constructor also re-reads the tutorial step, so a pending step appears.
		this.getBaseActivity().getResourceUtil().resetAllTexture();
		StoreScene sc = new StoreScene(this.getBaseActivity());
		this.getBaseActivity().getEngine().setScene(sc);
		return true;
	}


}
