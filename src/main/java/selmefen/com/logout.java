package selmefen.com;

import android.util.Log;

import java.io.FileOutputStream;

public class logout {
	public static String PROJECT_NAME = "";
	/**
	 * Failures of toString, including a null stmt, are swallowed, so this call never throws.
	 */
	public static void out(Object cl,String fun,Object stmt){
		try{
			out(cl, fun,stmt.toString());
		}catch(Exception e){}
	}
	public static void out(Object cl,String fun,String stmt) {
		FileOutputStream out = null;
		try {
			// callers passing a Class are not logged; anything else fails the cast and is logged
			Class c = (Class)cl;
		} catch (Exception e) {
			Log.d(PROJECT_NAME,fun+" \t"+stmt);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {}
		}
	}
}
