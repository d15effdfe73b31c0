/*
 * Brings the SQLite schema up to the version in VERSION. A static table maps each version number
 * to table-creation and column-add steps. SQLiteUpdate reads the stored version from a file, runs
 * the steps for each newer version in order, then writes VERSION back. CreateTable and AddColumn
 * first check whether the table or column exists, so running a step twice does no harm.
 */
package selmefen.comdroid;

import android.content.Context;
import android.database.Cursor;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.FileProcess;
import selmefen.com.logout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************
 * バージョンごとのSQLiteアップデート処理
 *
 */
public class SQLiteVersionManager extends SQLiteHelper {

	/**データベースのバージョン*/
	public final int VERSION = 1;

	/**SQLiteテーブル作成 固定文字列*/
	public static final String CREATE_TABLE = "CREATE_TABLE";
	/**SQLiteカラム追加 固定文字列*/
	public static final String ADD_COLUMN = "ADD_COLUMN";

	/**SQLiteテーブル更新リスト*/
	public static HashMap<String, List<List<String>>> TableUpdateList = new HashMap<String, List<List<String>>>();

	/**
	 * static 初期化
	 */
	static {
		try {
			List<List<String>> version_1 = new ArrayList<List<String>>();

			// Each CREATE_TABLE step holds the operation, the SQL from SQLiteHelper and the table
			// name. ADD_COLUMN steps are read with a fourth element, the column name.
			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.FISH_MASTER, "FISH_MASTER" }));
			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.FISH_INFO, "FISH_INFO" }));
			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.TICKET_INFO, "TICKET_INFO" }));
			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.USER_INFO, "USER_INFO" }));
			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.LVL_INFO, "LVL_INFO" }));

			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.BREED_INFO, "BREED_INFO" }));
			version_1.add(add(new String[] { CREATE_TABLE, SQLiteHelper.GRPH_INFO, "GRPH_INFO" }));

			// Keys are version numbers as strings, matching the VersionCnt+"" lookup in
			// SQLiteUpdate.
			TableUpdateList.put("1", version_1);
		} catch (Exception ex) {
		}
	}

	/**
	 * Copies the array elements, in order, into a new list.
	 */
	public static List<String> add(String[]data) {
		List<String> list = new ArrayList<String>();

		for (String i:data) {
			list.add(i);
		}

		return list;
	}

	/**
	 * コンストラクタ
	 * @param context
	 */
	public SQLiteVersionManager(Context context) {
		super(context);
	}

	/**
	 * ＤＢのアップデート処理
	 * @return
	 */
	public boolean SQLiteUpdate() {
		logout.out(this.getClass(), "SQLiteUpdate()", "start");
		try {
			try {

				/**現在のDBバージョン*/
				int NowDBVersion = 0;

				/**Open処理*/
				logout.out(this.getClass(), "SQLiteUpdate()", "DBOpen:");

				//SDカードの有無判断・Dir読み込み
				SDProcess sd = new SDProcess();

				//DBバージョンファイル
				String DBVersionInfoFile = sd.DBDir + sd.dbinfo;

				//バージョンファイル確認
				try {
					// If the file is missing or cannot be read, NowDBVersion stays 0 and every
					// version from 1 is applied.
					NowDBVersion = Com.zc(FileProcess.Read(DBVersionInfoFile, ""));
				} catch (Exception ex) {
				}
				logout.out(this.getClass(), "SQLiteUpdate()", "DB Version:" + NowDBVersion);

				// With no version file, the loop applies version 1 only; when the file already
				// says 1, nothing runs. A stored value above VERSION runs no steps, but the file
				// is still rewritten to VERSION.
				if(NowDBVersion!=VERSION){
					// 順番にSQLを作成して実行する
					for (int VersionCnt = NowDBVersion+1; VersionCnt <= VERSION; VersionCnt++) {
						// A version with no entry in the map yields null here; the loop then
						// throws, and the outer catch returns false.
						for (List<String> Queries : TableUpdateList.get(VersionCnt+"")) {

							if (Com.nc(Queries.get(0)).trim().equals(CREATE_TABLE)) {
								logout.out(this.getClass(), "SQLiteUpdate()", "実行SQL:" + Queries.get(1));
								// Returning early leaves the version file as it was, so the same
								// steps run again on the next update.
								if (!CreateTable(Queries.get(1), Queries.get(2))) {
									return false;
								}
							}
							else if (Com.nc(Queries.get(0)).trim().equals(ADD_COLUMN)) {
								logout.out(this.getClass(), "SQLiteUpdate()", "実行SQL:" + Queries.get(0));
								if (!AddColumn(Queries.get(1), Queries.get(2), Queries.get(3))) {
									return false;
								}
							}
						}
					}
					// The old file is deleted before the new version number is written.
					try{new File(DBVersionInfoFile).delete();}catch(Exception ex){}
					FileProcess.Writer(DBVersionInfoFile, VERSION+"");
				}
			} catch (Exception ex) {
				logout.out(this.getClass(), "SQLiteUpdate()", ex);
				return false;
			}
		} finally {
		}
		return true;
	}

	/**
	 * ドロップテーブル
	 * @return
	 */
	public boolean DropTable() {
		logout.out(this.getClass(), "DropTable()", "");
		try {
			// This only drops BATTLE_INFO, and it returns false if the drop fails, for example
			// when the table is absent.
			DBCom.db.execSQL(" DROP TABLE BATTLE_INFO ");
			return true;
		} catch (Exception ex) {
			logout.out(this.getClass(), "DropTable()", ex);
		}
		return false;
	}

	/**
	 * ＣＲＥＡＴＥ　ＴＡＢＬＥ
	 * @param createSql
	 * @param TableName
	 * @return
	 */
	public boolean CreateTable(String createSql, String TableName) {
		logout.out(this.getClass(), "CreateTable()", "two");
		Cursor cursor = null;
		try {
			// The table name is bound as a parameter. If sqlite_master already lists the table,
			// createSql is not run and the result is true.
			String selectSql = " select count(*) as CNT from " +
				" sqlite_master " +
				" where type='table' and name = ? ";
			cursor = DBCom.db.rawQuery(selectSql, new String[] { TableName });
			while (cursor.moveToNext()) {
				// count(*) returns one row; any value other than "0" means the table exists.
				if (! cursor.getString(0).equals("0")){
					return true;
				}
			}
		} catch (Exception ex) {
			logout.out(this.getClass(), "CreateTable()", ex);
			return false;
		} finally {
			if (cursor != null) {
				try {cursor.close();} catch (Exception tmp) {}
			}
		}
		try {
			DBCom.db.execSQL(createSql);
			return true;
		} catch (Exception ex) {
			logout.out(this.getClass(), "CreateTable()", ex);
			return false;
		}
	}

	/**
	 * ＡＤＤ　ＣＯＬＵＭＮ
	 * @param addColumnSql
	 * @param TableName
	 * @param ColumnName
	 * @return
	 */
	public boolean AddColumn(String addColumnSql, String TableName, String ColumnName) {
		logout.out(this.getClass(), "AddColumn()", "");

		Cursor cursor = null;
		try {
			// The always-false filter returns no rows, but the cursor still exposes the table's
			// column names.
			String selectSql = " select * from "+TableName+" where 1 <> 1 ";
			cursor = DBCom.db.rawQuery(selectSql, new String[]{});

			for (String column : cursor.getColumnNames()) {
				// Only the existing name is upper-cased, so ColumnName must be passed in upper
				// case to match.
				if (column.toUpperCase().equals(ColumnName)) {
					return true;
				}
			}
		} catch (Exception ex) {
			logout.out(this.getClass(), "AddColumn()", ex);
			return false;
		} finally {
			if (cursor != null) {
				try {cursor.close();} catch (Exception tmp) {}
			}
		}
		try {
			// Runs only when the table was readable and lacked the column.
			DBCom.db.execSQL(addColumnSql);
			return true;
		} catch (Exception ex) {
			logout.out(this.getClass(), "AddColumn()", ex);
			return false;
		}
	}
}
