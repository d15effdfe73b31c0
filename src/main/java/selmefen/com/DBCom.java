/*
 * Wraps one shared static SQLiteDatabase handle: DBOpen stores it in db, and each Activity-taking
 * helper reopens it through DBRestart when it finds it closed, then runs raw SQL, a select, an
 * insert, an update or a delete on it. Select results come back as a list of Properties, one per
 * row, keyed by column name with every value read as a string. The overloads that take a
 * SQLiteDatabase work only on the handle given and never reopen it. CreateInsertQuery fills the
 * static query, vals and keyList fields, which a caller must read before the next call replaces
 * them.
 */
package selmefen.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import selmefen.comdroid.SQLiteHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class DBCom {
	/**
	 * Null until DBOpen succeeds and again after DBRestart; the Activity overloads call
	 * db.isOpen() directly, so DBOpen must have run first or they throw NullPointerException.
	 */
	public static SQLiteDatabase db = null;
	//DB OPEN
	public static void DBOpen(final Activity activity) {
		try {
			db = new SQLiteHelper(activity).openConnection();
		} catch (Exception e) {
			// On any open failure a non-cancelable dialog is shown whose only button finishes the
			// activity; db keeps its previous value, which is null on a first open or after
			// DBRestart.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setMessage("DB Error");
			builder.setPositiveButton("CLOSE",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					});
			builder.show();
		}
	}
	
	//DB CLOSE
	public static void DBClose() {
		try {
			if (DBCom.db != null)
				DBCom.db.close();
		} catch (Exception e) {
		}
	}
	
	//DB RESTART
	public static void DBRestart(Activity self) {
		DBClose();
		// Cleared so that a failed reopen leaves db null rather than pointing at the handle just
		// closed.
		DBCom.db = null;
		DBOpen(self);
	}
	
	//SQL 実行
	public static void execute(Activity act,String query) {
		logout.out(new DBCom().getClass(), "execute()", "query = "+query);
		// Reopens only when the handle exists but is closed; the query runs without result, so
		// SELECTs belong in select.
		if (!db.isOpen())
			DBRestart(act);
		db.execSQL(query);
	}

	//テーブル内容 取得
	public static List<Properties> selectTable(SQLiteDatabase db,String tbl) {
		return selectTable(db, tbl, null);
	}

	//テーブル内容 取得
	public static List<Properties> selectTable(SQLiteDatabase db,String tbl,String order) {
		// Table and order are concatenated as raw SQL, e.g. tbl "item" and order "id DESC" give "
		// SELECT * FROM item ORDER BY id DESC".
		String q = " SELECT * FROM "+tbl;
		if(order!=null)q+=" ORDER BY "+order;
		return select(db, q);
	}

	//SELECT
	public static List<Properties> select(SQLiteDatabase db,String query) {
		return select(db, query, new String[0]);
	}

	//SELECT
	public static List<Properties> select(SQLiteDatabase db,String query,String[] param) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, param);
			// Names are taken once before the loop, and each row is read by column index in that
			// same order.
			String[] colname = cursor.getColumnNames();
			List<Properties> list = new ArrayList<Properties>();
			// The cursor starts before the first row, so the loop visits every row; an empty
			// result returns an empty list.
			while (cursor.moveToNext()) {
				Properties p = new Properties();
				for (int i = 0; i < colname.length; i++) {
					String cn = colname[i];
					p.setProperty(cn, Com.nc(cursor.getString(i)));
				}
				list.add(p);
			}
			return list;
		} finally {
			// Runs even if a row read throws; if rawQuery itself throws, cursor is still null and
			// nothing is closed.
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	//SELECT
	public static List<Properties> select(Activity act,String query) throws Exception {
		Cursor cursor = null;
		try {
			logout.out(new DBCom().getClass(), "db.isOpen();", db.isOpen());
			logout.out(new DBCom().getClass(), "Select Query",query);
			if (!db.isOpen())
				DBRestart(act);
			
			List<Properties> list = new ArrayList<Properties>();
			cursor = db.rawQuery(query , new String[0]);
			while (cursor.moveToNext()) {
				Properties p = new Properties();
				// Unlike the other select, column names are looked up per row; duplicate column
				// names keep only the last value in the Properties.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					String col = cursor.getColumnName(i);
					p.setProperty(col, Com.nc(cursor.getString(i)));
				}
				list.add(p);
			}
			return list;
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch (Exception e) { }
			}
		}
	}
	
	//INSERT
	public static long insert(Activity act,String tb, Properties p) {
		if (!db.isOpen())
			DBRestart(act);
		
		return insert(db, tb, p);
	}

	//INSERT
	public static long insert(SQLiteDatabase db,String tb,Properties p) {
		Cursor cursor= null;
		try {
			ContentValues values = new ContentValues();
			String k;
			// Every key is put as a string value; with an empty Properties the ContentValues is
			// empty.
			for(Enumeration<Object> en = p.keys();en.hasMoreElements();) {
				k = en.nextElement().toString();
				values.put(k, p.getProperty(k,""));
				logout.out(new DBCom().getClass(), "TBL:"+tb, k+":"+p.getProperty(k,""));
			}
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
			return db.insert(tb, null, values);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	//UPDATE
	public static long update(Activity act,String tb,String where, Properties p) {
		if (!db.isOpen())
			DBRestart(act);
		
		return update(db, tb, where, p);
	}
	
	//UPDATE
	public static long update(SQLiteDatabase db,String tb,String where, Properties p) {
		Cursor cursor= null;
		try {
			logout.out(new DBCom().getClass(), "TBL:"+tb, where+":"+p);
			ContentValues values = new ContentValues();
			String k;
			for (Enumeration<Object> en = p.keys(); en.hasMoreElements();) {
				k = en.nextElement().toString();
				values.put(k, p.getProperty(k,""));
			}
			// The where clause gets no bound arguments, so it must be complete SQL; a null where
			// updates every row, and the affected row count is returned.
			return db.update(tb, values, where, null);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	//全削除
	public static long deleteAll(Activity act,String tb) {
		if (!db.isOpen())
			DBRestart(act);
		
		return deleteAll(db,tb);
	}
	
	//全削除
	public static int deleteAll(SQLiteDatabase db,String tb) {
		// A null where clause makes SQLiteDatabase.delete remove every row and return how many
		// were removed.
		return db.delete(tb, null , null);
	}

	//削除
	public static long delete(Activity act,String tb,String where) {
		if (!db.isOpen())
			DBRestart(act);
		
		return delete(db,tb,where);
	}
	
	//削除
	public static int delete(SQLiteDatabase db,String tb,String where) {
		return db.delete(tb, where , null);
	}
	
	
	
	
	
	/**
	 * Filled by CreateInsertQuery; vals and keyList keep the same order as the "?" placeholders in
	 * it.
	 */
	public static String query = "";					// INSERT文用 Query
	public static List<String> vals = new ArrayList<String>();			// 値
	public static List<String> keyList = new ArrayList<String>();		// 値に対応するキー
	//INSERT 文生成
	public static void CreateInsertQuery(String tbln,Properties p) {
		String k;
		Enumeration<Object> keys = p.keys();
		
		String col = "",val = "";
		query = "";
		vals = new ArrayList<String>();
		keyList = new ArrayList<String>();
		// Columns follow the Hashtable enumeration order, e.g. table t with {name=a, age=3} can
		// give " INSERT INTO t(name,age) VALUES(?,?) " with vals [a, 3] and keyList [name, age].
		while(keys.hasMoreElements()) {
			k = keys.nextElement().toString();
			keyList.add(k);
			// The first key gets no leading comma because col is still empty; every later key is
			// preceded by one.
			if(!col.trim().equals(""))col+=",";
			col+= k;
			if(!val.trim().equals(""))val+=",";
			val+= "?";
			vals.add( p.getProperty(k, ""));
		}
		query = " INSERT INTO "+tbln +"("+col+") VALUES("+val+") ";
	}
}
