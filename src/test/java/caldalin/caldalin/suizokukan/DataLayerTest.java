/*
 * Tests the storage and helper layer beneath the game: the SQLite version manager and master
 * upload, DBCom's handle, the bitmap, SD card and camera-ID helpers, and Com's text and JSON
 * helpers. Before each test, a fresh Robolectric activity opens DBCom, the game's tables are
 * dropped and the version file is deleted, so every test starts with neither. The version manager
 * decides from that file whether to create the tables. tearDown closes the shared DBCom handle.
 */
package caldalin.caldalin.suizokukan;

import static caldalin.caldalin.game.Play.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.FileProcess;
import selmefen.comdroid.SDCard;
import selmefen.comdroid.SDProcess;
import selmefen.comdroid.SQLiteVersionManager;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	/**
	 * Listed in name order so the string can be compared directly with what tables() returns.
	 */
	static final String TABLES = "BREED_INFO,FISH_INFO,FISH_MASTER,GRPH_INFO,LVL_INFO,TICKET_INFO,USER_INFO";
	Activity act;
	String versionFile;

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		DBCom.DBOpen(act);
		// The DB path is fixed when SQLiteHelper loads, but each test has its own storage folder, and
		// SDProcess makes no nested folders: make the version file's folder as openConnection would
		// on a device, and start every test from no tables and no version file.
		for (String t : TABLES.split(",")) DBCom.db.execSQL("DROP TABLE IF EXISTS " + t);
		versionFile = new SDProcess().DBDir + "/dbversion.info";
		new File(versionFile).getParentFile().mkdirs();
		new File(versionFile).delete();
	}

	@After
	public void tearDown() {
		DBCom.DBClose();
	}

	/**
	 * Joins the table names with commas in name order, leaving out android_metadata, which
	 * Android's SQLite layer creates on its own.
	 */
	String tables() {
		StringBuilder sb = new StringBuilder();
		for (Properties p : DBCom.select(DBCom.db, "SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'android_metadata' ORDER BY name")) {
			sb.append(sb.length() == 0 ? "" : ",").append(p.getProperty("name"));
		}
		return sb.toString();
	}

	@Test
	public void versionManagerCreatesTablesOnceAndWritesVersion() throws Exception {
		assertTrue(new SQLiteVersionManager(act).SQLiteUpdate());
		assertEquals(TABLES, tables());
		assertEquals("1", FileProcess.Read(versionFile, "").trim());

		// With the version file at 1 a second run touches nothing: a dropped table stays dropped.
		DBCom.db.execSQL("DROP TABLE GRPH_INFO");
		assertTrue(new SQLiteVersionManager(act).SQLiteUpdate());
		// A second run leaves the dropped table missing, so the version file, not the tables,
		// decides whether creation runs.
		assertEquals(TABLES.replace(",GRPH_INFO", ""), tables());
		assertEquals("1", FileProcess.Read(versionFile, "").trim());
	}

	@Test
	public void masterUploadSeedsFishLevelsAndTickets() throws Exception {
		new SQLiteVersionManager(act).SQLiteUpdate();
		new ItemMaster(act).MasterItemUpload();
		// All 104 types are seeded, and none of them is marked as got yet.
		assertEquals("104", one("SELECT COUNT(DISTINCT TYPE_ID) AS C FROM FISH_MASTER WHERE TYPE_ID BETWEEN 1 AND 104 AND GET_FLG = 0"));
		assertEquals("5", one("SELECT COUNT(*) AS C FROM LVL_INFO WHERE CONT_ID BETWEEN 1 AND 5 AND LVL = 1"));
		// group_concat over the ordered subquery gives the zero-count ticket IDs as "1,5".
		assertEquals("1,5", DBCom.select(DBCom.db, "SELECT group_concat(TICKET_ID) AS C FROM (SELECT TICKET_ID FROM TICKET_INFO WHERE CNT = 0 ORDER BY TICKET_ID)").get(0).getProperty("C"));
		// The first fish in the store is open at store level 1 and costs no more than the 1000 starting coins.
		Properties first = DBCom.select(DBCom.db, "SELECT * FROM FISH_MASTER WHERE MISE_FLG = 1 ORDER BY TYPE_ID").get(0);
		assertEquals("1", first.getProperty("MISE_LVL"));
		int rare = Integer.parseInt(first.getProperty("RARE"));
		// The price is rare * rare * SYUKYAKU * 100, the same formula the store tests use, so a
		// new player can afford the first fish.
		assertTrue(rare * rare * Integer.parseInt(first.getProperty("SYUKYAKU")) * 100 <= 1000);
	}

	@Test
	public void executeReopensAClosedHandle() {
		DBCom.DBClose();
		// execute takes the activity and reopens a closed handle before it runs the statement.
		DBCom.execute(act, "DROP TABLE IF EXISTS T");
		assertTrue(DBCom.db.isOpen());
	}

	@Test
	public void bitmapsKeptWhenUnchanged() {
		Bitmap bm = Bitmap.createBitmap(new int[6], 3, 2, Bitmap.Config.ARGB_8888);
		// When the size or the angle is unchanged, the bitmap returned is not recycled.
		assertFalse(Com.BitmapResize(bm, 3, 2).isRecycled());
		assertFalse(Com.BitmapRotate(bm, 0).isRecycled());
	}

	@Test
	public void sdCardSizesPastTwoGigabytes() throws Exception {
		// 4096-byte blocks: 1,000,000 is 4 GB in all, 750,000 is 3 GB free.
		File sd = Environment.getExternalStorageDirectory();
		ShadowStatFs.registerStats(sd, 1000000, 750000, 750000);
		// The data directory is registered with the same figures, so every reading in the check
		// below gives one value.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 750000, 750000);
		Properties p = new SDCard().GetInfo();
		// GetInfo reports kilobytes: 1,000,000 * 4096 / 1024 = 4,000,000 in total and 3,000,000
		// free.
		assertEquals("4000000 3000000", p.getProperty("total") + " " + p.getProperty("free"));
		// 750,000 * 4096 = 3,072,000,000 bytes, more than an int can hold, so the method must work
		// in long.
		assertEquals(3072000000L, SDCard.getUsableMem(sd));
		new SDCard().SDカード残容量チェック(act);
		assertEquals("3072000000\n3072000000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void cameraIdsMatchWholeEntries() {
		SDProcess sd = new SDProcess();
		sd.カメラID出力("cam10");
		sd.カメラID出力("cam1");
		// "cam1" is still added although "cam10" contains it, so entries are matched whole.
		assertEquals("[cam10, cam1]", Arrays.toString(sd.カメラID取得()));
		sd.別名更新("cam10", "hall");
		sd.別名更新("m10", "door");
		// Renaming "m10" does not touch "cam10"; it adds a new entry with its alias instead.
		assertEquals("[cam10=hall, m10=door]", Arrays.toString(sd.カメラID別名取得()));
	}

	@Test
	public void comTextAndJsonHelpers() throws Exception {
		// A closing mark with no opening mark gives an empty string.
		assertEquals("", Com.moji文字抜出("a]b", "[", "]"));
		// The second yyyyMMdd string is subtracted from the first, giving a result in days.
		assertEquals(22, Com.hiduke差("20240201", "20240110"));
		// A line without "=" is skipped, and the pairs on either side are still read.
		assertEquals("2", Com.LinesToProp(new String[] {"a=1", "x", "b=2"}).getProperty("b"));
		String v = "say \"hi\"\\\nbye";
		Properties p = new Properties();
		p.setProperty("k", v);
		// Quotes, a backslash and a newline must survive the round trip; List2JSON puts its rows
		// in a "data" array, while HTbl2JSON here gives one plain object.
		assertEquals(v, new JSONObject(Com.List2JSON(p)).getJSONArray("data").getJSONObject(0).getString("k"));
		Hashtable<String, Object> t = new Hashtable<String, Object>();
		t.put("k", v);
		assertEquals(v, new JSONObject(Com.HTbl2JSON(Arrays.asList(t))).getString("k"));
	}
}
