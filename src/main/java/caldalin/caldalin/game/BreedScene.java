/*
 * Builds a breeding screen with up to three slots, each backed by at most one BREED_INFO row keyed
 * by IDX 0, 1 or 2. Slots two and three open only when the LVL value read from SisetuInfo(3)
 * exceeds 1 and 2. An empty slot lets the player open a paged picker (FishSet) over owned fish
 * types, toggle a ticket switch, and confirm through BreedStart, which stores a BREED_INFO row and
 * takes one fish out of FISH_INFO. A filled slot shows its fish and either the remaining CNT or,
 * once CNT is zero or below, a collect button that runs NewFish to insert the offspring and delete
 * the breed row. selIdx, fishp1–3, the ftktuse1–3 covers, listidx and subback carry state between
 * the picker, the ticket switches and the start buttons.
 */
package caldalin.caldalin.game;

import static selmefen.com.Com.nc;
import static selmefen.com.Com.zc;
import static caldalin.caldalin.game.MainActivity.CAMERA_HEIGHT;
import static caldalin.caldalin.game.MainActivity.CAMERA_WIDTH;
import static caldalin.caldalin.game.MainActivity.bmp;
import static caldalin.caldalin.game.MainActivity.nfont;
import static caldalin.caldalin.suizokukan.SQL.Ticket;

import android.app.Activity;
import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackOut;

public class BreedScene extends KeyListenScene implements IOnSceneTouchListener {

   	public static Properties suisouInfo = null;
   	List<Properties> enmyInfoList = new ArrayList<>();
   	List<Properties> myInfoList = new ArrayList<>();
	Properties btlInfo =  new Properties();

    BreedScene mainScene =null;
    Com cm = null;
	Activity activit = null;
    Rectangle suisouBack = null;
    AnimatedSprite star = null;

	/**
	 * Read once when the scene is constructed, so a level change shows only after a new BreedScene
	 * is built; its LVL picks the level badge image and decides how many slots are open.
	 */
	Properties info = SQL.SisetuInfo(3);
	
	/**
	 * Cover sprite over slot 0's ticket switch: alpha above 0 means no ticket, alpha 0 means a
	 * ticket is chosen. A new sprite starts fully opaque, so each slot starts with the ticket off.
	 */
	Sprite ftktuse1 = null;
	Sprite fish1 = null;
	Text fishtxt1 = null;
	/**
	 * Row of the fish picked for slot 0, filled by the picker with FISH_INFO totals plus
	 * FISH_MASTER columns and a TUSE flag; it stays null until a pick, and slot 0's start button
	 * does nothing while it is null.
	 */
	Properties fishp1 = null;

	Sprite ftktuse2 = null;
	Sprite fish2 = null;
	Text fishtxt2 = null;
	Properties fishp2 = null;

	Sprite ftktuse3 = null;
	Sprite fish3 = null;
	Text fishtxt3 = null;
	Properties fishp3 = null;

	/**
	 * Slot (0, 1 or 2) that the next picker choice fills; each slot's pick button sets it just
	 * before calling FishSet.
	 */
	int selIdx = 0;
	/**
	 * Loaded at the end of init and shared by every picker page; its rows get master columns
	 * merged in as pages are shown.
	 */
	List<Properties> fishlist = null;
	/**
	 * Zero-based picker page, five entries per page.
	 */
	int listidx = 0;
	/**
	 * Picker overlay; null until the first FishSet, and rebuilt on every page change.
	 */
	Rectangle subback = null;
	
