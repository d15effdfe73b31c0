/*
 * Builds on-screen pieces for AndEngine scenes and moves between scenes: frame animations that
 * remove themselves, text fitted to a target size, rows of digit cells cut from one sprite strip,
 * layered buttons, header and footer bars, and the week-advance sequence that reads FISH_MASTER
 * and updates preferences and the FISH_INFO and BREED_INFO tables. Callers construct an instance
 * with the activity and the scene, then call builders that attach results to that scene or to a
 * given parent. Later steps run from TimerHandlers registered on the scene. Text builders try the
 * given BitmapFont first and fall back to a lazily built system bold Font kept in static fields.
 * Scene changes and week advances first pass through ClickDis, which consumes
 * KeyListenScene.MenuClickControl and refuses the click when the flag is already false.
 */
package caldalin.caldalin.game;

import android.graphics.Typeface;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * The scene, fonts, TEXTLIST and ButtonList are static and shared by every instance. The digit
 * counters, header buttons, header animation index and the parts of the last-built button belong
 * to each instance.
 */
public class EffectControl {

	/**
	 * Preference keys for the in-game month and week, stored as text through Com.GetPrefe and
	 * Com.SetPrefe. NextWeek keeps the week in 1..4 and the month in 1..12, and the nowWeek
	 * methods write 4 and 1 when the stored values give 0.
	 */
	public static final String KeyMonth = "KeyMonth";
	public static final String KeyWeek = "KeyWeek";
	/**
	 * Preference key for the running total that NextWeek adds each call's 集客数 sum to; unlike the
	 * two keys above it is not final.
	 */
	public static String KeySyukyakuVal = "KeySyukyakuVal";
	/**
	 * Vertical scale applied by the most recent Text3 call on this instance, overwritten on each
	 * call.
	 */
	float textScale = 0;
	/**
	 * State read by NumbersTimerHandler: the sprite whose tile it cycles, the ticks so far, the
	 * tick at which it stops, and the tile to settle on. AnimationNumber gives each digit its own
	 * EffectControl, so digits do not share these values.
	 */
	public AnimatedSprite NumberAnimSprite;
	public int Counter = 0;
	public int EndCounter = 0;
	public int Number = 0;
	public float StartUp = 0;
	/** 数字をランダムに切り替え、終了カウントで確定値を表示するタイマー */
	public TimerHandler NumbersTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			NumberAnimSprite.setCurrentTileIndex(new Random().nextInt(10));
			if(Counter >= EndCounter){
				NumberAnimSprite.setCurrentTileIndex(Number);
				// Unregisters from the static scene, so the handler has to be registered on that
				// same scene for it to stop.
				scene.unregisterUpdateHandler(EffectControl.this.NumbersTimerHandler);
			}
			// Counter grows after the check, so the handler runs EndCounter + 1 ticks in all.
			Counter++;
		}
	});
	/**
	 * Static and overwritten by each constructor, so every instance, and the static Reflesh,
	 * attach to and register on the scene given to the most recently constructed EffectControl.
	 */
	private static Scene scene;
	private MultiSceneActivity baseActivity;
	/** テキスト配列 */
	public static List<Text> TEXTLIST = new ArrayList<Text>();
	/** ボタン配列 */
	public static List<ButtonSprite> ButtonList = new ArrayList<ButtonSprite>();
	/**
	 * Parts of the most recently built button, overwritten by each Button2, Button3, Button4 and
	 * Button5 call; ButtonDetach detaches whatever these hold. btnIcon is set only by Button4, and
	 * by Button5 when an icon is given.
	 */
	public Sprite btnBackSprite;
	Sprite btnIcon = null;
	Text btnText;
	List<AnimatedSprite> coinList;
	List<AnimatedSprite> kohakuList;
	/**
	 * Fallback Font shared by all instances, built on first need by GetStaticFont, Text, Text2 or
	 * Text3. The Txt error paths unload it and set it and staticFontTexture back to null so the
	 * next use builds them again.
	 */
	public static Font staticFont = null;
	/**
	 * Cached BitmapFonts. getBmp and getCoinBmp load them only while null, but the header, footer,
	 * date and next-week builders assign bmp directly, and フッター情報作成 stores score.fnt in it, so
	 * getBmp returns whichever font was stored last.
	 */
	static BitmapFont bmp = null;
	static BitmapFont coinBmp = null;
	public static Texture staticFontTexture = null;
	/**
	 * The scene passed here becomes the static scene for every instance, and the static ButtonList
	 * is replaced, dropping the references collected by earlier builds.
	 */
	public EffectControl(MultiSceneActivity base, Scene scene) {
		super();
		this.baseActivity = base;
		EffectControl.scene = scene;
		ButtonList = new ArrayList<ButtonSprite>();
	}
	public MultiSceneActivity getBaseActivity() {
		return baseActivity;
	}
	/**
	 * エフェクトの作成
	 * @param name　ファイル名
	 * @param column 横の数
	 * @param row　縦の数
	 * @param width 幅
	 * @param height　高さ
	 * @param count　カウント（コマ数）
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @return　アニメーションスプライト
	 */
	public AnimatedSprite Effect(String name, int column, int row, int width,
			int height, int count, int posiX, int posiY){

		// Frames play once at 100 ms each, and a one-shot timer detaches the sprite when the last
		// frame ends; this method itself does not attach the sprite. count must be at least 1,
		// because count - 1 is passed as the last frame index.
		AnimatedSprite s = getBaseActivity().getResourceUtil()
				.getAnimatedSprite(name, column, row, width, height, posiX,
						posiY);
		long[] l = new long[count];
		long l2 = 0;
		for(int i=0; i<count;i++){
			l[i] = 100;
			l2 += l[i];
		}
		s.animate(l, 0, count - 1, false);

		// Converts the total from milliseconds to seconds: with count 8, l2 is 800 and the removal
		// timer fires after 0.8 s, as the last frame finishes.
		float f = l2 / 1000f;
		TimerHandler myhan = new TimerHandler(f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// 画像削除
				s.detachSelf();
			}
		});
		scene
				.registerUpdateHandler(myhan);


		return s;
	}

	/**
	 * エフェクトの作成
	 * @param name　ファイル名
	 * @param column 横の数
	 * @param row　縦の数
	 * @param width 幅
	 * @param height　高さ
	 * @param count　カウント（コマ数）
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @param sa　1コマの表示時間
	 * @param as　追従先のスプライト
	 * @return　アニメーションスプライト
	 */
	public AnimatedSprite Effect(String name, int column, int row, int width,
			int height, int count, int posiX, int posiY, long sa, final AnimatedSprite as) {
		// Works like the overload above, but each frame lasts sa milliseconds and the sprite stays
		// centred on as while it plays.
		final AnimatedSprite s = getBaseActivity().getResourceUtil()
				.getAnimatedSprite(name, column, row, width, height, posiX,
						posiY);
		long[] l = new long[count];
		long l2 = 0;
		for(int i=0; i<count;i++){
			l[i] = sa;
			l2 += l[i];
		}
		s.animate(l, 0, count - 1, false);

		float f = l2 / 1000f;

		// Re-centres s on as every 0.1 s. With as at (100, 200) sized 64x64 and s sized 32x32, s
		// is placed at (116, 216).
		final TimerHandler myhan2 = new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// 追従先の中心に合わせる

				s.setX(as.getX() + as.getWidth() / 2 - s.getWidth() / 2);
				s.setY(as.getY() + as.getHeight() / 2 - s.getHeight() / 2);

			}

		});
		scene.registerUpdateHandler(myhan2);

		// After the total play time, detaches s and unregisters the follow timer; without that
		// unregister myhan2 would keep moving a detached sprite every 0.1 s.
		TimerHandler myhan = new TimerHandler(f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// 画像削除
				s.detachSelf();
				scene.unregisterUpdateHandler(myhan2);
			}
		});
		scene
				.registerUpdateHandler(myhan);
		return s;

	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param line 文字列
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @return　表示テキスト
	 */
	public Text UpText(BitmapFont bitmap, final String line, int width, int height, int posiX, int posiY) {



		// Character capacity is fixed at 20. This method does not attach the Text; the rise and
		// the removal below take effect once it is attached.
		final Text text = new Text(posiX, posiY, bitmap, line, 20, new TextOptions(
				HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());


		// Rises 20 px over 0.5 s with a quadratic ease-out, the same 0.5 s after which the timer
		// below detaches it: posiY 300 ends at 280.
		text.registerEntityModifier(new MoveModifier(0.5f, text.getX(), text.getX(), text.getY(), text.getY() - 20, EaseQuadOut.getInstance() ));

		TEXTLIST.add(text);

		TimerHandler myhan = new TimerHandler(0.5f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// 画像削除
				text.detachSelf();
			}
		});
		scene.registerUpdateHandler(myhan);


		return text;

	}

	/**
	 * 点滅するラベルを対象スプライトに追従させる
	 * @param bitmap　フォント
	 * @param line　文字列
	 * @param boss　追従先のスプライト
	 * @return
	 */
	public Text BossLabel(BitmapFont bitmap, final String line, final AnimatedSprite boss) {



		// Created at (0, 0); the repeating timer below moves it onto the boss within 0.1 s. The
		// fade loop repeats a 2 s cycle, 1 s out and 1 s in, with no end.
		final Text text = new Text(0, 0, bitmap, line, 20, new TextOptions(
				HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());

		LoopEntityModifier loop = new LoopEntityModifier(new SequenceEntityModifier(
				new FadeOutModifier(1),
		        new FadeInModifier(1)
		        ));
		text.registerEntityModifier(loop);

		TEXTLIST.add(text);

		// Puts the label's top-left 50 px up and left of the boss's centre every 0.1 s: a boss at
		// (300, 400) sized 100x100 puts the label at (300, 400). This repeating timer is not
		// unregistered in this method.
		TimerHandler myhan = new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// 追従先の位置に合わせる
				text.setX(boss.getX() + boss.getWidth() / 2 - 50);
				text.setY(boss.getY() + boss.getHeight() / 2 - 50);
			}
		});
		scene.registerUpdateHandler(myhan);


		return text;

	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param resouce 文字列リソース
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @return　表示テキスト
	 */
	public Text Text(BitmapFont bitmap, int resouce, float posiX, float posiY,
			float width, float height) {
		// Resolves the string resource and delegates, so the same font choice and box fitting
		// apply as for a String.
		return Text(bitmap,getBaseActivity().getString(resouce),posiX,posiY,width,height);
	}

	/**
	 * Builds the fallback Font once: a 1024x1024 atlas, the system bold typeface at size 100,
	 * antialiased, black, with the texture and font loaded into the activity's managers. Later
	 * calls from any instance reuse the static pair until a Txt error path clears it.
	 */
	public Font GetStaticFont(){
		if(staticFont == null){

			staticFontTexture =
				    new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 1024, 1024);
				staticFont = new Font(getBaseActivity().getFontManager(), staticFontTexture,
				    Typeface.DEFAULT_BOLD, 100f, true, Color.BLACK);
				getBaseActivity().getTextureManager().loadTexture(staticFontTexture);
				getBaseActivity().getFontManager().loadFont(staticFont);
		}

		return staticFont;
	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param v 文字列
	 * @param psx　表示幅( スプライト比）
	 * @param psy　表示高さ( スプライト比）
	 * @return　表示テキスト
	 */
	public Text Txt(BitmapFont bitmap, String v, Sprite sp, int psx, int psy) {
		// wei and hei are psx and psy percent of the sprite's scaled size: a 200x50 sprite at
		// scale 1 with psx 80 and psy 60 gives 160x30. The centre used below comes from the
		// unscaled size.
		float wei = (sp.getWidth() * sp.getScaleX()) * psx / 100;
		float hei = (sp.getHeight() * sp.getScaleY()) * psy / 100;
		logout.out(this.getClass(), "Text()", wei + ":" + hei);
		float cy = (sp.getY() + sp.getHeight() / 2) - hei / 2;
		float cx = (sp.getX() + sp.getWidth() / 2) - wei / 2;
		// Passing v.length() as max keeps the whole string on one row, each character wei /
		// v.length() wide; only the first Text of the list is returned.
		return Txt(bitmap, v, v.length(), wei / v.length(),hei,cx,cy).get(0);
	}

	/**
	 * Centres one row of v.length() cells, each twei wide, on the sprite's unscaled centre. A
	 * sprite at (100, 100) sized 200x60 with v "ABCD", twei 20 and thei 30 gives wei 80, cx 160
	 * and cy 115.
	 */
	public List<Text> Txt4Spr(BitmapFont bitmap, String v, float twei, float thei, Sprite sp) {
		int max = v.length();
		float wei = max * twei;
		float cy = sp.getY() + sp.getHeight()/2 - (thei)/2 ;
		float cx = sp.getX() + sp.getWidth()/2 - (wei)/2 ;

		return Txt(bitmap,v,max,twei,thei,cx,cy);
	}

	public Text TxtOne(BitmapFont bitmap, String v, float twei, float thei, float posiY) {
		// Centres the row on the camera: x is CAMERA_WIDTH / 2 minus half of twei times the
		// character count.
		return Txt(bitmap, v, v.length(), twei, thei, MainActivity.CAMERA_WIDTH / 2 - (twei * v.length()) / 2 ,posiY).get(0);
	}

	public Text TxtOne(BitmapFont bitmap, String v, float twei, float thei,float posiX, float posiY) {
		return Txt(bitmap, v, v.length(), twei, thei, posiX, posiY).get(0);
	}

	/**
	 * Splits at max characters but returns only the first row's Text.
	 */
	public Text TxtOne(BitmapFont bitmap, String v,int max, float twei, float thei,float posiX, float posiY) {
		return Txt(bitmap, v, max,twei, thei, posiX, posiY).get(0);
	}



	/**
	 * Splits v into rows of at most max characters and builds one Text per row, fitted so each
	 * character cell is twei wide and the row is thei tall. If an exception escapes the per-row
	 * fallback, the list holds a single empty Text built with the static font.
	 */
	public List<Text> Txt(BitmapFont bitmap, String v,int max, float twei, float thei,float posiX, float posiY) {

		logout.out(this.getClass(), "init()", "文字：" + v);

		List<Text> tlist = new ArrayList<Text>();

		// テキストの表示
		try {

			// max 文字ごとに行を分割
			List<String> list = new ArrayList<String>();
			// Each pass takes max characters, or the rest if fewer remain: "ABCDEFG" with max 3
			// gives "ABC", "DEF" and "G". max must be at least 1 for the loop to shorten v, and v
			// is empty once the loop ends.
			while(v.length() > 0 ){
				int e = max;
				if(v.length() < max)
				{
					e = v.length();
				}
				String v2 = v.substring(0,e);
				v = v.substring(e);
				list.add(v2);
			}

			int row = 0;
			for(String s:list){
				// The row width follows that row's own length, so the short last row ("G" above)
				// is one cell wide, not max cells.
				float maxwei = twei * s.length();


				// add is taken before row advances, so the first row has offset 0 and the third
				// row sits 2 * thei below posiY.
				float add = row  * thei;
				row++;
				Text text;
				try{
				// Capacity max lets every row fit.
				text = new Text(0.0f, 0.0f, bitmap, s, max, new TextOptions(
						HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
				}
				catch(Exception em){
					try{
						text = new Text(0.0f, 0.0f, GetStaticFont(), s, max, new TextOptions(
								HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
					}
					catch(Exception e2){
						logout.out(getClass(), "init()", "staticFont Null " + e2);
						try{
							staticFont.unload();
							staticFont = null;
						}catch(Exception e8){}
						try{
							staticFontTexture.unload();
							staticFontTexture = null;
						}catch(Exception e8){}
						return Txt(bitmap, v, max, twei, thei, posiX, posiY);
					}
					}
				// Fitting: scale is target over natural size and the offset is half the
				// difference. A row of natural size 120x50 fitted to 80x30 gets scale (0.667, 0.6)
				// and is placed at posiX - 20, posiY + add - 10.
				float w = maxwei - text.getWidth();
				float h = thei - text.getHeight();

				float sw = maxwei / text.getWidth();
				float sh = thei / text.getHeight();


				text.setWidth(maxwei);
				text.setHeight(thei);
				text.setScale(sw, sh);


				text.setX(w / 2 + posiX);
				text.setY(h / 2 + posiY + add);
				tlist.add(text);
			}



		} catch (Exception e) {
			//エラー時
			Text t = new Text(0.0f, 0.0f, GetStaticFont(), "", max, new TextOptions(
						HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
			tlist.add(t);
		}
		return tlist;
	}


	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param v 文字列
	 * @param weith　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @return　表示テキスト
	 */
	public Text Txt(BitmapFont bitmap, String v, float weith, float height,float posiX, float posiY) {

		logout.out(this.getClass(), "init()", "文字：" + v);
		Text text = null;
		// テキストの表示
		try {
		// Same two-step font fallback as the row version; on a second failure the static font
		// objects are cleared and the method calls itself again.
		try {
			text = new Text(0.0f, 0.0f, bitmap, v, v.length(), new TextOptions(
					HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
		}
		catch(Exception em){
			try{
			text = new Text(0.0f, 0.0f, GetStaticFont(), v, v.length(), new TextOptions(
					HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
			}
			catch(Exception e2){
				logout.out(getClass(), "init()", "staticFont Null " + e2);
				try{
					staticFont.unload();
					staticFont = null;
				}catch(Exception e8){}
				try{
					staticFontTexture.unload();
					staticFontTexture = null;
				}catch(Exception e8){}
				return Txt(bitmap, v, weith,height, posiX, posiY);
			}
		}
		// Natural 60x20 fitted to 120x40 gives scale 2 on both axes and a top-left of (posiX + 30,
		// posiY + 10).
		float w = weith - text.getWidth();
		float h = height - text.getHeight();

		float sw = weith / text.getWidth();
		float sh = height / text.getHeight();


		text.setWidth(weith);
		text.setHeight(height);
		text.setScale(sw, sh);


		text.setX(w / 2 + posiX);
		text.setY(h / 2 + posiY);



		} catch (Exception e) {
			new Text(0.0f, 0.0f, GetStaticFont(), "", 0, new TextOptions(
					HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
		}
		return text;
	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param line 文字列
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @return　表示テキスト
	 */
	public Text Text(BitmapFont bitmap, String line, float posiX, float posiY,
			float width, float height) {

		// Fits line into width by height at (posiX, posiY) the same way as Txt. The BitmapFont is
		// used only when it is non-null and the device language is Japanese or English; otherwise
		// the static Font is used.
		if(staticFont == null){

		// Builds the static font here without GetStaticFont, so the atlas stays in a local and
		// staticFontTexture is not changed.
		Texture texture =
		    new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 1024, 1024);
		staticFont = new Font(getBaseActivity().getFontManager(), texture,
		    Typeface.DEFAULT_BOLD, 100f, true, Color.BLACK);
		getBaseActivity().getTextureManager().loadTexture(texture);
		getBaseActivity().getFontManager().loadFont(staticFont);
		}

		TEXTLIST.add(null);

		Text text;
		String lang = getBaseActivity().getResources().getConfiguration().locale.getLanguage();

		// Locale.JAPANESE and Locale.ENGLISH render as "ja" and "en", so only those two language
		// codes match; any region part is not part of getLanguage().
		if(bitmap != null && (lang.equals(Locale.JAPANESE.toString()) || lang.equals(Locale.ENGLISH.toString()))){
			try
			{
			text = new Text(0.0f, 0.0f, bitmap, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
			}
			catch(Exception e){
				// A failure with the BitmapFont retries with null, which takes the static-font
				// branch.
				return Text(null, line, posiX, posiY, width, height);
			}
		}
		else{
			text = new Text(0.0f, 0.0f, staticFont, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
		}

		// The natural size is read before setWidth and setHeight overwrite it; read afterwards, it
		// would give scale 1 and no offset.
		float w = width - text.getWidth();
		float h = height - text.getHeight();

		float sw = width / text.getWidth();
		float sh = height / text.getHeight();
		logout.out(this.getClass(), "Text()", "Text Width:" + text.getWidth());

		text.setWidth(width);
		text.setHeight(height);
		text.setScale(sw, sh);

		logout.out(this.getClass(), "Text()", "Text Width2:" + text.getWidth());

		text.setX(w / 2 + posiX);
		text.setY(h / 2 + posiY);


		return text;
	}

	/** 子要素のタッチ登録を解除して切り離す */
	public static void Reflesh(Rectangle rec)
	{
		// The first pass only unregisters, so the indices up to cnt stay valid. It recurses into
		// Rectangle children and unregisters each ButtonSprite from the static scene;
		// ButtonSprites under children of other types are not reached.
		int cnt = rec.getChildCount();
		for(int i = 0; i < cnt; i++)
		{
			try{
				IEntity en = rec.getChildByIndex(i);
				if(en instanceof Rectangle){
					Reflesh((Rectangle)en);
				}
				if(en instanceof ButtonSprite){
					ButtonSprite t = (ButtonSprite)en;
					scene.unregisterTouchArea(t);
				}
			}
			catch(Exception ex){
				logout.out(new Com().getClass(), "Reflesh()", ex);
			}
		}

		// Children are copied to a list first and detached afterwards, because detaching while
		// indexing would shift later children down and skip every other one.
		List<IEntity> list = new ArrayList<IEntity>();
		for(int i = 0; i < cnt; i++)
		{
			try{
				IEntity en = rec.getChildByIndex(i);
				list.add(en);
			}
			catch(Exception ex){
				logout.out(new Com().getClass(), "Reflesh()", ex);
			}
		}

		// Detach errors are ignored per child, so one failure does not leave the rest attached.
		for(IEntity en : list){
			try{rec.detachChild(en);}catch(Exception ex){}
		}
	}

	/** ボタンのタッチ登録解除 */
	public void RefleshBtnEvent(Rectangle rec)
	{
		// Unregisters touch areas in the Rectangle subtree but leaves every entity attached;
		// RegistBtnEvent walks the tree the same way to register them again. Errors on a child are
		// ignored and the loop continues.
		for(int i = 0; i < rec.getChildCount(); i++)
		{
			try{
				IEntity en = rec.getChildByIndex(i);
				if(en instanceof Rectangle){
					RefleshBtnEvent((Rectangle)en);
				}
				if(en instanceof ButtonSprite){
					ButtonSprite t = (ButtonSprite)en;
					scene.unregisterTouchArea(t);
				}
			}
			catch(Exception ex){}
		}
	}

	/** ボタンのタッチ登録解除 */
	public void RefleshBtnEvent()
	{
		// Same walk, starting from the static scene's direct children.
		for(int i = 0; i < scene.getChildCount(); i++)
		{
			try{
				IEntity en = scene.getChildByIndex(i);
				if(en instanceof Rectangle){
					RefleshBtnEvent((Rectangle)en);
				}
				if(en instanceof ButtonSprite){
					ButtonSprite t = (ButtonSprite)en;
					scene.unregisterTouchArea(t);
				}
			}
			catch(Exception ex){}
		}
	}

	/** ボタンのタッチ登録 */
	public void RegistBtnEvent(Rectangle rec)
	{
		// The counterpart of RefleshBtnEvent, registering each ButtonSprite found directly or
		// under nested Rectangles.
		for(int i = 0; i < rec.getChildCount(); i++)
		{
			try{
				IEntity en = rec.getChildByIndex(i);
				if(en instanceof Rectangle){
					RegistBtnEvent((Rectangle)en);
				}
				if(en instanceof ButtonSprite){
					ButtonSprite t = (ButtonSprite)en;
					scene.registerTouchArea(t);
				}
			}
			catch(Exception ex){}
		}
	}

	/** ボタンのタッチ登録 */
	public void RegistBtnEvent()
	{
		// Same registration walk, starting from the static scene's direct children.
		for(int i = 0; i < scene.getChildCount(); i++)
		{
			try{
				IEntity en = scene.getChildByIndex(i);
				if(en instanceof Rectangle){
					RegistBtnEvent((Rectangle)en);
				}
				if(en instanceof ButtonSprite){
					ButtonSprite t = (ButtonSprite)en;
					scene.registerTouchArea(t);
				}
			}
			catch(Exception ex){}
		}
	}

	/**
	 * 文字の表示（倍率指定）
	 * @param bitmap　フォント
	 * @param resouce　文字列リソース
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @param scale　倍率
	 * @return　表示テキスト
	 */
	public Text Text2(BitmapFont bitmap, int resouce, float posiX, float posiY, float scale) {
		return Text2(bitmap,getBaseActivity().getString(resouce),posiX,posiY,scale);
	}

	/**
	 * 文字の表示（倍率指定）
	 * @param bitmap　フォント
	 * @param line　文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @param scale　倍率
	 * @return　表示テキスト
	 */
	public Text Text2(BitmapFont bitmap, String line, float posiX, float posiY, float scale) {
		// Shows line at its natural size times scale, with the same font choice as Text. Text
		// drawn with the static font ignores scale and is resized to 35 px tall. Any exception
		// returns an empty Text3 result instead.
		Text text;
		try{
			if(staticFont == null){
				staticFontTexture =
					new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 1024, 1024);
				staticFont = new Font(getBaseActivity().getFontManager(), staticFontTexture,
					Typeface.DEFAULT_BOLD, 100f, true, Color.BLACK);
				staticFont.unload();
				getBaseActivity().getTextureManager().loadTexture(staticFontTexture);
				getBaseActivity().getFontManager().loadFont(staticFont);
			}

			TEXTLIST.add(null);

			String lang = getBaseActivity().getResources().getConfiguration().locale.getLanguage();
			boolean useBitmap = true;
			if(bitmap != null && (lang.equals(Locale.JAPANESE.toString()) || lang.equals(Locale.ENGLISH.toString()))){
				try
				{
				text = new Text(0.0f, 0.0f, bitmap, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
				}
				catch(Exception e){
					return Text2(null, line, posiX, posiY, scale);
				}
			}
			else{
				useBitmap = false;
				text = new Text(0.0f, 0.0f, staticFont, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
			}

			// Offsets by half the size change: a 100x40 Text with scale 2 is placed at (posiX +
			// 50, posiY + 20). With scale 1 it goes straight to (posiX, posiY).
			if(scale != 1){
				text.getX();
				text.getY();
				float w1 = text.getWidth();
				float h1 = text.getHeight();
				text.setScale(scale, scale);
				text.setX((w1 * scale - w1) / 2 + posiX);
				text.setY((h1 * scale - h1) / 2 + posiY);
			}
			else{
				text.setX(posiX);
				text.setY(posiY);
			}

			// 代替フォントは高さ 35 に合わせる
			if(!useBitmap){
				// This replaces the scale set above, so for static-font text the scale argument
				// has no effect: a natural height of 100 gives sc 0.35.
				float w1 = text.getWidth();
				float h1 = text.getHeight();
				float sc = 35 / h1;
				text.setScale(sc, sc);
				text.setX((w1 * sc - w1) / 2 + posiX);
				text.setY((h1 * sc - h1) / 2 + posiY);
			}
		}
		catch(Exception e){
			// The fallback is an empty Text with height 1.0 at the same position.
			text = Text3(null, "", posiX, posiY, 1.0f);
		}
		return text;
	}

	/**
	 * 文字の表示（高さ指定）
	 * @param bitmap　フォント
	 * @param line　文字列リソース
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @param height　高さ
	 * @return　表示テキスト
	 */
	public Text Text3(BitmapFont bitmap, int line, float posiX, float posiY, float height) {
		return Text3(bitmap,getBaseActivity().getString(line),posiX,posiY,height);
	}

	/**
	 * 文字の表示（高さ指定）
	 * @param bitmap　フォント
	 * @param line　文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @param height　高さ
	 * @return　表示テキスト
	 */
	public Text Text3(BitmapFont bitmap, String line, float posiX, float posiY, float height) {
		// Scales uniformly so the text is height tall and records the factor in textScale. A
		// natural 200x100 text with height 35 gets scale 0.35 and is placed at (posiX - 65, posiY
		// - 32.5).
		Text text;
		try{
			if(staticFont == null){
				staticFontTexture =
					new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 1024, 1024);
				staticFont = new Font(getBaseActivity().getFontManager(), staticFontTexture,
					Typeface.DEFAULT_BOLD, 100f, true, Color.BLACK);
				staticFont.unload();
				getBaseActivity().getTextureManager().loadTexture(staticFontTexture);
				getBaseActivity().getFontManager().loadFont(staticFont);
			}

			TEXTLIST.add(null);

			String lang = getBaseActivity().getResources().getConfiguration().locale.getLanguage();
			if(bitmap != null && (lang.equals(Locale.JAPANESE.toString()) || lang.equals(Locale.ENGLISH.toString()))){
				try
				{
				text = new Text(0.0f, 0.0f, bitmap, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
				}
				catch(Exception e){
					logout.out(getClass(), "Text()", "staticFont Change↓↓↓↓↓↓");
					// On a BitmapFont failure it logs and retries with null, which takes the
					// static-font branch.
					return Text3(null, line, posiX, posiY, height);
				}
			}
			else{
				text = new Text(0.0f, 0.0f, staticFont, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
			}

			text.getX();
			text.getY();
			float w1 = text.getWidth();
			float h1 = text.getHeight();
			float sc = height / text.getHeight();
			text.setScale(sc, sc);
			textScale = sc;
			text.setX((w1 * sc - w1) / 2 + posiX);
			text.setY((h1 * sc - h1) / 2 + posiY);
			return text;
		}
		catch(Exception e){
			logout.out(getClass(), "Text()", e);
			// Any other failure returns a retry with an empty line.
			return Text3(null, "", posiX, posiY, height);
		}
	}

	/**
	 * 文字の表示（幅・高さ指定）
	 * @param bitmap　フォント
	 * @param line　文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 * @param weidth　幅
	 * @param height　高さ
	 * @return　表示テキスト
	 */
	public Text Text3(BitmapFont bitmap, String line, float posiX, float posiY, float weidth, float height) {
		// Like the height-only overload, but the axes scale separately, x by weidth over natural
		// width and y by height over natural height; textScale gets only the vertical factor.
		// Natural 200x100 fitted to 100x50 gives scale 0.5 on both and an offset of (-50, -25).
		Text text;
		try{
			if(staticFont == null){
				staticFontTexture =
					new BitmapTextureAtlas(getBaseActivity().getTextureManager(), 1024, 1024);
				staticFont = new Font(getBaseActivity().getFontManager(), staticFontTexture,
					Typeface.DEFAULT_BOLD, 100f, true, Color.BLACK);
				staticFont.unload();
				getBaseActivity().getTextureManager().loadTexture(staticFontTexture);
				getBaseActivity().getFontManager().loadFont(staticFont);
			}

			TEXTLIST.add(null);

			String lang = getBaseActivity().getResources().getConfiguration().locale.getLanguage();
			if(bitmap != null && (lang.equals(Locale.JAPANESE.toString()) || lang.equals(Locale.ENGLISH.toString()))){
				try
				{
				text = new Text(0.0f, 0.0f, bitmap, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
				}
				catch(Exception e){
					logout.out(getClass(), "Text()", "staticFont Change↓↓↓↓↓↓");
					return Text3(null, line, posiX, posiY, weidth, height);
				}
			}
			else{
				text = new Text(0.0f, 0.0f, staticFont, line, line.length(), new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
			}

			text.getX();
			text.getY();
			float w1 = text.getWidth();
			float h1 = text.getHeight();
			float sc = height / text.getHeight();
			float sc2 = weidth / text.getWidth();
			text.setScale(sc2, sc);
			textScale = sc;
			text.setX((w1 * sc2 - w1) / 2 + posiX);
			text.setY((h1 * sc - h1) / 2 + posiY);
		}
		catch(Exception e){
			// The fallback uses the height-only overload with an empty line, so weidth is not
			// applied to it.
			text = Text3(null, "", posiX, posiY, height);
		}
		return text;
	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param resouce 文字列リソース
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void AnimationText(BitmapFont bitmap, int resouce, float posiX,
			float posiY, float width, float height, float stime) {
		AnimationText(bitmap,getBaseActivity().getString(resouce),posiX,posiY,width,height,stime);
	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param line 文字列
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void AnimationText(BitmapFont bitmap, String line, final float posiX,
			final float posiY, final float width, final float height, float stime) {

		// Each character gets its own one-shot timer at stime + 0.2 * i seconds: "ABC" with stime
		// 0.5 fires at 0.5, 0.7 and 0.9 s. When it fires, the character is fitted with Text into a
		// width by height box, moved to posiX + index * width, dropped from y 1000 to posiY over 1
		// s with a back-out ease, and attached to the scene.
		logout.out(this.getClass(), "AnimationText()", "出力文字列：" + line);

		for (int i = 0; i < line.length(); i++) {
			final String s = line.substring(i, i + 1);

			if (s.length() != 0) {
				// A final copy of i, because the anonymous callback cannot read the changing loop
				// variable.
				final int index = i;
				TimerHandler t = new TimerHandler(stime + i * 0.2f, false,
				    new ITimerCallback() {
						@Override
			    		public void onTimePassed(TimerHandler pTimerHandler) {
				    		final Text t = Text(bitmap, s, posiX, posiY,
							        width, height);
							t.setX((posiX + index * width));
							logout.out(this.getClass(), "AnimationText()",
							    "Text Instanse:" + t);

							// The from and to x are both the current x, so only y moves.
							t.registerEntityModifier(new MoveModifier(1.0F, t
							        .getX(), t.getX(), 1000, posiY,
							        EaseBackOut.getInstance()));
							scene.attachChild(t);
						}
					});
				scene.registerUpdateHandler(t);
			}
		}

	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param resouce 文字列リソース
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void AnimationText2(BitmapFont bitmap, int resouce, float posiX,
			float posiY, float width, float height, float stime) {
		AnimationText2(bitmap,getBaseActivity().getString(resouce),posiX,posiY,width,height,stime);
	}

	/**
	 * 文字の表示
	 * @param　bitmap　フォント
	 * @param line 文字列
	 * @param width　幅
	 * @param height　高さ
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void AnimationText2(BitmapFont bitmap, final String line,
			final float posiX, final float posiY, final float width,
			final float height, float stime) {

		// Builds the whole line once, after stime seconds, and slides it from 1000 px right of its
		// fitted x back to that x over 1 s; y does not change.
		logout.out(this.getClass(), "AnimationText()", "出力文字列：" + line);
				TimerHandler t = new TimerHandler(stime, false, new ITimerCallback() {
					@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
						final Text t = Text(bitmap, line, posiX, posiY, width, height);

						t.registerEntityModifier(new MoveModifier(1.0F, t.getX() + 1000, t.getX(), t.getY(), t.getY(), EaseBackOut.getInstance()));
						scene.attachChild(t);

					}
				});
				scene.registerUpdateHandler(t);

	}

	/**
	 * 数字アニメーションの作成
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void AnimationNumber(String line, float posiX, float posiY){
		// Left-pads with spaces and keeps the last 8 characters, so shorter numbers are
		// right-aligned and longer ones lose their leading characters: "12345" becomes three
		// blanks followed by 1 to 5. Cells are 22.5 px apart from posiX, cast to int.
		String s = "        ";
		String getExp = s + line;
		getExp = getExp.substring(getExp.length() - 8,getExp.length());
		int idx = 0;

		for(int i=0;i < getExp.length();i++){
			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    NumberAnimSprite = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, 22.5f, 45, (int)(i * 22.5f + posiX), (int)posiY);
		    if(ss.equals(" ")){
		    	NumberAnimSprite.setCurrentTileIndex(66);
		    }
		    else {
		    	// Each digit gets its own EffectControl so it has separate counters and its own
		    	// NumbersTimerHandler. Constructing it also sets the static scene again, to the
		    	// same scene, and replaces the static ButtonList.
		    	EffectControl ec = new EffectControl(baseActivity, scene);
		    	ec.NumberAnimSprite = NumberAnimSprite;
				ec.Counter = 0;				//カウンタの初期化
				ec.Number = Com.zc(ss);		//数値の取得

				// Digits settle left to right, 0.5 s apart: idx 0 stops on tick 11, about 1.1 s
				// in, and idx 4 (EndCounter 30) on tick 31, about 3.1 s in. idx counts digits
				// only, so leading blanks do not delay the first digit.
				ec.EndCounter = idx * 5 +10;	//終了カウンタの設定
				scene.registerUpdateHandler(ec.NumbersTimerHandler);	//ハンドラの登録

				idx++;		//インデックスのカウントアップ
		    }

			scene.attachChild(NumberAnimSprite);



		}
	}

	/**
	 * 数字の表示
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void Number(String line,int size,int baseIndex, float width,float height ,float posiX, float posiY,float btwen){
		// Right-aligns line in size cells by padding with the spaces below and keeping the last
		// size characters; size must not exceed line.length() plus the padding length, or the
		// substring start goes negative. Cell i is drawn at posiX + i * btwen, width by height,
		// and attached to the scene.
		String s = "                          ";
		String getExp = s + line;
		getExp = getExp.substring(getExp.length() - size,getExp.length());

		for(int i=0;i < getExp.length();i++){

			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    NumberAnimSprite = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, width, height, (int)(i * btwen + posiX), (int)posiY);
		    if(ss.equals(" ")){
		    	NumberAnimSprite.setCurrentTileIndex(66);
		    }
		    else {
				// Character tiles are offset by baseIndex: with baseIndex 20, a character for
				// which Com.zc gives 3 uses tile 23.
				NumberAnimSprite.setCurrentTileIndex(Com.zc(ss) + baseIndex);
		    }

			scene.attachChild(NumberAnimSprite);

		}
	}

	/**
	 * 数字の表示3
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public List<AnimatedSprite> Number3(String line,int size,int baseIndex, float width,float height ,float posiX, float posiY,float btwen){
		// Same right-aligned layout as Number, but '+' uses tile baseIndex + 10 and '*' the same
		// tile turned 45 degrees. The cells, blanks included, are returned left to right as well
		// as attached to the scene.
		List<AnimatedSprite> numbers = new ArrayList<AnimatedSprite>();
		String s = "                          ";
		String getExp = s + line;
		getExp = getExp.substring(getExp.length() - size,getExp.length());

		for(int i=0;i < getExp.length();i++){

			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    AnimatedSprite as = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, width, height, (int)(i * btwen + posiX), (int)posiY);
		    if(ss.equals(" ")){
		    	as.setCurrentTileIndex(66);
		    }
		    else if(ss.equals("+")){
		    	as.setCurrentTileIndex(baseIndex + 10);
		    }
		    else if(ss.equals("*")){
		    	as.setCurrentTileIndex(baseIndex + 10);
		    	as.setRotation(45);
		    }
		    else {
				as.setCurrentTileIndex(Com.zc(ss) + baseIndex);
		    }
		    numbers.add(as);
			scene.attachChild(as);

		}
		return numbers;
	}

	/**
	 * 数字の表示3
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public List<AnimatedSprite> Number3(Sprite sp, String line,int size,int baseIndex, float width,float height ,float posiX, float posiY,float btwen){
		// Same as the overload above, except the cells are attached to sp, so posiX and posiY are
		// in sp's local coordinates.
		List<AnimatedSprite> numbers = new ArrayList<AnimatedSprite>();
		String s = "                          ";
		String getExp = s + line;
		getExp = getExp.substring(getExp.length() - size,getExp.length());

		for(int i=0;i < getExp.length();i++){

			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    AnimatedSprite as = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, width, height, (int)(i * btwen + posiX), (int)posiY);
		    if(ss.equals(" ")){
		    	as.setCurrentTileIndex(66);
		    }
		    else if(ss.equals("+")){
		    	as.setCurrentTileIndex(baseIndex + 10);
		    }
		    else if(ss.equals("*")){
		    	as.setCurrentTileIndex(baseIndex + 10);
		    	as.setRotation(45);
		    }
		    else {
				as.setCurrentTileIndex(Com.zc(ss) + baseIndex);
		    }
		    numbers.add(as);
			sp.attachChild(as);

		}
		return numbers;
	}

	/**
	 * 数字の表示（スプライトの作成のみ）
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public List<AnimatedSprite> Number3(String line, int baseIndex, float width,float height ,float posiX, float posiY,float btwen){
		// No padding and no attaching: one sprite per character of line, in order, for the caller
		// to place. '/' uses tile baseIndex + 11 turned -45 degrees; '+' and '*' are drawn as in
		// the other Number3 overloads.
		List<AnimatedSprite> numbers = new ArrayList<AnimatedSprite>();
		String getExp = line;
		for(int i=0;i < getExp.length();i++){

			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    AnimatedSprite as = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, width, height, (int)(i * btwen + posiX), (int)posiY);
		    if(ss.equals(" ")){
		    	as.setCurrentTileIndex(66);
		    }
		    else if(ss.equals("/")){
		    	as.setCurrentTileIndex(baseIndex + 11);
		    	as.setRotation(-45);
		    }
		    else if(ss.equals("+")){
		    	as.setCurrentTileIndex(baseIndex + 10);
		    }
		    else if(ss.equals("*")){
		    	as.setCurrentTileIndex(baseIndex + 10);
		    	as.setRotation(45);
		    }
		    else {
				as.setCurrentTileIndex(Com.zc(ss) + baseIndex);
		    }
		    numbers.add(as);



		}
		return numbers;
	}

	/**
	 * 数字の表示
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void Number2(Rectangle rec, String line,int size,int baseIndex, float width,float height ,float posiX, float posiY,float btwen){
		// Number's layout attached to rec instead of the scene, with no special tiles for '+' or
		// '*'.
		String s = "                          ";
		String getExp = s + line;
		getExp = getExp.substring(getExp.length() - size,getExp.length());

		for(int i=0;i < getExp.length();i++){

			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    AnimatedSprite an = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, width, height, (int)(i * btwen + posiX), (int)posiY);
		    if(ss.equals(" ")){
		    	an.setCurrentTileIndex(66);
		    }
		    else {
		    	an.setCurrentTileIndex(Com.zc(ss) + baseIndex);
		    }

			rec.attachChild(an);

		}
	}

	/**
	 * 加算用数字パネルの作成
	 * @param line 数字文字列
	 * @param posiX　座標X
	 * @param posiY　座標Y
	 */
	public void AddParamFadeInOut(Rectangle rec, String line,int size,int baseIndex, float width,float height ,float posiX, float posiY,float btwen){
		// Pads to size + 1 cells, and cell 0 always uses tile baseIndex + 10 whatever character is
		// there. "42" with size 4 gives "   42": cell 0 that tile, cells 1 and 2 blank, cells 3
		// and 4 the digits. If line has size + 1 or more characters, its leading character is
		// covered. The cells are attached to rec with no modifier.
		String s = "                          ";
		String getExp = s + line;
		getExp = getExp.substring(getExp.length() - (size + 1),getExp.length());

		for(int i=0;i < getExp.length();i++){

			String ss = getExp.substring(i,i+1);
			//子スプライト作成
		    AnimatedSprite an = getBaseActivity().getResourceUtil()
				.getAnimatedSprite("suuji1632_n.png", 104, 1, width, height, (int)(i * btwen + posiX), (int)posiY);

		    if(i == 0){
		    	an.setCurrentTileIndex(baseIndex + 10);
		    }
		    else if(ss.equals(" ")){
		    	an.setCurrentTileIndex(66);
		    }
		    else {
		    	an.setCurrentTileIndex(Com.zc(ss) + baseIndex);
		    }

			rec.attachChild(an);

		}
	}

	/**
	 * Label for a coin change, created on the first SetCoin call and then reused; later calls
	 * change only its colour, position and animation.
	 */
	Text setCoinTxt = null;
	/**
	 * コインのセット
	 * @param coin
	 */
	public boolean SetCoin(int coin){
		try{
		// The new balance is the stored COIN plus coin, shown in CoinText before SQL.SetCoin is
		// called with coin. CoinText is set by ヘッダー情報作成2; while it is null, the exception comes
		// before SQL.SetCoin is reached and the method returns false.
		String val = SQL.UserInfo().getProperty("COIN");
		// A spend that would take the balance below 0 is refused with false and changes nothing.
		// For example, balance 50 and coin -80. An exception also returns false; every other
		// path returns true.
		if(coin < 0 && (Com.zc(val) + coin) < 0){
			return false;
		}
		val = "" + (Com.zc(val) + coin);

		CoinText.setText(val);

		SQL.SetCoin(coin);	//コインの設定

		if(setCoinTxt == null){
			setCoinTxt = Text(MainActivity.nfont, "" + coin, 305, 20, 80, 30);

			setCoinTxt.setAlpha(0);
			scene.attachChild(setCoinTxt);
		}

		// Red for a spend, blue for a gain or zero.
		if(coin < 0){
			setCoinTxt.setColor(Color.RED);
		}
		else{
			setCoinTxt.setColor(Color.BLUE);
		}

		MusicControl.効果音Sounds2(2);
		// The start position is reset on each call because MoveByModifier moves from wherever the
		// label is; without it every call would leave the label 20 px higher. It fades in over 0.1
		// s, rises 20 px over 0.5 s, then fades out over 0.1 s.
		setCoinTxt.setX(300);
		setCoinTxt.setY(30);
		setCoinTxt.registerEntityModifier(
			new SequenceEntityModifier(
					new FadeInModifier(0.1f),
					new MoveByModifier(0.5f,0,-20),
					new FadeOutModifier(0.1f)
			)
		);

		}
		catch(Exception ex){
			logout.out(this.getClass(), "SetCoin()",ex);
			return false;
		}

		return true;
	}

	/**
	 * Header menu buttons set by ヘッダー情報作成2. MN_Store and MN_Suizoku are assigned only when it runs
	 * with bl true, so otherwise they keep earlier values or stay null.
	 */
	ButtonSprite MN_Suizoku = null;
	ButtonSprite MN_Store = null;
	ButtonSprite MN_Next = null;

	/**
	 * Switches touch on or off for the three header buttons as a group; they must be built first.
	 */
	public void registMenuBtn(){
		scene.registerTouchArea(MN_Suizoku);
		scene.registerTouchArea(MN_Store);
		scene.registerTouchArea(MN_Next);
	}
	public void unregistMenuBtn(){
		scene.unregisterTouchArea(MN_Suizoku);
		scene.unregisterTouchArea(MN_Store);
		scene.unregisterTouchArea(MN_Next);
	}

	/**
	 * Loads origin7.fnt only while bmp is null; other methods assign bmp directly as well.
	 */
	public BitmapFont getBmp(){
		if(bmp == null){
			bmp = BitmapFontControl.GetBitmapFont("font/origin7.fnt", getBaseActivity());
		}
		return bmp;
	}

	public BitmapFont getCoinBmp(){
		if(coinBmp == null){
			coinBmp = BitmapFontControl.GetBitmapFont("font/score.fnt", getBaseActivity());
		}
		return coinBmp;
	}

	Text recvTimeLine;
	/**
	 * The full header, with all three menu buttons.
	 */
	public void ヘッダー情報作成2(int zindex)
	{
		ヘッダー情報作成2(zindex, true);
	}



	/**
	 * Lays out the header: the next-week button at (15, 15), and with bl true the store and
	 * MN_Suizoku buttons at x 85 and 155. It then adds a coin button and a panel that cycles four
	 * groups in one spot: coin icon and count, sapphire and RUBY, the week name, and level icon
	 * and LVL.
	 */
	public void ヘッダー情報作成2(int zindex,boolean bl)
	{

		try{
			int px = 15;
			int py = 15;

			MN_Next = getBaseActivity().getResourceUtil().getButtonSprite("mnnext.png", "mnnext2.png");
			MN_Next.setWidth(60);
			MN_Next.setHeight(60);
			MN_Next.setX(px);
			MN_Next.setY(py);

			scene.attachChild(MN_Next);
			scene.registerTouchArea(MN_Next);
			MN_Next.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// NextWeek(0) later rebuilds the current scene type and NextWeek(1) goes to
					// MainScene, unless the week wraps to 1, which always goes to MainScene.
					if(bl)
						NextWeek(0);
					else
						NextWeek(1);
				}
			});

			px += 70;
			if(bl){
				MN_Store = getBaseActivity().getResourceUtil().getButtonSprite("mnstr.png", "mnstr2.png");
				MN_Store.setWidth(60);
				MN_Store.setHeight(60);
				MN_Store.setX(px);
				MN_Store.setY(py);

				scene.attachChild(MN_Store);
				scene.registerTouchArea(MN_Store);
				MN_Store.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						NextScene(2);
					}
				});
			}
			px += 70;

			if(bl){
				MN_Suizoku = getBaseActivity().getResourceUtil().getButtonSprite("mnszk.png", "mnszk2.png");
				MN_Suizoku.setWidth(60);
				MN_Suizoku.setHeight(60);
				MN_Suizoku.setX(px);
				MN_Suizoku.setY(py);

				scene.attachChild(MN_Suizoku);
				scene.registerTouchArea(MN_Suizoku);
				MN_Suizoku.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						NextScene(1);
					}
				});
			}

			Properties uinfo = SQL.UserInfo();

			/* 表示アニメーション */
			List<IEntity> lst = new ArrayList<IEntity>(); 	//スプライト、テキストリスト
			List<List<IEntity>> lst2 = new ArrayList<List<IEntity>>();



			Sprite sp = getBaseActivity().getResourceUtil().getSprite("btn7.png", 220,60, 250 , 10);
			// The coin panel is a ButtonSprite; tapping it calls NextScene(5), opening CoinScene
			// with aftScene -1. The reference is kept in coinButton.
			ButtonSprite bs = Button("btn7.png", "btn7.png",220, 60, 250 , 10);
			scene.attachChild(bs);

			scene.registerTouchArea(bs);

			bs.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						NextScene(5);
					}
				});

			coinButton = bs;

			sp = getBaseActivity().getResourceUtil().getSprite("btnpls.png", 30,30, 430 , 25);
			scene.attachChild(sp);




			sp = getBaseActivity().getResourceUtil().getSprite("coin.png", 25,25, 262 , 28);
			scene.attachChild(sp);
			lst.add(sp);

			// CoinText is the field SetCoin updates, so this method has to run before SetCoin can
			// succeed.
			CoinText = TxtOne(MainActivity.nfont,uinfo.getProperty("COIN"),18,23 ,290,32);
			scene.attachChild(CoinText);
			lst.add(CoinText);
			lst2.add(lst);

			List<IEntity> lst1 = new ArrayList<IEntity>();
			sp = getBaseActivity().getResourceUtil().getSprite("sapphire.png", 25,25, 262 , 28);
			sp.setAlpha(0);
			lst1.add(sp);
			scene.attachChild(sp);

			Text numb = TxtOne(MainActivity.nfont,uinfo.getProperty("RUBY"),18,23 ,290,32);
			numb.setAlpha(0);
			lst1.add(numb);
			scene.attachChild(numb);


			lst2.add(lst1);

			List<IEntity> lst3 = new ArrayList<IEntity>();
			Text weekNam = TxtOne(MainActivity.bmp,nowWeek(),18,23,290,30);
			scene.attachChild(weekNam);
			lst3.add(weekNam);
			lst2.add(lst3);



			List<IEntity> lst4 = new ArrayList<IEntity>();
			sp = getBaseActivity().getResourceUtil().getSprite("iclvl.png", 25,20, 265 , 28);
			sp.setAlpha(0);
			lst4.add(sp);
			scene.attachChild(sp);
			numb = TxtOne(MainActivity.nfont,SQL.SisetuInfo(5).getProperty("LVL"),18,23 ,290,32);
			numb.setAlpha(0);
			lst4.add(numb);
			scene.attachChild(numb);

			lst2.add(lst4);

			// All four groups start transparent, and only the first gets its 4 s sequence now:
			// fade in 1 s, hold 2 s, fade out 1 s. The timer below handles the rest.
			for(List<IEntity> ls : lst2){
				for(IEntity o : ls){
					o.setAlpha(0);
					if(lst2.indexOf(ls) == 0){
					o.registerEntityModifier(new SequenceEntityModifier(
							new FadeInModifier(1f),
							new DelayModifier(2),
							new FadeOutModifier(1)
							));
					}
				}
			}
			// 3秒ごとに表示するグループを切り替える
			TimerHandler th = new TimerHandler(3f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// anmIndex starts at 1, so with four groups the tick at 3 s shows group 1, 6 s
					// group 2, 9 s group 3 and 12 s group 0 again. Each showing lasts 4 s,
					// overlapping the next by 1 s. anmIndex is not reset here, so a second call
					// continues from the current count.
					List<IEntity> ls = lst2.get(anmIndex % lst2.size());

					for(IEntity o : ls){
						o.registerEntityModifier(new SequenceEntityModifier(
								new FadeInModifier(1f),
								new DelayModifier(2),
								new FadeOutModifier(1)
								));
					}
					anmIndex++;

				}
			});
			scene.registerUpdateHandler(th);

		}
		catch(Exception ex){
			logout.out(this.getClass(), "ヘッダー情報作成()", ex);
		}

	}

	/**
	 * Index of the next header group to show, shared by every timer ヘッダー情報作成2 starts on this
	 * instance.
	 */
	int anmIndex = 1;

	/**
	 * Builds a 100 px header: a white Rectangle at alpha 0 and the given z-index, holding a
	 * background and four 90x90 buttons over frame sprites at x 5, 105, 205 and 305. The third
	 * button calls NextWeek(0); the other three only call resetAllTexture, and only when ClickDis
	 * accepts the click. It also reloads the static bmp with origin7.fnt.
	 */
	public void ヘッダー情報作成(int zindex)
	{
		logout.out(this.getClass(), "ヘッダー情報作成()", "************** ヘッダー情報作成開始 ********************");

		try{

			bmp = BitmapFontControl.GetBitmapFont("font/origin7.fnt",getBaseActivity());


			hedBack = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 100, getBaseActivity().getVertexBufferObjectManager());
			hedBack.setY(0);
			hedBack.setColor(Color.WHITE);

			hedBack.setAlpha(0);
			hedBack.setZIndex(zindex);
			scene.attachChild(hedBack);

			Sprite s = getBaseActivity().getResourceUtil().getSprite("back1.jpg", MainActivity.CAMERA_WIDTH, 100, 0, 0);
			hedBack.attachChild(s);


			/* メニューボタン */
			int w = 90;
			int h = 90;

			s = getBaseActivity().getResourceUtil().getSprite("hutbtn1.png", 90, 90, 0, 0);
			s.setX(5);
			s.setY(5);
			hedBack.attachChild(s);

			ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite("icon2.png", "hutbtn3.png");
			btn.setWidth(w);
			btn.setHeight(h);
			btn.setX(5);
			btn.setY(5);
			hedBack.attachChild(btn);

			scene.registerTouchArea(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					if(!ClickDis()){
						getBaseActivity().getResourceUtil().resetAllTexture();
					}

				}
			});



			s = getBaseActivity().getResourceUtil().getSprite("hutbtn1.png", 90, 90, 0, 0);
			s.setX(105);
			s.setY(5);
			hedBack.attachChild(s);

			btn = getBaseActivity().getResourceUtil().getButtonSprite("icon1.png", "hutbtn3.png");
			btn.setWidth(w);
			btn.setHeight(h);
			btn.setX(105);
			btn.setY(5);
			hedBack.attachChild(btn);

			scene.registerTouchArea(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					if(!ClickDis()){
						getBaseActivity().getResourceUtil().resetAllTexture();
					}
				}
			});


			s = getBaseActivity().getResourceUtil().getSprite("hutbtn1.png", 90, 90, 0, 0);
			s.setX(205);
			s.setY(5);
			hedBack.attachChild(s);

			btn = getBaseActivity().getResourceUtil().getButtonSprite("icon1.png", "hutbtn3.png");
			btn.setWidth(w);
			btn.setHeight(h);
			btn.setX(205);
			btn.setY(5);
			hedBack.attachChild(btn);

			scene.registerTouchArea(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					NextWeek(0);
				}
			});


			s = getBaseActivity().getResourceUtil().getSprite("hutbtn1.png", 90, 90, 0, 0);
			s.setX(305);
			s.setY(5);
			hedBack.attachChild(s);

			btn = getBaseActivity().getResourceUtil().getButtonSprite("icon1.png", "hutbtn3.png");
			btn.setWidth(w);
			btn.setHeight(h);
			btn.setX(305);
			btn.setY(5);
			hedBack.attachChild(btn);

			scene.registerTouchArea(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					if(!ClickDis()){
						getBaseActivity().getResourceUtil().resetAllTexture();
					}
				}
			});


		}
		catch(Exception ex){
			logout.out(this.getClass(), "ヘッダー情報作成()", ex);
		}

	}

	/**
	 * Shared by the header and footer builders; whichever ran last on this instance holds the
	 * field.
	 */
	Rectangle hedBack = null;
	public Text KCoinText = null;
	public Text CoinText = null;


	public ButtonSprite coinButton = null;

	/**
	 * Set by NextWeek and read by its 2.5 s timer when that timer fires, not when it is created.
	 */
	public int nextScene = 0;

	/**
	 * Returns true when the click must be ignored, which is when KeyListenScene.MenuClickControl
	 * is already false. Otherwise it clears the flag, removes the scene's touch listener and
	 * returns false, so only one click is accepted until the flag is set true again.
	 */
	public boolean ClickDis()
	{
		boolean z = false;
		if(!KeyListenScene.MenuClickControl)
		{
			z = true;
		}
		else {
			KeyListenScene.MenuClickControl = false;
			scene.setOnSceneTouchListener(null);
		}
		return z;
	}

	/**
	 * Passes -1 for aftScene: CoinScene receives it unchanged, and for code 6 it selects the
	 * one-argument VacancesScene.
	 */
	public void NextScene(final int nextScene)
	{
		NextScene(nextScene, -1);
	}

	public void NextScene(final int nextScene,final int aftScene)
	{
		// After ClickDis accepts, fades a full-screen black Rectangle in over 1 s; when the 1 s
		// timer fires, it resets all textures and builds the scene for the code: 1 Main, 2 Store,
		// 3 Breed, 4 Item, 5 Coin with aftScene, 6 Vacances, 7 Book. Code 0 and other codes change
		// no scene, but textures are still reset and the overlay stays.
		try{
		if(!ClickDis())
		{

			Rectangle rec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,getBaseActivity().getVertexBufferObjectManager());
			rec.setColor(Color.BLACK);

			rec.setAlpha(0);
			rec.registerEntityModifier(new FadeInModifier(1));
			scene.attachChild(rec);

			TimerHandler t2 = new TimerHandler(1f, false, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					getBaseActivity().getResourceUtil().resetAllTexture();
					logout.out(this.getClass(), "ヘッダー情報作成()", "次の画面：" + nextScene);
					if(nextScene == 0)
					{
						// 画面遷移なし
					}
					else if(nextScene == 1)
					{
						MainScene sc = new MainScene(getBaseActivity());
						getBaseActivity().getEngine().setScene(sc);
					}
					else if(nextScene == 2) {
						StoreScene sc = new StoreScene(getBaseActivity());
						getBaseActivity().getEngine().setScene(sc);
					}
					else if(nextScene == 3) {
						BreedScene sc = new BreedScene(getBaseActivity());
						getBaseActivity().getEngine().setScene(sc);
					}
					else if(nextScene == 4) {
						ItemScene sc = new ItemScene(getBaseActivity());
						getBaseActivity().getEngine().setScene(sc);
					}
					else if(nextScene == 5) {
						CoinScene sc = new CoinScene(getBaseActivity(),aftScene);
						getBaseActivity().getEngine().setScene(sc);
					}
					else if(nextScene == 6) {
						// For code 6, any aftScene other than -1 selects the VacancesScene
						// constructor that takes true.
						if(aftScene != -1){
							VacancesScene sc = new VacancesScene(getBaseActivity(),true);
							getBaseActivity().getEngine().setScene(sc);
						}
						else{
							VacancesScene sc = new VacancesScene(getBaseActivity());
							getBaseActivity().getEngine().setScene(sc);
						}
					}
					else if(nextScene == 7) {
						BookScene sc = new BookScene(getBaseActivity());
						getBaseActivity().getEngine().setScene(sc);
					}
				}
			});
			scene.registerUpdateHandler(t2);
		}
		} catch(Exception ex)
		{
			logout.out(this.getClass(), "ヘッダー情報作成()", ex);
		}
	}

	public void NextWeek(final int nextScene)
	{
		// Advances the date by default.
		NextWeek(nextScene, true);
	}

	public void NextWeek(final int nextScene2,final boolean nextDate)
	{
		// After ClickDis accepts, plays the sleep jingle, sets both present flags to "0", fades in
		// white, and with nextDate advances month and week and updates the fish tables. It then
		// adds the week's 集客数 to the stored total, lowers BREED_INFO.CNT, shows the date label,
		// and after 2.5 s restarts the BGM and builds a scene.
		try{
		// The field is assigned only when the click is accepted, so a refused click leaves the
		// value the 2.5 s callback below reads.
		if(!ClickDis())
		{
			nextScene = nextScene2;
			MusicControl.BGMStart(getBaseActivity(), R.raw.jingle_sleep, false, 0);
			new Com(getBaseActivity()).SetPrefe(MainScene.KeyPresent2,"0");
			new Com(getBaseActivity()).SetPrefe(MainScene.KeyPresent1,"0");

			Rectangle rec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,getBaseActivity().getVertexBufferObjectManager());
			rec.setColor(Color.WHITE);

			rec.setAlpha(0);
			rec.registerEntityModifier(new FadeInModifier(1));
			scene.attachChild(rec);


			// Month and week are read even when nextDate is false, so the date label then shows
			// the unchanged date.
			int m = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyMonth, ""));
			int w = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyWeek, ""));
			if(nextDate)
			{
				// Week runs 1..4 and month 1..12: month 12 week 4 becomes month 1 week 1 (week 5
				// rolls to 1, month 13 rolls to 1), and month 3 week 2 becomes month 3 week 3.
				w++;
				if(w > 4)
				{
					w = 1;
					m++;
				}
				if(m >= 13)
				{
					m = 1;
				}
				new Com(getBaseActivity()).SetPrefe(KeyMonth,"" + m);
				new Com(getBaseActivity()).SetPrefe(KeyWeek,"" + w);

				new Com(getBaseActivity()).SetPrefe(MainScene.KeyOneDaySyukyaku,"0");

				String line = "";
				/* 月の最初の週はメイン画面へ */
				if(w == 1){
					// The first week of each month goes to MainScene, overriding the argument.
					nextScene = 1;
				}

				/* OLD_CNT が 1 の魚種を記録 */
				for(Properties p :
					DBCom.select(getBaseActivity(),
							" SELECT * FROM FISH_INFO WHERE OLD_CNT = 1 ")){
					String tp = p.getProperty("TYPE_ID");
					if(("," + line + ",").indexOf("," + tp + ",") == -1){
						if(!line.trim().equals(""))
							line += ",";

						line += tp;
					}
				}

				new Com(getBaseActivity()).SetPrefe(MainScene.KeySibouFish2, line);

				/** OLD_CNT の減算 */
				DBCom.execute(getBaseActivity(), " UPDATE FISH_INFO SET OLD_CNT = OLD_CNT - 1 WHERE OLD_CNT > 0");
				DBCom.execute(getBaseActivity(), " UPDATE FISH_INFO SET CNT = 0 WHERE OLD_CNT = 0");

				/* OLD_CNT が 4 の魚種を記録 */
				line = "";
				// After the decrement, OLD_CNT 4 means 5 before; those distinct types are saved
				// under KeySibouFish.
				for(Properties p :
					DBCom.select(getBaseActivity(),
							" SELECT * FROM FISH_INFO WHERE OLD_CNT = 4 ")){
					String tp = p.getProperty("TYPE_ID");
					if(("," + line + ",").indexOf("," + tp + ",") == -1){
						if(!line.trim().equals(""))
							line += ",";

						line += tp;
					}
				}

				new Com(getBaseActivity()).SetPrefe(MainScene.KeySibouFish, line);

				/* 追加フラグが数を超える魚種の補正 */
				List<Properties> plist = DBCom.select(getBaseActivity(),
						" SELECT TYPE_ID, SUM(ADD_FLG) AS AC , SUM(CNT) AS NC FROM FISH_INFO  GROUP BY TYPE_ID HAVING SUM(ADD_FLG) > SUM(CNT) ");
				for(Properties p :plist){

					/** 加算フラグのクリア */
					DBCom.execute(getBaseActivity(), " UPDATE FISH_INFO SET ADD_FLG = 0 WHERE TYPE_ID = " + p.getProperty("TYPE_ID"));
					List<Properties> list3 = DBCom.select(getBaseActivity(), " SELECT * FROM FISH_INFO WHERE TYPE_ID =  " + p.getProperty("TYPE_ID"));
					Properties tp = list3.get(0);
					DBCom.execute(getBaseActivity(), " UPDATE FISH_INFO SET ADD_FLG = " + p.getProperty("NC")  + " WHERE FISH_ID = " + tp.getProperty("FISH_ID") );

				}

			}
			/** 集客数の集計 */
			List<Properties> fishlist = DBCom.select(getBaseActivity()
					, " SELECT TYPE_ID ,SUM(CNT) AS SM,SUM(ADD_FLG) AS ADC FROM "
						+ " FISH_INFO WHERE ADD_FLG <> 0 GROUP BY TYPE_ID ORDER BY  3 DESC ");
			/** 集客数 */
			int syukyaku = 0;
			for(Properties p : fishlist){

				Properties mp = DBCom.select(getBaseActivity(),
						" SELECT * FROM FISH_MASTER WHERE TYPE_ID = " + p.getProperty("TYPE_ID")).get(0);

				/** 加算数値 */
				int ad = Com.zc(p.getProperty("ADC"));
				/** マスタ集客数 */
				int syuk = Com.zc(mp.getProperty("SYUKYAKU"));


				/* 集客数 = 追加数 * マスタ集客数 */
				syukyaku += ad * syuk;

			}
			syukyaku += Com.zc(new Com(getBaseActivity()).GetPrefe(KeySyukyakuVal, ""));
			new Com(getBaseActivity()).SetPrefe(KeySyukyakuVal, syukyaku + "");

			// Lowers each positive BREED_INFO.CNT by 1 on every accepted call, also when nextDate
			// is false.
			DBCom.execute(baseActivity, " UPDATE BREED_INFO SET CNT = CNT - 1 WHERE CNT > 0 ");


			// The date is fitted into a 150x40 box centred horizontally; y is then recomputed from
			// the scaled height to centre it vertically. It fades in over 0.5 s after a 0.4 s
			// delay.
			final Text t = Text(MainActivity.bmp, ""+m+getBaseActivity().getString(R.string.t5)+""+w+getBaseActivity().getString(R.string.t6), MainActivity.CAMERA_WIDTH / 2 - 75, 0, 150, 40);
			t.setY(MainActivity.CAMERA_HEIGHT / 2 - (t.getHeight() * t.getScaleY()) / 2);
			t.setAlpha(0);
			t.registerEntityModifier(
					new SequenceEntityModifier(
							new DelayModifier(0.4f),
							new FadeInModifier(0.5f)
							)
					);
			scene.attachChild(t);

			// Code 0 rebuilds the type of the static scene (MainScene, StoreScene or BreedScene,
			// otherwise MainScene) and code 1 goes to MainScene; other codes only reset textures
			// and restart the BGM.
			TimerHandler t2 = new TimerHandler(2.5f, false, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					getBaseActivity().getResourceUtil().resetAllTexture();
					logout.out(this.getClass(), "ヘッダー情報作成()", "次の画面：" + nextScene);
					MusicControl.BGMStart(getBaseActivity(), R.raw.tanoshii_burgershop, true, 0);
					if(nextScene == 0)
					{
						if(scene instanceof MainScene)
						{
							MainScene sc = new MainScene(getBaseActivity());
							getBaseActivity().getEngine().setScene(sc);
						}
						else if(scene instanceof StoreScene)
						{
							StoreScene sc = new StoreScene(getBaseActivity());
							getBaseActivity().getEngine().setScene(sc);
						}
						else if(scene instanceof BreedScene)
						{
							BreedScene sc = new BreedScene(getBaseActivity());
							getBaseActivity().getEngine().setScene(sc);
						}
						else
						{
							MainScene sc = new MainScene(getBaseActivity());
							getBaseActivity().getEngine().setScene(sc);

						}
					}
					else if(nextScene == 1)
					{
						MainScene sc = new MainScene(getBaseActivity());
						getBaseActivity().getEngine().setScene(sc);
					}
				}
			});
			scene.registerUpdateHandler(t2);
		}
		} catch(Exception ex)
		{
			logout.out(this.getClass(), "ヘッダー情報作成()", ex);
		}
	}

	/**
	 * Adds a button labelled with the t7 string through Button2 on the scene. An accepted click
	 * fades to black over 0.5 s and starts a new Thread that advances month and week with the same
	 * 1..4 and 1..12 wrap as NextWeek and resets textures. The click does not change the fish
	 * tables or the scene.
	 */
	public void NextWeekButton(int posX, int posY, final int nextScene)
	{


		try{



			bmp = BitmapFontControl.GetBitmapFont("font/origin7.fnt",getBaseActivity());
			ButtonSprite btn = Button2("btn.png", "hutbtn2.png","hutbtn2.png", bmp,
					getBaseActivity().getString(R.string.t7), 25,150,40,posX,posY,true,null);
			scene.registerTouchArea(btn);
			btn.setOnClickListener(new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if(!ClickDis())
							{
								Rectangle rec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,getBaseActivity().getVertexBufferObjectManager());
								rec.setColor(Color.BLACK);

								rec.setAlpha(0);
								rec.registerEntityModifier(new FadeInModifier(0.5f));
								scene.attachChild(rec);

								new Thread(new Runnable(){

									@Override
									public void run() {


										try{
											int m = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyMonth, ""));
											int w = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyWeek, ""));
											w++;
											if(w > 4)
											{
												w = 1;
												m++;
											}
											if(m >= 13)
											{
												m = 1;
											}
											new Com(getBaseActivity()).SetPrefe(KeyMonth,"" + m);
											new Com(getBaseActivity()).SetPrefe(KeyWeek,"" + w);

											getBaseActivity().getResourceUtil().resetAllTexture();
										}catch(Exception ex){
											logout.out(this.getClass(), "NextWeekButton()", ex);
										}

									}


								}).start();


							}
						}
					});

		}
		catch(Exception ex){
			logout.out(this.getClass(), "ヘッダー情報作成()", ex);
		}
	}

	/** 日付情報作成 */
	public void 日付情報作成(int zindex)
	{
		logout.out(this.getClass(), "ヘッダー情報作成()", "************** ヘッダー情報作成開始 ********************");

		// Adds a title sprite at (10, 110) and the current month and week fitted into 110x25 at
		// (30, 115); it also reloads the static bmp.
		try{
			Sprite s = getBaseActivity().getResourceUtil()
			.getSprite("btlstorettl.png", 150, 40, 10, 110);
			scene.attachChild(s);


			bmp = BitmapFontControl.GetBitmapFont("font/origin7.fnt",getBaseActivity());

			Text t = Text(bmp,nowWeek(),30,115,110,25);
			scene.attachChild(t);

		}
		catch(Exception ex){
			logout.out(this.getClass(), "ヘッダー情報作成()", ex);
		}

	}

	/**
	 * Returns the month and week joined with the t5 and t6 strings. When Com.zc gives 0 for a
	 * stored value it is replaced and saved, month with 4 and week with 1, so the first call on a
	 * fresh save also writes these defaults.
	 */
	public String nowWeek(){
		int m = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyMonth, ""));
		int w = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyWeek, ""));

		if(m == 0){
			m = 4;
			new Com(getBaseActivity()).SetPrefe(KeyMonth,m+"");
		}
		if(w == 0){
			w = 1;
			new Com(getBaseActivity()).SetPrefe(KeyWeek,w+"");
		}
		return ""+m+getBaseActivity().getString(R.string.t5)+""+w+getBaseActivity().getString(R.string.t6);
	}

	/**
	 * Same defaults; returns month and week joined by an underscore, e.g. "4_1".
	 */
	public String nowWeek2(){
		int m = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyMonth, ""));
		int w = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyWeek, ""));

		if(m == 0){
			m = 4;
			new Com(getBaseActivity()).SetPrefe(KeyMonth,m+"");
		}
		if(w == 0){
			w = 1;
			new Com(getBaseActivity()).SetPrefe(KeyWeek,w+"");
		}
		return ""+m+"_"+w+"";
	}

	/**
	 * Same defaults; joins the digits and passes them to Com.zc: month 4 week 1 gives "41", month
	 * 12 week 3 gives "123".
	 */
	public int nowWeek3(){
		int m = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyMonth, ""));
		int w = Com.zc(new Com(getBaseActivity()).GetPrefe(KeyWeek, ""));

		if(m == 0){
			m = 4;
			new Com(getBaseActivity()).SetPrefe(KeyMonth,m+"");
		}
		if(w == 0){
			w = 1;
			new Com(getBaseActivity()).SetPrefe(KeyWeek,w+"");
		}
		return Com.zc(""+m+w+"");
	}

	/** フッター */
	public void フッター情報作成(int zindex)
	{

		// Builds a 100 px bar at the bottom edge: a background, coin and kcoin icons, and the COIN
		// and MUSITAMA values from SQL.ItemInfo in score.fnt. It reuses hedBack and stores
		// score.fnt in the static bmp.
		try{
			hedBack = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 100, getBaseActivity().getVertexBufferObjectManager());
			hedBack.setY(MainActivity.CAMERA_HEIGHT - 100);
			hedBack.setColor(Color.WHITE);

			hedBack.setAlpha(0);
			hedBack.setZIndex(zindex);
			scene.attachChild(hedBack);



			Sprite s = getBaseActivity().getResourceUtil().getSprite("back1.jpg", MainActivity.CAMERA_WIDTH, 100, 0, 0);
			hedBack.attachChild(s);

			/** アイコン */
			s = getBaseActivity().getResourceUtil()
			.getSprite("coin.png", 40, 40, 5, 5);
			hedBack.attachChild(s);

			s = getBaseActivity().getResourceUtil()
			.getSprite("kcoin.png", 40, 40, 5, 55);
			hedBack.attachChild(s);

			/** 数字を表示させる */
			Properties p = SQL.ItemInfo();

			bmp = BitmapFontControl.GetBitmapFont("font/score.fnt",getBaseActivity());

			String val = p.getProperty("COIN");
			// Left-pads to 10 characters so both values right-align in the same 130x40 box: "350"
			// gets 7 spaces. Values of 10 or more characters get no padding.
			int mx = 10;
			mx -= val.length();
			String frnt = "";
			while(mx > 0){
				frnt += " ";
				mx--;
			}
			frnt += val;

			Text t = Text(bmp, frnt, 50, 10, 130, 40);
			hedBack.attachChild(t);

			val = p.getProperty("MUSITAMA");
			mx = 10;
			mx -= val.length();
			frnt = "";
			while(mx > 0){
				frnt += " ";
				mx--;
			}
			frnt += val;
			t = Text(bmp, frnt, 50, 60, 130, 40);
			hedBack.attachChild(t);

		}
		catch(Exception ex){
			logout.out(this.getClass(), "フッター情報作成()", ex);
		}

	}

	/** ボタン表示 */
	public ButtonSprite Button(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, String line,float lineScale
			, int width, int height, int posiX, int posiY)
	{
			// Attaches to the scene (flg true).
			return Button(backImg, clickBackImg, clickBackImg2, bmp, line, lineScale, width, height, posiX, posiY, true,null);
	}

	public ButtonSprite Button(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, int line,float lineScale
			, int width, int height, int posiX, int posiY)
	{
			return Button(backImg, clickBackImg, clickBackImg2, bmp, getBaseActivity().getString(line), lineScale, width, height, posiX, posiY, true,null);
	}

	public ButtonSprite Button(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, int line,float lineScale
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{
			return Button(backImg, clickBackImg, clickBackImg2, bmp, getBaseActivity().getString(line), lineScale, width, height, posiX, posiY,flg,rect);
	}

	/** ボタン表示 */
	public ButtonSprite Button(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, String line,float lineScale
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{

		// Stacks three layers at (posiX, posiY): the background sprite, an optional Text2 label 5
		// px right and 10 px down, and the ButtonSprite attached last. flg true attaches to the
		// static scene, false to rect, which must then be non-null. The ButtonSprite is not
		// registered for touch here.
		Sprite sp = getBaseActivity().getResourceUtil()
			   .getSprite(backImg, width, height, posiX, posiY);

		if(flg){
			scene.attachChild(sp);
		}
		else{
			rect.attachChild(sp);
		}



	// An empty line skips the label.
	if(line.length() != 0){
		Text value = Text2(bmp, line, posiX + 5, posiY + 10, lineScale);

		if(flg){
			scene.attachChild(value);
		}
		else{
			rect.attachChild(value);
		}

	}

	ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);
	ButtonList.add(btn);
	btn.setWidth(width);
	btn.setHeight(height);
	btn.setX(posiX);
	btn.setY(posiY);
	if(flg){
		scene.attachChild(btn);
	}
	else{
		rect.attachChild(btn);
	}





	return btn;
	}

	/** ボタン表示 */
	public ButtonSprite Button(String clickBackImg,String clickBackImg2, int width, int height, int posiX, int posiY)
	{

	// Creates, sizes and positions the ButtonSprite and adds it to ButtonList, but neither
	// attaches nor registers it.
	ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);
	ButtonList.add(btn);
	btn.setWidth(width);
	btn.setHeight(height);
	btn.setX(posiX);
	btn.setY(posiY);






	return btn;
	}

	/** ボタン表示 */
	public ButtonSprite Button2(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, int line,float theight
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{
			return Button2(backImg, clickBackImg, clickBackImg2, bmp, getBaseActivity().getString(line), theight, width, height, posiX, posiY,flg,rect);
	}

	/** ボタン表示 */
	public ButtonSprite Button2(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, String line,float theight
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{

		// Same layering as Button, but the label comes from Text3 with height theight and is then
		// centred on the button. A button at (100, 200) sized 150x40 has centre (175, 220), so a
		// label 120x30 in natural size moves to (115, 205).
		btnBackSprite = getBaseActivity().getResourceUtil().getSprite(backImg, width, height, posiX, posiY);

		if(flg){
			scene.attachChild(btnBackSprite);
		}
		else{
			rect.attachChild(btnBackSprite);
		}
		btnText = Text3(bmp, line, posiX + 5, posiY + 10, theight);

		if(flg){
			scene.attachChild(btnText);
		}
		else{
			rect.attachChild(btnText);
		}


		ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);
		ButtonList.add(btn);
		btn.setWidth(width);
		btn.setHeight(height);
		btn.setX(posiX);
		btn.setY(posiY);
		if(flg){
			scene.attachChild(btn);
		}
		else{
			rect.attachChild(btn);
		}


		float tx = btn.getX() + btn.getWidth() / 2;
		float ty = btn.getY() + btn.getHeight() / 2;

		// Centring uses the label's unscaled size from getWidth and getHeight, not its size after
		// Text3's scale.
		btnText.setX(tx  - btnText.getWidth() / 2);
		btnText.setY(ty  - btnText.getHeight() / 2);

		return btn;
	}

	/** ボタン表示 */
	public ButtonSprite Button2(String backImg,String clickBackImg,String clickBackImg2,BitmapFont bmp, String line,float theight
			, int width, int height, int posiX, int posiY, final Object obj)
	{

		btnBackSprite = getBaseActivity().getResourceUtil().getSprite(backImg, width, height, posiX, posiY);

		// Parent chosen by type: null means the static scene, and a Rectangle or Sprite gets the
		// parts as children. Any other object leaves all three parts unattached.
		if(obj == null )
		{
			scene.attachChild(btnBackSprite);
		}
		else if(obj instanceof Rectangle)
		{
			((Rectangle)obj).attachChild(btnBackSprite);
		}
		else if(obj instanceof Sprite)
		{
			((Sprite)obj).attachChild(btnBackSprite);
		}

		btnText = Text3(bmp, line, posiX + 5, posiY + 10, theight);

		if(obj == null )
		{
			scene.attachChild(btnText);
		}
		else if(obj instanceof Rectangle)
		{
			((Rectangle)obj).attachChild(btnText);
		}
		else if(obj instanceof Sprite)
		{
			((Sprite)obj).attachChild(btnText);
		}


		ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);
		ButtonList.add(btn);
		btn.setWidth(width);
		btn.setHeight(height);
		btn.setX(posiX);
		btn.setY(posiY);

		if(obj == null )
		{
			scene.attachChild(btn);
		}
		else if(obj instanceof Rectangle)
		{
			((Rectangle)obj).attachChild(btn);
		}
		else if(obj instanceof Sprite)
		{
			((Sprite)obj).attachChild(btn);
		}

		float tx = btn.getX() + btn.getWidth() / 2;
		float ty = btn.getY() + btn.getHeight() / 2;

		btnText.setX(tx  - btnText.getWidth() / 2);
		btnText.setY(ty  - btnText.getHeight() / 2);

		return btn;
	}

	/** ボタン表示 */
	public ButtonSprite Button3(String backImg,String clickBackImg,String clickBackImg2, String icon, BitmapFont bmp, int line,float theight
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{
		return Button3(backImg, clickBackImg, clickBackImg2, icon, bmp, getBaseActivity().getString(line), theight, width, height, posiX, posiY,flg,rect);
	}

	/** ボタン表示 */
	public ButtonSprite Button3(String backImg,String clickBackImg,String clickBackImg2, String icon, BitmapFont bmp, String line,float theight
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{

		// Button2's layout plus a square icon 0.6 of the height at (posiX + 10, posiY + 10),
		// attached between the label and the ButtonSprite; a height of 50 gives a 30x30 icon. This
		// icon is not stored in btnIcon.
		btnBackSprite = getBaseActivity().getResourceUtil().getSprite(backImg, width, height, posiX, posiY);

		if(flg){
			scene.attachChild(btnBackSprite);
		}
		else{
			rect.attachChild(btnBackSprite);
		}

		btnText = Text3(bmp, line, posiX + 10, posiY + 10, theight);

		if(flg){
			scene.attachChild(btnText);
		}
		else{
			rect.attachChild(btnText);
		}


		Sprite s = getBaseActivity().getResourceUtil().getSprite(icon, (int)((height*0.6)), (int)((height*0.6)), posiX+10, posiY+10);

		if(flg){
			scene.attachChild(s);
		}
		else{
			rect.attachChild(s);
		}

		ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);
		ButtonList.add(btn);
		btn.setWidth(width);
		btn.setHeight(height);
		btn.setX(posiX);
		btn.setY(posiY);
		if(flg){
			scene.attachChild(btn);
		}
		else{
			rect.attachChild(btn);
		}


		float tx = btn.getX() + btn.getWidth() / 2;
		float ty = btn.getY() + btn.getHeight() / 2;

		btnText.setX(tx  - btnText.getWidth() / 2);
		btnText.setY(ty  - btnText.getHeight() / 2);

		return btn;
	}

	/**
	 * Removes the parts of the button built last on this instance, plus b, and unregisters b from
	 * sc. Each step has its own try, so a null part, such as btnIcon after a Button2 call, does
	 * not stop the rest.
	 */
	public void ButtonDetach(Scene sc, ButtonSprite b)
	{

		try{btnBackSprite.detachSelf();}catch(Exception ex){}
		try{btnText.detachSelf();}catch(Exception ex){}
		try{btnIcon.detachSelf();}catch(Exception ex){}
		try{b.detachSelf();}catch(Exception ex){}


		try{
		sc.unregisterTouchArea(b);
		}catch(Exception ex){};


	}

	/** ボタン表示 */
	public ButtonSprite Button4(String backImg,String clickBackImg,String clickBackImg2, String icon, BitmapFont bmp, int line,float theight
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{

		return Button4(backImg, clickBackImg, clickBackImg2, icon, bmp, getBaseActivity().getString(line), theight, width, height, posiX, posiY,flg,rect);
	}


	/** ボタン表示 */
	public ButtonSprite Button4(String backImg,String clickBackImg,String clickBackImg2, String icon, BitmapFont bmp, String line,float theight
			, int width, int height, int posiX, int posiY,boolean flg,Rectangle rect)
	{

		// Like Button3, but the icon is inset by 0.2 of the height and stored in btnIcon: height
		// 50 gives a 30x30 icon at (posiX + 10, posiY + 10). The label is moved right of the icon
		// rather than centred.
		btnBackSprite = getBaseActivity().getResourceUtil().getSprite(backImg, width, height, posiX, posiY);

		if(flg){
			scene.attachChild(btnBackSprite);
		}
		else{
			rect.attachChild(btnBackSprite);
		}

		btnText = Text3(bmp, line, posiX + 10, posiY + 10, theight);

		if(flg){
			scene.attachChild(btnText);
		}
		else{
			rect.attachChild(btnText);
		}


		Sprite s = getBaseActivity().getResourceUtil().getSprite(icon, (int)((height*0.6)), (int)((height*0.6)), posiX+(int)(height*0.2), posiY+(int)(height*0.2));

		if(flg){
			scene.attachChild(s);
		}
		else{
			rect.attachChild(s);
		}

		btnIcon = s;

		ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);
		ButtonList.add(btn);
		btn.setWidth(width);
		btn.setHeight(height);
		btn.setX(posiX);
		btn.setY(posiY);
		if(flg){
			scene.attachChild(btn);
		}
		else{
			rect.attachChild(btn);
		}


		float tx = btn.getX() + btn.getWidth() / 2;
		float ty = btn.getY() + btn.getHeight() / 2;

		// sa is how much narrower the scaled label is than its unscaled width. With height 50 and
		// a label 200 wide at scale 0.5, sa is 100, so x is posiX - 50 + 50 = posiX.
		float sa = (btnText.getWidth()   - (btnText.getWidth() * btnText.getScaleX()) );
		btnText.setX(
				((posiX))  - sa / 2 + (height * 1) - 0);
		btnText.setY(ty  - btnText.getHeight() / 2);

		return btn;
	}

	/** ボタン表示(汎用) */
	public ButtonSprite Button5(String backImg,String clickBackImg,String clickBackImg2, String icon, BitmapFont bmp, String line,float theight
			, int width, int height, int posiX, int posiY,Object obj)
	{

		// General form: parts go to obj when it is a Scene or a Rectangle, and any other object
		// leaves them unattached. The icon is optional, and the ButtonSprite is not added to
		// ButtonList.
		btnBackSprite = getBaseActivity().getResourceUtil().getSprite(backImg, width, height, posiX, posiY);

		if(obj instanceof Scene){
			((Scene)obj).attachChild(btnBackSprite);
		}
		if(obj instanceof Rectangle){
			((Rectangle)obj).attachChild(btnBackSprite);
		}

		btnText = Text3(bmp, line, posiX + 10, posiY + 10, theight);

		if(obj instanceof Scene){
			((Scene)obj).attachChild(btnText);
		}
		if(obj instanceof Rectangle){
			((Rectangle)obj).attachChild(btnText);
		}

		logout.out(this.getClass(), "text", btnText.getText());

		if(icon != null){
		Sprite s = getBaseActivity().getResourceUtil().getSprite(icon, (int)((height*0.6)), (int)((height*0.6)), posiX+(int)(height*0.2), posiY+(int)(height*0.2));

		if(obj instanceof Scene){
			((Scene)obj).attachChild(s);
		}
		if(obj instanceof Rectangle){
			((Rectangle)obj).attachChild(s);
		}

		btnIcon = s;
		}

		ButtonSprite btn = getBaseActivity().getResourceUtil().getButtonSprite(clickBackImg,clickBackImg2);

		btn.setWidth(width);
		btn.setHeight(height);
		btn.setX(posiX);
		btn.setY(posiY);
		if(obj instanceof Scene){
			((Scene)obj).attachChild(btn);
		}
		if(obj instanceof Rectangle){
			((Rectangle)obj).attachChild(btn);
		}


		float tx = btn.getX() + btn.getWidth() / 2;
		float ty = btn.getY() + btn.getHeight() / 2;

		float sa = (btnText.getWidth()   - (btnText.getWidth() * btnText.getScaleX()) );
		// Also subtracts half the scaled label width: with height 50 and a label 200 wide at scale
		// 0.5, x is posiX - 50 + 50 - 50 = posiX - 50.
		btnText.setX((posiX)  - sa / 2 + (height * 1) - (btnText.getWidth() * btnText.getScaleX()) / 2);
		btnText.setY(ty  - btnText.getHeight() / 2);

		return btn;
	}

	public void TimerCallBack(float time, ITimerCallback cback){
		// Fades a full-screen black Rectangle in over time seconds and runs cback once after the
		// same time, so the callback fires as the screen turns black. The overlay stays attached.
		Rectangle backRec = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, getBaseActivity().getVertexBufferObjectManager());
		backRec.setColor(Color.BLACK);

		backRec.setAlpha(0);
		backRec.registerEntityModifier(new FadeInModifier(time));
		scene.attachChild(backRec);

		scene.registerUpdateHandler(new TimerHandler(time, false, cback));
	}

	/** テキストリサイズ */
	public float Textリサイズ(Text tx, float sizeH)
	{
		// Uniform scale that makes the height sizeH: height 100 and sizeH 35 give 0.35. Position
		// is not adjusted.
		float th = tx.getHeight();
		float sc = sizeH / th;

		tx.setScale(sc);

		return sc;
	}

	/** オブジェクトのフェードイン */
	public static void ObjFadeIn(final Rectangle rect, float val)
	{

		// Fades only the direct children; the Rectangle itself and deeper descendants keep their
		// alpha.
		for(int i =0; i<rect.getChildCount();i++)
		{
			rect.getChildByIndex(i).registerEntityModifier(new FadeInModifier(val));
		}

	}

	/** オブジェクトのフェードイン */
	public static void ObjFadeIn(final Sprite sprite, float val)
	{
			// Fades the sprite and its direct children, but not deeper descendants.
			sprite.registerEntityModifier(new FadeInModifier(val));

			for(int i =0; i<sprite.getChildCount();i++)
			{
				sprite.getChildByIndex(i).registerEntityModifier(new FadeInModifier(val));
			}

	}

	/** オブジェクトのフェードアウト */
	public static void ObjFadeOut(final Rectangle rect, float val,Scene scene)
	{
		// Fades rect and its direct children over val seconds. When a scene is given, they are
		// detached one second after the fade ends (1 + val s); with a null scene nothing is
		// detached. Exceptions are ignored.
		try{
		rect.registerEntityModifier(new FadeOutModifier(val));

		for(int i =0; i<rect.getChildCount();i++)
		{
		    rect.getChildByIndex(i).registerEntityModifier(new FadeOutModifier(val));
		}
		if(scene != null){
		scene.registerUpdateHandler(
				new TimerHandler(1 + val, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						rect.detachChildren();
						rect.detachSelf();

					}

				}
		));
		}

		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * 星のアニメーション
	 * @param time
	 */
	public void Star(float time) {
		// After time seconds, plays three 10-frame star animations once at fixed spots, with a
		// sound effect. The first frames last 100, 500 and 1000 ms, so the stars start staggered
		// and run 1.0, 1.4 and 1.9 s in all.
		try{
		scene.registerUpdateHandler(
				new TimerHandler(time, false,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								AnimatedSprite star = getBaseActivity().getResourceUtil()
										.getAnimatedSprite("star.png", 5, 2, 100, 100, 100, 250);
								star.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 }, 0, 9, false);
								scene.attachChild(star);
								star = getBaseActivity().getResourceUtil()
										.getAnimatedSprite("star.png", 5, 2, 100, 100, 250, 270);
								star.animate(new long[] { 500, 100, 100, 100, 100, 100, 100, 100, 100, 100 }, 0, 9, false);
								scene.attachChild(star);
								star = getBaseActivity().getResourceUtil()
										.getAnimatedSprite("star.png", 5, 2, 100, 100, 200, 350);
								star.animate(new long[] { 1000, 100, 100, 100, 100, 100, 100, 100, 100, 100 }, 0, 9, false);
								scene.attachChild(star);
								MusicControl.効果音Sounds2(3);
							}
						}));
		} catch(Exception ex)
		{
			logout.out(this.getClass(), "Star()", ex);
		}
	}

	/** 子要素のタッチ登録解除と切り離し */
	public static IEntity reflash(Scene scene, IEntity rec,boolean bl) {
		try {

			// ButtonSprite children are unregistered from touch and detached. Any other child is
			// cleared recursively before being detached. Children are visited from the last, so a
			// detach does not shift the ones still to visit. Always returns null.
			for (int i = rec.getChildCount() - 1; i >= 0; i--) {


				try
				{
				IEntity ent = rec.getChildByIndex(i);
				if(ent instanceof ButtonSprite)
				{
					ButtonSprite b = (ButtonSprite)ent;
					scene.unregisterTouchArea(b);
					b.detachSelf();
					rec.detachChild(b);
				}
				else
				{
					// Calls the two-argument form, so each cleared child is also detached from its
					// parent by that call.
					reflash(scene,ent);
				}
				rec.detachChild(ent);
				}
				catch(Exception ex){logout.out(new Com().getClass(), "reflash()", ex);}
			}

			// bl false empties rec but leaves it attached to its parent.
			if(bl){
			rec.detachSelf();
			}

		}
		catch(Exception ex)
		{
			logout.out(new Com().getClass(), "reflash()", ex);
		}
		return null;
	}

	/**
	 * Empties rec and detaches it as well.
	 */
	public static IEntity reflash(Scene scene, IEntity rec) {
		return reflash(scene, rec, true);
	}

}
