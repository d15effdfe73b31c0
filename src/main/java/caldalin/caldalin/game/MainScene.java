/*
 * Runs the aquarium main screen. init builds a tank rectangle that is wider than the camera at
 * tank levels other than 1, fills it with fish and visitor sprites from the database, lays out a
 * six-button bottom bar and starts two repeating 0.1 s timers: fishHand swims the fish, and
 * charHand walks visitors, drops coins and carries gift bubbles. fishlist is shared state: init
 * loads it, SetSuisouFish merges master columns into its rows, costKeisan totals it, FishSet edits
 * placed counts in memory and SetFishEnd writes them back. A one-shot timer calls 月初処理 for a
 * pending reward summary, and the KeyManual preference drives tutorial steps across the
 * constructor, FishSet and onSceneTouchEvent.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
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
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

/**
 * メイン画面（水槽）
 */
public class MainScene extends KeyListenScene implements
		IOnSceneTouchListener {

	/**
	 * Preference keys used with Com.GetPrefe and SetPrefe. init reads KeySibouFish and
	 * KeySibouFish2 once and clears them right away. KeyOneDaySyukyaku holds the coin counter
	 * shown in Uriage. KeyPresent2 and KeyPresent1 stay "0" while the present and ticket bubbles
	 * may still be offered, and become "1" once tapped.
	 */
	public static String KeySibouFish = "KeySibouFish";
	public static String KeySibouFish2 = "KeySibouFish2";
	public static String KeyOneDaySyukyaku = "KeyOneDaySyukyaku";
	public static String KeyPresent1 = "KeyPresent1";
	public static String KeyPresent2 = "KeyPresent2";
	public static String keyGetSyunyu = "keyGetSyunyu";

	List<Properties> enmyInfoList = new ArrayList<Properties>();
	List<Properties> myInfoList = new ArrayList<Properties>();
	Properties btlInfo = new Properties();
	MainScene mainScene = null;

	Com cm = null;

	Activity activit = null;

	/**
	 * Tutorial overlay, a transparent full-screen rectangle holding the current hint. Each
	 * tutorial step tries to detach the previous one and builds a fresh one, so only the latest
	 * hint stays referenced here.
	 */
	Rectangle manu = null;

	/**
	 * Tank facility row from SQL.SisetuInfo(1), loaded once in init. Its LVL sets the tank width
	 * factor, the fish cap in SetSuisouFish (LVL × 20) and the capacity in FishSet ((LVL − 1) × 60
	 * + 100).
	 */
	public Properties suisouInfo = null;
	/**
	 * Tank rectangle that parents the fish, visitors, coin animations, comment bubbles, gift
	 * bubbles and dirt buttons, so all of their coordinates are tank-local. onSceneTouchEvent
	 * drags it sideways.
	 */
	Rectangle suisouBack = null;
	/**
	 * The first bottom-bar button, the one that calls FishSet. It is kept so tutorial step 6 can
	 * register its touch area again.
	 */
	ButtonSprite btnsuizoku = null;
	/**
	 * Message that starts a fade loop once the day's coin count passes the cap. Its alpha of 0
	 * doubles as the "not started" flag in charHand.
	 */
	Text EndMessage = null;

	/**
	 * Ten times the day's coin cap. Example: placed types with ADD_FLG sums 3 and 1 and SYUKYAKU 5
	 * and 10 give 3×5 + 1×10 = 25, so UriageCnt is 250 and the cap, read back as UriageCnt / 10,
	 * is 25.
	 */
	public int UriageCnt = 0;
	/**
	 * Coin counter text. Its parsed text, not a separate int, is the running count that is
	 * compared against the cap.
	 */
	public Text Uriage = null;

	/**
	 * Set once a visitor becomes the raten.png ticket carrier, so each init creates at most one.
	 */
	boolean flgラテン = false;

	/**
	 * Number of dirt buttons placed by init. It is not lowered when a dirt button is tapped, and
	 * it raises the chance of comment tile 6 in charHand.
	 */
	int cnt汚れ = 0;

	int cntdown = 0;
	/**
	 * Experience thresholds for the CONT_ID 2 level in 月初処理. The level is 1 plus the number of
	 * thresholds strictly below the experience, so 4000 gives level 3, exactly 3000 gives level 2,
	 * and more than 50000 gives level 7.
	 */
	int[] storeKkn = new int[] { 1000, 3000, 5000, 10000, 20000, 50000 };
	/**
	 * Same scheme for the CONT_ID 3 level, which therefore ranges from 1 to 3.
	 */
	int[] hansKkn = new int[] { 10000, 40000 };

	Sprite coin = null;

	/**
	 * Round-robin index into commMsgList. It wraps to 0 after 9, so at most ten comment bubbles
	 * show at once and an eleventh reuses the oldest sprite.
	 */
	int commIdx = 0;
	List<Sprite> commList = new ArrayList<Sprite>();
	List<AnimatedSprite> commMsgList = new ArrayList<AnimatedSprite>();
	/**
	 * Gift bubbles are 100×100 transparent containers created lazily in charHand. They are parked
	 * at −1000 until the visitor flagged PRSNT (present) or RATEN (ticket) moves its bubble next
	 * to itself each tick.
	 */
	Rectangle presRect = null;
	Rectangle ticketRect = null;
	/**
	 * Pool of ten coin animations built on the first charHand tick. coinAnimIdx cycles through it
	 * the same way commIdx does.
	 */
	AnimatedSprite coinAnim = null;
	List<AnimatedSprite> coinAnimList = new ArrayList<AnimatedSprite>();
	int coinAnimIdx = 0;

	/**
	 * Set when the first visitor is made the present carrier, so at most one visitor per init has
	 * PRSNT = 1.
	 */
	boolean blPresent = false;
	/**
	 * 来場者キャラの動き
	 */
	TimerHandler charHand = new TimerHandler(0.1f, true,
			new ITimerCallback() {
				// Every 0.1 s this prepares the coin pool and gift bubbles on demand and starts
				// the end message once the day's cap is passed. Then it moves each visitor in
				// chars and runs its random comment and coin event. Visitor state lives in each
				// sprite's Hashtable user data as strings: SP is the speed, SC and ST are pause
				// ticks, MNYFLG is the coin state, and PRSNT and RATEN are carrier flags.
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					try {

						// Built on the first tick rather than in init. The pool then stays at ten,
						// so the size check triggers only once.
						if (coinAnimList.size() == 0) {
							for (int i = 0; i < 10; i++) {
								coinAnim = getBaseActivity()
										.getResourceUtil()
										.getAnimatedSprite("coinanim2.png", 1,
												7, 30f, 30f, 0, 0);
								coinAnim.setCurrentTileIndex(6);
								coinAnim.setRotation(90f);
								suisouBack.attachChild(coinAnim);
								coinAnimList.add(coinAnim);
							}
						}

						// Created at most once per scene instance, and only while KeyPresent2 is
						// "0". When the preference is already "1", presRect stays null, so later
						// uses either check for null or sit in a try block.
						if (presRect == null && (new Com(getBaseActivity())).GetPrefe(KeyPresent2).equals("0")) {
							presRect = new Rectangle(0, 0, 100, 100,
									getBaseActivity()
											.getVertexBufferObjectManager());
							presRect.setColor(Color.BLACK);
							presRect.setAlpha(0f);
							presRect.setX(-1000);
							presRect.setY(-1000);
							suisouBack.attachChild(presRect);

							Sprite s = getBaseActivity().getResourceUtil()
									.getSprite("comm.png", 100, 100, 0, 0);
							// Negating scaleX mirrors the comm.png bubble horizontally. The 50×50
							// icon is centred in the 100×100 container at offset 25.
							s.setScaleX(s.getScaleX() * -1f);
							presRect.attachChild(s);
							s = getBaseActivity().getResourceUtil().getSprite(
									"icpresent.png", 50, 50, 25, 25);
							presRect.attachChild(s);

							// The bk5.png button covers the whole container and is the tap target.
							// It has to be registered with the scene to receive touches.
							ButtonSprite b = econ.Button("bk5.png", "bk5.png",
									100, 100, 0, 0);
							presRect.attachChild(b);
							registerTouchArea(b);
							b.setOnClickListener(new ButtonSprite.OnClickListener() {
								@Override
								public void onClick(ButtonSprite pButtonSprite,
										float pTouchAreaLocalX,
										float pTouchAreaLocalY) {
									// On tap, KeyPresent2 becomes "1" so the bubble is not offered
									// again, and then GetFish grants a random fish. The preference
									// is saved before GetFish runs, so a failure inside GetFish,
									// which that method swallows, still uses up the present.
									econ.RefleshBtnEvent(presRect);
									EffectControl.Reflesh(presRect);
									detachChild(presRect);
									(new Com(getBaseActivity())).SetPrefe(KeyPresent2, "1");
									GetFish();
								}
							});
						}
						if (ticketRect == null && (new Com(getBaseActivity())).GetPrefe(KeyPresent1).equals("0")) {
							ticketRect = new Rectangle(0, 0, 100, 100,
									getBaseActivity()
											.getVertexBufferObjectManager());
							ticketRect.setColor(Color.BLACK);
							ticketRect.setAlpha(0f);
							ticketRect.setX(-1000);
							ticketRect.setY(-1000);
							suisouBack.attachChild(ticketRect);

							Sprite s = getBaseActivity().getResourceUtil()
									.getSprite("comm.png", 100, 100, 0, 0);
							s.setScaleX(s.getScaleX() * -1f);
							ticketRect.attachChild(s);
							s = getBaseActivity().getResourceUtil().getSprite(
									"ictkt.png", 50, 50, 25, 25);
							ticketRect.attachChild(s);

							ButtonSprite b = econ.Button("bk5.png", "bk5.png",
									100, 100, 0, 0);
							ticketRect.attachChild(b);
							registerTouchArea(b);
							b.setOnClickListener(new ButtonSprite.OnClickListener() {
								@Override
								public void onClick(ButtonSprite pButtonSprite,
										float pTouchAreaLocalX,
										float pTouchAreaLocalY) {
									econ.RefleshBtnEvent(ticketRect);
									EffectControl.Reflesh(ticketRect);
									detachChild(ticketRect);
									// GetTicket swallows its own exceptions, so KeyPresent1 is
									// still saved as "1" even if the ticket grant fails.
									GetTicket();
									(new Com(getBaseActivity())).SetPrefe(KeyPresent1, "1");
								}
							});
						}

						// UriageCnt holds the day's cap times ten, set in init, and Uriage shows
						// the coins collected today. Once the collected count passes the cap, the
						// end message starts looping and the present and ticket bubbles that
						// exist are removed. Alpha 0.1 marks that this has started, so it runs only once.
						if ((UriageCnt / 10) < Com.zc(Uriage.getText())) {
							if (EndMessage.getAlpha() == 0f) {
								EndMessage.setAlpha(0.1f);
								EndMessage
										.registerEntityModifier(new LoopEntityModifier(
												new SequenceEntityModifier(
														new FadeInModifier(0.5f),
														new DelayModifier(1f),
														new FadeOutModifier(
																0.5f))));
								if (ticketRect != null) {
									econ.RefleshBtnEvent(ticketRect);
									EffectControl.Reflesh(ticketRect);
									detachChild(ticketRect);
								}
								if (presRect != null) {
									econ.RefleshBtnEvent(presRect);
									EffectControl.Reflesh(presRect);
									detachChild(presRect);
								}
							}
						}

						// Each visitor is processed inside its own try block. An exception for one
						// visitor is logged and the others still move this tick.
						for (AnimatedSprite as : chars) {

							try {

								// Visitors that init hid because the day's cap had already passed
								// jump a full tank width each tick. They cross the right edge
								// within a tick or two and are detached below.
								if (as.getAlpha() == 0f) {
									as.setX(as.getX() + suisouBack.getWidth());
								}

								Hashtable<String, Object> tbl = (Hashtable<String, Object>) as
										.getUserData();
								Com.zc(as.getX());

								// ST and SC are pause counters in ticks. While either is positive
								// it drops by one and the visitor stays put this tick. SC is set
								// to 10–29 after each comment, which gives a pause of about
								// 1.0–2.9 s.
								if (Com.zc(tbl.get("ST")) > 0) {
									tbl.put("ST", "" + (Com.zc(tbl.get("ST")) - 1));
									continue;
								}

								if (Com.zc(tbl.get("SC")) > 0) {
									tbl.put("SC", "" + (Com.zc(tbl.get("SC")) - 1));
									continue;
								}

								// SP ranges from 1.0 to just under 2.0 pixels per tick, so a
								// visitor walks about 10–20 px per second.
								as.setX(as.getX() + Com.fc(tbl.get("SP")));
								// On leaving the right edge the visitor is marked MNYFLG "2". If
								// the count is past the cap, the visitor is detached and skipped.
								// Otherwise it re-enters at x = −(sprite width), just left of the
								// tank.
								if (as.getX() > suisouBack.getWidth()) {
									tbl.put("MNYFLG", "2");

									if ((UriageCnt / 10) < Com.zc(Uriage
											.getText())) {
										suisouBack.detachChild(as);
										continue;
									}

									as.setX(-as.getWidth());
									// A present carrier keeps its bubble for only one crossing.
									// PRSNT is cleared afterwards, so the bubble no longer follows
									// this visitor.
									if (Com.zc(tbl.get("PRSNT")) == 1) {
										try {
											econ.RefleshBtnEvent(presRect);
											EffectControl.Reflesh(presRect);
											detachChild(presRect);
										} catch (Exception ex) {
										}
									}
									tbl.put("PRSNT", "0");
								}

								// About one tick in 200 triggers a comment, and possibly a coin.
								// That is roughly once every 20 s of movement per visitor.
								if ((new Random()).nextInt(200) == 0) {
									// A coin drops only while the count is at or below the cap and
									// this visitor has MNYFLG "0". Each drop adds 1–3, so the
									// count can exceed the cap by up to 3. Example: cap 25 and
									// count 24, plus 3, gives 27, after which the end message
									// starts.
									if ((UriageCnt / 10) >= Com.zc(Uriage
											.getText())
											&& tbl.get("MNYFLG").equals("0")) {
										tbl.put("MNYFLG", "1");

										// The pool index wraps before use, so the eleventh coin
										// reuses the first animation sprite.
										if (coinAnimIdx >= coinAnimList.size()) {
											coinAnimIdx = 0;
										}
										AnimatedSprite coinAn = coinAnimList
												.get(coinAnimIdx);
										coinAn.animate(new long[] { 50, 50, 50,
												50, 50, 50 }, 0, 5, true);

										float cx = as.getX()
												+ (as.getWidth() / 2);
										float cy = as.getY()
												+ (as.getHeight() / 2);

										// Offsets are in suisouBack coordinates because the coin
										// sprites are its children. The coin starts 120 px left of
										// and 250 px above the visitor's centre, then runs
										// ModifierControl.上昇2 between its fades.
										coinAn.setX(cx - 120);
										coinAn.setY(cy - 250);

										coinAn.registerEntityModifier(new SequenceEntityModifier(
												new FadeInModifier(0.1f),
												ModifierControl.上昇2(coinAn,
														30, 1f),
												new FadeOutModifier(0.5f)));

										coinAnimIdx++;
										MusicControl.効果音Sounds2(2);
										// The new total is written both to the on-screen text and
										// to KeyOneDaySyukyaku, and init reads that preference
										// back into Uriage.
										int cin = Com.zc(Uriage.getText());
										cin += (new Random()).nextInt(3) + 1;
										Uriage.setText("" + cin);
										(new Com(getBaseActivity())).SetPrefe(
												KeyOneDaySyukyaku, "" + cin);

									}

									// Every comment event, with or without a coin, pauses the
									// visitor for SC ticks.
									tbl.put("SC", "" + ((new Random())
											.nextInt(20) + 10));
									float cx = as.getX() + (as.getWidth() / 2);
									float cy = as.getY()
											+ (as.getHeight() / 2);
									logout.out(getClass(), "fishHand()",
											"COMM IDX:" + commIdx + " X:"
													+ as.getX() + " Y:"
													+ as.getY());

									AnimatedSprite s = commMsgList
											.get(commIdx);
									s.setCurrentTileIndex((new Random())
											.nextInt(6));

									// 汚れがある場合には現れやすくする
									int i2 = 10 - cnt汚れ;
									if (i2 < 1) {
										i2 = 1;
									}

									// i2 = max(1, 10 − cnt汚れ) gives tile 6 a 1-in-i2 chance. No
									// dirt gives 1 in 10, four dirt buttons give 1 in 6, and nine
									// or more make it certain. Otherwise the tile chosen above
									// from 0–5 stays.
									if ((new Random()).nextInt(i2) == 0) {
										s.setCurrentTileIndex(6);
									}

									// The bubble is centred 50 px right of and 50 px above the
									// visitor's centre. It fades in, holds 1 s and fades out.
									s.setX(cx - (s.getWidth() / 2) + 50);
									s.setY(cy - (s.getHeight() / 2) - 50);

									s.registerEntityModifier(new SequenceEntityModifier(
											new FadeInModifier(0.1f),
											new DelayModifier(1f),
											new FadeOutModifier(0.1f)));

									commIdx++;
									if (commIdx >= 10) {
										commIdx = 0;
									}

									// The MNYFLG cycle works like this. "0" may drop a coin and
									// then becomes "1". Crossing the right edge turns any value
									// into "2". Each later comment has a 1-in-3 chance of
									// restoring "0". So a visitor gives at most one coin per
									// crossing.
									if (tbl.get("MNYFLG").equals("2")) {
										if ((new Random()).nextInt(3) == 0) {
											tbl.put("MNYFLG", "0");
										}
									}
								}

								// Carrier visitors drag their bubble along, 120 px up and to the
								// left of their centre. When the bubble was never created, the
								// access throws and the empty catch skips it.
								if (Com.zc(tbl.get("PRSNT")) == 1) {
									try {
										float cx = as.getX()
												+ (as.getWidth() / 2);
										float cy = as.getY()
												+ (as.getHeight() / 2);
										presRect.setX(cx - 120);
										presRect.setY(cy - 120);
									} catch (Exception ex) {
									}
								}
								if (Com.zc(tbl.get("RATEN")) == 1) {
									try {
										float cx = as.getX()
												+ (as.getWidth() / 2);
										float cy = as.getY()
												+ (as.getHeight() / 2);
										ticketRect.setX(cx - 120);
										ticketRect.setY(cy - 120);
									} catch (Exception ex) {
									}
								}

								as.setUserData(tbl);

							} catch (Exception ex) {
								logout.out(getClass(), "fishHand2()", ex);
							}

						}

					} catch (Exception ex) {
						logout.out(getClass(), "fishHand()", ex);
					}

				}
			});

	/**
	 * Visitor sprites created in init. Each carries a Hashtable<String, Object> of string values
	 * that charHand reads and updates.
	 */
	List<AnimatedSprite> chars = new ArrayList<AnimatedSprite>();

	Properties info = SQL.SisetuInfo(2);

	/**
	 * 魚の動き
	 */
	TimerHandler fishHand = new TimerHandler(0.1f, true,
			new ITimerCallback() {
				// Every 0.1 s each fish in fList moves 0.5–1.5 px in its HOUKOU direction ("0" is
				// right, "1" is left). It turns at the tank walls, or at random with a 1-in-1000
				// chance per test.
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					try {

						for (AnimatedSprite as : fList) {

							Hashtable<String, Object> tbl = (Hashtable<String, Object>) as
									.getUserData();

							if (tbl.get("HOUKOU").toString().equals("0")) {
								as.setX(as.getX() + (float) Math.random()
										+ 0.5f);
							} else {
								as.setX(as.getX() - (float) Math.random()
										- 0.5f);
							}

							// Computes the left edge of the drawn fish. AndEngine scales about the
							// sprite centre by default, so with base scale SCX the image is inset
							// by (width − width × SCX) / 2. Example: width 40 and SCX 0.5 give x +
							// 10.
							float x = as.getX()
									+ ((as.getWidth() - (as.getWidth() * Com
											.fc(tbl.get("SCX")))) / 2);
							// Turning sets HOUKOU and the sign of scaleX together: +SCX faces
							// right and −SCX faces left. The left-wall test runs first, so it wins
							// when both could apply.
							if (x <= 0 || (new Random()).nextInt(1000) == 0) {
								tbl.put("HOUKOU", "0");
								as.setScaleX(Com.fc(tbl.get("SCX")));
							} else if ((suisouBack.getWidth() <= ((as
									.getWidth() * as.getScaleX()) + x))
									|| (new Random()).nextInt(1000) == 0) {
								as.setScaleX(Com.fc(tbl.get("SCX")) * -1f);
								tbl.put("HOUKOU", "1");
							}

							as.setUserData(tbl);
						}

					} catch (Exception ex) {
						logout.out(getClass(), "fishHand()", ex);
					}
				}
			});
	/**
	 * Fish sprites placed by SetSuisouFish. Their user data holds SCX, the base scale as a string,
	 * and HOUKOU.
	 */
	List<AnimatedSprite> fList = new ArrayList<AnimatedSprite>();

	/**
	 * Sum of ADC × SYUKYAKU over fishlist, set by costKeisan. init uses it for the visitor count
	 * (divided by 40) and for the popularity icon tile.
	 */
	int syukyakuVal = 0;

	/**
	 * Sum of ADC × COST over fishlist. FishSet refuses an increase that would push it past the
	 * tank capacity, and init compares it with the filtration capacity to place dirt.
	 */
	int nowCost = 0;
	/**
	 * Texts shown in the FishSet panel. They stay null until FishSet builds the panel, so
	 * costKeisan falls into its catch when called earlier, but only after syukyakuVal is already
	 * set.
	 */
	Text costTxt = null;
	Text syukyakuTxt = null;
	/**
	 * Current popup panel, shared by FishSet, グラフ and ばかんす. Each of them checks it first, so
	 * pressing any of their bottom buttons while a panel is open closes that panel instead of
	 * opening a new one.
	 */
	Rectangle subback = null;
	Rectangle fsrect = null;
	/**
	 * Zero-based page in the FishSet list, five rows per page. It keeps its value when the panel
	 * is closed.
	 */
	int listidx = 0;
	/**
	 * Rows from init's query, holding TYPE_ID, SM (owned count) and ADC (placed count).
	 * SetSuisouFish adds the FISH_MASTER columns and costKeisan adds COST. FishSet changes ADC in
	 * memory until SetFishEnd saves it.
	 */
	List<Properties> fishlist = null;

	public MainScene(MultiSceneActivity baseActivity) {

		super(baseActivity);

		ApplicationStart.Start(baseActivity);

		activit = baseActivity;
		// econ must exist before init runs, because init builds every button and text through it.
		econ = new EffectControl(baseActivity, this);
		// 初期化
		this.init();

		// Tutorial step "1" shows the first hint but leaves the stored step unchanged; the next
		// touch-up in onSceneTouchEvent advances it. Steps "6" and "8" below advance the stored
		// step themselves.
		if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals("1")) {

			manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
					MainActivity.CAMERA_HEIGHT, getBaseActivity()
							.getVertexBufferObjectManager());
			manu.setAlpha(0);
			attachChild(manu);
			Sprite s = getBaseActivity()
					.getResourceUtil()
					.getSprite("bk8.png", 320, 100,
							MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
							MainActivity.CAMERA_HEIGHT / 2 - 75);
			manu.attachChild(s);
			for (Text t : econ.Txt(MainActivity.bmp,
					activit.getString(R.string.t53), 18, 15, 20,
					MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
					MainActivity.CAMERA_HEIGHT / 2 - 60)) {
				manu.attachChild(t);
			}
			econ.RefleshBtnEvent();
		} else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals("6")) {
			// Step "6" shows its hint and frames the fish-setup button at the bottom-left with a
			// pulsing tyutowaku.png. It then moves the step to "7", which FishSet picks up.
			try {
				detachChild(manu);
				manu = null;
			} catch (Exception ex) {
			}
			manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
					MainActivity.CAMERA_HEIGHT, getBaseActivity()
							.getVertexBufferObjectManager());
			manu.setAlpha(0);
			attachChild(manu);
			Sprite s = getBaseActivity()
					.getResourceUtil()
					.getSprite("bk8.png", 320, 100,
							MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
							MainActivity.CAMERA_HEIGHT / 2 - 75);
			manu.attachChild(s);
			for (Text t : econ.Txt(MainActivity.bmp,
					activit.getString(R.string.t59), 18, 15, 20,
					MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
					MainActivity.CAMERA_HEIGHT / 2 - 60)) {
				manu.attachChild(t);
			}
			econ.RefleshBtnEvent();
			// Uses the same position and size as the first bottom-bar button (10, CAMERA_HEIGHT −
			// 85, 70×70), so the frame outlines it.
			s = getBaseActivity().getResourceUtil().getSprite("tyutowaku.png",
					70, 70, 10, MainActivity.CAMERA_HEIGHT - 85);
			s.registerEntityModifier(new LoopEntityModifier(
					new FadeInModifier(1f)));
			manu.attachChild(s);
			(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "7");
			econ.RefleshBtnEvent();

			// Registered again after the RefleshBtnEvent calls, so the framed button can be
			// tapped.
			registerTouchArea(btnsuizoku);
		} else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals(
				"8")) {
			// Step "8", which FishSet sets, shows the next hint and moves the step to "9" for the
			// next touch-up to handle.
			try {
				detachChild(manu);
				manu = null;
			} catch (Exception ex) {
			}
			manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
					MainActivity.CAMERA_HEIGHT, getBaseActivity()
							.getVertexBufferObjectManager());
			manu.setAlpha(0);
			attachChild(manu);
			Sprite s = getBaseActivity()
					.getResourceUtil()
					.getSprite("bk8.png", 320, 100,
							MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
							MainActivity.CAMERA_HEIGHT / 2 - 75);
			manu.attachChild(s);
			for (Text t : econ.Txt(MainActivity.bmp,
					activit.getString(R.string.t61), 18, 15, 20,
					MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
					MainActivity.CAMERA_HEIGHT / 2 - 60)) {
				manu.attachChild(t);
			}
			econ.RefleshBtnEvent();
			(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "9");
			econ.RefleshBtnEvent();
		}

		// Sends scene touches to onSceneTouchEvent, which handles tutorial taps and tank dragging.
		setOnSceneTouchListener(this);
	}

	EffectControl econ;

	/**
	 * Builds the whole screen in a fixed order: tank and bars, bottom buttons, fishlist and fish,
	 * costKeisan (which sets syukyakuVal), visitors sized from syukyakuVal, bubble pools,
	 * charHand, the 月初処理 timer, status icons, dirt, the day's coin cap and counter, and last the
	 * lost-fish notices. One outer catch logs any failure, and the steps after it are left undone.
	 */
	@Override
	public void init() {

		try {

			// Loaded only when null, so calling init again reuses the same tank row.
			if (suisouInfo == null) {
				suisouInfo = SQL.SisetuInfo(1);
				logout.out(getClass(), "init()", "水槽：" + suisouInfo);
			}

			float width = MainActivity.CAMERA_WIDTH;
			float wf = 1f;

			// Width factor: level "1" keeps 1.0, and any other level L gives 1 + L / 4, so level 2
			// gives 1.5 and level 4 gives 2.0. 月初処理 repeats this calculation for its overlay.
			if (!suisouInfo.get("LVL").equals("1")) {
				wf = wf + (Com.fc(suisouInfo.get("LVL")) / 4);
			}

			width = width * wf;

			// 背景を設定します
			suisouBack = new Rectangle(0, 0, width,
					MainActivity.CAMERA_HEIGHT - 100, getBaseActivity()
							.getVertexBufferObjectManager());
			// suisouBack is CAMERA_HEIGHT − 100 tall. The tank image takes CAMERA_HEIGHT − 200 of
			// that and the stand takes the last 100.
			suisouBack.setColor(Color.WHITE);
			this.attachChild(suisouBack);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk3.png",
					MainActivity.CAMERA_WIDTH, 120, 0, 0);
			this.attachChild(s);
			econ.ヘッダー情報作成2(0);

			s = getBaseActivity().getResourceUtil().getSprite("suisou.jpg",
					width, MainActivity.CAMERA_HEIGHT - 200, 0, 0);
			suisouBack.attachChild(s);
			s = getBaseActivity().getResourceUtil().getSprite("suisoudodai.jpg",
					width, 100, 0, MainActivity.CAMERA_HEIGHT - 200);
			suisouBack.attachChild(s);

			// 背景を設定します
			s = getBaseActivity().getResourceUtil().getSprite("bk1.png",
					MainActivity.CAMERA_WIDTH, 100, 0,
					MainActivity.CAMERA_HEIGHT - 100);
			this.attachChild(s);

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("btn10.png", 70, 70, 10,
							MainActivity.CAMERA_HEIGHT - 85);
			this.attachChild(s);

			// 50 / 50 * 40 is integer arithmetic and equals 40, so each icon is 50×40.
			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("kujira.png", 50, 50 / 50 * 40, 10 + 10,
							MainActivity.CAMERA_HEIGHT - 70);
			this.attachChild(s);
			// Each bottom button is a stack of a btn10.png frame, an icon, and on top a
			// btn11/btn12 ButtonSprite that takes the touch. Slots are 75 px apart starting at x =
			// 10.
			ButtonSprite btn = econ.Button("btn11.png", "btn12.png", 70, 70,
					10,
					MainActivity.CAMERA_HEIGHT - 85);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {
						// FishSet(false) acts as a toggle. It closes an open panel; with no panel,
						// the close attempt throws on the null subback and the panel is built
						// instead.
						FishSet(false);
					} catch (Exception ex) {
					}
				}
			});
			btnsuizoku = btn;

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("btn10.png", 70, 70, 10 + 75,
							MainActivity.CAMERA_HEIGHT - 85);
			this.attachChild(s);

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("ieup.png", 50, 50 / 50 * 40, 10 + 10 + 75,
							MainActivity.CAMERA_HEIGHT - 70);
			this.attachChild(s);
			btn = econ.Button("btn11.png", "btn12.png", 70, 70, 10 + 75,
					MainActivity.CAMERA_HEIGHT - 85);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {
						econ.NextScene(4);
					} catch (Exception ex) {
					}
				}
			});

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("btn10.png", 70, 70, 10 + 75 + 75,
							MainActivity.CAMERA_HEIGHT - 85);
			this.attachChild(s);
			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("ichart.png", 50, 50 / 50 * 40, 10 + 10 + 75
							+ 75,
							MainActivity.CAMERA_HEIGHT - 70);
			this.attachChild(s);
			btn = econ.Button("btn11.png", "btn12.png", 70, 70,
					10 + 75 + 75,
					MainActivity.CAMERA_HEIGHT - 85);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {

						econ.NextScene(3);

					} catch (Exception ex) {
					}
				}
			});

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("btn10.png", 70, 70, 10 + 75 + 75 + 75,
							MainActivity.CAMERA_HEIGHT - 85);
			this.attachChild(s);
			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("icgraph.png", 50, 50 / 50 * 40, 10 + 10 + 75
							+ 75 + 75,
							MainActivity.CAMERA_HEIGHT - 70);
			this.attachChild(s);
			btn = econ.Button("btn11.png", "btn12.png", 70, 70, 10 + 75 + 75
					+ 75, MainActivity.CAMERA_HEIGHT - 85);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {

						グラフ();

					} catch (Exception ex) {
					}
				}
			});

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("btn10.png", 70, 70, 10 + 75 + 75 + 75 + 75,
							MainActivity.CAMERA_HEIGHT - 85);
			this.attachChild(s);
			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("icbook.png", 50, 50 / 50 * 40,
							10 + 10 + 75 + 75 + 75 + 75,
							MainActivity.CAMERA_HEIGHT - 70);
			this.attachChild(s);
			btn = econ.Button("btn11.png", "btn12.png", 70, 70, 10 + 75 + 75
					+ 75 + 75, MainActivity.CAMERA_HEIGHT - 85);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {

						econ.NextScene(7);
					} catch (Exception ex) {
					}
				}
			});

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("btn10.png", 70, 70, 10 + 75 + 75 + 75 + 75
							+ 75,
							MainActivity.CAMERA_HEIGHT - 85);
			this.attachChild(s);
			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("icvacns.png", 50, 50 / 50 * 40,
							10 + 10 + 75 + 75 + 75 + 75 + 75,
							MainActivity.CAMERA_HEIGHT - 70);
			this.attachChild(s);
			btn = econ.Button("btn11.png", "btn12.png", 70, 70, 10 + 75 + 75
					+ 75 + 75 + 75, MainActivity.CAMERA_HEIGHT - 85);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {
						ばかんす();
					} catch (Exception ex) {
					}
				}
			});

			// The whale button inside the tank area opens the help dialog through MainActivity.
			btn = econ.Button("kujira2.png", "kujira2.png", 50, 50,
					415,
					MainActivity.CAMERA_HEIGHT - 190);
			this.registerTouchArea(btn);
			this.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {
				
						((MainActivity) getBaseActivity()).SetHelpDialog();
					} catch (Exception ex) {
					}
				}
			});

			// Selects types with a positive total CNT, ordered by summed ADD_FLG (column 3)
			// descending, so placed types come first in FishSet's pages.
			fishlist = DBCom
					.select(activit,
							" SELECT TYPE_ID ,SUM(CNT) AS SM,SUM(ADD_FLG) AS ADC FROM FISH_INFO GROUP BY TYPE_ID  HAVING SUM(CNT) > 0 ORDER BY  3 DESC ");
			// 登録されている魚を設定
			SetSuisouFish();
			// 設定した魚の処理
			registerUpdateHandler(fishHand);

			// Must come after SetSuisouFish. costKeisan reads WT and SYUKYAKU, which exist on
			// fishlist rows only after SetSuisouFish copies the FISH_MASTER columns in.
			costKeisan();

			try {
				
				// アセットマネージャーの取得
				AssetManager assetManager = activit.getResources().getAssets();

				// assets直下のファイル/ディレクトリ一覧取得
				String[] fileList = assetManager.list("char");

				logout.out(getClass(), "init()", "size:" + fileList.length);

				// One visitor per 40 points of syukyakuVal, with a minimum of one: 130 gives 3 and
				// 30 gives 1.
				int usc = syukyakuVal / 40;
				if (usc <= 0) {
					usc = 1;
				}

				logout.out(getClass(), "init()", "COUNT=" + usc);
				logout.out(getClass(), "init()", "syukyakuVal=" + syukyakuVal);

				int presentflg = 0;
				// Rolled once per init: a 1-in-2 chance that a visitor carries the present, and a
				// 1-in-100 chance of a ticket carrier.
				if ((new Random()).nextInt(2) == 0) {
					presentflg = 1;
				}

				int ticketflg = 0;
				if ((new Random()).nextInt(100) == 0) {
					ticketflg = 1;
				}

				for (int i = 0; i < usc; i++) {
					

					// An empty char folder makes nextInt(0) throw. The catch below logs it, and
					// init continues with no visitors.
					String f = fileList[(new Random()).nextInt(fileList.length)];

					// The start x is a random value from −width/2 to just under width/2, so some
					// visitors start left of the tank and walk in. y sits up to 20 px above
					// CAMERA_HEIGHT − 200.
					AnimatedSprite as = getBaseActivity()
							.getResourceUtil()
							.getAnimatedSprite(
									"char/" + f,
									1,
									2,
									100,
									100,
									(new Random()).nextInt((int)width) - ((int)width / 2),
									MainActivity.CAMERA_HEIGHT - 200
											- (new Random()).nextInt(20));
					
					as.animate(200);
					Hashtable<String, Object> tbl = new Hashtable<String, Object>();
					tbl.put("MNYFLG", "0");
					tbl.put("SC", "0");
					// Speed in pixels per tick, stored as a string and read back with Com.fc.
					tbl.put("SP", "" + (1.0 + Math.random()));
					
					// The first visitor takes the present when presentflg is set, and the ticket
					// carrier is then the next visitor. With a single visitor and both flags set,
					// no ticket carrier appears. The ticket carrier's sprite is replaced by
					// raten.png with its own two-frame animation.
					if (!blPresent && presentflg == 1) {
						
						blPresent = true;
						tbl.put("PRSNT", "1");
					}
					else if (!flgラテン && ticketflg == 1) {
						
						flgラテン = true;
						as = getBaseActivity()
								.getResourceUtil()
								.getAnimatedSprite(
										"char/raten.png",
										1,
										2,
										100,
										100,
										(new Random()).nextInt((int)width) - 100,
										MainActivity.CAMERA_HEIGHT - 200
												- (new Random()).nextInt(20));
						tbl.put("RATEN", "1");
						
						as.animate(new long[] { 100, 100 }, 0, 1, true);
					}
					
					as.setUserData(tbl);

					float f1 = (as.getWidth() - (as.getWidth() * as
							.getScaleX())) / 2;
					(new Random()).nextInt((int) suisouBack.getWidth());

					suisouBack.attachChild(as);
					chars.add(as);
				}

			} catch (Exception ex) {
				logout.out(getClass(), "init()", ex);
			}

			// コメント吹き出しを用意
			for (int i = 0; i < 10; i++) {
				// Creates ten comm.png backgrounds and ten cm.png message sprites (seven tiles),
				// all transparent. charHand shows the cm.png ones by index.
				Sprite s1 = getBaseActivity().getResourceUtil().getSprite(
						"comm.png", 100, 50, 0, 0);
				s1.setAlpha(0);
				suisouBack.attachChild(s1);
				commList.add(s1);

				AnimatedSprite as = getBaseActivity().getResourceUtil()
						.getAnimatedSprite("cm.png", 1, 7, 100, 50, 0, 0);
				as.setAlpha(0);
				suisouBack.attachChild(as);
				commMsgList.add(as);
			}

			// キャラの処理
			registerUpdateHandler(charHand);

			coin = getBaseActivity().getResourceUtil().getSprite("coin.png", 20,
					20, 0, 0);
			attachChild(coin);
			coin.setAlpha(0);

			// Runs 月初処理 once, 1 s after init, when the rest of the scene is already built.
			registerUpdateHandler(new TimerHandler(1f, false,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							月初処理();
						}
					}));

			// Popularity tile from syukyakuVal: above 200 gives 1, above 500 gives 2, above 1000
			// gives 3, above 2000 gives 4, above 5000 gives 5, and above 8000 gives 6. For
			// example, 600 gives tile 2.
			int idx = 0;
			if (syukyakuVal > 200) {
				idx = 1;
			}
			if (syukyakuVal > 500) {
				idx = 2;
			}
			if (syukyakuVal > 1000) {
				idx = 3;
			}
			if (syukyakuVal > 2000) {
				idx = 4;
			}
			if (syukyakuVal > 5000) {
				idx = 5;
			}
			if (syukyakuVal > 8000) {
				idx = 6;
			}

			AnimatedSprite as = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("kaoicon.png", 1, 7, 30f, 30f, 45,
							MainActivity.CAMERA_HEIGHT - 100 - 40);
			as.setCurrentTileIndex(idx);
			attachChild(as);

			Text tx = econ.Txt(MainActivity.nfont, "popular", 60f, 15f,
					30f, MainActivity.CAMERA_HEIGHT - 100 - (15f));
			tx.setColor(Color.PINK);
			attachChild(tx);

			Properties ip = SQL.SisetuInfo(4);
			// Filtration capacity from the SisetuInfo(4) row: (LVL − 1) × 60 + 100, the same
			// formula as the tank capacity.
			int rokaCnt = ((Com.zc(ip.getProperty("LVL")) - 1) * 60) + 100;
			logout.out(getClass(), "init()", "コスト:" + nowCost + " ろ過：" + rokaCnt);
			// yogore is how far the fish cost exceeds that capacity. The icon alpha steps in
			// tenths: 35 gives 0.3, 95 gives 0.9 and over 100 gives 1. A value of 20 or less,
			// including negative values, stays at 0.1.
			int yogore = nowCost - rokaCnt;
			float alh = 0.1f;

			if (yogore > 10) {

				alh = 0.1f;
			}
			if (yogore > 20) {
				alh = 0.2f;
			}
			if (yogore > 30) {
				alh = 0.3f;
			}
			if (yogore > 40) {
				alh = 0.4f;
			}
			if (yogore > 50) {
				alh = 0.5f;
			}
			if (yogore > 60) {
				alh = 0.6f;
			}
			if (yogore > 70) {
				alh = 0.7f;
			}
			if (yogore > 80) {
				alh = 0.8f;
			}
			if (yogore > 90) {
				alh = 0.9f;
			}
			if (yogore > 100) {
				alh = 1f;
			}

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("icuirusu.png", 30, 30, 15 + 75 + 25,
							MainActivity.CAMERA_HEIGHT - 100 - 40);
			s.setAlpha(alh);
			attachChild(s);
			tx = econ.Txt(MainActivity.nfont, "dirt", 30f, 15f, 15 + 75 + 25,
					MainActivity.CAMERA_HEIGHT - 100 - (15f));
			tx.setColor(Color.PINK);
			attachChild(tx);

			// One dirt button per full 10 of yogore, so 35 gives 3. Zero or negative yogore
			// creates none.
			for (int i = 0; i < yogore / 10; i++) {

				cnt汚れ++;

				// x is random in [0, tank width − 30) and y in 150–449, in tank coordinates.
				ButtonSprite bs = econ
						.Button("icuirusu.png", "icuirusu.png",
								30,
								30,
								(new Random()).nextInt((int) suisouBack
										.getWidth() - 30),
								(new Random()).nextInt(300) + 150);
				bs.setAlpha(0.7f);
				bs.registerEntityModifier(new LoopEntityModifier(
						new ScaleModifier(1, bs.getScaleX(), bs.getScaleX()
								* 1.2f, bs.getScaleY(), bs.getScaleY() * 1.2f)));
				suisouBack.attachChild(bs);
				registerTouchArea(bs);

				// Tapping a dirt button removes it and its touch area. cnt汚れ keeps its count.
				bs.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						MusicControl.効果音Sounds2(4);
						unregisterTouchArea(pButtonSprite);
						suisouBack.detachChild(pButtonSprite);
					}
				});
			}

			logout.out(getClass(), "init()", "集客1：" + syukyakuVal);
			
			int i1 = syukyakuVal / 200;

			// This local list hides the field fishlist. It keeps only placed types (ADD_FLG ≠ 0)
			// and is used only for the day's cap.
			List<Properties> fishlist = DBCom
					.select(getBaseActivity(),
							" SELECT TYPE_ID ,SUM(CNT) AS SM,SUM(ADD_FLG) AS ADC FROM FISH_INFO WHERE ADD_FLG <> 0 GROUP BY TYPE_ID HAVING SUM(CNT) > 0 ORDER BY  3 DESC ");

			int syukyaku = 0;
			for (Properties p : fishlist) {
				Properties mp = DBCom.select(
						getBaseActivity(),
						" SELECT * FROM FISH_MASTER WHERE TYPE_ID = "
								+ p.getProperty("TYPE_ID")).get(0);

				int ad = Com.zc(p.getProperty("ADC"));
				int syuk = Com.zc(mp.getProperty("SYUKYAKU"));

				syukyaku += (ad * syuk);
			}

			UriageCnt = syukyaku * 10;

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("bk8.png", 150, 30,
							325,
							MainActivity.CAMERA_HEIGHT - 100 - 35);
			s.setAlpha(0.7f);
			attachChild(s);

			s = getBaseActivity()
					.getResourceUtil()
					.getSprite("coin.png", 20, 20, 335,
							MainActivity.CAMERA_HEIGHT - 130);
			attachChild(s);

			Uriage = econ.TxtOne(MainActivity.nfont, "" + syukyaku, 15, 20f,
					365f,
					MainActivity.CAMERA_HEIGHT - 125);

			// The counter shows the stored KeyOneDaySyukyaku value rather than syukyaku, so it
			// carries over when the scene is built again.
			Uriage.setText("" + Com.zc((new Com(getBaseActivity())).GetPrefe(KeyOneDaySyukyaku)));

			attachChild(Uriage);

			EndMessage = econ.Txt(MainActivity.bmp,
					getBaseActivity().getString(R.string.t50), 250f, 30f,
					115f,
					MainActivity.CAMERA_HEIGHT - 170);
			EndMessage.setColor(Color.BLACK);
			EndMessage.setAlpha(0f);
			attachChild(EndMessage);

			// If the stored count already passes the cap, all visitors start hidden. charHand then
			// pushes them out and detaches them.
			if ((UriageCnt / 10) < Com.zc(Uriage.getText())) {

				for (AnimatedSprite a : chars) {
					a.setAlpha(0);
				}
			}

			// 死んだ魚の表示
			{

				// Read-then-clear: each notice is shown only on the first init after the
				// preference was set.
				String magiwa = (new Com(getBaseActivity()))
						.GetPrefe(KeySibouFish);
				(new Com(getBaseActivity())).SetPrefe(KeySibouFish, "");
				if (!magiwa.trim().equals("")) {
					Text t = econ.Txt(MainActivity.bmp,
							getBaseActivity().getString(R.string.t51), 250f,
							30f, 115f,
							300f);
					t.registerEntityModifier(new SequenceEntityModifier(
							new FadeInModifier(2f), new DelayModifier(1f),
							new FadeOutModifier(2f)));
					t.setColor(Color.BLACK);
					attachChild(t);
				}
				String sibou = (new Com(getBaseActivity()))
						.GetPrefe(KeySibouFish2);
				(new Com(getBaseActivity())).SetPrefe(KeySibouFish2, "");

				int idx2 = 0;

				// KeySibouFish2 is a comma-separated list of TYPE_IDs. Splitting an empty string
				// still yields one empty element, so the body runs once even when nothing is
				// stored.
				for (String s2 : sibou.split(",")) {
					Properties tp = DBCom
							.select(getBaseActivity(),
									" SELECT * FROM FISH_MASTER WHERE TYPE_ID =  "
											+ s2).get(0);

					Text t = econ.TxtOne(MainActivity.bmp,
							tp.getProperty("TYPE_NAME_EN"), 20f, 25f, 50f,
							100f + 30f);

					// Each fish's three lines fade in and out over 5 s (2 + 1 + 2) and start 5 s ×
					// idx2 later, so the notices play one after another without overlapping.
					t.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(5f * idx2), new FadeInModifier(
									2f), new DelayModifier(1f),
							new FadeOutModifier(2f)));
					t.setColor(Color.BLACK);
					t.setAlpha(0);
					attachChild(t);

					t = econ.TxtOne(MainActivity.bmp,
							tp.getProperty("TYPE_NAME"), 20f, 25f, 50f,
							100f + 60f);
					t.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(5f * idx2), new FadeInModifier(
									2f), new DelayModifier(1f),
							new FadeOutModifier(2f)));
					t.setColor(Color.BLACK);
					t.setAlpha(0);
					attachChild(t);

					t = econ.TxtOne(MainActivity.bmp,
							getBaseActivity().getString(R.string.t52), 20f,
							25f, 50f, 100f + 90f);
					t.registerEntityModifier(new SequenceEntityModifier(
							new DelayModifier(5f * idx2), new FadeInModifier(
									2f), new DelayModifier(1f),
							new FadeOutModifier(2f)));
					t.setColor(Color.BLACK);
					t.setAlpha(0);
					attachChild(t);

					idx2++;
				}
			}

		} catch (Exception ex) {
			logout.out(getClass(), "init()", ex);
		}
	}

	/**
	 * Toggles a panel. If subback is open, it closes it. Otherwise it builds a panel with a
	 * swaying icon and a ticket button that calls econ.NextScene(4). When SQL.Ticket(5) reports a
	 * positive CNT, it also adds a go button that animates hikouki.png and calls
	 * econ.NextScene(6).
	 */
	public void ばかんす() {

		try {

			if (subback != null) {

				EffectControl.Reflesh(subback);
				subback.detachChildren();
				subback.detachSelf();
				subback = null;
				return;
			}

		} catch (Exception ex) {
		}

		try {

			subback = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
					MainActivity.CAMERA_HEIGHT, getBaseActivity()
							.getVertexBufferObjectManager());
			subback.setColor(Color.BLACK);
			subback.setAlpha(0.5f);
			attachChild(subback);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk7.png",
					450, 280, 5, 250);
			subback.attachChild(s);

			Sprite s1 = getBaseActivity().getResourceUtil().getSprite(
					"icvacns.png", 100, 100, MainActivity.CAMERA_WIDTH / 2
							- (100 / 2), 150);
			s1.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationByModifier(1f, 10),
							new RotationByModifier(1f, -10))));
			subback.attachChild(s1);

			for (Text tx : econ.Txt(MainActivity.bmp,
					getBaseActivity().getString(R.string.t45), 25, 15f, 20f,
					30f, 280f)) {
				subback.attachChild(tx);
			}

			Sprite s2 = getBaseActivity().getResourceUtil().getSprite("btn10.png",
					80, 80, MainActivity.CAMERA_WIDTH / 2 - (80 / 2), 350);
			subback.attachChild(s2);

			Sprite s3 = getBaseActivity().getResourceUtil().getSprite("ictkt.png",
					50, 50, MainActivity.CAMERA_WIDTH / 2 - (50 / 2), 350 + 15);
			subback.attachChild(s3);

			ButtonSprite btn = econ.Button("btn11.png", "btn12.png", 80, 80,
					MainActivity.CAMERA_WIDTH / 2 - (80 / 2), 350);
			this.registerTouchArea(btn);
			subback.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					try {
						econ.NextScene(4);
					} catch (Exception ex) {
					}
				}
			});

			Properties tp = SQL.Ticket(5);

			s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png",
					150, 60, MainActivity.CAMERA_WIDTH / 2 - (150 / 2), 440);
			subback.attachChild(s2);

			// With no tickets, the panel shows the t46 text over a btn6.png sprite and returns
			// before the go button is created, so nothing in that spot can be tapped.
			if (Com.zc(tp.getProperty("CNT")) <= 0) {

				Text tx = econ
						.Txt(MainActivity.bmp,
								getBaseActivity()
										.getString(R.string.t46),
								s2, 60, 50);
				subback.attachChild(tx);

				s2 = getBaseActivity().getResourceUtil().getSprite("btn6.png",
						150, 60, MainActivity.CAMERA_WIDTH / 2 - (150 / 2), 440);
				subback.attachChild(s2);

				return;
			}

			Text tx = econ.Txt(MainActivity.bmp, "Let's Go !!", s2, 60, 50);
			subback.attachChild(tx);

			btn = econ.Button("btn5.png", "btn6.png", 150, 60,
					MainActivity.CAMERA_WIDTH / 2 - (150 / 2), 440);
			this.registerTouchArea(btn);
			subback.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					try {

						Sprite s = getBaseActivity().getResourceUtil()
								.getSprite("hikouki.png", 100, 100, -100, 250);
						attachChild(s);

						// The sprite starts at x = −100 and slides 480 px down over 1.5 s, while
						// NextScene(6) is called right away.
						s.registerEntityModifier(new MoveByModifier(1.5f, 0,
								480));

						econ.NextScene(6);

					} catch (Exception ex) {
						logout.out(getClass(), "ryokou()", ex);
					}
				}
			});

		} catch (Exception ex) {
			logout.out(getClass(), "グラフ()", ex);
		}
	}

	/**
	 * Toggles a bar chart of up to 24 GRPH_INFO rows. Green bars show KEIKEN against the left
	 * scale and pink bars show COIN against the right, and each scale is rounded up from its
	 * largest value.
	 */
	public void グラフ() {

		try {

			if (subback != null) {

				EffectControl.Reflesh(subback);
				subback.detachChildren();
				subback.detachSelf();
				subback = null;
				return;
			}

		} catch (Exception ex) {
		}

		try {

			subback = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
					MainActivity.CAMERA_HEIGHT, getBaseActivity()
							.getVertexBufferObjectManager());
			subback.setColor(Color.BLACK);
			subback.setAlpha(0.5f);
			attachChild(subback);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk7.png",
					470, 350, 5, 150);
			subback.attachChild(s);

			// ORDER BY ID DESC puts the newest row first, so the leftmost bar is the newest.
			List<Properties> list = DBCom
					.select(getBaseActivity(),
							" SELECT * FROM GRPH_INFO ORDER BY ID DESC LIMIT 24");
			logout.out(getClass(), "グラフ()", list);

			int maxk = 0;
			int maxc = 0;
			for (Properties p : list) {

				if (maxk < Com.zc(p.getProperty("KEIKEN"))) {
					maxk = Com.zc(p.getProperty("KEIKEN"));
				}
				if (maxc < Com.zc(p.getProperty("COIN"))) {
					maxc = Com.zc(p.getProperty("COIN"));
				}
			}

			// Rounds the maximum up to the next leading digit: 3456 becomes "4" plus three zeros,
			// which is 4000; 980 becomes "10" plus two zeros, which is 1000; 12000 becomes 20000.
			// The result is then raised to at least 1000, and with no rows, 0 becomes 1 and then
			// 1000.
			String t = "" + maxk;
			String v = "" + (Com.zc(t.substring(0, 1)) + 1);

			for (int i = 0; i < t.length() - 1; i++) {
				v += "0";
			}

			maxk = Com.zc(v);
			if (maxk < 1000) {
				maxk = 1000;
			}

			t = "" + maxc;
			v = "" + (Com.zc(t.substring(0, 1)) + 1);

			for (int i = 0; i < t.length() - 1; i++) {
				v += "0";
			}

			maxc = Com.zc(v);
			if (maxc < 1000) {
				maxc = 1000;
			}

			// Axes are a 408.4 px baseline at y = 400 and two 230 px verticals, at x = 35 (green,
			// KEIKEN) and x = 443.4 (pink, COIN).
			Rectangle r = new Rectangle(0, 0, 408.4f, 1,
					this.getBaseActivity().getVertexBufferObjectManager());
			r.setColor(Color.BLACK);
			r.setY(400);
			r.setX(35);
			subback.attachChild(r);

			r = new Rectangle(0, 0, 1, 230,
					this.getBaseActivity().getVertexBufferObjectManager());
			r.setColor(Color.GREEN);
			r.setY(400 - 230);
			r.setX(35);
			subback.attachChild(r);

			r = new Rectangle(0, 0, 1, 230,
					this.getBaseActivity().getVertexBufferObjectManager());
			r.setColor(Color.PINK);
			r.setY(400 - 230);
			r.setX(35 + 408.4f);
			subback.attachChild(r);

			// Integer division runs before the float conversion, so a scale of 4000 yields the
			// label "4.0k".
			float k2 = maxk / 1000;
			float k3 = maxc / 1000;
			Text tx = econ.TxtOne(MainActivity.nfont, "" + k2 + "k", 8, 10, 20,
					400 - 230 - 10);
			tx.setColor(Color.GREEN);
			subback.attachChild(tx);

			tx = econ.TxtOne(MainActivity.nfont, "" + k3 + "k", 8, 10,
					35 + 398.4f, 400 - 230 - 10);
			tx.setColor(Color.PINK);
			subback.attachChild(tx);

			for (Properties p : list) {

				// Bars step 16.6 px from x = 40, so 24 rows span 398.4 px inside the 408.4 px
				// baseline. Each bar is 230 × value / scale tall, and its top is set so that it
				// stands on y = 400.
				float x = 35 + 5 + (list.indexOf(p) * 16.6f);
				float hei = Com.fc(p.getProperty("KEIKEN")) / maxk;
				Rectangle r2 = new Rectangle(0, 0, 6, 230 * hei,
						this.getBaseActivity().getVertexBufferObjectManager());
				r2.setColor(Color.GREEN);
				r2.setY(400 - 230 + (230 - (230 * hei)));
				r2.setX(x);
				subback.attachChild(r2);

				hei = Com.fc(p.getProperty("COIN")) / maxc;
				Rectangle r3 = new Rectangle(0, 0, 6, 230 * hei,
						this.getBaseActivity().getVertexBufferObjectManager());
				r3.setColor(Color.PINK);
				r3.setY(400 - 230 + (230 - (230 * hei)));
				r3.setX(6 + x);
				subback.attachChild(r3);

				// The label is the part of MONWTH before the first underscore.
				Text tx1 = econ.Txt(MainActivity.nfont, p.getProperty("MONWTH")
						.split("_")[0], 10, 15, x - 1, 400 + 10);
				subback.attachChild(tx1);
			}

			tx = econ.Txt(MainActivity.bmp, getBaseActivity()
					.getString(R.string.t44), 150f, 40f,
					MainActivity.CAMERA_WIDTH / 2 - (150 / 2), 440);
			subback.attachChild(tx);

		} catch (Exception ex) {
			logout.out(getClass(), "グラフ()", ex);
		}
	}

	/**
	 * Shows the pending reward summary once, when KeyWeek is 1 and KeySyukyakuVal holds a nonzero
	 * value. It derives coins and experience from that value and stores a GRPH_INFO row. It raises
	 * three LVL_INFO levels and adds rubies where earned, then adds the rewards to USER_INFO and
	 * waits for a tap to call econ.NextScene(1).
	 */
	public void 月初処理() {

		try {

			// Uses the same width factor as init, so the dimming overlay covers the whole tank.
			float width = MainActivity.CAMERA_WIDTH;
			float wf = 1f;
			if (!suisouInfo.get("LVL").equals("1")) {
				wf = wf + (Com.fc(suisouInfo.get("LVL")) / 4);
			}
			width = width * wf;

			int w = Com.zc((new Com(getBaseActivity())).GetPrefe(
					EffectControl.KeyWeek, ""));
			int val = Com.zc((new Com(getBaseActivity())).GetPrefe(
					EffectControl.KeySyukyakuVal, ""));

			if (w == 1 && val != 0) {

				MusicControl.BGMStart(getBaseActivity(), R.raw.gessyo_, false, 0);

				// KeySyukyakuVal is set to "0" before anything else, so even if a later step
				// throws, the summary is not shown again for the same value.
				econ.RefleshBtnEvent();
				(new Com(getBaseActivity())).SetPrefe(EffectControl.KeySyukyakuVal, "0");

				Rectangle bk2 = new Rectangle(0, 0, width,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				bk2.setColor(Color.BLACK);
				bk2.setAlpha(0.5f);
				attachChild(bk2);

				Rectangle bk = new Rectangle(0, 0, width,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				bk.setColor(Color.BLACK);
				bk.setAlpha(0f);
				bk.registerEntityModifier(ModifierControl.上昇(bk, 150));
				bk2.attachChild(bk);

				// Division runs before multiplication, with divisors random in 4–7 and 18–23. With
				// val 1000 and divisors 5 and 20, mcoin = 1000 / 5 × 10 = 2000 and keiken = 1000 /
				// 20 × 2 = 100.
				int mcoin = val / ((new Random()).nextInt(4) + 4) * 10;
				int keiken = val / ((new Random()).nextInt(6) + 18) * 2;

				// Adds one graph row per summary, which グラフ reads back.
				DBCom.execute(
						getBaseActivity(),
						" INSERT INTO GRPH_INFO(MONWTH,KEIKEN,COIN) VALUES ('"
								+ econ.nowWeek2() + "'," + keiken + ","
								+ mcoin + ") ");

				Sprite s = getBaseActivity().getResourceUtil().getSprite("btn7.png",
						150, 50, MainActivity.CAMERA_WIDTH / 2 - (150 / 2), 150);
				bk.attachChild(s);

				Text t = econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t18), s, 70, 60);
				bk.attachChild(t);

				t = econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t19),
						120, 40, MainActivity.CAMERA_WIDTH / 2 - 140,
						220f);
				t.setColor(Color.WHITE);
				bk.attachChild(t);

				t = econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t20), 120,
						40, MainActivity.CAMERA_WIDTH / 2 - 140,
						260f);
				t.setColor(Color.WHITE);
				bk.attachChild(t);

				final Text tmcoin = econ.TxtOne(MainActivity.nfont, ""
						+ mcoin, 25, 30,
						MainActivity.CAMERA_WIDTH / 2 + 20, 230f);
				bk.attachChild(tmcoin);

				final Text tkeiken = econ.TxtOne(MainActivity.nfont, ""
						+ keiken, 25, 30,
						MainActivity.CAMERA_WIDTH / 2 + 20, 270f);
				bk.attachChild(tkeiken);

				cntdown = 0;
				bk.registerUpdateHandler(new ModifierControl().数字ぐるぐる(tmcoin,
						"" + mcoin));
				bk.registerUpdateHandler(new ModifierControl().数字ぐるぐる(
						tkeiken, "" + keiken));

				// After 2.5 s, ten coins of 10–29 px appear 0.1 s apart, rise 30 px, then fly to
				// (200, −80) and shrink. Two sounds are scheduled per coin, at 0.1 s + 0.1 s × i
				// and at 3 s + 0.1 s × i.
				bk.registerUpdateHandler(new TimerHandler(2.5f, false,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								for (int i = 0; i < 10; i++) {

									int sz = (new Random()).nextInt(20);

									Sprite st = getBaseActivity()
											.getResourceUtil()
											.getSprite(
													"coin.png",
													sz + 10,
													sz + 10,
													MainActivity.CAMERA_WIDTH / 2
															+ 20
															+ (new Random())
																	.nextInt(30),
													(new Random())
															.nextInt(30) + 230);
									bk.attachChild(st);
									st.setAlpha(0f);

									st.registerEntityModifier(new ParallelEntityModifier(
											new SequenceEntityModifier(
													new DelayModifier(0.1f * i),
													new FadeInModifier(0.1f),
													new MoveModifier(
															1f,
															st.getX(),
															st.getX(),
															st.getY(),
															st.getY() - 30,
															EaseBackOut
																	.getInstance()),
													new MoveModifier(
															2f,
															st.getX(),
															200,
															st.getY() - 30,
															-80,
															EaseBackIn
																	.getInstance()),
													new ScaleModifier(
															0.5f,
															st.getScaleX(),
															0,
															st.getScaleY(),
															0,
															EaseCubicOut
																	.getInstance()))));
									MusicControl.効果音Timer(bk, 0.1f + (0.1f * i), 2);
									MusicControl.効果音Timer(bk, 3f + (0.1f * i),
											4);
								}
							}
						}));

				// USER_INFO is read before the KEIKEN update at the end, so every level check
				// below uses the old experience and adds keiken itself.
				Properties ip = DBCom.select(activit,
						" SELECT * FROM USER_INFO ").get(0);

				Sprite str = getBaseActivity().getResourceUtil().getSprite(
						"isctore2.png", 80, 80, MainActivity.CAMERA_WIDTH / 2
								- (80 / 2), 310);
				str.setAlpha(0.5f);
				bk.attachChild(str);
				int k2 = Com.zc(ip.getProperty("KEIKEN"));

				int stlvl = 1;
				int i1 = 0;
				int prevkkn = 0;
				int nxtkkn = 0;
				// Finds the first threshold not below the old experience. With KEIKEN 4000 it
				// stops at 5000, leaving nxtkkn = 1000 to show as the distance to the next level.
				for (int c : storeKkn) {
					if (c >= k2) {
						i1 = c - prevkkn;
						nxtkkn = c - k2;
						break;
					}
					stlvl++;
					prevkkn = c;
				}

				t = econ.TxtOne(MainActivity.nfont, "" + nxtkkn, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (80 / 2), 400);
				bk.attachChild(t);

				// The remaining distance after this summary's experience, floored at 0. Example:
				// 1000 − 100 = 900, which is then passed to 数字ぐるぐる.
				nxtkkn -= keiken;
				nxtkkn = nxtkkn <= 0 ? 0 : nxtkkn;
				k2 = Com.zc(ip.getProperty("KEIKEN")) + keiken;
				stlvl = 1;
				boolean mx = true;
				// Level after the reward is 1 plus the number of thresholds below KEIKEN + keiken.
				// mx stays true only when all six are below, which is the top level 7.
				for (int c : storeKkn) {
					if (c >= k2) {
						mx = false;
						break;
					}
					stlvl++;
				}

				if (!mx) {
					bk.registerUpdateHandler(new ModifierControl()
							.数字ぐるぐる(t,
									"" + nxtkkn, 25));
				} else {
					str.setAlpha(1f);
					try {
						t.setText("MAX");
					} catch (Exception ex) {
					}
				}
				
				int stlvlf = stlvl;
				Properties up = new Properties();
				up.setProperty("LVL", "" + stlvl);
				// LVL < stlvl limits the update to raising the level. A nonzero count of updated
				// rows means the level rose, and the arrow and lvN.png badge appear 3 s later.
				if (DBCom.update(activit, "LVL_INFO", "CONT_ID = 2 AND LVL < " + stlvl,
						up) != 0) {

					bk.registerUpdateHandler(new TimerHandler(3f, false,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									MusicControl.効果音Sounds2(3);
									str.setAlpha(1f);

									Sprite s = getBaseActivity()
											.getResourceUtil()
											.getSprite("yajiue.png", 60, 80,
													MainActivity.CAMERA_WIDTH / 2 - (60 / 2), 310);
									s.setAlpha(0f);
									s.registerEntityModifier(new ParallelEntityModifier(
											new FadeInModifier(0.5f),
											ModifierControl.上昇(s, 20)));
									bk.attachChild(s);

									s = getBaseActivity()
											.getResourceUtil()
											.getSprite("lv" + stlvlf + ".png", 80, 30,
													MainActivity.CAMERA_WIDTH / 2 - (80 / 2), 335);
									s.setAlpha(0f);
									s.registerEntityModifier(new ParallelEntityModifier(
											new FadeInModifier(0.5f),
											ModifierControl.上昇(s, 20)));
									bk.attachChild(s);
								}
							}));
				}

				Sprite bred = getBaseActivity().getResourceUtil().getSprite(
						"ichart.png", 80, 80,
						MainActivity.CAMERA_WIDTH / 2 + (80 / 2) + 40, 310);
				bred.setAlpha(0.5f);
				bk.attachChild(bred);
				k2 = Com.zc(ip.getProperty("KEIKEN"));

				int hnlvl = 1;
				i1 = 0;
				prevkkn = 0;
				nxtkkn = 0;
				// Repeats the same two passes for the CONT_ID 3 level with hansKkn, and draws that
				// badge to the right.
				for (int c : hansKkn) {
					if (c >= k2) {
						i1 = c - prevkkn;
						nxtkkn = c - k2;
						break;
					}
					hnlvl++;
					prevkkn = c;
				}
				t = econ.TxtOne(MainActivity.nfont, "" + nxtkkn, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 + (80 / 2) + 40,
						400);
				bk.attachChild(t);

				nxtkkn -= keiken;
				nxtkkn = nxtkkn <= 0 ? 0 : nxtkkn;
				k2 = Com.zc(ip.getProperty("KEIKEN")) + keiken;
				hnlvl = 1;
				mx = true;
				for (int c : hansKkn) {
					if (c >= k2) {
						mx = false;
						break;
					}
					hnlvl++;
				}

				final int hnlvlf = hnlvl;

				if (!mx) {
					bk.registerUpdateHandler(new ModifierControl()
							.数字ぐるぐる(t,
									"" + nxtkkn, 25));
				} else {
					bred.setAlpha(1f);
					try {
						t.setText("MAX");
					} catch (Exception ex) {
					}
				}

				Properties up1 = new Properties();
				up1.setProperty("LVL", "" + hnlvl);
				if (DBCom.update(activit, "LVL_INFO", "CONT_ID = 3 AND LVL < "
						+ hnlvl, up1) != 0) {

					bk.registerUpdateHandler(new TimerHandler(3f, false,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									bred.setAlpha(1f);
									MusicControl.効果音Sounds2(3);

									Sprite s = getBaseActivity()
											.getResourceUtil()
											.getSprite(
													"yajiue.png",
													60,
													80,
													MainActivity.CAMERA_WIDTH / 2
															- (60 / 2)
															+ 80 + 40, 310);
									s.setAlpha(0f);
									s.registerEntityModifier(new ParallelEntityModifier(
											new FadeInModifier(0.5f),
											ModifierControl.上昇(s, 20)));
									bk.attachChild(s);

									s = getBaseActivity()
											.getResourceUtil()
											.getSprite("lv" + hnlvlf + ".png", 80,
													30, MainActivity.CAMERA_WIDTH / 2
															+ 80,
													335);
									s.setAlpha(0f);
									s.registerEntityModifier(new ParallelEntityModifier(
											new FadeInModifier(0.5f),
											ModifierControl.上昇(s, 20)));
									bk.attachChild(s);
								}
							}));
				}

				Sprite lvl = getBaseActivity().getResourceUtil().getSprite(
						"iclvl.png", 80, 40, MainActivity.CAMERA_WIDTH / 2
								- (80 / 2) - 120, 350);
				lvl.setAlpha(0.5f);
				bk.attachChild(lvl);

				k2 = Com.zc(ip.getProperty("KEIKEN"));
				logout.out(getClass(), "TimerHand()", "現在経験値：" + k2);

				Properties lvlinf = SQL.SisetuInfo(5);
				long bslvl = 1;
				long next = 0;
				// Base level from StaticData.Level is 1 plus the number of thresholds at or below
				// the experience, and next is the first threshold above it. Unlike the loops
				// above, a threshold equal to the experience counts as reached.
				for (long c : StaticData.Level) {
					if (c > k2) {
						next = c;
						break;
					}
					bslvl++;
				}

				logout.out(getClass(), "TimerHand()", "対応レベル：" + bslvl);
				logout.out(getClass(), "TimerHand()", "次レベル経験値：" + next);

				long nxtlvlkkn = next - k2;

				logout.out(getClass(), "TimerHand()", "残り：" + nxtlvlkkn);

				t = econ.TxtOne(MainActivity.nfont, "" + nxtlvlkkn, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (80 / 2) - 120, 400);
				bk.attachChild(t);
				nxtlvlkkn -= keiken;
				nxtlvlkkn = nxtlvlkkn <= 0 ? 0 : nxtlvlkkn;

				k2 = Com.zc(ip.getProperty("KEIKEN")) + keiken;
				logout.out(getClass(), "TimerHand()", "獲得経験値：" + keiken);
				logout.out(getClass(), "TimerHand()", "合計経験値：" + k2);

				// Recomputed with keiken added. bslvlf is the final copy that the delayed callback
				// prints.
				bslvl = 1;
				mx = false;
				for (long c : StaticData.Level) {
					if (c > k2) {
						break;
					}
					bslvl++;
				}
				
				final long bslvlf = bslvl;

				logout.out(getClass(), "TimerHand()", "到達レベル：" + bslvlf);
				logout.out(getClass(), "TimerHand()", "DB上レベル："
						+ lvlinf.getProperty("LVL"));
				if (mx) {
					lvl.setAlpha(1f);
					try {
						t.setText("MAX");
					} catch (Exception ex) {
					}
				} else {
					bk.registerUpdateHandler(new ModifierControl()
							.数字ぐるぐる(t,
									"" + nxtlvlkkn, 25));
					
					Properties up2 = new Properties();
					up2.setProperty("LVL", "" + bslvl);
					// uplvl is the new level minus the LVL of SisetuInfo(5), which was read before
					// the update. Example: stored 3 and new 5 add 2 rubies below.
					final long uplvl = bslvl
							- Com.zc(lvlinf.getProperty("LVL"));

					if (DBCom.update(activit, "LVL_INFO", "CONT_ID = 5 AND LVL < "
							+ bslvl, up2) != 0) {

						bk.registerUpdateHandler(new TimerHandler(3f, false,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										try {

											logout.out(getClass(), "TimerHand()", "れヴぇるあっぷ");
											MusicControl.効果音Sounds2(3);
											lvl.setAlpha(1f);

											Sprite s = getBaseActivity()
													.getResourceUtil()
													.getSprite(
															"yajiue.png",
															60,
															80,
															MainActivity.CAMERA_WIDTH / 2
																	- 40
																	- 110, 310);
											s.setAlpha(0f);
											s.registerEntityModifier(new ParallelEntityModifier(
													new FadeInModifier(0.5f),
													ModifierControl.上昇(s, 20)));
											bk.attachChild(s);

											Text t = econ
													.Txt(MainActivity.bmp,
															"Level "
																	+ bslvlf,
															80, 30,
															MainActivity.CAMERA_WIDTH / 2
																	- (80 / 2)
																	- 120,
															335f);
											t.setColor(Color.RED);
											t.setAlpha(0f);
											t.registerEntityModifier(new ParallelEntityModifier(
													new FadeInModifier(0.5f),
													ModifierControl.上昇(t, 20)));
											bk.attachChild(t);

										} catch (Exception ex) {
											logout.out(getClass(), "", ex);
										}
									}
								}));
					}
					
					// レベルが上がった分だけルビーを付与
					if (uplvl != 0) {
						
						DBCom.execute(
								activit,
								" UPDATE USER_INFO SET RUBY = RUBY + " + uplvl);
						bk.registerUpdateHandler(new TimerHandler(3f, false,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										MusicControl.効果音Sounds2(0);
										Sprite s = getBaseActivity()
												.getResourceUtil()
												.getSprite(
														"bk8.png",
														300,
														80,
														MainActivity.CAMERA_WIDTH / 2
																- (300 / 2),
														450);
										s.registerEntityModifier(ModifierControl
												.上昇(s, 100));
										bk.attachChild(s);

										s = getBaseActivity()
												.getResourceUtil()
												.getSprite(
														"sapphire.png",
														30,
														30,
														MainActivity.CAMERA_WIDTH / 2
																- 120,
														475);
										s.registerEntityModifier(ModifierControl
												.上昇(s, 100));
										bk.attachChild(s);

										Text t = econ.Txt(MainActivity.bmp,
												getBaseActivity().getString(R.string.t39), 210,
												25,
												MainActivity.CAMERA_WIDTH / 2
														- 80,
												460f);
										t.registerEntityModifier(ModifierControl
												.上昇(t, 100));
										bk.attachChild(t);

										t = econ.Txt(MainActivity.bmp,
												getBaseActivity().getString(R.string.t40), 210,
												25,
												MainActivity.CAMERA_WIDTH / 2
														- 80,
												490f);
										t.registerEntityModifier(ModifierControl
												.上昇(t, 100));
										bk.attachChild(t);

										Sprite st = getBaseActivity()
												.getResourceUtil()
												.getSprite(
														"sapphire.png",
														30,
														30,
														MainActivity.CAMERA_WIDTH / 2
																- 120,
														475);
										bk.attachChild(st);
										st.setAlpha(1f);

										st.registerEntityModifier(new ParallelEntityModifier(
												new SequenceEntityModifier(
														ModifierControl.上昇(st,
																100),
														new DelayModifier(0.1f),
														new FadeInModifier(
																0.1f),
														new MoveModifier(
																1f,
																st.getX(),
																st.getX(),
																st.getY(),
																st.getY() - 30,
																EaseBackOut
																		.getInstance()),
														new MoveModifier(
																2.5f,
																st.getX(),
																240,
																st.getY() - 30,
																0,
																EaseBackIn
																		.getInstance()),
														new ScaleModifier(
																0.5f,
																st.getScaleX(),
																0,
																st.getScaleY(),
																0,
																EaseCubicOut
																		.getInstance()))));

										MusicControl.効果音Timer(bk, 3.1f, 4);
									}
								}));

					}
				}

				// Experience and coins are added after all the level checks, so those checks work
				// from the pre-reward values in ip.
				DBCom.execute(activit,
						" UPDATE USER_INFO SET KEIKEN = KEIKEN + " + keiken
								+ " , COIN = COIN + " + mcoin);

				// A full-screen bk5.png button over the summary. A tap restarts looping music,
				// removes the overlay and calls econ.NextScene(1).
				ButtonSprite b = econ.Button("bk5.png", "bk5.png",
						MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
						0, 0);
				bk2.attachChild(b);
				registerTouchArea(b);
				b.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						MusicControl.BGMStart(getBaseActivity(), R.raw.tanoshii_burgershop, true, 0);

						EffectControl.Reflesh(bk2);
						detachChild(bk2);
						
						econ.NextScene(1);
					}
				});
			}

		} catch (Exception ex) {
			logout.out(getClass(), "月初処理()", ex);
		}
	}

	/**
	 * Grants one random fish of rarity 5 or lower. It shows the fish in a popup that a tap
	 * anywhere closes, inserts a FISH_INFO row with ADD_FLG 0 and sets GET_FLG = 1 on the type's
	 * master row. Any exception ends the method silently, including nextInt(0) throwing on an
	 * empty candidate list.
	 */
	public void GetFish() {
		
		try {

			List<Properties> list = DBCom.select(getBaseActivity(), " SELECT * FROM FISH_MASTER WHERE RARE <= 5 ");
			List<String> list2 = new ArrayList<String>();

			for (Properties p : list) {
				
				// Each type appears 10 − RARE times, so lower rarity wins more often. With one
				// RARE 1 type (9 entries) and one RARE 5 type (5 entries), the odds are 9/14 and
				// 5/14.
				int r = 10 - Com.zc(p.getProperty("RARE"));
				for (int i = 0; i < r; i++) {
					list2.add(p.getProperty("TYPE_ID"));
				}
			}

			// レア度が低いほど当たりやすく抽選
			String typeid = list2.get((new Random()).nextInt(list2.size()));
			Properties fish = DBCom.select(
					getBaseActivity(),
					" SELECT * FROM FISH_MASTER WHERE TYPE_ID = " + typeid
							+ " ").get(0);

			econ.RefleshBtnEvent();

			final Rectangle rec = new Rectangle(0, 0,
					MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
					getBaseActivity().getVertexBufferObjectManager());
			rec.setColor(Color.BLACK);
			rec.setAlpha(0.5f);
			attachChild(rec);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk8.png",
					440, 130, 25 - 5, MainActivity.CAMERA_HEIGHT / 2 - 25);
			rec.attachChild(s);

			s = getBaseActivity().getResourceUtil().getSprite("present.png",
					200, 50, MainActivity.CAMERA_WIDTH / 2 - (200 / 2),
					MainActivity.CAMERA_HEIGHT / 2 - 80);
			rec.attachChild(s);

			s = getBaseActivity().getResourceUtil().getSprite(
					fish.getProperty("IMG2"), 50, 50, MainActivity.CAMERA_WIDTH
							/ 2 - 15, MainActivity.CAMERA_HEIGHT / 2 - 15);
			rec.attachChild(s);

			// Centres the name by assuming 15 px per character, so a 10-character name starts 75
			// px left of the middle.
			Text t = econ.TxtOne(MainActivity.bmp,
					fish.getProperty("TYPE_NAME_EN"), 15f, 20f,
					MainActivity.CAMERA_WIDTH / 2
							- ((fish.getProperty("TYPE_NAME_EN").length() * 15) / 2),
					MainActivity.CAMERA_HEIGHT / 2 + 40);
			rec.attachChild(t);

			t = econ.TxtOne(MainActivity.bmp, fish.getProperty("TYPE_NAME"),
					15f, 20f, MainActivity.CAMERA_WIDTH
							/ 2
							- ((fish.getProperty("TYPE_NAME").length() * 15) / 2),
					MainActivity.CAMERA_HEIGHT / 2 + 65);
			rec.attachChild(t);

			ModifierControl.All上昇(rec, 100);

			ButtonSprite b = econ.Button("bk5.png", "bk5.png",
					MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, 0, 0);
			rec.attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Tapping closes the popup and calls econ.RegistBtnEvent, which pairs with the
					// RefleshBtnEvent call made before the popup was built.
					EffectControl.Reflesh(rec);
					detachChild(rec);
					econ.RegistBtnEvent();
				}
			});

			AnimatedSprite star = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("star.png", 5, 2, 100, 100,
							100 + 0, 250 + 0);
			// Different first-frame durations (100, 500 and 1000 ms) make the three non-looping
			// star bursts finish at different times.
			star.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100,
					100, 100 }, 0, 9, false);
			rec.attachChild(star);
			star = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("star.png", 5, 2, 100, 100,
							250 + 0, 270 + 0);
			star.animate(new long[] { 500, 100, 100, 100, 100, 100, 100, 100,
					100, 100 }, 0, 9, false);
			rec.attachChild(star);
			star = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("star.png", 5, 2, 100, 100,
							200 + 0, 350 + 0);
			star.animate(new long[] { 1000, 100, 100, 100, 100, 100, 100, 100,
					100, 100 }, 0, 9, false);
			rec.attachChild(star);

			// ADD_FLG 0 keeps the new fish out of the tank until FishSet places it. OLD_CNT is WT
			// × 12, for example 36 for WT 3.
			Properties p2 = new Properties();
			p2.setProperty("TYPE_ID", fish.getProperty("TYPE_ID"));
			p2.setProperty("ADD_FLG", "0");
			p2.setProperty("CNT", "1");
			p2.setProperty("OLD_CNT", "" + Com.zc(fish.getProperty("WT")) * 12);
			DBCom.insert(activit, "FISH_INFO", p2);

			DBCom.execute(getBaseActivity(), " UPDATE FISH_MASTER SET GET_FLG = 1 WHERE TYPE_ID = " + fish.getProperty("TYPE_ID"));
			MusicControl.効果音Sounds2(1);
			
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Grants one ticket. It shows a popup that a tap anywhere closes and adds one to the chosen
	 * TICKET_INFO count. Any exception ends the method silently.
	 */
	public void GetTicket() {
		
		try {

			// Ticket id is 1 normally and 5 with a 1-in-10 chance. Id 5 is the number ばかんす passes
			// to SQL.Ticket, and it shows the t42 text instead of t25.
			int idx = 1;
			if ((new Random()).nextInt(10) == 0) {
				idx = 5;
			}

			econ.RefleshBtnEvent();

			final Rectangle rec = new Rectangle(0, 0,
					MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
					getBaseActivity().getVertexBufferObjectManager());
			rec.setColor(Color.BLACK);
			rec.setAlpha(0.5f);
			attachChild(rec);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk8.png",
					300, 110, MainActivity.CAMERA_WIDTH / 2 - (300 / 2),
					MainActivity.CAMERA_HEIGHT / 2 - 25);
			rec.attachChild(s);

			s = getBaseActivity().getResourceUtil().getSprite("present.png",
					200, 50, MainActivity.CAMERA_WIDTH / 2 - (200 / 2),
					MainActivity.CAMERA_HEIGHT / 2 - 80);
			rec.attachChild(s);

			s = getBaseActivity().getResourceUtil().getSprite("ictkt.png",
					50, 50, MainActivity.CAMERA_WIDTH / 2 - (50 / 2),
					MainActivity.CAMERA_HEIGHT / 2 - 15);
			rec.attachChild(s);

			Text t = econ.Txt(MainActivity.bmp,
					getBaseActivity().getString(R.string.t25), 100,
					30, MainActivity.CAMERA_WIDTH / 2 - (100 / 2),
					MainActivity.CAMERA_HEIGHT / 2 + 40);
			if (idx == 5) {
				t = econ.Txt(MainActivity.bmp,
						getBaseActivity().getString(R.string.t42), 100,
						30, MainActivity.CAMERA_WIDTH / 2 - (100 / 2),
						MainActivity.CAMERA_HEIGHT / 2 + 40);
			}
			rec.attachChild(t);

			ModifierControl.All上昇(rec, 100);

			ButtonSprite b = econ.Button("bk5.png", "bk5.png",
					MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, 0, 0);
			rec.attachChild(b);
			registerTouchArea(b);
			b.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					EffectControl.Reflesh(rec);
					detachChild(rec);
					econ.RegistBtnEvent();
				}
			});

			AnimatedSprite star = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("star.png", 5, 2, 100, 100,
							100 + 0, 250 + 0);
			star.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100,
					100, 100 }, 0, 9, false);
			rec.attachChild(star);
			star = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("star.png", 5, 2, 100, 100,
							250 + 0, 270 + 0);
			star.animate(new long[] { 500, 100, 100, 100, 100, 100, 100, 100,
					100, 100 }, 0, 9, false);
			rec.attachChild(star);
			star = getBaseActivity()
					.getResourceUtil()
					.getAnimatedSprite("star.png", 5, 2, 100, 100,
							200 + 0, 350 + 0);
			star.animate(new long[] { 1000, 100, 100, 100, 100, 100, 100, 100,
					100, 100 }, 0, 9, false);
			rec.attachChild(star);

			// Adds one to the chosen ticket's CNT. If no row has that TICKET_ID, the update
			// changes nothing.
			DBCom.execute(getBaseActivity(), " UPDATE TICKET_INFO SET CNT = CNT + 1 WHERE TICKET_ID = " + idx);
			MusicControl.効果音Sounds2(1);
			
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Fills the tank. It merges FISH_MASTER columns into each fishlist row and expands each placed
	 * type into one entry per placed unit. It then picks at most one WT 4 fish and up to LVL × 20
	 * others at random, and creates a swimming sprite for each.
	 */
	public void SetSuisouFish() {

		try {

			List<Properties> list1 = new ArrayList<Properties>();
			List<Properties> list2 = new ArrayList<Properties>();
			List<Properties> list3 = new ArrayList<Properties>();
			List<Properties> list4 = new ArrayList<Properties>();

			for (Properties p : fishlist) {

				Properties mp = DBCom
						.select(activit,
								" SELECT * FROM FISH_MASTER WHERE TYPE_ID = "
										+ p.getProperty("TYPE_ID")).get(0);

				// Copies every master column onto the fishlist row through Com.nc, so costKeisan
				// later finds WT and SYUKYAKU on the row.
				Enumeration<Object> en = mp.keys();
				while (en.hasMoreElements()) {
					String k = en.nextElement().toString();
					p.setProperty(k, Com.nc(mp.getProperty(k)));
				}

				// One entry per placed unit: WT 1–3 go to list1 and WT 4 to list4, and other WT
				// values are not placed. A type with ADC 3 adds the same row three times.
				for (int i = 0; i < (Com.zc(p.getProperty("ADC"))); i++) {
					if (mp.getProperty("WT").equals("1")) {
						list1.add(p);
					}
					if (mp.getProperty("WT").equals("2")) {
						list1.add(p);
					}
					if (mp.getProperty("WT").equals("3")) {
						list1.add(p);
					}
					if (mp.getProperty("WT").equals("4")) {
						list4.add(p);
					}
				}
			}

			int lvl = Com.zc(suisouInfo.getProperty("LVL"));
			List<Properties> fis = new ArrayList<Properties>();

			// At most one WT 4 fish is placed per init, chosen from all placed WT 4 units.
			if (list4.size() > 0) {
				Properties p = list4.get((new Random()).nextInt(list4.size()));
				fis.add(Com.copy(p));

				list4.remove(p);
			}

			// Draws without replacement: remove(p) drops one occurrence of the picked row, so a
			// type placed three times can be drawn up to three times. At level 2 this stops at 40
			// fish.
			int cnt = (lvl * 20);
			for (int i = 0; i < cnt && list1.size() > 0; i++) {
				Properties p = list1.get((new Random()).nextInt(list1.size()));
				fis.add(Com.copy(p));

				list1.remove(p);
			}

			logout.out(getClass(), "SetSuisouFish()", "設置魚：" + fis);

			for (Properties p : fis) {

				// Sprite edge in pixels by WT: 1 gives 20, 2 gives 40, 3 gives 80 and 4 gives 300.
				int size = 20;
				if (p.getProperty("WT").equals("2")) {
					size = 40;
				}
				if (p.getProperty("WT").equals("3")) {
					size = 80;
				}
				if (p.getProperty("WT").equals("4")) {
					size = 300;
				}

				// nextInt needs a positive bound, so the tank must be wider than size and taller
				// than 100 + size. Otherwise the throw ends the loop and the remaining fish are
				// not created.
				int x = (new Random()).nextInt((int) suisouBack.getWidth()
						- size);
				int y = (new Random()).nextInt((int) suisouBack.getHeight()
						- 100 - size);

				Hashtable<String, Object> tbl = new Hashtable<String, Object>();

				AnimatedSprite as = getBaseActivity()
						.getResourceUtil()
						.getAnimatedSprite(p.getProperty("IMG1"), 1, 3, size,
								size, x, y);
				logout.out(this, "SetSuisouFish()",
						as.getWidth() + ":" + as.getScaleX());
				// The base scale is saved before any flip, so fishHand can set ±SCX when turning.
				tbl.put("SCX", "" + as.getScaleX());

				// Random start direction: a negative scaleX with HOUKOU "1" means the fish faces
				// and moves left.
				if ((new Random()).nextBoolean()) {
					as.setScaleX(as.getScaleX() * -1);
					tbl.put("HOUKOU", "1");
				} else {
					tbl.put("HOUKOU", "0");
				}

				as.animate(new long[] { 500, 500 }, 0, 1, true);
				as.setUserData(tbl);

				suisouBack.attachChild(as);
				fList.add(as);
			}

		} catch (Exception ex) {
			logout.out(getClass(), "SetSuisouFish()", ex);
		}
	}

	/**
	 * Totals fishlist into nowCost (ADC × COST) and syukyakuVal (ADC × SYUKYAKU) and shows both in
	 * the FishSet panel. COST is rewritten from WT on every call.
	 */
	public void costKeisan() {
		logout.out(getClass(), "", "コスト計算");

		try {

			nowCost = 0;
			int syuCost = 0;

			int i = ((Com.zc(suisouInfo.getProperty("LVL")) - 1) * 60) + 100;

			for (Properties p : fishlist) {

				int wt = Com.zc(p.getProperty("WT"));
				// Cost per unit by WT: 1 costs 1, 2 costs 10, 3 costs 20 and 4 costs 200, and any
				// other WT costs 1. Five WT 1 fish and two WT 3 fish total 5 + 40 = 45.
				int cost = 1;
				if (wt == 2) {
					cost = 10;
				}
				if (wt == 3) {
					cost = 20;
				}
				if (wt == 4) {
					cost = 200;
				}
				p.setProperty("COST", "" + cost);

				logout.out(getClass(), "", "さかな：" + p);

				int ad = Com.zc(p.getProperty("ADC"));
				int cst = Com.zc(p.getProperty("COST"));
				int syuk = Com.zc(p.getProperty("SYUKYAKU"));

				nowCost += (ad * cst);
				syuCost += (ad * syuk);
			}

			syukyakuVal = syuCost;
			costTxt.setText("" + nowCost);
			syukyakuTxt.setText("" + syuCost);

		} catch (Exception ex) {

		}
	}

	/**
	 * 魚の配置
	 */
	public void FishSet(boolean disp) {

		// With disp false this acts as a toggle. An open panel is closed and the method returns;
		// with no panel, the close step throws on the null subback, the catch skips it and the
		// panel is built. With disp true, as the page arrows use it, an open panel is closed and
		// rebuilt. The panel lists five fishlist rows per page with arrows that change ADC in
		// memory, and its OK button calls SetFishEnd.
		try {

			EffectControl.Reflesh(subback);
			subback.detachChildren();
			subback.detachSelf();
			subback = null;

			if (!disp) {
				return;
			}

		} catch (Exception ex) {
		}

		try {

			subback = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
					MainActivity.CAMERA_HEIGHT, getBaseActivity()
							.getVertexBufferObjectManager());
			subback.setAlpha(0f);
			attachChild(subback);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("bk7.png",
					450, 520, MainActivity.CAMERA_WIDTH / 2 - (450 / 2), 100);
			subback.attachChild(s);

			Sprite s1 = getBaseActivity().getResourceUtil().getSprite(
					"isuisou.png", 60, 50, 10 + 20, 160);
			subback.attachChild(s1);

			// Tank capacity: level 1 gives 100 and level 3 gives 220. The add arrow compares
			// against this value.
			int cnt = ((Com.zc(suisouInfo.getProperty("LVL")) - 1) * 60) + 100;
			Text tx = econ.Txt(MainActivity.bmp,
					activit.getString(R.string.t11), 60f, 20f,
					10f + 90f, 150f + 10f);
			subback.attachChild(tx);

			tx = econ.TxtOne(MainActivity.nfont, "" + cnt,
					20f, 20f, 175f + 10f, 150f + 15f);
			subback.attachChild(tx);

			tx = econ.Txt(MainActivity.bmp,
					activit.getString(R.string.t12), 60f, 20f,
					270f, 150f + 10f);
			subback.attachChild(tx);

			costTxt = econ.TxtOne(MainActivity.nfont, "0", 4, 20f,
					20f, 355f, 150f + 15f);
			costTxt.setColor(Color.RED);
			subback.attachChild(costTxt);

			tx = econ.Txt(MainActivity.bmp,
					activit.getString(R.string.t13), 60f, 20f,
					270f, 170f + 15f);
			subback.attachChild(tx);

			syukyakuTxt = econ.TxtOne(MainActivity.nfont, "0", 6,
					20f, 20f, 355f, 150 + 40);
			syukyakuTxt.setColor(new Color(0, 1, 0));
			subback.attachChild(syukyakuTxt);

			Sprite s2 = getBaseActivity().getResourceUtil().getSprite("btn7.png",
					60, 30, 210, 215);
			subback.attachChild(s2);

			tx = econ.Txt(MainActivity.nfont,
					activit.getString(R.string.t16), s2, 80, 70);
			subback.attachChild(tx);

			s2 = getBaseActivity().getResourceUtil().getSprite("btn7.png", 60, 30,
					275, 215);
			subback.attachChild(s2);

			tx = econ.Txt(MainActivity.nfont,
					activit.getString(R.string.t15), s2, 80, 70);
			subback.attachChild(tx);

			ButtonSprite yajibtn = null;
			ButtonSprite btn = null;
			
			int y = 220;
			// Shows rows listidx × 5 through listidx × 5 + 4, stopping at the end of fishlist.
			// Page 1 of 12 rows shows rows 5–9.
			for (int i = (listidx * 5); i < ((listidx + 1) * 5)
					&& i < fishlist.size(); i++) {
				Properties p = fishlist.get(i);

				Properties mp = DBCom
						.select(activit,
								" SELECT * FROM FISH_MASTER WHERE TYPE_ID = "
										+ p.getProperty("TYPE_ID")).get(0);

				s2 = getBaseActivity().getResourceUtil().getSprite(
						mp.getProperty("IMG2"), 70, 70, 30, y);
				subback.attachChild(s2);

				Text tx1 = econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t12), 50f, 20f,
						100f, y + 20);
				subback.attachChild(tx1);

				tx1 = econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t13), 50f, 20f,
						100f, y + 45);
				subback.attachChild(tx1);

				int wt = Com.zc(mp.getProperty("WT"));
				int cost = 1;
				if (wt == 2) {
					cost = 10;
				}
				if (wt == 3) {
					cost = 20;
				}
				if (wt == 4) {
					cost = 200;
				}
				// COST and SYUKYAKU are written onto the row so the arrow handlers and costKeisan
				// can read them from fishlist.
				p.setProperty("COST", "" + cost);
				p.setProperty("SYUKYAKU", "" + mp.getProperty("SYUKYAKU"));

				tx1 = econ.TxtOne(MainActivity.nfont, "" + cost, 15f,
						20f, 160f, y + 25);
				subback.attachChild(tx1);

				tx1 = econ.TxtOne(MainActivity.nfont,
						mp.getProperty("SYUKYAKU"), 15f, 20f, 160f, y
								+ 50);
				tx1.setColor(new Color(0, 1, 0));
				subback.attachChild(tx1);

				tx1 = econ.TxtOne(MainActivity.nfont, p.getProperty("SM"),
						20f, 25f, 210f, y + 25f + 10f);
				subback.attachChild(tx1);

				final Text setCnt = econ.TxtOne(MainActivity.nfont,
						"" + p.getProperty("ADC"), 3, 20f, 25f,
						275f, y + 25f + 10f);
				setCnt.setColor(new Color(1, 0, 0));
				subback.attachChild(setCnt);

				btn = econ.Button("yajiue.png", "yajiue.png", 40, 40, 340,
						y + 20);
				// The tutorial (step 7) frames the first row's up arrow, so that one is kept.
				if (yajibtn == null) {
					yajibtn = btn;
				}

				// Both arrows of a row share this table, which holds the count Text to update and
				// the fishlist index as a string.
				Hashtable<String, Object> tbl = new Hashtable<String, Object>();
				tbl.put("txt", setCnt);
				tbl.put("idx", "" + i);
				tbl.put("pp", "" + mp);
				btn.setUserData(tbl);

				subback.attachChild(btn);
				registerTouchArea(btn);
				btn.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						Hashtable<String, Object> tbl = (Hashtable<String, Object>) pButtonSprite
								.getUserData();
						Text t = (Text) tbl.get("txt");

						Properties p = fishlist.get(Com
								.zc(tbl.get("idx")));

						logout.out(getClass(), "FishSet()",
								"idx=" + tbl.get("idx") + " cnt="
										+ p.getProperty("ADC"));

						// Adds one only while the placed count stays below SM (owned) and the new
						// cost fits the capacity. Example: nowCost 95 + COST 10 = 105 exceeds 100,
						// so the add is refused.
						if (Com.zc(p.getProperty("SM")) > Com.zc(p
								.getProperty("ADC"))) {

							int cst = nowCost
									+ Com.zc(p.getProperty("COST"));
							if (cst <= cnt) {
								p.setProperty("ADC",
										""
												+ (Com.zc(p
														.getProperty("ADC")) + 1));
								t.setText(p.getProperty("ADC"));

								costKeisan();
							}
						}
					}
				});

				btn = econ.Button("yajisita.png", "yajisita.png", 40, 40,
						400, y + 20);
				btn.setUserData(tbl);
				subback.attachChild(btn);
				registerTouchArea(btn);

				btn.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						Hashtable<String, Object> tbl = (Hashtable<String, Object>) pButtonSprite
								.getUserData();
						Text t = (Text) tbl.get("txt");

						Properties p = fishlist.get(Com
								.zc(tbl.get("idx")));

						logout.out(getClass(), "FishSet()",
								"idx=" + tbl.get("idx") + " cnt="
										+ p.getProperty("ADC"));

						// Removing stops only at 0, and costKeisan then drops that row's COST from
						// nowCost.
						if (Com.zc(p.getProperty("ADC")) > 0) {
							p.setProperty("ADC",
									""
											+ (Com.zc(p
													.getProperty("ADC")) - 1));
							t.setText(p.getProperty("ADC"));

							costKeisan();
						}
					}
				});
				y += 70;
			}

			// 前のページ
			btn = econ.Button("yaji2.png", "yaji2.png", 40, 40,
					MainActivity.CAMERA_WIDTH / 2 - (25) - 120, 570);
			this.registerTouchArea(btn);
			subback.attachChild(btn);

			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Pages run from 0 to fishlist.size() / 5 inclusive and wrap both ways. With
					// 12 rows, going back from page 0 lands on page 2 (rows 10–11).
					listidx--;
					if (listidx < 0) {
						listidx = (fishlist.size() / 5);
					}
					FishSet(true);
				}
			});

			// 次のページ
			btn = econ.Button("yaji.png", "yaji.png", 40, 40,
					MainActivity.CAMERA_WIDTH / 2 - (25), 570);
			this.registerTouchArea(btn);
			subback.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Going forward past fishlist.size() / 5 wraps to page 0. Both arrows rebuild
					// the panel through FishSet(true), which keeps the in-memory ADC edits.
					listidx++;
					if ((fishlist.size() / 5) < listidx) {
						listidx = 0;
					}
					FishSet(true);
				}
			});

			s2 = getBaseActivity().getResourceUtil().getSprite("btn4.png", 120,
					40, MainActivity.CAMERA_WIDTH / 2 + 80, 570);
			subback.attachChild(s2);

			tx = econ.Txt(MainActivity.nfont,
					activit.getString(R.string.t17), s2, 50, 50);
			subback.attachChild(tx);

			btn = econ.Button("btn5.png", "btn6.png", 120, 40,
					MainActivity.CAMERA_WIDTH / 2 + 80, 570);
			this.registerTouchArea(btn);
			subback.attachChild(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only this button writes the ADC values to the database. Closing the panel
					// any other way leaves the edits in fishlist alone.
					SetFishEnd();
				}
			});

			// 魚いれ説明
			if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals("7")) {

				// Tutorial step "7", set by the constructor's step 6, shows a hint over the panel
				// and frames spots at (335, 235) and (300, 565). It then moves the step to "8".
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				s2 = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2);
				manu.attachChild(s2);
				for (Text t : econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t60), 18,
						15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 + 10)) {
					manu.attachChild(t);
				}
				econ.RefleshBtnEvent();

				s2 = getBaseActivity().getResourceUtil().getSprite("tyutowaku.png",
						50, 50, 335, 235);
				s2.registerEntityModifier(new LoopEntityModifier(
						new FadeInModifier(1f)));
				manu.attachChild(s2);

				s2 = getBaseActivity().getResourceUtil().getSprite("tyutowaku.png",
						150, 50, 300, 565);
				s2.registerEntityModifier(new LoopEntityModifier(
						new FadeInModifier(1f)));
				manu.attachChild(s2);

				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "8");

				// At this point btn is the OK button, the last one assigned, so these calls
				// register the first row's up arrow and OK again after RefleshBtnEvent.
				registerTouchArea(yajibtn);
				registerTouchArea(btn);
			}

			// Fills costTxt and syukyakuTxt, which did not exist before this panel was built.
			this.costKeisan();

		} catch (Exception ex) {
			logout.out(getClass(), "FishSet()", ex);
		}

	}

	/**
	 * Saves the panel's ADC values and then calls econ.NextScene(1). Each type's full ADC is
	 * written onto the first FISH_INFO row of that type. init sums ADD_FLG per type, so the totals
	 * come back the same even when a type has several rows.
	 */
	public void SetFishEnd() {

		
		try {

			// The reset has to run first. Otherwise rows not rewritten below would keep their old
			// flags and be added into init's sums.
			DBCom.execute(activit, " UPDATE FISH_INFO SET ADD_FLG = 0 ");

			for (Properties p : fishlist) {
				
				Properties tp = DBCom
						.select(activit,
								" SELECT * FROM FISH_INFO WHERE TYPE_ID =  "
										+ p.getProperty("TYPE_ID")).get(0);
				
				DBCom.execute(activit, " UPDATE FISH_INFO SET ADD_FLG = "
						+ p.getProperty("ADC") + " WHERE FISH_ID = "
						+ tp.getProperty("FISH_ID"));
			}

			econ.NextScene(1);
			
		} catch (Exception ex) {
			
		}
	}

	public void SetFish(Properties p) {

		((MainActivity) getBaseActivity()).SetFishDialog(p);

	}

	public void fishdetail() {

	}

	/**
	 * Always returns false, leaving every key event unhandled by this scene.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {

		return false;
	}

	/**
	 * Last touch x during a drag. 0 means no sample has been taken since the last ACTION_DOWN.
	 */
	public float sx = 0;

	/**
	 * Does two jobs. On ACTION_UP it advances tutorial steps: steps "1"–"3" return early, and
	 * steps "9"–"11" fall through. It then drags suisouBack horizontally by the finger's movement.
	 * Returns true for drag events, and false for ACTION_DOWN and the early tutorial returns.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		try {

			// Step "1" shows hint t54 and stores step "2". The next two branches continue the same
			// way, to "3" and then "4".
			if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals("1")
					&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				Sprite s = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2 - 75);
				manu.attachChild(s);
				for (Text t : econ.Txt(
						MainActivity.bmp,
						activit.getString(R.string.t54), 18, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 - 60)) {
					manu.attachChild(t);
				}

				econ.RefleshBtnEvent();

				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "2");
				return false;

			} else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals(
					"2")
					&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				Sprite s = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2 - 75);
				manu.attachChild(s);
				for (Text t : econ.Txt(
						MainActivity.bmp,
						activit.getString(R.string.t55), 18, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 - 60)) {
					manu.attachChild(t);
				}

				econ.RefleshBtnEvent();

				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "3");
				return false;
			} else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals(
					"3")
					&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				Sprite s = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2 - 75);
				manu.attachChild(s);
				for (Text t : econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t56), 18,
						15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 - 60)) {
					manu.attachChild(t);
				}

				econ.RefleshBtnEvent();

				s = getBaseActivity().getResourceUtil().getSprite("tyutowaku.png",
						70, 70, 80, 10);
				s.registerEntityModifier(new LoopEntityModifier(
						new FadeInModifier(1f)));
				manu.attachChild(s);

				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "4");

				// Step "3" also frames (80, 10) and registers econ.MN_Store, so that control can
				// be tapped while the hint shows.
				registerTouchArea(econ.MN_Store);
				return false;
			}

			else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual).equals(
					"9")
					&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// Step "9", set by the constructor's step 8, shows hint t63 with an arrow bobbing
				// 25 px up and to the left, and the step becomes "10".
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				Sprite s = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2 - 75);
				manu.attachChild(s);
				for (Text t : econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t63), 18, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 - 60)) {
					manu.attachChild(t);
				}

				econ.RefleshBtnEvent();

				s = getBaseActivity().getResourceUtil().getSprite("yajiue.png", 70,
						70, 80, 80);
				s.setRotation(-45f);
				s.registerEntityModifier(new LoopEntityModifier(
						new MoveModifier(1, s.getX(), s.getX() - 25, s.getY(),
								s.getY() - 25)));

				manu.attachChild(s);
				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "10");
				econ.RefleshBtnEvent();

			} else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual)
					.equals("10")
					&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// Step "10" shows hint t62 with an arrow at (350, CAMERA_HEIGHT − 280) bobbing
				// down and to the right, and the step becomes "11".
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				Sprite s = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2 - 75);
				manu.attachChild(s);
				for (Text t : econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t62), 18, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 - 60)) {
					manu.attachChild(t);
				}

				econ.RefleshBtnEvent();

				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "11");

				s = getBaseActivity()
						.getResourceUtil()
						.getSprite("yajiue.png", 70, 70, 350,
								MainActivity.CAMERA_HEIGHT - 280);
				s.setRotation(135f);
				s.registerEntityModifier(new LoopEntityModifier(
						new MoveModifier(1, s.getX(), s.getX() + 25, s.getY(),
								s.getY() + 25)));

				manu.attachChild(s);
				econ.RefleshBtnEvent();

			} else if (new Com(activit).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual)
					.equals("11")
					&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// Step "11" shows t62 again, stores "12" and calls econ.NextScene(1).
				try {
					detachChild(manu);
					manu = null;
				} catch (Exception ex) {
				}
				manu = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
						MainActivity.CAMERA_HEIGHT, getBaseActivity()
								.getVertexBufferObjectManager());
				manu.setAlpha(0);
				attachChild(manu);
				Sprite s = getBaseActivity()
						.getResourceUtil()
						.getSprite("bk8.png", 320, 100,
								MainActivity.CAMERA_WIDTH / 2 - (320 / 2),
								MainActivity.CAMERA_HEIGHT / 2 - 75);
				manu.attachChild(s);
				for (Text t : econ.Txt(MainActivity.bmp,
						activit.getString(R.string.t62), 18, 15, 20,
						MainActivity.CAMERA_WIDTH / 2 - (320 / 2) + 15,
						MainActivity.CAMERA_HEIGHT / 2 - 60)) {
					manu.attachChild(t);
				}

				econ.RefleshBtnEvent();

				(new Com(activit)).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "12");

				econ.RefleshBtnEvent();

				econ.NextScene(1);
			}

			// Clamps the tank before applying this event's move, keeping x within [W − tank width,
			// 0]. For example, a tank 1.5 times the camera width W ranges over [−0.5 W, 0]. A tank
			// exactly as wide as the camera stays at 0.
			if (suisouBack.getX() > 0) {
				suisouBack.setX(0);
			}

			if (!((suisouBack.getWidth() + suisouBack.getX()) >= MainActivity.CAMERA_WIDTH)) {
				suisouBack
						.setX(-(suisouBack.getWidth() - MainActivity.CAMERA_WIDTH));
			}

			// ACTION_DOWN only resets sx, so a new drag never jumps by the distance from the
			// previous drag's last point.
			if (((pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) || (pSceneTouchEvent
					.getAction() == TouchEvent.ACTION_DOWN))) {
				sx = 0;
				return false;

			} else if ((sx == 0)) {
				// First movement sample after a down: sx takes the current x, which makes this
				// event's delta 0.
				sx = pSceneTouchEvent.getX();
			}

			// Moves the tank by the finger's horizontal delta. With sx 200 and current x 215, x
			// grows by 15, so the tank follows the finger to the right.
			suisouBack.setX(suisouBack.getX() - (sx - pSceneTouchEvent.getX()));
			sx = pSceneTouchEvent.getX();

		} catch (Exception ex) {

		}

		return true;
	}

	@Override
	public void prepareSoundAndMusic() {
	}
}
