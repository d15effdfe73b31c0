package caldalin.caldalin.suizokukan;

import static caldalin.caldalin.game.Play.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selmefen.com.DBCom;
import selmefen.com.FileProcess;
import selmefen.comdroid.SDProcess;
import selmefen.comdroid.SQLiteVersionManager;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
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
		assertEquals(TABLES.replace(",GRPH_INFO", ""), tables());
		assertEquals("1", FileProcess.Read(versionFile, "").trim());
	}

	@Test
	public void masterUploadSeedsFishLevelsAndTickets() throws Exception {
		new SQLiteVersionManager(act).SQLiteUpdate();
		new ItemMaster(act).MasterItemUpload();
		assertEquals("104", one("SELECT COUNT(DISTINCT TYPE_ID) AS C FROM FISH_MASTER WHERE TYPE_ID BETWEEN 1 AND 104 AND GET_FLG = 0"));
		assertEquals("5", one("SELECT COUNT(*) AS C FROM LVL_INFO WHERE CONT_ID BETWEEN 1 AND 5 AND LVL = 1"));
		assertEquals("1,5", DBCom.select(DBCom.db, "SELECT group_concat(TICKET_ID) AS C FROM (SELECT TICKET_ID FROM TICKET_INFO WHERE CNT = 0 ORDER BY TICKET_ID)").get(0).getProperty("C"));
		// The first fish in the store is open at store level 1 and costs no more than the 1000 starting coins.
		Properties first = DBCom.select(DBCom.db, "SELECT * FROM FISH_MASTER WHERE MISE_FLG = 1 ORDER BY TYPE_ID").get(0);
		assertEquals("1", first.getProperty("MISE_LVL"));
		int rare = Integer.parseInt(first.getProperty("RARE"));
		assertTrue(rare * rare * Integer.parseInt(first.getProperty("SYUKYAKU")) * 100 <= 1000);
	}
}
