/*
 * Sets up the app when it starts: on create it opens the database, runs
 * SQLiteVersionManager.SQLiteUpdate and ItemMaster.MasterItemUpload, and seeds starting rows on
 * first run. It then shows a top image that starts the game package's MainActivity when tapped.
 * The static activity field holds the latest instance and is read by GetDetail and the banner
 * code, so those need onCreate to have run first. GameBannuerLine reads banner entries from text
 * fetched through Com.HttpConnectionList, picks one at random together with its bitmap, and passes
 * it to bannerHandler, which shows it in the ossmimg view and opens its link on tap. GetDetail
 * maps a fish row's TYPE_ID to a description string resource.
 */
package caldalin.caldalin.suizokukan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.logout;
import selmefen.comdroid.SQLiteVersionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import caldalin.caldalin.game.MusicControl;

public class MainActivity extends Activity{
	/**
	 * Set to the newest instance in onCreate and not cleared here; GetDetail, the banner click
	 * listener and the top image's Intent all read it, so they assume onCreate has already run.
	 */
	static Activity activity;
	static
	{
		// Runs once when the class is loaded, so the project name is in place before the first
		// logout.out call in onCreate.
		logout.PROJECT_NAME = "suizoku";
	}
	public static Properties itemp = new Properties();
	/**
	 * Preference key that onCreate sets to "1" through Com.SetPrefe, and only when USER_INFO has
	 * no rows.
	 */
	public static String KeyManual = "KeyManual";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
        	logout.out(this.getClass(),"init()", "****************  START  *****************");
            // The window flag and requestWindowFeature are applied before setContentView, because
            // requestWindowFeature throws once content has been set.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //全画面フラグ
    		requestWindowFeature(Window.FEATURE_NO_TITLE);		// タイトルバーの取り除き
    		// Assigned before DBOpen and SQLiteVersionManager, so every later use of the static
    		// field during this launch sees this instance.
    		activity = this;
            setContentView(R.layout.activity_main);
            DBCom.DBOpen(activity);
            SQL.act = this; 
            Boolean flg = false;
            SQLiteVersionManager SVM = new SQLiteVersionManager(activity);
            // If SQLiteUpdate returns false, the early return leaves activity_main on screen,
            // skips seeding and never wires up the top image, so the game cannot be started from
            // this launch.
            flg = SVM.SQLiteUpdate();
            if(!flg){
            	Toast.makeText(activity, "DB update error ･･･", Toast.LENGTH_LONG).show();
            	return;
            }
            // Runs on every launch, but only after SQLiteUpdate has succeeded.
            ItemMaster IM = new ItemMaster(activity);
            IM.MasterItemUpload();
            try{
            	// COUNT(*) gives a single row, and Properties hands the value back as a string, so
            	// the check below compares with "0" rather than with a number.
            	List<Properties> rslt = DBCom.select(activity, " SELECT COUNT(*) AS CNT FROM USER_INFO ");
            	Properties prop = rslt.get(0);
            	// Any exception in this block is swallowed, including an empty result list or a
            	// failed insert, so seeding and the manual flag can be skipped without notice
            	// while the top screen still appears.
            	if(prop.getProperty("CNT").equals("0")){
            		//ユーザ情報
            		Properties p = new Properties();
            		// Values go in as strings because DBCom.insert takes a Properties; a new
            		// player starts with COIN 1000 and with KEIKEN and RUBY at 0.
            		p.setProperty("COIN", "1000");
            		p.setProperty("KEIKEN", "0");
            		p.setProperty("RUBY", "0");
            		DBCom.insert(activity, "USER_INFO", p);
            		//魚
            		Properties p1 = new Properties();
            		// One starting FISH_INFO row with TYPE_ID 1, CNT 10 and OLD_CNT 9999; TYPE_ID
            		// 1 is the value GetDetail maps to R.string.fd1.
            		p1.setProperty("TYPE_ID", "1");
            		p1.setProperty("ADD_FLG", "0");
            		p1.setProperty("CNT", "10");
            		p1.setProperty("OLD_CNT", "9999");
            		DBCom.insert(activity, "FISH_INFO", p1);
            		//はじめての人だけ説明書
            		new Com(activity).SetPrefe(KeyManual, "1");
            	}
            }catch(Exception e){
            	
            }
	        // Replaces the activity_main layout set earlier, so findViewById on the next line only
	        // finds views in activity_top.
	        this.setContentView(R.layout.activity_top);
	        ImageView top = this.findViewById(R.id.topimage);
	        top.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						// Set before startActivity, so the value is already in the game activity's
						// static field when that activity is launched.
						caldalin.caldalin.game.MainActivity.rtSceneType = 1;
						// MainActivity.activity is this outer class's static field, while the
						// target is the game package's class of the same simple name, which is why
						// both are written with full names.
						Intent it = new Intent(MainActivity.activity,caldalin.caldalin.game.MainActivity.class);
						MainActivity.this.startActivity(it);
					}catch(Exception ex){
						// Inside the anonymous listener, this.getClass() is the listener's own
						// class, so the log entry is tagged with that class and not with
						// MainActivity.
						logout.out(this.getClass(), "", ex);
					}
				}
			});
        }catch(Exception ex){
        	
        }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each release sits in its own try block, so a failure in one does not skip the later
		// ones; for example, the game activity field may be null or of another type.
		try{
			((caldalin.caldalin.game.MainActivity)caldalin.caldalin.game.MainActivity.activity).getResourceUtil().resetAllTexture();
		}catch(Exception ex){
			
		}
		try{
			MusicControl.効果音解放();
		}catch(Exception ex){
			
		}
		try{
			// Closed last, after the other two releases have had their turn.
			DBCom.DBClose();
		}catch(Exception ex){
			
		}
	}
    /**
     * Built during field initialisation while the activity is constructed; with no explicit Looper
     * it binds to that thread's Looper, so handleMessage runs there and can touch views.
     */
    Handler bannerHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
    		try{
    			// msg.obj is the Properties built in GameBannuerLine, holding the "image", "link"
    			// and "bitmap" entries.
    			final Properties p = (Properties)msg.obj;
    			logout.out(this.getClass(),"GameBannuerLine()",p);
    			ImageView iv = findViewById(R.id.ossmimg);
    			// Read with get rather than getProperty, because getProperty returns null for any
    			// value that is not a String, and the bitmap is stored as an object.
    			iv.setImageBitmap((Bitmap)p.get("bitmap"));
    			iv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// p is final so the listener can capture it; the link is only parsed when
						// the image is tapped.
						Uri uri = Uri.parse(p.getProperty("link"));
						Intent it = new Intent(Intent.ACTION_VIEW,uri);
						activity.startActivity(it);
					}
				});
    		}catch(Exception ex){
    			logout.out(this.getClass(),"bnhan()",ex);
    		}
			// Returning false lets the Handler's own handleMessage run after this callback as
			// well.
			return false;
		}
	});
    /**
     * 他のアプリの宣伝をする
     */
    public void GameBannuerLine()
    {
        try{
            // The fetched text is consumed from the front, one banner element per pass of the
            // loop.
            String bannerLine = Com.HttpConnectionList("http://ads.example/AndroWiki/banner.xml", "","UTF-8").toString();
            List<Properties> gameBanList = new ArrayList<Properties>();
            while(bannerLine.indexOf("<banner>") != -1)
            {
            	// The image and link are read from param[0], and param[1] replaces bannerLine, so
            	// the loop ends once no "<banner>" remains in the text that is left.
            	String [] param = Com.moji文字抜出Next(bannerLine, "<banner>", "</banner>");
            	// The text is advanced before the package check, so the continue below still moves
            	// past this entry instead of looping on it forever.
            	bannerLine = param[1];
            	String img  = Com.moji文字抜出(param[0], "<image>", "</image>");
            	String link = Com.moji文字抜出(param[0], "<link>", "</link>");
            	Properties p = new Properties();
            	p.setProperty("image", img);
            	p.setProperty("link", link);
            	String packName = activity.getPackageName();
            	// Entries whose link contains this app's own package name are dropped; with three
            	// banners where one points here, gameBanList ends with two.
            	if(link.indexOf(packName) != -1){
            		logout.out(this.getClass(),"AdMob","MyPackName Hiden："+packName);
            		continue;
            	}
            	gameBanList.add(p);
            }
            logout.out(this.getClass(),"GameBannuerLine()",gameBanList);
            //はんどらーにセットする
            Message ms = new Message();
            //ピックアップする
            Random rd = new Random();
            // nextInt(size) picks an index from 0 to size−1 with equal chance. An empty list makes
            // nextInt(0) throw IllegalArgumentException, which is caught below, so no message is
            // sent and the banner view stays as it was.
            ms.obj = gameBanList.get(rd.nextInt(gameBanList.size()));
            // The image is fetched here, off the main thread; the handler only shows it.
            ((Properties)ms.obj).put("bitmap", Com.getBitmapFromURL(((Properties)ms.obj).getProperty("image")));
            // Passes the chosen entry, now carrying its bitmap, to bannerHandler, which sets the
            // image and click target on the handler's thread.
            bannerHandler.sendMessage(ms);
        }catch(Exception ex){
        	logout.out(this.getClass(),"GameBannuerLine()",ex);
        }
    }
	/**
	 * Reads the static activity, so onCreate must have run first. A row without TYPE_ID throws
	 * NullPointerException at the first equals, because getProperty returns null.
	 */
	public static String GetDetail(Properties fish){
		String comm = "";
		// Exact string match against "1" to "104", each mapped to the fd resource with the same
		// number; "12" yields R.string.fd12, while "012" or " 12" match nothing.
		if(fish.getProperty("TYPE_ID").equals("1")){
			comm = comm + activity.getString(R.string.fd1);
		}else if(fish.getProperty("TYPE_ID").equals("2")){
			comm = comm + activity.getString(R.string.fd2);
		}else if(fish.getProperty("TYPE_ID").equals("3")){
			comm = comm + activity.getString(R.string.fd3);
		}else if(fish.getProperty("TYPE_ID").equals("4")){
			comm = comm + activity.getString(R.string.fd4);
		}else if(fish.getProperty("TYPE_ID").equals("5")){
			comm = comm + activity.getString(R.string.fd5);
		}else if(fish.getProperty("TYPE_ID").equals("6")){
			comm = comm + activity.getString(R.string.fd6);
		}else if(fish.getProperty("TYPE_ID").equals("7")){
			comm = comm + activity.getString(R.string.fd7);
		}else if(fish.getProperty("TYPE_ID").equals("8")){
			comm = comm + activity.getString(R.string.fd8);
		}else if(fish.getProperty("TYPE_ID").equals("9")){
			comm = comm + activity.getString(R.string.fd9);
		}else if(fish.getProperty("TYPE_ID").equals("10")){
			comm = comm + activity.getString(R.string.fd10);
		}else if(fish.getProperty("TYPE_ID").equals("11")){
			comm = comm + activity.getString(R.string.fd11);
		}else if(fish.getProperty("TYPE_ID").equals("12")){
			comm = comm + activity.getString(R.string.fd12);
		}else if(fish.getProperty("TYPE_ID").equals("13")){
			comm = comm + activity.getString(R.string.fd13);
		}else if(fish.getProperty("TYPE_ID").equals("14")){
			comm = comm + activity.getString(R.string.fd14);
		}else if(fish.getProperty("TYPE_ID").equals("15")){
			comm = comm + activity.getString(R.string.fd15);
		}else if(fish.getProperty("TYPE_ID").equals("16")){
			comm = comm + activity.getString(R.string.fd16);
		}else if(fish.getProperty("TYPE_ID").equals("17")){
			comm = comm + activity.getString(R.string.fd17);
		}else if(fish.getProperty("TYPE_ID").equals("18")){
			comm = comm + activity.getString(R.string.fd18);
		}else if(fish.getProperty("TYPE_ID").equals("19")){
			comm = comm + activity.getString(R.string.fd19);
		}else if(fish.getProperty("TYPE_ID").equals("20")){
			comm = comm + activity.getString(R.string.fd20);
		}else if(fish.getProperty("TYPE_ID").equals("21")){
			comm = comm + activity.getString(R.string.fd21);
		}else if(fish.getProperty("TYPE_ID").equals("22")){
			comm = comm + activity.getString(R.string.fd22);
		}else if(fish.getProperty("TYPE_ID").equals("23")){
			comm = comm + activity.getString(R.string.fd23);
		}else if(fish.getProperty("TYPE_ID").equals("24")){
			comm = comm + activity.getString(R.string.fd24);
		}else if(fish.getProperty("TYPE_ID").equals("25")){
			comm = comm + activity.getString(R.string.fd25);
		}else if(fish.getProperty("TYPE_ID").equals("26")){
			comm = comm + activity.getString(R.string.fd26);
		}else if(fish.getProperty("TYPE_ID").equals("27")){
			comm = comm + activity.getString(R.string.fd27);
		}else if(fish.getProperty("TYPE_ID").equals("28")){
			comm = comm + activity.getString(R.string.fd28);
		}else if(fish.getProperty("TYPE_ID").equals("29")){
			comm = comm + activity.getString(R.string.fd29);
		}else if(fish.getProperty("TYPE_ID").equals("30")){
			comm = comm + activity.getString(R.string.fd30);
		}else if(fish.getProperty("TYPE_ID").equals("31")){
			comm = comm + activity.getString(R.string.fd31);
		}else if(fish.getProperty("TYPE_ID").equals("32")){
			comm = comm + activity.getString(R.string.fd32);
		}else if(fish.getProperty("TYPE_ID").equals("33")){
			comm = comm + activity.getString(R.string.fd33);
		}else if(fish.getProperty("TYPE_ID").equals("34")){
			comm = comm + activity.getString(R.string.fd34);
		}else if(fish.getProperty("TYPE_ID").equals("35")){
			comm = comm + activity.getString(R.string.fd35);
		}else if(fish.getProperty("TYPE_ID").equals("36")){
			comm = comm + activity.getString(R.string.fd36);
		}else if(fish.getProperty("TYPE_ID").equals("37")){
			comm = comm + activity.getString(R.string.fd37);
		}else if(fish.getProperty("TYPE_ID").equals("38")){
			comm = comm + activity.getString(R.string.fd38);
		}else if(fish.getProperty("TYPE_ID").equals("39")){
			comm = comm + activity.getString(R.string.fd39);
		}else if(fish.getProperty("TYPE_ID").equals("40")){
			comm = comm + activity.getString(R.string.fd40);
		}else if(fish.getProperty("TYPE_ID").equals("41")){
			comm = comm + activity.getString(R.string.fd41);
		}else if(fish.getProperty("TYPE_ID").equals("42")){
			comm = comm + activity.getString(R.string.fd42);
		}else if(fish.getProperty("TYPE_ID").equals("43")){
			comm = comm + activity.getString(R.string.fd43);
		}else if(fish.getProperty("TYPE_ID").equals("44")){
			comm = comm + activity.getString(R.string.fd44);
		}else if(fish.getProperty("TYPE_ID").equals("45")){
			comm = comm + activity.getString(R.string.fd45);
		}else if(fish.getProperty("TYPE_ID").equals("46")){
			comm = comm + activity.getString(R.string.fd46);
		}else if(fish.getProperty("TYPE_ID").equals("47")){
			comm = comm + activity.getString(R.string.fd47);
		}else if(fish.getProperty("TYPE_ID").equals("48")){
			comm = comm + activity.getString(R.string.fd48);
		}else if(fish.getProperty("TYPE_ID").equals("49")){
			comm = comm + activity.getString(R.string.fd49);
		}else if(fish.getProperty("TYPE_ID").equals("50")){
			comm = comm + activity.getString(R.string.fd50);
		}else if(fish.getProperty("TYPE_ID").equals("51")){
			comm = comm + activity.getString(R.string.fd51);
		}else if(fish.getProperty("TYPE_ID").equals("52")){
			comm = comm + activity.getString(R.string.fd52);
		}else if(fish.getProperty("TYPE_ID").equals("53")){
			comm = comm + activity.getString(R.string.fd53);
		}else if(fish.getProperty("TYPE_ID").equals("54")){
			comm = comm + activity.getString(R.string.fd54);
		}else if(fish.getProperty("TYPE_ID").equals("55")){
			comm = comm + activity.getString(R.string.fd55);
		}else if(fish.getProperty("TYPE_ID").equals("56")){
			comm = comm + activity.getString(R.string.fd56);
		}else if(fish.getProperty("TYPE_ID").equals("57")){
			comm = comm + activity.getString(R.string.fd57);
		}else if(fish.getProperty("TYPE_ID").equals("58")){
			comm = comm + activity.getString(R.string.fd58);
		}else if(fish.getProperty("TYPE_ID").equals("59")){
			comm = comm + activity.getString(R.string.fd59);
		}else if(fish.getProperty("TYPE_ID").equals("60")){
			comm = comm + activity.getString(R.string.fd60);
		}else if(fish.getProperty("TYPE_ID").equals("61")){
			comm = comm + activity.getString(R.string.fd61);
		}else if(fish.getProperty("TYPE_ID").equals("62")){
			comm = comm + activity.getString(R.string.fd62);
		}else if(fish.getProperty("TYPE_ID").equals("63")){
			comm = comm + activity.getString(R.string.fd63);
		}else if(fish.getProperty("TYPE_ID").equals("64")){
			comm = comm + activity.getString(R.string.fd64);
		}else if(fish.getProperty("TYPE_ID").equals("65")){
			comm = comm + activity.getString(R.string.fd65);
		}else if(fish.getProperty("TYPE_ID").equals("66")){
			comm = comm + activity.getString(R.string.fd66);
		}else if(fish.getProperty("TYPE_ID").equals("67")){
			comm = comm + activity.getString(R.string.fd67);
		}else if(fish.getProperty("TYPE_ID").equals("68")){
			comm = comm + activity.getString(R.string.fd68);
		}else if(fish.getProperty("TYPE_ID").equals("69")){
			comm = comm + activity.getString(R.string.fd69);
		}else if(fish.getProperty("TYPE_ID").equals("70")){
			comm = comm + activity.getString(R.string.fd70);
		}else if(fish.getProperty("TYPE_ID").equals("71")){
			comm = comm + activity.getString(R.string.fd71);
		}else if(fish.getProperty("TYPE_ID").equals("72")){
			comm = comm + activity.getString(R.string.fd72);
		}else if(fish.getProperty("TYPE_ID").equals("73")){
			comm = comm + activity.getString(R.string.fd73);
		}else if(fish.getProperty("TYPE_ID").equals("74")){
			comm = comm + activity.getString(R.string.fd74);
		}else if(fish.getProperty("TYPE_ID").equals("75")){
			comm = comm + activity.getString(R.string.fd75);
		}else if(fish.getProperty("TYPE_ID").equals("76")){
			comm = comm + activity.getString(R.string.fd76);
		}else if(fish.getProperty("TYPE_ID").equals("77")){
			comm = comm + activity.getString(R.string.fd77);
		}else if(fish.getProperty("TYPE_ID").equals("78")){
			comm = comm + activity.getString(R.string.fd78);
		}else if(fish.getProperty("TYPE_ID").equals("79")){
			comm = comm + activity.getString(R.string.fd79);
		}else if(fish.getProperty("TYPE_ID").equals("80")){
			comm = comm + activity.getString(R.string.fd80);
		}else if(fish.getProperty("TYPE_ID").equals("81")){
			comm = comm + activity.getString(R.string.fd81);
		}else if(fish.getProperty("TYPE_ID").equals("82")){
			comm = comm + activity.getString(R.string.fd82);
		}else if(fish.getProperty("TYPE_ID").equals("83")){
			comm = comm + activity.getString(R.string.fd83);
		}else if(fish.getProperty("TYPE_ID").equals("84")){
			comm = comm + activity.getString(R.string.fd84);
		}else if(fish.getProperty("TYPE_ID").equals("85")){
			comm = comm + activity.getString(R.string.fd85);
		}else if(fish.getProperty("TYPE_ID").equals("86")){
			comm = comm + activity.getString(R.string.fd86);
		}else if(fish.getProperty("TYPE_ID").equals("87")){
			comm = comm + activity.getString(R.string.fd87);
		}else if(fish.getProperty("TYPE_ID").equals("88")){
			comm = comm + activity.getString(R.string.fd88);
		}else if(fish.getProperty("TYPE_ID").equals("89")){
			comm = comm + activity.getString(R.string.fd89);
		}else if(fish.getProperty("TYPE_ID").equals("90")){
			comm = comm + activity.getString(R.string.fd90);
		}else if(fish.getProperty("TYPE_ID").equals("91")){
			comm = comm + activity.getString(R.string.fd91);
		}else if(fish.getProperty("TYPE_ID").equals("92")){
			comm = comm + activity.getString(R.string.fd92);
		}else if(fish.getProperty("TYPE_ID").equals("93")){
			comm = comm + activity.getString(R.string.fd93);
		}else if(fish.getProperty("TYPE_ID").equals("94")){
			comm = comm + activity.getString(R.string.fd94);
		}else if(fish.getProperty("TYPE_ID").equals("95")){
			comm = comm + activity.getString(R.string.fd95);
		}else if(fish.getProperty("TYPE_ID").equals("96")){
			comm = comm + activity.getString(R.string.fd96);
		}else if(fish.getProperty("TYPE_ID").equals("97")){
			comm = comm + activity.getString(R.string.fd97);
		}else if(fish.getProperty("TYPE_ID").equals("98")){
			comm = comm + activity.getString(R.string.fd98);
		}else if(fish.getProperty("TYPE_ID").equals("99")){
			comm = comm + activity.getString(R.string.fd99);
		}else if(fish.getProperty("TYPE_ID").equals("100")){
			comm = comm + activity.getString(R.string.fd100);
		}else if(fish.getProperty("TYPE_ID").equals("101")){
			comm = comm + activity.getString(R.string.fd101);
		}else if(fish.getProperty("TYPE_ID").equals("102")){
			comm = comm + activity.getString(R.string.fd102);
		}else if(fish.getProperty("TYPE_ID").equals("103")){
			comm = comm + activity.getString(R.string.fd103);
		}else if(fish.getProperty("TYPE_ID").equals("104")){
			comm = comm + activity.getString(R.string.fd104);
		}
		// comm starts empty and at most one branch appends to it, so any TYPE_ID outside "1" to
		// "104" returns an empty string.
		return comm;
	}
}
