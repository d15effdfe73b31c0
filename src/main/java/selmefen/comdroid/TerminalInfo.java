/*
 * Caches the display width and height in static fields. init must run before the fields are read;
 * until then they hold 0.
 */
package selmefen.comdroid;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class TerminalInfo {

	//親アクティビティ
	static Activity activity = null;
	
	/**
	 * Keeps the activity in a static field and reads the default display's size through it.
	 */
	public static void init(Activity act) {
		activity = act;
		
		Display disp = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DISPLAY_WIDTH = disp.getWidth();
		DISPLAY_HEIGHT = disp.getHeight();
	}
	
	//画面サイズ
	/**画面幅*/
	public static int DISPLAY_WIDTH = 0;
	/**画面高*/
	public static int DISPLAY_HEIGHT = 0;
}
