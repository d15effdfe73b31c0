package caldalin.caldalin.game;

import static caldalin.caldalin.game.Play.sql;
import static caldalin.caldalin.game.Play.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmefen.com.Com;
import selmefen.com.DBCom;

/** Store, breeding and facilities, each reached from the aquarium's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	Play play;

	@After
	public void tearDown() {
		play.finish();
	}

	/** The aquarium after a first run with the tutorial done. */
	void enter(int coin, int tickets) {
		play = Play.launchPlayed();
		sql("UPDATE USER_INFO SET COIN = ?", coin);
		sql("UPDATE TICKET_INFO SET CNT = ?", tickets);
		play.toAquarium();
	}

	static List<Properties> rows(String s) {
		return DBCom.select(DBCom.db, s);
	}

	void go(float x, float y) {
		play.tap(x, y);
		play.idle(2);
	}

	/** Next week from the breeding screen; the month's first week ends on the aquarium. */
	void nextWeek() {
		play.tap(45, 45);
		play.idle(4);
		if (!(play.scene() instanceof BreedScene)) {
			go(195, 670);
		}
	}

	@Test
	public void storeSellsAFishForItsPrice() throws Exception {
		enter(1000, 0);
		go(115, 45);
		assertTrue(play.scene() instanceof StoreScene);
		play.tap(50, 295);
		assertNotNull(play.text("Guppy"));
		assertNotNull(play.text("500"));
		play.tap(380, 595);
		play.idle(3);
		assertEquals("500", one("SELECT COIN AS V FROM USER_INFO"));
		Properties f = rows("SELECT * FROM FISH_INFO WHERE TYPE_ID = 2").get(0);
		assertEquals("1", f.getProperty("CNT"));
		assertEquals("12", f.getProperty("OLD_CNT"));
		assertEquals("1", one("SELECT GET_FLG AS V FROM FISH_MASTER WHERE TYPE_ID = 2"));
		go(240, 100);
		assertTrue(play.scene() instanceof StoreScene);
		assertTrue(play.texts().contains("500"));
	}

	@Test
	public void storeLocksAboveItsLevelAndNeedsTheCoins() throws Exception {
		enter(600, 0);
		go(115, 45);
		// Cardinal Tetra needs store level 2: the level is shown, no price, no buy.
		play.tap(50, 485);
		assertNotNull(play.text("needed"));
		assertNull(play.text("Buy"));
		// Guppy (500) leaves a live button; Goldfish (800) replaces it with a dead one.
		play.tap(50, 295);
		play.tap(145, 295);
		assertNotNull(play.text("800"));
		play.tap(380, 595);
		play.idle(3);
		assertEquals("600", one("SELECT COIN AS V FROM USER_INFO"));
		assertEquals("0", one("SELECT COUNT(*) AS V FROM FISH_INFO WHERE TYPE_ID <> 1"));
		// At store level 2 the Cardinal Tetra is on sale for 2*2*5*100.
		sql("UPDATE LVL_INFO SET LVL = 2 WHERE CONT_ID = 2");
		sql("UPDATE USER_INFO SET COIN = 2000");
		go(115, 45);
		play.tap(50, 485);
		assertNull(play.text("needed"));
		play.tap(380, 595);
		play.idle(3);
		assertEquals("0", one("SELECT COIN AS V FROM USER_INFO"));
		assertEquals("1", one("SELECT COUNT(*) AS V FROM FISH_INFO WHERE TYPE_ID = 4"));
	}

	@Test
	public void breedingWithATicketGivesANewTypeAfterItsWeeks() throws Exception {
		enter(1000, 1);
		sql("INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (2,1,1,12)");
		go(195, 670);
		assertTrue(play.scene() instanceof BreedScene);
		// The guppy (first row) is picked, the ticket switched on, then the medaka (second row) picked instead.
		play.tap(100, 255);
		play.tap(310, 265);
		play.tap(270, 255);
		play.tap(100, 255);
		play.tap(310, 335);
		play.tap(390, 255);
		assertNotNull(play.text("Weeks:4"));
		go(320, 450);
		Properties b = rows("SELECT * FROM BREED_INFO").get(0);
		assertEquals("0 1 1 4", b.getProperty("IDX") + " " + b.getProperty("TYPE_ID") + " " + b.getProperty("TKTUSE") + " " + b.getProperty("CNT"));
		sql("DELETE FROM FISH_INFO WHERE TYPE_ID = 2");
		assertEquals("0", one("SELECT CNT AS V FROM TICKET_INFO WHERE TICKET_ID = 1"));
		assertEquals("9", one("SELECT CNT AS V FROM FISH_INFO WHERE TYPE_ID = 1"));
		for (int i = 0; i < 4; i++) {
			nextWeek();
		}
		assertEquals("0", one("SELECT CNT AS V FROM BREED_INFO"));
		play.tap(290, 255);
		play.idle(3);
		assertEquals("0", one("SELECT COUNT(*) AS V FROM BREED_INFO"));
		Properties f = rows("SELECT I.CNT, M.WT, M.GET_FLG FROM FISH_INFO I JOIN FISH_MASTER M ON I.TYPE_ID = M.TYPE_ID WHERE I.TYPE_ID <> 1").get(0);
		assertEquals("1 1", f.getProperty("WT") + " " + f.getProperty("GET_FLG"));
		assertTrue(Com.zc(f.getProperty("CNT")) >= 5 && Com.zc(f.getProperty("CNT")) <= 15);
		go(240, 360);
		assertTrue(play.scene() instanceof BreedScene);
	}

	@Test
	public void breedingSlotsOpenByLevelAndNeedAFishAndATicket() throws Exception {
		enter(1000, 0);
		go(195, 670);
		// Level 1: the second slot is locked, and Start without a fish does nothing.
		play.tap(100, 415);
		assertNull(play.text("Select"));
		play.tap(390, 255);
		assertNull(play.text("Weeks"));
		// Level 2 opens the second slot; with no ticket the toggle stays off.
		sql("UPDATE LVL_INFO SET LVL = 2 WHERE CONT_ID = 3");
		nextWeek();
		play.tap(100, 415);
		play.tap(310, 265);
		play.tap(270, 415);
		play.tap(390, 415);
		go(320, 450);
		Properties b = rows("SELECT * FROM BREED_INFO").get(0);
		assertEquals("1 0", b.getProperty("IDX") + " " + b.getProperty("TKTUSE"));
		assertEquals("0", one("SELECT CNT AS V FROM TICKET_INFO WHERE TICKET_ID = 1"));
		// Without a ticket the young are the parent's type.
		sql("UPDATE BREED_INFO SET CNT = 0");
		nextWeek();
		play.tap(290, 415);
		play.idle(3);
		assertEquals("0", one("SELECT COUNT(*) AS V FROM BREED_INFO"));
		assertEquals("2", one("SELECT COUNT(*) AS V FROM FISH_INFO WHERE TYPE_ID = 1"));
	}

	@Test
	public void facilitiesAndTicketsTakeTheirPrices() throws Exception {
		enter(30000, 0);
		go(120, 670);
		assertTrue(play.scene() instanceof ItemScene);
		// The info dialog opens and any tap closes it.
		play.tap(60, 230);
		assertNotNull(play.text("Tank:"));
		play.tap(240, 100);
		assertNull(play.text("Tank:"));
		play.tap(400, 230);
		play.idle(3);
		go(240, 100);
		play.tap(400, 370);
		play.idle(3);
		go(240, 100);
		assertEquals("2 2", one("SELECT GROUP_CONCAT(LVL, ' ') AS V FROM LVL_INFO WHERE CONT_ID IN (1, 4)"));
		assertEquals("22000", one("SELECT COIN AS V FROM USER_INFO"));
		assertNotNull(play.text("9000"));
		play.tap(340, 500);
		go(240, 100);
		play.tap(340, 580);
		go(240, 100);
		assertEquals("7000", one("SELECT COIN AS V FROM USER_INFO"));
		assertEquals("1 1", one("SELECT GROUP_CONCAT(CNT, ' ') AS V FROM TICKET_INFO"));
	}

	@Test
	public void facilitiesWithTooFewCoinsStayDead() throws Exception {
		enter(4999, 0);
		go(120, 670);
		play.tap(340, 500);
		play.tap(340, 580);
		assertEquals("0 0", one("SELECT GROUP_CONCAT(CNT, ' ') AS V FROM TICKET_INFO"));
		play.tap(400, 230);
		play.idle(3);
		go(240, 100);
		play.tap(400, 370);
		play.idle(3);
		assertEquals("999", one("SELECT COIN AS V FROM USER_INFO"));
		assertEquals("2 1", one("SELECT GROUP_CONCAT(LVL, ' ') AS V FROM LVL_INFO WHERE CONT_ID IN (1, 4)"));
	}
}
