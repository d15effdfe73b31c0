/*
 * Static helpers that run queries and updates against the local database through DBCom, all using
 * the shared Activity in act. The updates add an amount to a column of USER_INFO and report
 * success as a boolean. The single-row lookups return the first row as Properties. The list
 * lookups return every matching row. Failures are logged through logout and answered with false or
 * an empty result, except UserInfo, which lets its exception propagate.
 */
package caldalin.caldalin.suizokukan;

import android.app.Activity;

import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * SQL全般
 */
public class SQL
{
    /**
     * Passed to every DBCom call here, so it holds the Activity those calls run against.
     */
    public static Activity act = null;
    /**
     * コインを加算
     */
    public static boolean SetCoin(int howmuch)
    {
        // Stays false if execute throws; the update has no WHERE clause, so SetCoin(-50) lowers
        // COIN by 50 on every USER_INFO row.
        boolean rtn = false;
        try{
            DBCom.execute(act,
                    " UPDATE USER_INFO SET COIN = COIN + " +howmuch);
            rtn = true;
        }catch(Exception e){
            logout.out(new SQL().getClass(), "SetCoin()", e);
        }
        return rtn;
    }

    /**
     * rubyを加算
     */
    public static boolean SetRuby(int howmuch)
    {
        // Same flow as SetCoin, applied to the RUBY column.
        boolean rtn = false;
        try{
            DBCom.execute(act,
                    " UPDATE USER_INFO SET RUBY = RUBY + " +howmuch);
            rtn = true;
        }catch(Exception e){
            logout.out(new SQL().getClass(), "SetCoin()", e);
        }
        return rtn;
    }

    /**
     * チケット情報を取得
     */
    public static Properties Ticket(int idx)
    {
        // If select throws, or returns no rows so get(0) throws, the caller gets this empty
        // Properties instead.
        Properties rtn = new Properties();
        try{
            List<Properties> pros = DBCom.select(act,
                    "SELECT * FROM TICKET_INFO" +
                            " WHERE TICKET_ID = "+idx);
            rtn = pros.get(0);
        }catch(Exception e){
            logout.out(new SQL().getClass(), "SisetuInfo()", e);
        }
        return rtn;
    }
    /**
     * 施設情報を取得
     */
    public static Properties SisetuInfo(int findCont_id)
    {
        Properties rtn = new Properties();
        try{
            List<Properties> pros = DBCom.select(act,
                    "SELECT * FROM LVL_INFO" +
                            " WHERE CONT_ID = "+findCont_id);
            rtn = pros.get(0);
        }catch(Exception e){
            logout.out(new SQL().getClass(), "SisetuInfo()", e);
        }
        return rtn;
    }
    /**
     * アイテムの情報取得
     */
    public static Properties ItemInfo()
    {
        // Only the first row of ITEM_INFO is returned, whatever the table holds.
        Properties rtn = new Properties();
        try{
            List<Properties> pros = DBCom.select(act,
                    "SELECT * FROM ITEM_INFO");
            rtn = pros.get(0);
        }catch(Exception e){
            logout.out(new SQL().getClass(), "ItemInfo()", e);
        }
        return rtn;
    }
    /**
     * 戦う魚リスト
     */
    public static List<Properties> ActiveBtl() {
        // Each row joins an INSEC_INFO record to its INSEC_MASTER record by TYPE_ID, keeping only
        // rows with ADOULT_FLG '1' and STORE_FLG and HANSYOKU_FLG both '0'.
        List<Properties> pros = new ArrayList<Properties>();
        try{
            pros = DBCom.select(act,
                    "SELECT II.* , IM.IMG3, IM.IMG2, IM.IMG1, IM.TYPE_NAME, IM.TYPE_NAME_EN" +
                            " , IM.RARE FROM INSEC_INFO II INNER JOIN INSEC_MASTER IM ON II.TYPE_ID = IM.TYPE_ID" +
                            " WHERE II.ADOULT_FLG = '1' AND II.STORE_FLG = '0' AND II.HANSYOKU_FLG = '0' ");
        }catch(Exception e){
            logout.out(new SQL().getClass(), "ItemInfo()", e);
        }
        return pros;
    }
    /**
     * ユーザの情報
     */
    public static Properties UserInfo() throws Exception
    {
        // No catch here: a failed query, or an empty table making get(0) throw, reaches the
        // caller.
        return DBCom.select(act,
                "SELECT * FROM USER_INFO  ").get(0);
    }
    /**
     * お店で販売している魚
     */
    public static List<Properties> StoreFish() {
        // Stays empty on failure; otherwise it holds every FISH_MASTER row whose MISE_FLG is 1.
        List<Properties> pros = new ArrayList<Properties>();
        try{
            pros = DBCom.select(act,
                    "SELECT * FROM FISH_MASTER WHERE MISE_FLG = 1 ");
        }catch(Exception e){
            logout.out(new SQL().getClass(), "ItemInfo()", e);
        }
        return pros;
    }
}
