/*
 * Checks at startup that the app's database can be queried, and closes the activity if it cannot.
 * It runs a throwaway query, logs a start marker if that succeeds, and otherwise logs a finish
 * marker and calls finish() on the given activity.
 */
package caldalin.caldalin.game;

import android.app.Activity;

import selmefen.com.DBCom;
import selmefen.com.logout;

public class ApplicationStart {
	public static void Start(Activity act) {
		/********************************************************************
		 * スタート制御処理
		 ********************************************************************/
		boolean flg = false;

		try {
			// The condition is never true, so no table is read; the query only tests whether the
			// call succeeds. Any exception skips the next two lines and leaves flg false.
			DBCom.select(act, " select count(*) as CNT from sqlite_master where 1 <> 1 ");

			logout.out(new ApplicationStart().getClass(), "Activity", "\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u25cb\u3000Start!!");
			flg = true;
		} catch (Exception ex) {
		}
		// Reached only when the probe query threw; a failure while finishing is also swallowed.
		if (! flg) {
			try {
				logout.out(new ApplicationStart().getClass(), "Activity", "\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0\u25a0finish!!");
				act.finish();
			} catch (Exception ex) {
			}
		}
	}
}