	/**
	 * Pick copied by BreedStart so its confirm listener can read it after the overlay is shown.
	 */
	Properties breedp = null;
	EffectControl econ;
	@Override
	public void prepareSoundAndMusic() {
	}
    /**
     * activit and econ must be set before init runs, because init uses both for every sprite, text
     * and button.
     */
    public BreedScene(MultiSceneActivity baseActivity) {
        super(baseActivity);
		this.activit = baseActivity;
        this.econ = new EffectControl(baseActivity,this);
        this.init();
    }
    @Override
    public void init()  {
		try {
			
			Rectangle rec = new Rectangle ( 0, 0 ,CAMERA_WIDTH,CAMERA_HEIGHT ,getBaseActivity().getVertexBufferObjectManager() )	;
			rec.setColor(161/255f, 203/255f, 237/255f);
			attachChild(rec);
			
			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk3.png", CAMERA_WIDTH , 120 , 0, 0) ;
			attachChild(s);
			econ.ヘッダー情報作成2(0);
			
			Text tx ;
			Sprite s1  ;
			
			s1  = getBaseActivity().getResourceUtil().getSprite("btn7.png", 100 , 40 , 20,120) ;
			attachChild(s1);
			 tx = econ.Txt(bmp, activit.getString(R.string.t22) ,s1,60,50);
			 attachChild(tx);
			 
			 // Badge file name is built from LVL, e.g. LVL 2 loads lv2.png.
			 s1 = getBaseActivity().getResourceUtil().getSprite("lv"+info.getProperty("LVL")+".png", 100 , 30 , 130,130) ;
			 attachChild(s1);
			 
			// チケット枚数
			s1 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 40 , 40 , 260,130) ;
			attachChild(s1);
			tx = econ.Txt(bmp, activit.getString(R.string.t25)+":" ,100,20,310,140);
			attachChild(tx);
			// Shows the current CNT of Ticket(1) in the header, next to the ticket icon.
			Properties tp = Ticket(1);
			tx = econ.TxtOne(nfont, tp.getProperty("CNT"),20,30,415,140);
			attachChild(tx);
			
			//***************************************************************************
			
			List<Properties> list = DBCom.select(activit, " SELECT * FROM BREED_INFO WHERE IDX = 0 ");
			

			s1 = getBaseActivity().getResourceUtil().getSprite("bk8.png", 450 , 150 , 10,180) ;
			attachChild(s1);
			if(list.size() == 0){
				
				s1 = getBaseActivity().getResourceUtil().getSprite("btn10.png", 100 , 100 , 50,205) ;
				attachChild(s1);
				ButtonSprite btn = econ.Button("btn11.png", "btn12.png" ,100,100, 50,205) ;

				this.registerTouchArea(btn);
				attachChild(btn);
				btn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try {
							econ.RefleshBtnEvent();
							// selIdx must be set before FishSet so the chosen fish lands in slot
							// 0's sprite and fishp1.
							selIdx = 0;
							FishSet();
						} catch (Exception ex) {
						}
					}
				});

				s1 = getBaseActivity().getResourceUtil().getSprite("btn10.png", 100 , 100 , 200,205) ;
				attachChild(s1);
				s1 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 50 , 50 , 225,245) ;
				attachChild(s1);
				tx = econ.Txt(bmp, activit.getString(R.string.t25) ,90,20,205,215);
				attachChild(tx);
				
				ftktuse1 = getBaseActivity().getResourceUtil().getSprite("btn12.png", 100 , 100 , 200,205) ;
				attachChild(ftktuse1);
				
				btn = econ.Button("btn11.png", "btn11.png" ,100,100, 220,205) ;
				this.registerTouchArea(btn);
				attachChild(btn);
				
				btn.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try {
							// Turning the ticket on needs a positive CNT for Ticket(1); turning it
							// off has no check. Before any pick fishp1 is null, so setProperty
							// throws, the catch swallows it and the cover keeps its alpha.
							if(ftktuse1.getAlpha()>0){
								if(Com.zc(Ticket(1).getProperty("CNT")) > 0){
									fishp1.setProperty("TUSE", "1");
									ftktuse1.setAlpha(0);
								}
							}else{
								fishp1.setProperty("TUSE", "0");
								ftktuse1.setAlpha(1);
							}
						} catch (Exception ex) {
						}
					}
				});
				
				
				
				s1 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 330,230) ;
				attachChild(s1);
				tx = econ.Txt(bmp, activit.getString(R.string.t26),s1,70,60);
				attachChild(tx);
				btn = econ.Button("btn5.png","btn6.png" ,120,50 , 330,230) ;
				registerTouchArea(btn);
				attachChild(btn);
				btn.setOnClickListener(new OnClickListener() {
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try {
							// Start is ignored until a fish has been picked for this slot.
							if(fishp1 !=null){
								econ.RefleshBtnEvent();
								BreedStart(0);
							}
						} catch (Exception e) {
						}
					}
				});
			}else{
				
				// Filled slot: the row's TYPE_ID selects the FISH_MASTER row that supplies the
				// image and both names.
				Properties p = list.get(0);
				
				String type = p.getProperty("TYPE_ID");
				
				Properties mp = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE TYPE_ID = "+type).get(0);
				Sprite s2 = getBaseActivity().getResourceUtil().getSprite(mp.getProperty("IMG2"), 100 , 100 , 50 , 205 ) ;
				 attachChild(s2);
				 
				 Text tx2 = econ.TxtOne(bmp, mp.getProperty("TYPE_NAME_EN") ,15,20,50, 185);
				 attachChild(tx2);
				 tx2 = econ.TxtOne(bmp, mp.getProperty("TYPE_NAME"), 15,20,50, 205);
				 attachChild(tx2);
				 
				 if(p.getProperty("TKTUSE").equals("1")){
					 // チケット使用
					 s2 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 30 , 30, 80 , 285 ) ;
					 attachChild(s2);
				 }
				 
				 // CNT at or below zero shows the collect button; a positive CNT shows the number
				 // still remaining.
				 if(Com.zc(p.getProperty("CNT")) <= 0){
					 // 完了してたら回収ボタン
					 s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 230,230) ;
					attachChild(s2);
					tx2 = econ.Txt(bmp, activit.getString(R.string.t29),s2,70,60);
					attachChild(tx2);
					
					ButtonSprite btn = econ.Button("btn5.png","btn6.png" ,120,50 , 230,230) ;
					registerTouchArea(btn);
					attachChild(btn);
					btn.setOnClickListener(new OnClickListener() {
						public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								econ.RefleshBtnEvent();
								NewFish(0);
							} catch (Exception e) {
							}
						}
					});
					
					 
				 }else{
					 tx2 = econ.TxtOne(bmp, activit.getString(R.string.t28),20,25,250,230);
					 attachChild(tx2);
					 
					 tx2 = econ.TxtOne(nfont, p.getProperty("CNT") ,20,25,250,255);
					 attachChild(tx2);
				 }
			}

			Sprite s2;
			Text tx2;
			// Slot 1 repeats slot 0's layout 160 px lower (panels at 180, 340 and 500) and is open
			// only when LVL is above 1; otherwise a locked panel with the lv2 badge is drawn.
			if ( zc(info.getProperty("LVL")) > 1) {
				
				// 2つ目
				s1 = getBaseActivity().getResourceUtil().getSprite("bk8.png", 450 , 150 , 10,340) ;
				attachChild(s1);
				
				List<Properties> list2 = DBCom.select(activit, " SELECT * FROM BREED_INFO WHERE IDX = 1 ");
				if(list2.size() == 0){
					
					s1 = getBaseActivity().getResourceUtil().getSprite("btn10.png", 100 , 100 , 50,365) ;
					attachChild(s1);
					ButtonSprite btn = econ.Button("btn11.png", "btn12.png" ,100,100, 50,365) ;

					this.registerTouchArea(btn);
					attachChild(btn);
					btn.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								econ.RefleshBtnEvent();
								// Routes the picker's choice to slot 1's sprite, fishp2 and
								// ftktuse2.
								selIdx = 1;
								FishSet();
							} catch (Exception ex) {
							}
						}
					});

					s1 = getBaseActivity().getResourceUtil().getSprite("btn10.png", 100 , 100 , 200,365) ;
					attachChild(s1);
					s1 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 50 , 50 , 225,405) ;
					attachChild(s1);
					tx = econ.Txt(bmp, activit.getString(R.string.t25) ,90,20,205,375);
					attachChild(tx);
					
					ftktuse2 = getBaseActivity().getResourceUtil().getSprite("btn12.png", 100 , 100 , 200,365) ;
					attachChild(ftktuse2);
					
					btn = econ.Button("btn11.png", "btn11.png" ,100,100, 220,365) ;
					this.registerTouchArea(btn);
					attachChild(btn);
					
					btn.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								// Same toggle rule as slot 0: turning on needs a positive ticket
								// CNT, and before a pick the null fishp2 throws and the cover
								// stays as it is.
								if(ftktuse2.getAlpha()>0){
									if(Com.zc(Ticket(1).getProperty("CNT")) > 0){
										fishp2.setProperty("TUSE", "1");
										ftktuse2.setAlpha(0);
									}
								}else{
									fishp2.setProperty("TUSE", "0");
									ftktuse2.setAlpha(1);
								}
							} catch (Exception ex) {
							}
						}
					});
					

					s1 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 330,390) ;
					attachChild(s1);
					tx = econ.Txt(bmp, activit.getString(R.string.t26),s1,70,60);
					attachChild(tx);
					btn = econ.Button("btn5.png","btn6.png" ,120,50 , 330,390) ;
					registerTouchArea(btn);
					attachChild(btn);
					btn.setOnClickListener(new OnClickListener() {
						public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								if(fishp2 !=null){
									econ.RefleshBtnEvent();
									BreedStart(1);
								}
							} catch (Exception e) {
							}
						}
					});
					
				}else{
					
					Properties p = list2.get(0);
					
					String type = p.getProperty("TYPE_ID");
					
					Properties mp = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE TYPE_ID = "+type).get(0);
					s2 = getBaseActivity().getResourceUtil().getSprite(mp.getProperty("IMG2"), 100 , 100 , 50 , 365 ) ;
					attachChild(s2);
					 
					 tx2 = econ.TxtOne(bmp, mp.getProperty("TYPE_NAME_EN") ,15,20,50, 345);
					 attachChild(tx2);
					 tx2 = econ.TxtOne(bmp, mp.getProperty("TYPE_NAME"), 15,20,50, 365);
					 attachChild(tx2);
					 
					 if(p.getProperty("TKTUSE").equals("1")){
						 // チケット使用
						 s2 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 30 , 30, 80 , 445 ) ;
						 attachChild(s2);
					 }
					 
					 if(Com.zc(p.getProperty("CNT")) <= 0){
						 // 完了してたら回収ボタン
						 s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 230,390) ;
						attachChild(s2);
						tx2 = econ.Txt(bmp, activit.getString(R.string.t29),s2,70,60);
						attachChild(tx2);
						
						ButtonSprite btn = econ.Button("btn5.png","btn6.png" ,120,50 , 230,390) ;
						registerTouchArea(btn);
						attachChild(btn);
						btn.setOnClickListener(new OnClickListener() {
							public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
								try {
									econ.RefleshBtnEvent();
									// Collects slot 1's finished breed.
									NewFish(1);
								} catch (Exception e) {
								}
							}
						});
						
						 
					 }else{
						 tx2 = econ.TxtOne(bmp, activit.getString(R.string.t28),20,25,250,390);
						 attachChild(tx2);
						 
						 tx2 = econ.TxtOne(nfont, p.getProperty("CNT") ,20,25,250,415);
						 attachChild(tx2);
					 }
				}
			}else{
				// Locked slot: greyed panel, lv2 badge and a label telling which level opens it.
				s2 = getBaseActivity().getResourceUtil().getSprite("bk9.png", 450 , 150 , 10,340) ;
				attachChild(s2);
				s2 = getBaseActivity().getResourceUtil().getSprite("lv2.png", 100 , 30 , CAMERA_WIDTH / 2 - 100,400) ;
				attachChild(s2);
				 tx2 = econ.TxtOne(bmp, activit.getString(R.string.t8) ,15,20,	CAMERA_WIDTH / 2  , 410);
				 attachChild(tx2);
			}

			// Slot 2 opens only when LVL is above 2, with the same layout again 160 px below slot
			// 1.
			if ( zc(info.getProperty("LVL")) > 2) {
				
				// 3つ目
				s1 = getBaseActivity().getResourceUtil().getSprite("bk8.png", 450 , 150 , 10,500) ;
				attachChild(s1);
				
				List<Properties> list2 = DBCom.select(activit, " SELECT * FROM BREED_INFO WHERE IDX = 2 ");
				if(list2.size() == 0){
					
					s1 = getBaseActivity().getResourceUtil().getSprite("btn10.png", 100 , 100 , 50,525) ;
					attachChild(s1);
					ButtonSprite btn = econ.Button("btn11.png", "btn12.png" ,100,100, 50,525) ;

					this.registerTouchArea(btn);
					attachChild(btn);
					btn.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								econ.RefleshBtnEvent();
								// Routes the picker's choice to slot 2's sprite, fishp3 and
								// ftktuse3.
								selIdx = 2;
								FishSet();
							} catch (Exception ex) {
							}
						}
					});

					s1 = getBaseActivity().getResourceUtil().getSprite("btn10.png", 100 , 100 , 200,525) ;
					attachChild(s1);
					s1 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 50 , 50 , 225,565) ;
					attachChild(s1);
					tx = econ.Txt(bmp, activit.getString(R.string.t25) ,90,20,205,535);
					attachChild(tx);
					
					ftktuse3 = getBaseActivity().getResourceUtil().getSprite("btn12.png", 100 , 100 , 200,525) ;
					attachChild(ftktuse3);
					
					btn = econ.Button("btn11.png", "btn11.png" ,100,100, 220,525) ;
					this.registerTouchArea(btn);
					attachChild(btn);
					
					btn.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								if(ftktuse3.getAlpha()>0){
									if(Com.zc(Ticket(1).getProperty("CNT")) > 0){
										fishp3.setProperty("TUSE", "1");
										ftktuse3.setAlpha(0);
									}
								}else{
									fishp3.setProperty("TUSE", "0");
									ftktuse3.setAlpha(1);
								}
							} catch (Exception ex) {
							}
						}
					});
					

					s1 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 330,550) ;
					attachChild(s1);
					tx = econ.Txt(bmp, activit.getString(R.string.t26),s1,70,60);
					attachChild(tx);
					btn = econ.Button("btn5.png","btn6.png" ,120,50 , 330,550) ;
					registerTouchArea(btn);
					attachChild(btn);
					btn.setOnClickListener(new OnClickListener() {
						public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
							try {
								if(fishp3 !=null){
									econ.RefleshBtnEvent();
									BreedStart(2);
								}
							} catch (Exception e) {
							}
						}
					});
					
				}else{
					
					Properties p = list2.get(0);
					
					String type = p.getProperty("TYPE_ID");
					
					Properties mp = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE TYPE_ID = "+type).get(0);
					s2 = getBaseActivity().getResourceUtil().getSprite(mp.getProperty("IMG2"), 100 , 100 , 50 , 525 ) ;
					attachChild(s2);
					 
					 tx2 = econ.TxtOne(bmp, mp.getProperty("TYPE_NAME_EN") ,15,20,50, 505);
					 attachChild(tx2);
					 tx2 = econ.TxtOne(bmp, mp.getProperty("TYPE_NAME"), 15,20,50, 525);
					 attachChild(tx2);
					 
					 if(p.getProperty("TKTUSE").equals("1")){
						 // チケット使用
						 s2 = getBaseActivity().getResourceUtil().getSprite("ictkt.png", 30 , 30, 80 , 605 ) ;
						 attachChild(s2);
					 }
					 
					 if(Com.zc(p.getProperty("CNT")) <= 0){
						 // 完了してたら回収ボタン
						 s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 230,550) ;
						attachChild(s2);
						tx2 = econ.Txt(bmp, activit.getString(R.string.t29),s2,70,60);
						attachChild(tx2);
						
						ButtonSprite btn = econ.Button("btn5.png","btn6.png" ,120,50 , 230,550) ;
						registerTouchArea(btn);
						attachChild(btn);
						btn.setOnClickListener(new OnClickListener() {
							public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
								try {
									econ.RefleshBtnEvent();
									NewFish(2);
								} catch (Exception e) {
								}
							}
						});
						
						 
					 }else{
						 tx2 = econ.TxtOne(bmp, activit.getString(R.string.t28),20,25,250,550);
						 attachChild(tx2);
						 
						 tx2 = econ.TxtOne(nfont, p.getProperty("CNT") ,20,25,250,575);
						 attachChild(tx2);
					 }
				}
			}else{
				// Locked third slot showing the lv3 badge.
				s2 = getBaseActivity().getResourceUtil().getSprite("bk9.png", 450 , 150 , 10,500) ;
				 attachChild(s2);
				s2 = getBaseActivity().getResourceUtil().getSprite("lv3.png", 100 , 30 , CAMERA_WIDTH / 2 - 100,560) ;
				 attachChild(s2);
				 tx2 = econ.TxtOne(bmp, activit.getString(R.string.t8) ,15,20,	CAMERA_WIDTH / 2  , 570);
				 attachChild(tx2);
			}
			
			// One row per TYPE_ID with SM as the total CNT and ADC as the total ADD_FLG. Types
			// whose total is zero are dropped, and rows are sorted by the third column, ADC, from
			// highest to lowest.
			fishlist = DBCom.select(activit, " SELECT TYPE_ID ,SUM(CNT) AS SM,SUM(ADD_FLG) AS ADC FROM FISH_INFO GROUP BY TYPE_ID HAVING SUM(CNT) > 0 ORDER BY  3 DESC ");
			
			
			

        } catch (Exception ex) {
        	// Any failure is logged and ends the build, so elements after the failing step are not
        	// added.
        	logout.out(this.getClass(),"init()",ex);
        }
    }
    /**
     * Collects a finished breed for slot idx: picks the offspring type, rolls a count from the
     * parent's WT, inserts the fish, marks the type as got, shows an animated result overlay and
     * finally deletes the breed row.
     */
    public void NewFish(final int idx){
    	try{
    		// Assumes the slot's row exists, which holds when this is reached from the collect
    		// button that init draws only for an existing row.
    		Properties p = DBCom.select(activit, " SELECT * FROM BREED_INFO WHERE IDX = "+idx).get(0);
    		Properties mp = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE TYPE_ID = "+p.getProperty("TYPE_ID")).get(0);
    		
    		String type = p.getProperty("TYPE_ID");
    		// With a ticket the offspring becomes a uniformly random other type of the same WT; if
    		// no other type has that WT, the parent type is kept.
    		if(zc(p.getProperty("TKTUSE")) != 0){
    			// チケット使用時は同じWTの別の種類に変異させる
    			List<Properties> tps = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE WT = "+mp.getProperty("WT")+" AND TYPE_ID <> "+mp.getProperty("TYPE_ID"));
    			if(tps.size()>0){
    				type = tps.get(new Random().nextInt(tps.size())).getProperty("TYPE_ID");
    			}
    		}
    		Properties nf = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE TYPE_ID = "+type).get(0);
    		
    		//生まれる数は通常5～15匹
    		int cnt = new Random().nextInt(11)+5;
    		
    		//WTが高いほど生まれる数を減らす
    		if(mp.getProperty("WT").equals("2"))cnt = new Random().nextInt(6)+4;
    		// WT is compared as a string and taken from the parent, not the mutated type: WT 2
    		// gives 4–9, WT 3 gives 2–5, WT 4 gives 1–2, and any other value keeps the default
    		// 5–15 (nextInt(11) returns 0–10).
    		if(mp.getProperty("WT").equals("3"))cnt = new Random().nextInt(4)+2;
    		if(mp.getProperty("WT").equals("4"))cnt = new Random().nextInt(2)+1;
    		
    		Properties p2 = new Properties();
    		p2.setProperty("TYPE_ID", type);
    		p2.setProperty("ADD_FLG", "0");
    		p2.setProperty("CNT", cnt+"");
    		// OLD_CNT is twelve times the parent's WT, e.g. WT 3 stores 36.
    		p2.setProperty("OLD_CNT", (12*zc(mp.getProperty("WT")))+"");
    		
    		DBCom.insert(activit, "FISH_INFO", p2);
    		
    		// ゲットフラグを立てる
    		DBCom.execute(this.getBaseActivity(), " UPDATE FISH_MASTER SET GET_FLG = 1 WHERE TYPE_ID = "+type);
    		
    		
    		// Half-transparent black layer over the whole screen; every result element is its
    		// child.
    		Rectangle rec = new Rectangle( 0,0,CAMERA_WIDTH,CAMERA_HEIGHT,getBaseActivity().getVertexBufferObjectManager());
    		rec.setColor(Color.BLACK);
    		rec.setAlpha(0.5f);
    		attachChild(rec);
    		
    		Sprite s = getBaseActivity().getResourceUtil().getSprite("bk8.png", 450, 150, 15, 350);
    		rec.attachChild(s);
    		// The panel slides up 100 px over one second with a back-out ease.
    		s.registerEntityModifier(new MoveModifier( 1 ,s.getX(), s.getX(), s.getY(), s.getY()-100, EaseBackOut.getInstance())) ;

    		s = getBaseActivity().getResourceUtil().getSprite(nf.getProperty("IMG2"), 100, 100, CAMERA_WIDTH/2-50, 295);
    		// The offspring image waits two seconds and then slides 100 px left, making room for
    		// the count label.
    		s.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(2),  new MoveModifier(1, s.getX(), s.getX() - 100, s.getY(), s.getY(), EaseBackOut.getInstance())));
    		rec.attachChild(s);
    		// Centres text by assuming 15 px per character: x = CAMERA_WIDTH/2 - length*15/2, e.g.
    		// a 10-character name starts 75 px left of centre.
    		Text tx = econ.TxtOne(bmp, nf.getProperty("TYPE_NAME_EN") ,15,20,CAMERA_WIDTH/2 - nf.getProperty("TYPE_NAME_EN").length()*15/2,260);
    		// Each name rises from 100 px below its resting place.
    		tx.registerEntityModifier(new MoveModifier( 1 ,tx.getX(), tx.getX(), tx.getY()+100, tx.getY(), EaseBackOut.getInstance())) ;
    		rec.attachChild(tx);
    		tx = econ.TxtOne(bmp, nf.getProperty("TYPE_NAME") ,15,20,CAMERA_WIDTH/2 - nf.getProperty("TYPE_NAME").length()*15/2,285);
    		tx.registerEntityModifier(new MoveModifier( 1 ,tx.getX(), tx.getX(), tx.getY()+100, tx.getY(), EaseBackOut.getInstance())) ;
    		rec.attachChild(tx);

   		 	Text tx2 = econ.TxtOne(nfont, " x "+cnt, 20,25, CAMERA_WIDTH/2-40, 330);
   		 	tx2.setAlpha(0f);
   		 	// Starts invisible and fades in after the same two-second delay as the image move.
   		 	tx2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2),new FadeInModifier(1))) ;
   		 	rec.attachChild(tx2);
   		 	
   		 	econ.Star(2);
   		 	
    		// Full-screen button added last, so a tap anywhere on the result moves on to
    		// NextScene(3).
    		ButtonSprite b = econ.Button("bk5.png", "bk5.png" ,CAMERA_WIDTH ,CAMERA_HEIGHT,0,0) ;
    		rec.attachChild(b);
    		this.registerTouchArea(b);

    		b.setOnClickListener(new OnClickListener() {
				public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
					econ.NextScene(3);
				}
    		});
    		
    		// The breed row is deleted only after the fish insert and the overlay succeed; if an
    		// earlier step throws, the slot keeps its row.
    		DBCom.execute(activit, " DELETE FROM BREED_INFO WHERE BREED_ID = "+p.getProperty("BREED_ID"));
    		
    	}catch(Exception ex){
        	logout.out(this.getClass(),"init()",ex);
    	}
    }
    /**
     * Shows one page of the picker over the scene. It first removes any previous overlay, then
     * lists up to five entries of fishlist with a select button each, plus previous and next
     * arrows that change listidx and call this method again.
     */
    public void FishSet(){
    	// On the first call subback is null, so the teardown throws and the empty catch skips it.
    	try{
    		econ.Reflesh(subback);
    		subback.detachChildren();
    		subback.detachSelf();
    		subback = null;
    	}catch(Exception ex){
    	}
    	try{
    		subback = new Rectangle( 0,0,CAMERA_WIDTH,CAMERA_HEIGHT,getBaseActivity().getVertexBufferObjectManager());
    		subback.setAlpha(0f);
    		attachChild(subback);
    		Sprite s = getBaseActivity().getResourceUtil().getSprite("bk7.png", 400, 420, CAMERA_WIDTH/2 - 225, 200);
    		subback.attachChild(s);
    		
    		int y = 220;
    		// Page bounds run from listidx*5 up to the next multiple of five or the list end, e.g.
    		// page 1 of 12 entries shows entries 5 to 9.
    		for(int i = listidx*5;i < (listidx+1)*5 && i < fishlist.size();i++){
    			final Properties p = fishlist.get(i);
    			// Copies every FISH_MASTER column through nc into the shared fishlist row, so the
    			// picked row carries IMG2, WT and the names that BreedStart reads.
    			Properties mp = DBCom.select(activit, " SELECT * FROM FISH_MASTER WHERE TYPE_ID = "+p.getProperty("TYPE_ID")).get(0);
    			Enumeration<Object> keys = mp.keys();
				while(keys.hasMoreElements()){
					String k = keys.nextElement().toString();
					p.setProperty(k, nc(mp.getProperty(k)));
				}
    			Sprite s1 = getBaseActivity().getResourceUtil().getSprite( mp.getProperty("IMG2"), 70, 70, 30 , y ) ;
    			subback.attachChild(s1);
    			
    			Text tx = econ.Txt(bmp, activit.getString(R.string.t16), 50,20,120,y+25);
    			subback.attachChild(tx);
    			// SM is the total owned count for this type.
    			tx = econ.TxtOne(nfont, p.getProperty("SM"),20,25,180  ,y+30);
    			subback.attachChild(tx);
    			
    			Sprite s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 50  , 250,y+20) ;
    			subback.attachChild(s2);
    			tx = econ.Txt(bmp, activit.getString(R.string.t23),s2,40,50);
    			subback.attachChild(tx);

    			ButtonSprite btn = econ.Button("btn5.png","btn6.png" ,120,50 , 250,y+20) ;
    			registerTouchArea(btn);
    			subback.attachChild(btn);
    			// Captures this row's p, so the selection stores that row, with its TUSE flag set,
    			// into whichever slot selIdx names.
    			btn.setOnClickListener(new OnClickListener() {
    				public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    					try {

    		    			zc(p.getProperty("WT"));

    					if(selIdx==0){
		    					try{ detachChild(fish1);}catch(Exception ex){}
		    					try{ detachChild(fishtxt1);}catch(Exception ex){}
		    					fish1 = getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"), 90, 90, 55 , 210 ) ;
		    					attachChild(fish1);
		    					fishp1 = p;
		    					// The pick takes the ticket switch as the slot's cover shows it.
		    					p.setProperty("TUSE", ftktuse1.getAlpha() > 0 ? "0" : "1");
		    				}else if(selIdx==1){
		    					try{ detachChild(fish2);}catch(Exception ex){}
		    					try{ detachChild(fishtxt2);}catch(Exception ex){}
		    					fish2 = getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"), 90, 90, 55 , 370 ) ;
		    					attachChild(fish2);
		    					fishp2 = p;
		    					// The pick takes the ticket switch as the slot's cover shows it.
		    					p.setProperty("TUSE", ftktuse2.getAlpha() > 0 ? "0" : "1");
		    				}else if(selIdx==2){
		    					try{
		    					detachChild(fish3);}catch(Exception ex){}
		    					try{ detachChild(fishtxt3);}catch(Exception ex){}
		    					fish3 = getBaseActivity().getResourceUtil().getSprite(p.getProperty("IMG2"), 90, 90, 55 , 530 ) ;
		    					attachChild(fish3);
		    					fishp3 = p;
		    					// The pick takes the ticket switch as the slot's cover shows it.
		    					p.setProperty("TUSE", ftktuse3.getAlpha() > 0 ? "0" : "1");
		    				}
		    				 // Closes the picker after a choice.
		    				 econ.Reflesh(subback);
		    				 detachChild(subback);
		    				 econ.RegistBtnEvent();
    					} catch (Exception e) {
    					}
    				}
    			});
    			
    			// Rows are 70 px apart, so a full page runs from y 220 to 500.
    			y += 70;
    		}
    		{
    			// The previous-page arrow sits 120 px left of the next arrow.
    			ButtonSprite btn = econ.Button("yaji2.png","yaji2.png" ,40,40 , CAMERA_WIDTH/2 - 25-120,570) ;
    			registerTouchArea(btn);
    			subback.attachChild(btn);
    			btn.setOnClickListener(new OnClickListener() {
    				public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    					listidx--;
    					// Going back from page 0 wraps to the last page, (size-1)/5, e.g. 12
    					// entries wrap to page 2 and 10 to page 1.
    					if(listidx<0)listidx = (fishlist.size()-1)/5;
    					FishSet();
    				}
    			});
    		}
    		{
    			// With an empty fishlist, (0-1)/5 is 0 in Java, so both arrows stay on page 0.
    			ButtonSprite btn = econ.Button("yaji.png","yaji.png" ,40,40 , CAMERA_WIDTH/2 - 25,570) ;
    			registerTouchArea(btn);
    			subback.attachChild(btn);
    			btn.setOnClickListener(new OnClickListener() {
    				public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    					listidx++;
    					// Going past the last page, (size-1)/5, wraps to page 0.
    					if((fishlist.size()-1)/5<listidx)listidx = 0;
    					FishSet();
    				}
    			});
    		}
    		
    	}catch(Exception ex){
    		logout.out(this.getClass(),"FishSet()",ex);
    	}
    }
    /**
     * Shows a confirm overlay for slot idx with the pick's image, names and breeding period, plus
     * confirm and cancel buttons.
     */
    public void BreedStart(final int idx){
    	try{
    		// An idx other than 0–2 keeps breedp from the previous call.
    		if(idx==0)breedp = fishp1;
    		if(idx==1)breedp = fishp2;
    		if(idx==2)breedp = fishp3;
    		
    		final Rectangle rec = new Rectangle( 0,0,CAMERA_WIDTH,CAMERA_HEIGHT,getBaseActivity().getVertexBufferObjectManager());
    		rec.setColor(Color.BLACK);
    		rec.setAlpha(0.5f);
    		attachChild(rec);
    		
    		Sprite s = getBaseActivity().getResourceUtil().getSprite("bk8.png", 450, 250, 15, 250);
    		rec.attachChild(s);

    		Sprite s1 = getBaseActivity().getResourceUtil().getSprite( breedp.getProperty("IMG2"), 100, 100, CAMERA_WIDTH/2-50, 295);
    		rec.attachChild(s1);
    		Text tx = econ.TxtOne(bmp, breedp.getProperty("TYPE_NAME_EN") ,15,20,CAMERA_WIDTH/2 - breedp.getProperty("TYPE_NAME_EN").length()*15/2,260);
    		rec.attachChild(tx);
    		tx = econ.TxtOne(bmp, breedp.getProperty("TYPE_NAME") ,15,20,CAMERA_WIDTH/2 - breedp.getProperty("TYPE_NAME").length()*15/2,285);
    		rec.attachChild(tx);
    		
    		// The period comes from WT: 2 gives 12, 3 gives 24, 4 gives 48, and any other value
    		// gives 4. It is stored as the new row's CNT.
    		int wt = zc(breedp.getProperty("WT"));
    		int weeks = 4;
    		if(wt==2)weeks=12;
    		if(wt==3)weeks=24;
    		if(wt==4)weeks=48;
    		final int kikan = weeks;
    		tx = econ.TxtOne(bmp, activit.getString(R.string.t24)+":"+weeks ,15,20,CAMERA_WIDTH/2 - (activit.getString(R.string.t24)+":"+weeks).length()*15/2,380);
    		rec.attachChild(tx);

			Sprite s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 40  , CAMERA_WIDTH/2+20,430) ;
			rec.attachChild(s2);
			tx = econ.Txt(bmp, activit.getString(R.string.t26),s2,60,60);
			rec.attachChild(tx);
			ButtonSprite btn = econ.Button("btn5.png","btn6.png" ,120,40 , CAMERA_WIDTH/2+20,430) ;
			registerTouchArea(btn);
			rec.attachChild(btn);
			btn.setOnClickListener(new OnClickListener() {
				public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {
						// Confirm inserts the BREED_INFO row first. It then spends one ticket only
						// when TUSE is 1 (the SQL skips a zero count) and takes one fish from the
						// first FISH_INFO row of that type with a positive CNT, before moving to
						// NextScene(3).
						econ.RefleshBtnEvent(rec);
						Properties p = new Properties();
						p.setProperty("TYPE_ID", breedp.getProperty("TYPE_ID"));
						p.setProperty("CNT", kikan+"");
						p.setProperty("IDX", idx+"");
						// zc normalises TUSE, so a missing or unusual value is stored however zc
						// converts it.
						p.setProperty("TKTUSE", zc(breedp.getProperty("TUSE"))+"");
						
						DBCom.insert(activit, "BREED_INFO", p);
						
						if(zc(breedp.getProperty("TUSE")) == 1){
							DBCom.execute(activit, " UPDATE TICKET_INFO SET CNT = CNT - 1 WHERE TICKET_ID = 1 AND CNT > 0 ");
						}
						Properties p2 = DBCom.select(activit, " SELECT * FROM FISH_INFO WHERE TYPE_ID = "+breedp.getProperty("TYPE_ID")+" AND CNT > 0 ").get(0);
						DBCom.execute(activit, " UPDATE FISH_INFO SET CNT = CNT - 1 WHERE FISH_ID = "+p2.getProperty("FISH_ID"));
						
						econ.NextScene(3);
					} catch (Exception e) {
					}
				}
			});
				
				s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120 , 40  , CAMERA_WIDTH/2-140,430) ;
				rec.attachChild(s2);
				tx = econ.Txt(bmp, activit.getString(R.string.t27),s2,60,60);
				tx.setColor(Color.RED);
				rec.attachChild(tx);
				
				btn = econ.Button("btn5.png","btn6.png" ,120,40 , CAMERA_WIDTH/2-140,430) ;
				registerTouchArea(btn);
				rec.attachChild(btn);
				btn.setOnClickListener(new OnClickListener() {
					public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
						try {
							// Cancel removes the overlay and restores the button events, leaving
							// the pick in place.
							econ.RefleshBtnEvent(rec);
							detachChild(rec);
							econ.RegistBtnEvent();
						} catch (Exception e) {
						}
					}
				});
			
		} catch (Exception ex) {
			logout.out(this.getClass(),"BreedStart()",ex);
		}
	}
    
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Returns false, so no key event is consumed by this scene.
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,	final TouchEvent pSceneTouchEvent) {
		// Rebuilds the screen from scratch: textures are reset, and a new BreedScene re-reads
		// every table and replaces this one.
		getBaseActivity().getResourceUtil().resetAllTexture();
           BreedScene sc = new BreedScene(this.getBaseActivity());
           getBaseActivity().getEngine().setScene(sc);
		return true;
	}
}
