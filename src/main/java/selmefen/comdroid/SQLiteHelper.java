/*
 * Holds CREATE TABLE statements as static strings, opens the SQLite file in the database folder on
 * external storage, and can dump every table to the log. The database path is fixed when the class
 * loads, because building the static field constructs an SDProcess, which also creates its
 * folders. openConnection creates missing folders, then opens or creates the file and retries on
 * SQLException. TableInfos reads through DBCom rather than through a connection from this class.
 */
package selmefen.comdroid;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import selmefen.com.DBCom;
import selmefen.com.logout;

import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class SQLiteHelper  {

    private static final String DB_DIRECTORY = new SDProcess().DBDir;
    private static final String DB_NAME = DB_DIRECTORY + "/gmdb.db";
    /**
     * This is the retry counter for openConnection; it is kept per instance and reset to zero
     * after a successful open.
     */
    int count = 0;

    static public String FISH_MASTER = " CREATE TABLE FISH_MASTER( "+"TYPE_ID\tINTEGER primary key"+", TYPE_NAME text "
        +", TYPE_NAME_EN text "+", WT INTEGER "+", MISE_FLG INTEGER "+", MISE_LVL INTEGER "+", RARE INTEGER "
        +", SYUKYAKU INTEGER "+", IMG1 text "+", IMG2 text"+",  GET_FLG INTEGER "+" )" ;

    static public String FISH_INFO = " CREATE TABLE FISH_INFO( "+"FISH_ID\tINTEGER primary key"+", TYPE_ID INTEGER "
        +", ADD_FLG INTEGER "+", CNT INTEGER "+", OLD_CNT INTEGE "+" )" ;

    static public String BREED_INFO = " CREATE TABLE BREED_INFO( "+"BREED_ID\tINTEGER primary key"+", TYPE_ID INTEGER "
            +", CNT INTEGER "+", TKTUSE INTEGER "+", IDX INTEGE "+" )" ;

    static public String TICKET_INFO = " CREATE TABLE TICKET_INFO( "+"TICKET_ID\tINTEGER"+", TICKET_NAME text "+", CNT INTEGER "+" )" ;

    static public String USER_INFO = " CREATE TABLE USER_INFO( "+ "COIN INTEGER "+", KEIKEN INTEGER "+", RUBY INTEGER "+" )" ;

// データレベル情報
    static public String LVL_INFO = " CREATE TABLE LVL_INFO( "+"CONT_ID INTEGER "+", NAME text "+", LVL INTEGER "+" )";

    static public String GRPH_INFO = " CREATE TABLE GRPH_INFO( "+"ID\tINTEGER primary key" +", MONWTH text "+", KEIKEN INTEGER"+",  COIN INTEGER "+" )" ;

    public SQLiteHelper() {
    }

    public SQLiteHelper(Context context) {
    }

    public static void TableInfos(Activity activity)	{

        logout.out(new SQLiteHelper().getClass(),"TableInfos()","START");
        try	{

            // Table names come from sqlite_master and are concatenated into each SELECT. One
            // exception stops the whole dump after it is logged.
            List<Properties>	prts = DBCom.select(activity,"select name from sqlite_master where type='table' order by name");
            for(Properties t:prts){
                logout.out(new SQLiteHelper().getClass(),"TableInfos()","["+t.getProperty("name")+"]");
                Enumeration<Object> f = null;
                for(Properties r:DBCom.select(activity,"SELECT * FROM "+t.getProperty("name")+" ")) {

                    // The header is logged once, from the first row's keys, so an empty table logs
                    // only its name.
                    if(f==null){
                        f = r.keys();
                        String allkey = "";
                        while(f.hasMoreElements()){
                            String l_Key = f.nextElement().toString();
                            allkey += l_Key+"\t";
                        }
                        logout.out(new SQLiteHelper().getClass(), "TableInfos()", "\t" + allkey);
                    }

                    // Each row's values are tab-separated in the order of that row's own key
                    // enumeration.
                    f = r.keys();
                    String alldat = "";
                    while(f.hasMoreElements()){
                        String l_Key = f.nextElement().toString();
                        alldat += r.getProperty(l_Key)+"\t";
                    }
                    logout.out(new SQLiteHelper().getClass(), "TableInfos()", "\t" + alldat);
                }

            }

        }	catch (Exception e)	{
            logout.out(new SQLiteHelper().getClass(),"TableInfos()",e);
        }
    }

	public SQLiteDatabase openConnection() throws SQLException {

        SQLiteDatabase db = null;

		if (!new File(DB_DIRECTORY).exists())
              new File(DB_DIRECTORY).mkdirs();

		try     {
			db = SQLiteDatabase.openOrCreateDatabase(DB_NAME, null);
			count = 0;
		} catch(SQLException e) {
			logout.out(getClass(), "openConnection()", e.toString());
			// Retries happen by recursion: the first attempt fails with count 0, and each retry
			// raises the count. The attempt that fails with count 10 rethrows, so there are at
			// most 11 tries.
			if (count < 10) {
				// 再試行（最大10回）
				count++;
				db = openConnection();
			} else
				throw e;
		}
        return db;
	}

}
