/*
 * Shows the fish encyclopedia as pages of ten entries in two columns. init draws the background
 * and header, loads every FISH_MASTER row, and shows page 0. proc rebuilds the page layer for a
 * page number. Caught fish get names and a tappable image that opens a detail overlay, and
 * uncaught fish get placeholders. Arrow buttons page back and forth, and any touch on the scene
 * closes the overlay.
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

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/*******************************************
 * 図鑑画面
 *
 */
public class BookScene extends KeyListenScene implements IOnSceneTouchListener {
	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();

	BookScene mainScene = null;
	Com cm = null;
	Activity activit = null;
	Rectangle suisouBack = null;
	AnimatedSprite star = null;
	/**
	 * Rows of FISH_MASTER ordered by TYPE_ID; proc reads them by index, so their order is the page
	 * order.
	 */
	List<Properties> fishs = null;
	/**
	 * Builds the texts, buttons and header used on this screen, with this scene as its parent.
	 */
	EffectControl econ;

	public BookScene(final MultiSceneActivity baseActivity) {
		super(baseActivity);
		activit = baseActivity;
		econ = new EffectControl(baseActivity,this);
		// init needs econ, so econ is built first.
		init();
		setOnSceneTouchListener(this);

	}

	/**
	 * 初期化
	 */
	@Override
	public void init(){
		try {
			Rectangle rect = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, this.getBaseActivity().getVertexBufferObjectManager());
			rect.setColor(0xa1/255f, 0xcb/255f, 0xed/255f);
			this.attachChild(rect);

			Sprite bk = getBaseActivity().getResourceUtil().getSprite("bk3.png", MainActivity.CAMERA_WIDTH, 120, 0, 0);
			this.attachChild(bk);


			// Drawn once; later page changes replace only subback and leave the header in place.
			econ.ヘッダー情報作成2(0);


			fishs = DBCom.select(getBaseActivity(), " SELECT * FROM FISH_MASTER ORDER BY TYPE_ID ASC ");
			proc(0);


		} catch (Exception ex) {
			logout.out(this.getClass(), "init()", ex);
		}
	}

	/**
	 * subback is the layer for the page now shown; comBack is the detail overlay, null while it is
	 * closed.
	 */
	Rectangle subback = null;
	Rectangle comBack = null;

	/**
	 * 指定ページの図鑑一覧を表示する（範囲外のページは先頭・末尾に回り込む）
	 * @param nowPage
	 */
	public void proc(final int nowPage){
		//スクリーンリフレッシュ
		try{
			// Tears down the previous page layer before building a new one, so pages never stack.
			if(subback!=null){
				EffectControl.Reflesh(subback);
				subback.detachChildren();
				subback.detachSelf();
				subback = null;
			}
		}catch(Exception ex){
		}

		try{
			// Pages hold 10 entries and wrap around at both ends. For example, 25 fish give pages
			// 0 to 2 (20 fish pages 0 and 1), and a request for page -1 shows the last page.
			if(nowPage<0){
				proc((fishs.size()-1)/10);
			}else if(nowPage>(fishs.size()-1)/10){
				proc(0);
			}else{
				// A full-screen layer made invisible by alpha 0, so it only groups the page's
				// children for removal in one step.
				subback = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, this.getBaseActivity().getVertexBufferObjectManager());
				subback.setAlpha(0);
				this.attachChild(subback);


				// top grows by 100 before each even index, so the first row on a page sits at 150.
				int top = 50;
				for(int cnt = nowPage*10;cnt<((nowPage+1)*10)&&cnt<fishs.size();cnt++){

					Properties fish = fishs.get(cnt);
					Text name;

					// Even indexes go to the left column (x 20) and odd ones to the right (x 260).
					// On page 1: index 10 is at (20, 150), index 11 at (260, 150), and index 12 at
					// (20, 250).
					int left = (cnt%2*240)+20;
					top = top + (cnt%2 == 0 ?100:0);


					// Only rows whose GET_FLG is "1" show real names and a tappable image. A row
					// without GET_FLG throws, and the outer catch stops building the rest of the
					// page.
					if(fish.getProperty("GET_FLG").equals("1")){


						name = econ.Txt(MainActivity.bmp,fish.getProperty("TYPE_NAME_EN") , 200, 30, left ,top );
						subback.attachChild(name);

						name = econ.TxtOne(MainActivity.bmp,fish.getProperty("TYPE_NAME"), 10, 20, left ,top+30);
						subback.attachChild(name);

						name = econ.TxtOne(MainActivity.nfont,"No."+fish.getProperty("TYPE_ID"), 10, 20, left ,top+50);
						name.setColor(Color.YELLOW);
						subback.attachChild(name);

						// The row is stored as user data so the shared click handler knows which
						// fish was tapped.
						ButtonSprite but = econ.Button(fish.getProperty("IMG2"), fish.getProperty("IMG2"), 50 , 50, left+75, top+50);
						this.registerTouchArea(but);
						subback.attachChild(but);
						but.setUserData(fish);

					but.setOnClickListener(new ButtonSprite.OnClickListener(){
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// Closes any open overlay first. When comBack is null the call throws
							// and the error is swallowed.
							try{
								EffectControl.Reflesh(comBack);
								BookScene.this.detachChild(comBack);
								comBack = null;
							}catch(Exception ex){
							}
							try{
							Properties fish = (Properties)pButtonSprite.getUserData();
							String txt = caldalin.caldalin.suizokukan.MainActivity.GetDetail(fish);

							comBack = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
							comBack.setColor(Color.WHITE);
							comBack.setAlpha(0.6f);
							BookScene.this.attachChild(comBack);

							Text typename = econ.TxtOne(MainActivity.bmp,fish.getProperty("TYPE_NAME_EN"),15,20, 400);
							comBack.attachChild(typename);
							typename = econ.TxtOne(MainActivity.bmp,fish.getProperty("TYPE_NAME"),15,20, 430);
							comBack.attachChild(typename);

							// The image is split into 1 by 3 frames, centred at 150 by 150, and
							// animate(400) shows each frame for 400 ms.
							AnimatedSprite s = getBaseActivity().getResourceUtil().getAnimatedSprite(fish.getProperty("IMG1"), 1, 3,
									150, 150, MainActivity.CAMERA_WIDTH / 2 - 75, 250);
							s.animate(400);
							comBack.attachChild(s);

							// The detail text comes back as several Text lines, and each is
							// attached to the overlay.
							List<Text> txts = econ.Txt(MainActivity.bmp,txt,20,20,25, 50, 500);
							for(Text t : txts){
								comBack.attachChild(t);
							}
							}catch(Exception ex){
							}
						}
					});



					}else{



						// Placeholder for a fish not yet caught; only its number is shown.
						name = econ.Txt(MainActivity.bmp,"?????????",200, 30, left ,top);
						subback.attachChild(name);

						name = econ.TxtOne(MainActivity.bmp,"???", 10, 20, left ,top+30);
						subback.attachChild(name);

						name = econ.TxtOne(MainActivity.nfont,"No."+fish.getProperty("TYPE_ID"), 10, 20, left ,top+50);
						name.setColor(Color.YELLOW);
						subback.attachChild(name);

						Sprite s = getBaseActivity().getResourceUtil().getSprite("ichatena.png", 50, 50, left+75, top+50);
						subback.attachChild(s);


					}



				}
				// The back arrow sits at one quarter of the width; 25 is half its 50-pixel width,
				// which centres it.
				ButtonSprite but = econ.Button("yaji2.png", "yaji2.png", 50, 50,MainActivity.CAMERA_WIDTH/4-25,MainActivity.CAMERA_HEIGHT-60);
				subback.attachChild(but);
				this.registerTouchArea(but);
				but.setOnClickListener(new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// nowPage-1 can be -1; proc wraps it to the last page.
						proc(nowPage-1);
					}
				});
				but = econ.Button("yaji.png", "yaji.png", 50 , 50, MainActivity.CAMERA_WIDTH/4*3-25,MainActivity.CAMERA_HEIGHT-70);
				subback.attachChild(but);
				this.registerTouchArea(but);
				but.setOnClickListener(new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Past the last page, proc wraps back to page 0.
						proc(nowPage+1);
					}
				});
			}
		}catch(Exception ex){
			logout.out(this.getClass(),"proc",ex);
		}
	}




	@Override
	public void prepareSoundAndMusic() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent pKeyEvent) {
		// Key events are left unhandled by this scene.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pTouchEvent) {
		// Any touch on the scene closes the detail overlay and is reported as handled.
		try{
			EffectControl.Reflesh(comBack);
			this.detachChild(comBack);
			comBack = null;
		}catch(Exception ex){
		}
		return true;
	}

}
