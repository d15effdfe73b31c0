/*
 * Builds a shop screen when constructed: a background and header, two upgrade rows for facility
 * ids 1 and 4, and two ticket rows for ids 1 and 5, all at fixed pixel positions. Each row has an
 * info button that opens MessageDialog. Its buy button is live only when the coin total read once
 * in init covers the price; otherwise a dimmed sprite sits there with no touch area. A live buy
 * button calls buySisetu or buyTicket, which write the database through DBCom, charge coins
 * through econ.SetCoin and show an overlay whose tap calls econ.NextScene(4).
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

public class ItemScene extends KeyListenScene implements IOnSceneTouchListener{

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	ItemScene mainScene = null;
	Com cm = null;
	Activity activit = null;
	Rectangle suisouBack = null;
	AnimatedSprite star = null;
	EffectControl econ;

	public ItemScene(MultiSceneActivity baseActivity) {
		super(baseActivity);
		activit = baseActivity;
		// econ is built before init() runs because init calls econ for the header, buttons and
		// texts; swapping these two lines would throw inside init and end it early through its
		// catch.
		econ = new EffectControl(baseActivity,this);
		init();
	}//コンストラクタ

	@Override
	public void prepareSoundAndMusic() {

	}

	@Override
	public void init() {
		try{

			// The full-screen rectangle is attached first so every later child draws over it,
			// since AndEngine draws children in attach order.
			Rectangle rec = new Rectangle(0,0,MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, this.getBaseActivity().getVertexBufferObjectManager());
			rec.setColor(161/255f, 203/255f, 237/255f);
			attachChild(rec);
			Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk3.png",MainActivity.CAMERA_WIDTH,120,0,0);
			attachChild(s);
			econ.ヘッダー情報作成2(0);

			Sprite s1 = this.getBaseActivity().getResourceUtil().getSprite("btn7.png",100,40,20,120);
			this.attachChild(s1);
			Text tx = econ.Txt(MainActivity.bmp,activit.getString(R.string.t30),s1,60,50);
			this.attachChild(tx);

			Properties ip = SQL.SisetuInfo(1);
			// The displayed value grows by 60 per level from 100 at level 1; for a level of 3 it
			// shows (3-1)*60+100 = 220.
			int cnt = (Com.zc(ip.getProperty("LVL"))-1) * 60 + 100;

			//現在のコイン数
			Properties uinfo = SQL.UserInfo();
			// Coins are read once here, and the enabled or dimmed state of every buy button below
			// is decided from this value.
			int coin = Com.zc(uinfo.getProperty("COIN"));

			// The info button is placed under the bk8 panel and icon attached next; those sprites
			// have no touch areas, so taps on the icon still reach this button and open its
			// description.
			ButtonSprite b = econ.Button("bk5.png", "bk5.png", 80, 80, 20, 190);
			attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					MessageDialog(activit.getString(R.string.t36));				
				}
			});

			s1 = this.getBaseActivity().getResourceUtil().getSprite("bk8.png",450,100,10,180);
			this.attachChild(s1);

			s1 = this.getBaseActivity().getResourceUtil().getSprite("isuisou.png",80,80,20,190);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.bmp,activit.getString(R.string.t11),50,20,110,200);
			this.attachChild(tx);
			tx = econ.TxtOne(MainActivity.nfont, cnt+"", 20, 25, 170, 200);
			this.attachChild(tx);

			s1 = this.getBaseActivity().getResourceUtil().getSprite("coin.png",30,30,110,230);
			this.attachChild(s1);

			//次のアップグレードのコイン数を割り出し
			int nextlvl = Com.zc(ip.getProperty("LVL"))+1;
			// The upgrade price is the square of the next level times 1000: at level 3, next level
			// 4 costs 4*4*1000 = 16000. buySisetu uses the same formula, so the shown and charged
			// prices agree.
			int cost = nextlvl * nextlvl * 1000;
			tx = econ.Txt(MainActivity.nfont,cost+"",100,25,145,235);
			tx.setColor(Color.YELLOW);
			this.attachChild(tx);
			tx = econ.Txt(MainActivity.bmp, activit.getString(R.string.t31),100, 20, 250, 235);
			this.attachChild(tx);

			List<Text> txs = econ.Txt(MainActivity.bmp, activit.getString(R.string.t33), 30,15,15,10,285);
			for(Text t : txs){
				this.attachChild(t);
			}

			s1 = this.getBaseActivity().getResourceUtil().getSprite("btn4.png",80,40,360,210);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.nfont,activit.getString(R.string.t32),s1,50,60);
			this.attachChild(tx);

			//コインがない場合、色を薄く表示
			if(coin < cost){
				// Only the btn6 sprite is drawn here and no touch area is registered, so a row the
				// player cannot afford ignores taps.
				s1 = this.getBaseActivity().getResourceUtil().getSprite("btn6.png",80,40,360,210);
				this.attachChild(s1);
			}else{
				// The enabled button sits where the dimmed sprite would be and passes the facility
				// id to buySisetu.
				b = econ.Button("btn5.png", "btn6.png", 80, 40, 360, 210);
				this.registerTouchArea(b);
				this.attachChild(b);
				b.setOnClickListener(new ButtonSprite.OnClickListener() {			
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try{
							buySisetu(1);
						}catch(Exception ex){

						}
					}
				});
			}

			b = econ.Button("bk5.png", "bk5.png", 80, 80, 20, 330);
			attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					MessageDialog(activit.getString(R.string.t37));				
				}
			});


			// The facility 4 row reuses ip, cnt, nextlvl and cost with the same formulas as
			// facility 1; coin is still the value read at the top.
			ip = SQL.SisetuInfo(4);
			cnt = (Com.zc(ip.getProperty("LVL"))-1) * 60 + 100;

			s1 = this.getBaseActivity().getResourceUtil().getSprite("bk8.png",450,100,10,320);
			this.attachChild(s1);
			s1 = this.getBaseActivity().getResourceUtil().getSprite("iroka.png",80,80,20,330);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.bmp,activit.getString(R.string.t35),50,20,110,340);
			this.attachChild(tx);
			tx = econ.TxtOne(MainActivity.nfont, cnt+"", 20, 25, 170, 340);
			this.attachChild(tx);

			s1 = this.getBaseActivity().getResourceUtil().getSprite("coin.png",30,30,110,370);
			this.attachChild(s1);

			//次のアップグレードのコイン数を割り出し
			nextlvl = Com.zc(ip.getProperty("LVL"))+1;
			cost = nextlvl * nextlvl * 1000;
			tx = econ.Txt(MainActivity.nfont,cost+"",100,25,145,375);
			tx.setColor(Color.YELLOW);
			this.attachChild(tx);
			tx = econ.Txt(MainActivity.bmp, activit.getString(R.string.t31),100, 20, 250, 375);
			this.attachChild(tx);

			txs = econ.Txt(MainActivity.bmp, activit.getString(R.string.t34), 30,15,15,10,425);
			for(Text t : txs){
				this.attachChild(t);
			}

			s1 = this.getBaseActivity().getResourceUtil().getSprite("btn4.png",80,40,360,350);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.nfont,activit.getString(R.string.t32),s1,50,60);
			this.attachChild(tx);

			//コインがない場合、色を薄く表示
			if(coin < cost){
				s1 = this.getBaseActivity().getResourceUtil().getSprite("btn6.png",80,40,360,350);
				this.attachChild(s1);
			}else{
				b = econ.Button("btn5.png", "btn6.png", 80, 40, 360, 350);
				this.registerTouchArea(b);
				this.attachChild(b);
				b.setOnClickListener(new ButtonSprite.OnClickListener() {			
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try{
							buySisetu(4);
						}catch(Exception ex){

						}
					}
				});
			}

			b = econ.Button("bk5.png", "bk5.png", 40, 40, 30, 480);
			attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					MessageDialog(activit.getString(R.string.t38));				
				}
			});

			// Ticket 1's CNT is the owned count shown in this row and later incremented on screen
			// by buyTicket.
			ip = SQL.Ticket(1);
			s1 = this.getBaseActivity().getResourceUtil().getSprite("bk8.png",450,200,10,460);
			this.attachChild(s1);
			s1 = this.getBaseActivity().getResourceUtil().getSprite("ictkt.png",40,40,30,480);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.bmp,activit.getString(R.string.t25),100,20,80,480);
			this.attachChild(tx);

			//チケットのコイン表示
			s1 = this.getBaseActivity().getResourceUtil().getSprite("coin.png",25,25,75,500);
			this.attachChild(s1);
			// The price text 5,000 is a literal; the 5000 threshold below and the SetCoin(-5000)
			// in buyTicket must be kept equal to it.
			tx = econ.Txt(MainActivity.nfont,"5,000",80,20,105,505);
			tx.setColor(Color.YELLOW);
			this.attachChild(tx);

			//所持数
			s1 = this.getBaseActivity().getResourceUtil().getSprite("ickbn.png",25,25,200,485);
			this.attachChild(s1);
			Text tx1 = econ.TxtOne(MainActivity.nfont, ip.getProperty("CNT"), 3, 20, 25, 230, 490);
			tx1.setColor(Color.GREEN);
			this.attachChild(tx1);

			s1 = this.getBaseActivity().getResourceUtil().getSprite("btn4.png",80,40,300,480);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.nfont,activit.getString(R.string.t9),s1,50,60);
			this.attachChild(tx);

			//コインがない場合、色を薄く表示
			if(coin < 5000){
				s1 = this.getBaseActivity().getResourceUtil().getSprite("btn6.png",80,40,300,480);
				this.attachChild(s1);
			}else{
				b = econ.Button("btn5.png", "btn6.png", 80, 40, 300, 480);
				// The count Text rides on the button as user data so buyTicket can update that
				// row's number; tx1 is reassigned for the next row, so each button keeps its own
				// reference.
				b.setUserData(tx1);
				this.registerTouchArea(b);
				this.attachChild(b);
				b.setOnClickListener(new ButtonSprite.OnClickListener() {			
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try{
							buyTicket(pButtonSprite,1);
						}catch(Exception ex){

						}
					}
				});
			}

			// The ticket 5 row has the same layout as ticket 1, 80 px lower and priced at 10,000.
			ip = SQL.Ticket(5);
			s1 = this.getBaseActivity().getResourceUtil().getSprite("ictkt.png",40,40,30,560);
			this.attachChild(s1);

			b = econ.Button("bk5.png", "bk5.png", 40, 40, 30, 560);
			attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					MessageDialog(activit.getString(R.string.t49));				
				}
			});

			tx = econ.Txt(MainActivity.bmp,activit.getString(R.string.t42),100,20,80,560);
			this.attachChild(tx);

			//チケットのコイン表示
			s1 = this.getBaseActivity().getResourceUtil().getSprite("coin.png",25,25,75,580);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.nfont,"10,000",80,20,105,585);
			tx.setColor(Color.YELLOW);
			this.attachChild(tx);

			//所持数
			s1 = this.getBaseActivity().getResourceUtil().getSprite("ickbn.png",25,25,200,565);
			this.attachChild(s1);
			tx1 = econ.TxtOne(MainActivity.nfont, ip.getProperty("CNT"), 3, 20, 25, 230, 570);
			tx1.setColor(Color.GREEN);
			this.attachChild(tx1);

			s1 = this.getBaseActivity().getResourceUtil().getSprite("btn4.png",80,40,300,560);
			this.attachChild(s1);
			tx = econ.Txt(MainActivity.nfont,activit.getString(R.string.t9),s1,50,60);
			this.attachChild(tx);

			//コインがない場合、色を薄く表示
			if(coin < 10000){
				s1 = this.getBaseActivity().getResourceUtil().getSprite("btn6.png",80,40,300,560);
				this.attachChild(s1);
			}else{
				b = econ.Button("btn5.png", "btn6.png", 80, 40, 300, 560);
				b.setUserData(tx1);
				this.registerTouchArea(b);
				this.attachChild(b);
				b.setOnClickListener(new ButtonSprite.OnClickListener() {			
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try{
							buyTicket(pButtonSprite,5);
						}catch(Exception ex){

						}
					}
				});
			}

		}catch(Exception ex){
			// Any failure during layout is logged, and the rows built so far stay on screen.
			logout.out(this.getClass(), "init()", ex);
		}
	}

	/**
	 * Shows msg over a half-transparent black cover until the player taps. Everything is attached
	 * to rec, so detaching rec in the tap handler removes the panel, texts and closing button
	 * together; the RefleshBtnEvent at entry is paired with RegistBtnEvent on close.
	 */
	public void MessageDialog(String msg){
		try{
			econ.RefleshBtnEvent();
			Rectangle rec = new Rectangle(0,0,MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, this.getBaseActivity().getVertexBufferObjectManager());           
			rec.setColor(Color.BLACK);
			rec.setAlpha(0.5f);
			attachChild(rec);

			Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk8.png",440,100,20,MainActivity.CAMERA_HEIGHT/2 - 25);
			rec.attachChild(s);
			s.registerEntityModifier(ModifierControl.上昇(s, 100));

			List<Text> txs = econ.Txt(MainActivity.bmp, msg, 20,20,25,30,MainActivity.CAMERA_HEIGHT/2 - 10);
			for(Text t : txs){
				t.registerEntityModifier(ModifierControl.上昇(t, 100));
				rec.attachChild(t);
			}	

			// The closing button spans the whole camera from 0,0, so a tap anywhere on the cover
			// dismisses it.
			ButtonSprite b = econ.Button("bk5.png", "bk5.png", MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, 0, 0);
			rec.attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					EffectControl.Reflesh(rec);
					detachChild(rec);
					econ.RegistBtnEvent();
				}
			});

		}catch(Exception ex){

		}
	}

	/**
	 * Buys one ticket of id i for the row whose count Text is stored as b's user data. The count
	 * read from that Text, not from the database, decides the cap: text 998 becomes 999 and the
	 * row is written, while at 999 nothing is bought.
	 */
	public void buyTicket(ButtonSprite b,int i){
		try{
			econ.RefleshBtnEvent();
			Text t = (Text)b.getUserData();
			if(Com.zc(t.getText().toString().trim()) < 999){
				t.setText( (Com.zc(t.getText().toString().trim())+1) +"");
				// The UPDATE is built from the int id i, and the coin charge below matches only
				// ids 1 and 5, the two the screen offers.
				DBCom.execute(activit, " UPDATE TICKET_INFO SET CNT = CNT + 1 WHERE TICKET_ID = " + i);
				if(i==1) econ.SetCoin(-5000);
				if(i==5) econ.SetCoin(-10000);
				// Coins are read again after the charge; if, say, 12,000 became 2,000 for ticket
				// 5, the button's touch area is dropped so it can no longer buy, though its image
				// stays the enabled one.
				int coin = Com.zc(SQL.UserInfo().getProperty("COIN"));
				if(i == 1 && coin < 5000){
					this.unregisterTouchArea(b);
				}
				if(i == 5 && coin < 10000){
					this.unregisterTouchArea(b);
				}

				Rectangle rec = new Rectangle(0,0,MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, this.getBaseActivity().getVertexBufferObjectManager());           
				rec.setColor(Color.BLACK);
				rec.setAlpha(0.5f);
				attachChild(rec);
				Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk8.png",450,150,15,250);
				rec.attachChild(s);

				// Centers by assuming 15 px per character: a 10-character string starts 75 px left
				// of the screen's center.
				Text tx = econ.TxtOne(MainActivity.bmp, this.getBaseActivity().getString(R.string.t48), 15, 20, MainActivity.CAMERA_WIDTH/2 - (this.getBaseActivity().getString(R.string.t48).length() * 15) /2,313);
				rec.attachChild(tx);

				ModifierControl.All上昇(rec, 100);

				// This full-screen button goes on the scene rather than on rec, and its tap leaves
				// through econ.NextScene(4) instead of closing the overlay.
				ButtonSprite b2 = econ.Button("bk5.png", "bk5.png", MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, 0, 0);
				this.attachChild(b2);
				registerTouchArea(b2);
				b2.setOnClickListener(new ButtonSprite.OnClickListener() {			
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						econ.NextScene(4);
					}
				});
			}else{
				// At the cap the buttons taken away above come back.
				econ.RegistBtnEvent();
			}

		}catch(Exception ex){

		}
	}

	/**
	 * Upgrades facility i by one level and plays a before-and-after animation. LVL is read before
	 * the UPDATE, so cnt, cost and the animation use the old level: at level 2 it shows 160 moving
	 * to 220 and charges 3*3*1000 = 9000.
	 */
	public void buySisetu(int i){
		try{
			econ.RefleshBtnEvent();
			Properties ip = SQL.SisetuInfo(i);
			int cnt = (Com.zc(ip.getProperty("LVL"))-1) * 60 + 100;

			int nextlvl = Com.zc(ip.getProperty("LVL"))+1;
			int cost = nextlvl * nextlvl * 1000;

			Rectangle rec = new Rectangle(0,0,MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT, this.getBaseActivity().getVertexBufferObjectManager());           
			rec.setColor(Color.BLACK);
			rec.setAlpha(0.5f);
			attachChild(rec);
			Sprite s = this.getBaseActivity().getResourceUtil().getSprite("bk8.png",450,150,15,250);
			rec.attachChild(s);
			s.registerEntityModifier(ModifierControl.上昇(s, 100));

			//左右動画用の現在の値
			s = this.getBaseActivity().getResourceUtil().getSprite(i == 4 ? "iroka.png" : "isuisou.png",80,80,50,285);					
			s.registerEntityModifier(new SequenceEntityModifier(ModifierControl.上昇(s, 100),new DelayModifier(1.1f),ModifierControl.一瞬拡大縮小(s)));
			this.attachChild(s);

			Text tx = econ.TxtOne(MainActivity.nfont, cnt+"", 20, 25, 235, 313);
			// The old value slides 80 px left after its entry and a 0.5 s delay, making room for
			// the arrow and new value that fade in at 2 s, the same time passed to econ.Star.
			tx.registerEntityModifier(new SequenceEntityModifier(ModifierControl.上昇(tx, 100), new DelayModifier(0.5f), ModifierControl.左右移動(tx,-80)));
			this.attachChild(tx);

			// The next level's value is always cnt + 60.
			int nxtcnt = Com.zc(ip.getProperty("LVL")) * 60 + 100;
			s = this.getBaseActivity().getResourceUtil().getSprite("yajiue.png",60,60,230,295);
			s.setRotation(90);
			s.setAlpha(0);
			s.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2f), new FadeInModifier(0.1f), ModifierControl.一瞬拡大縮小(s)));
			this.attachChild(s);

			tx = econ.TxtOne(MainActivity.nfont, nxtcnt+"", 20, 25, 300, 313);
			tx.setAlpha(0);
			tx.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2f), new FadeInModifier(0.1f), ModifierControl.一瞬拡大縮小(tx)));
			this.attachChild(tx);

			//スター
			econ.Star(2f);

			// The database write and coin charge come after the animation is queued; the tap
			// handler then leaves through econ.NextScene(4) rather than redrawing this scene.
			DBCom.execute(activit, " UPDATE LVL_INFO SET LVL = LVL + 1 WHERE CONT_ID = " + i);
			econ.SetCoin(-cost);

			ButtonSprite b = econ.Button("bk5.png", "bk5.png", MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, 0, 0);
			rec.attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					econ.NextScene(4);
				}
			});

		}catch(Exception ex){

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// No keys are handled here; false reports the event as not consumed.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Rebuilds the screen: textures are reset, a new ItemScene runs init again with fresh
		// database values, and it replaces this scene on the engine; true marks the touch as
		// consumed.
		this.getBaseActivity().getResourceUtil().resetAllTexture();
		ItemScene sc = new ItemScene(this.getBaseActivity());
		this.getBaseActivity().getEngine().setScene(sc);
		return true;
	}

}//クラス
