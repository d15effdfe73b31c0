/*
 * Runs the game's Android activity: it sets up a fixed-portrait AndEngine camera, loads two bitmap
 * fonts and background music, and opens Top2Scene as the first scene. It also drives in-app
 * billing as a chain of callbacks. onCreateScene starts IabHelper setup, and a successful setup
 * queries the inventory. An owned item found there is consumed, and a successful consume adds
 * rubies through SQL; purchases started by buyCoin join the same consume step. The static fields
 * activity, nfont, bmp and mHelper are filled during engine start-up, and the public entry points
 * post their work to hand before touching dialogs or billing.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import selmefen.com.logout;

import java.util.Properties;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;

public class MainActivity extends MultiSceneActivity implements SensorEventListener{

	/**
	 * Camera size in scene units; RatioResolutionPolicy fits this 2:3 area (480/720) to the screen
	 * while keeping the aspect ratio.
	 */
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;

	/**
	 * Set in onCreateEngineOptions and used by the billing callbacks and the posted runnables as
	 * their context; it is null before that callback runs.
	 */
	static public Activity activity = null;
	static public int rtSceneType=0;
	static public BitmapFont nfont = null;
	static public BitmapFont bmp = null;
	MediaPlayer mp;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread, where dialogs and billing calls are made.
	 */
	Handler hand = new Handler();
	public static IabHelper mHelper;
    String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";


	   /**
	    * The billing screen started by launchPurchaseFlow returns here; IabHelper handles the
	    * request it launched with RC_REQUEST, and every other result goes to the superclass.
	    * mHelper must already exist, which onCreateScene ensures.
	    */
	   @Override
	   protected void onActivityResult(int requestCode, int resultCode,
	         Intent data) {
		   logout.out(getClass(), "onActivityResult()", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
		        super.onActivityResult(requestCode, resultCode, data);
		    } else {
		        logout.out(getClass(), "onActivityResult()", "IABUtilによってハンドル付きのonActivityResult.");
		    }
	   }
	    static final int RC_REQUEST = 10001; // ユニークなリクエストIDを任意で設定

	    /**
	     * Runs once setup succeeds. It checks the five items in a fixed order and consumes only
	     * the first one owned, returning at once, so any other owned item stays unconsumed until a
	     * later query.
	     */
	    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        	logout.out(getClass(), "onQueryInventoryFinished()", "質問財産目録が終了されました。.");
	            if (result.isFailure()) {
	                complain("Failed to query inventory: " + result);
	                return;
	            }

	            logout.out(getClass(), "onQueryInventoryFinished()", "質問財産目録は成功しました。");

	            // 定期購入ではなく、消費するタイプのアイテムなので、購入可能かチェックするのと同時に毎度消費してしまう
	    		Purchase gasPurchase = inventory.getPurchase("tama1");
	    	    if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
	    	    	logout.out(getClass(), "QueryInventoryFinishedListener()", "We have gas. Consuming it.");
	    	        mHelper.consumeAsync(inventory.getPurchase("tama1"), mConsumeFinishedListener);
	    	        return;
	    	    }

	    		gasPurchase = inventory.getPurchase("tama5");
	    		if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
	    			logout.out(getClass(), "QueryInventoryFinishedListener()", "We have gas. Consuming it.");
	    			mHelper.consumeAsync(inventory.getPurchase("tama5"), mConsumeFinishedListener);
	    			return;
	    		}


	    		gasPurchase = inventory.getPurchase("tama10");
	    		if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
	    			logout.out(getClass(), "QueryInventoryFinishedListener()", "We have gas. Consuming it.");
	    			mHelper.consumeAsync(inventory.getPurchase("tama10"), mConsumeFinishedListener);
	    			return;
	    		}


	    		gasPurchase = inventory.getPurchase("tama20");
	    		if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
	    			logout.out(getClass(), "QueryInventoryFinishedListener()", "We have gas. Consuming it.");
	    			mHelper.consumeAsync(inventory.getPurchase("tama20"), mConsumeFinishedListener);
	    			return;
	    		}


	    		gasPurchase = inventory.getPurchase("tama50");
	    		if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
	    			logout.out(getClass(), "QueryInventoryFinishedListener()", "We have gas. Consuming it.");
	    			mHelper.consumeAsync(inventory.getPurchase("tama50"), mConsumeFinishedListener);
	    			return;
	    		}

	    	    // Reached only when none of the five items is owned; nothing further is started.
	    	    logout.out(getClass(), "onQueryInventoryFinished()", "Initial inventory query finished; enabling main UI.");
	        }
	    };

	    // 指定したアイテムの購入フローを開始する
	    public void buyCoin(String coin) {
	        logout.out(getClass(), "buyCoin()", "Buy gas button clicked.");

	        logout.out(getClass(), "buyCoin()", "Launching purchase flow for gas.");
	        String payload = "";
	        // The result comes back through onActivityResult, and IabHelper then calls
	        // mPurchaseFinishedListener.
	        mHelper.launchPurchaseFlow(this, coin, RC_REQUEST,
	                mPurchaseFinishedListener, payload);
	    }

	    /**
	     * A failed or cancelled purchase returns silently. A purchase that passes
	     * verifyDeveloperPayload is consumed at once, so items behave as consumables and the
	     * rubies are credited in mConsumeFinishedListener.
	     */
	    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
	    = new IabHelper.OnIabPurchaseFinishedListener() {
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
	        {
	        	logout.out(getClass(), "OnIabPurchaseFinishedListener()", "Purchase finished: " + result + ", purchase: " + purchase);

	            if (result.isFailure()) {
	                return;
	            }
	            if (!verifyDeveloperPayload(purchase)) {
	                complain("Error purchasing. Authenticity verification failed.");
	                return;
	            }

	            logout.out(getClass(), "OnIabPurchaseFinishedListener()", "Purchase successful.");

	            logout.out(getClass(), "OnIabPurchaseFinishedListener()", "購入はガスです。ガス消費を始めること。");
	            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	        }
	    };

	    /**
	     * Both the inventory and purchase listeners call this before consuming, so its result
	     * decides whether an item reaches the consume step.
	     */
	    boolean verifyDeveloperPayload(Purchase p) {
	        String payload = p.getDeveloperPayload();

	        /*
	         * TODO： p.getDeveloperPayload()で返されるセキュリティ認証文字列を検証します。
	         * 現在は検証せず常にtrueを返します。
	         */

	        return true;
	    }

	    /**
	     * Final step of both billing paths. On success the confirmation alert is shown first, then
	     * the SKU is matched against coin1, coin5, coin10, coin30 and coin50, and SQL.SetRuby
	     * receives the matching amount; for example coin10 gives SetRuby(10). An SKU outside that
	     * list still shows the alert but adds nothing.
	     */
	    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				logout.out(getClass(), "onConsumeFinished()", "消費が終了されました。. Purchase: " + purchase + ", result: " + result);

				// 消費に成功した場合、購入したアイテムに応じてルビーを加算する
				if (result.isSuccess()) {
					alert(activity.getString(R.string.addcoin));
					if(purchase.getSku().equals("coin1")){
						SQL.SetRuby(1);
					}
					if(purchase.getSku().equals("coin5")){
						SQL.SetRuby(5);
					}
					if(purchase.getSku().equals("coin10")){
						SQL.SetRuby(10);
					}
					if(purchase.getSku().equals("coin30")){
						SQL.SetRuby(30);
					}
					if(purchase.getSku().equals("coin50")){
						SQL.SetRuby(50);
					}
				} else {
					complain("Error while consuming: " + result);
				}
				logout.out(getClass(), "onConsumeFinished()", "End consumption flow.");
			}
		};



	/**
	 * This is the first engine callback. It stores this activity in the static field and loads
	 * sound effects before building the options. The true flag requests fullscreen, and music
	 * support is enabled so MusicControl can play the BGM.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		logout.out(getClass(), "onCreateEngineOptions()", "**************************************************");
		activity = MainActivity.this;
		MusicControl.効果音読み込み2(activity);

		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions eo = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), camera);


		eo.getAudioOptions().setNeedsMusic(true);
		return eo;
	}

	/**
	 * Billing setup starts asynchronously and continues in its listener while this method goes on
	 * to start the top BGM, load both fonts, reset textures through ResourceUtil and return the
	 * first scene. A failed setup only shows an alert, and the game runs on without billing.
	 */
	@Override
	protected Scene onCreateScene() {
		logout.out(getClass(), "onCreate()", "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new
				IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						logout.out(getClass(), "startSetup()", "Setup finished.");

						if (!result.isSuccess()) {
							// 障害。ここでは、お知らせするだけ。
							complain("Problem setting up in-app billing: " + result);
							return;
						}

						logout.out(getClass(), "startSetup()", "Setup successful. Querying inventory.");
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
				});

		MusicControl.BGMStart(activity, R.raw.bgmtop, true, 0);

		//ビットマップフォントの読み込み
		logout.out(this,"","font loading・・start・・");
		//スコア文字　他はbmp
		nfont = new BitmapFont(
				getTextureManager(),
				getAssets(), "font/score.fnt",TextureOptions.BILINEAR);
			// load() uploads each font's glyph texture; the fonts stay loaded in the static fields
			// until onDestroy unloads them.
			nfont.load();
		bmp = new BitmapFont(
				getTextureManager(),
				getAssets(), "font/font.fnt",TextureOptions.BILINEAR);
		bmp.load();

		logout.out(this,"","font loading・・・・・");

		ResourceUtil.getInstance(this).resetAllTexture();
		return new Top2Scene(this);
	}

	/**
	 * Sends point to the GameFeat ranking as a decimal string under the single listed game id. The
	 * worker thread only posts to hand, so the SDK call itself runs on the UI thread.
	 */
	public void PointPost(int point){
		new Thread(new Runnable(){
			@Override
			public void run() {
				hand.post(new Runnable(){
					public void run() {
						String[] gameIds = new String[]{
								"YOUR_GAME_ID"
						};
						//スコアの送信
						String[] score = new String[] {
								"" + point
						};
						GFRankingController appController = GFRankingController.getIncetance(activity);
						appController.sendScore(gameIds, score);
					}
				});
			}
		}).start();
	}
	public void SetFishDialog(final Properties p){
		new Thread(new Runnable(){
			@Override
			public void run() {
				hand.post(new Runnable(){
					@Override
					public void run() {
					}
				});
			}
		}).start();
	}

	/**
	 * Inflates the manual layout into an alert dialog. The close button's handler is empty because
	 * an AlertDialog button dismisses the dialog by default.
	 */
	public void SetHelpDialog(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				hand.post(new Runnable(){
					@Override
					public void run() {
						View view1 = LayoutInflater.from(activity).inflate(R.layout.manual, null);
						AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
						// レイアウトをセット
						dlg.setView(view1);
						// 閉じるボタンの設定
						dlg.setPositiveButton("close", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						dlg.show();
					}
				});
			}
		}).start();
	}

	/**
	 * Maps a menu index to an SKU: 0→coin1, 1→coin5, 2→coin10, 3→coin30, 4→coin50. Any other id
	 * starts no purchase.
	 */
	public void BuyCoin(final int id){
		new Thread(new Runnable(){
			@Override
			public void run() {
				hand.post(new Runnable(){
					@Override
					public void run() {
						if(id==0)	buyCoin("coin1");
						if(id==1)	buyCoin("coin5");
						if(id==2)	buyCoin("coin10");
						if(id==3)	buyCoin("coin30");
						if(id==4)	buyCoin("coin50");
					}
				});
			}
		}).start();
	}

	/**
	 * Logs the message and shows it with an "Error:" prefix; the billing listeners call it on
	 * failure.
	 */
	void complain(String message) {
		logout.out(getClass(), "complain()", "**** BWW Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Creates the AlertDialog from this activity, so it has to be called on the UI thread.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		logout.out(getClass(), "alert()", "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * MultiSceneActivity builds its view from this layout and renders into the view with this id.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.renderview;
	}

	@Override
	public void appendScene(KeyListenScene scene) {
	}

	@Override
	public void backToInitial() {
	}

	@Override
	public void refreshRunningScene(KeyListenScene scene) {
	}

	// ボタン制御
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {

		if (e.getAction() == KeyEvent.ACTION_DOWN) {
			switch (e.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return false;
	}
	/**
	 * Restarts the shared MediaPlayer that onPause stopped. prepare() is required because a
	 * stopped MediaPlayer cannot start again without it. Any exception, including one from a null
	 * player, is ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		logout.out(getClass(), "onResume()", "**************************************************");
		try {
			MusicControl.media.prepare();
			MusicControl.media.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Stops the music so it does not play in the background; onResume prepares and starts it
	 * again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		logout.out(getClass(), "onResume()", "**************************************************");
		try {
			MusicControl.media.stop();
		} catch (Exception e) {
		}
	}

	/**
	 * Releases both fonts and the player and nulls the static fields. Each block has its own try,
	 * so a failure in one still lets the rest run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

        try {
			nfont.unload();
			nfont.unloadTextures();
			nfont = null;
		} catch (Exception e) {
		}

        try {
			bmp.unload();
			bmp.unloadTextures();
			bmp = null;
		} catch (Exception e) {
		}

		try {
			MusicControl.media.stop();
			MusicControl.media.release();
			MusicControl.media = null;
		} catch (Exception e) {
		}
	}
}
