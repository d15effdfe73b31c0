/*
 * Tests the aquarium's fish placement panel and the header's next-week button, running the game
 * through Play and checking the results in the database, the saved preferences and the texts on
 * screen. Each test seeds its fish with SQL passed to Play.launchPlayed, goes to the aquarium,
 * taps at fixed screen points and idles so the scene can rebuild. Week, month and attraction
 * totals are read back through pref, which asks Com on the running game. The @After method
 * finishes the Play started by each test.
 */
package caldalin.caldalin.game;

import static caldalin.caldalin.game.Play.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;


import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import caldalin.caldalin.suizokukan.SQL;
import selmefen.com.Com;
import selmefen.com.DBCom;

/** The fish placement panel and the header's next week, with the month-start settlement. */
@RunWith(RobolectricTestRunner.class)
public class WeekTest {
	Play play;

	@After
	public void tearDown() throws Exception {
		play.finish();
	}

	/**
	 * Sends n taps to one point, which is how the panel's plus and minus buttons are stepped.
	 */
	void taps(int n, float x, float y) {
		for (int i = 0; i < n; i++) {
			play.tap(x, y);
		}
	}

	String pref(String key) {
		return new Com(play.game).GetPrefe(key);
	}

	@Test
	public void fishPanelPlacesWithinTankAndOwnedCounts() throws Exception {
		// 12 goldfish (WT 2, cost 10, placed first so on row 1) and the 10 starter medaka (cost 1, row 2).
		play = Play.launchPlayed("INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (41,1,12,24)").toAquarium();
		// Kept so the test can read the panel's cost and attraction texts and then check that
		// saving swaps in a new aquarium scene.
		MainScene before = (MainScene) play.scene();
		play.tap(45, 670);
		assertTrue(play.texts().contains("OK"));
		taps(12, 360, 260);
		// The tank (level 1) holds 100: ten goldfish fill it, so neither more goldfish nor a medaka fit.
		assertEquals("100", before.costTxt.getText().toString());
		// The tank is full at 100, so a tap on the medaka row changes nothing.
		play.tap(360, 330);
		assertEquals("100", before.costTxt.getText().toString());
		// Two taps on the goldfish row's other button take two goldfish off: 100 - 2 * 10 = 80.
		taps(2, 420, 260);
		// Now 80: the medaka stop at the 10 owned although 10 more would fit.
		taps(12, 360, 330);
		// 80 + 10 * 1 = 90, and the last two medaka taps are ignored.
		assertEquals("90", before.costTxt.getText().toString());
		assertEquals("84", before.syukyakuTxt.getText().toString());
		// Saving writes the placed counts into ADD_FLG, giving 8 goldfish and 10 medaka.
		play.tap(380, 590);
		play.idle(2);
		assertEquals("8", one("SELECT ADD_FLG FROM FISH_INFO WHERE TYPE_ID = 41"));
		assertEquals("10", one("SELECT SUM(ADD_FLG) FROM FISH_INFO WHERE TYPE_ID = 1"));
		assertNotSame(before, play.scene());
		assertTrue(play.scene() instanceof MainScene);
	}

	@Test
	public void nextWeekAgesFishBreedsAndSumsAttraction() throws Exception {
		play = Play.launchPlayed(
				"INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (10,2,2,1)",
				"INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (1,3,3,1)",
				"INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (41,2,2,9)",
				"INSERT INTO BREED_INFO(TYPE_ID,CNT,IDX,TKTUSE) VALUES (2,2,0,0)").toAquarium();
		// One tap on the header moves the game one week on, here to week 2 of month 4.
		play.tap(45, 45);
		play.idle(3);
		assertEquals("4", pref(EffectControl.KeyMonth));
		assertEquals("2", pref(EffectControl.KeyWeek));
		assertEquals("0", one("SELECT CNT FROM FISH_INFO WHERE FISH_ID = 3"));
		// Age counts down by one each week, from 9 to 8, and the breeding row's weeks go from 2 to
		// 1.
		assertEquals("8", one("SELECT OLD_CNT FROM FISH_INFO WHERE TYPE_ID = 41"));
		assertEquals("1", one("SELECT CNT FROM BREED_INFO"));
		// The dead rasboras leave the tank; the 3 placed medaka stay, 10 still live: 3*2 + 2*8.
		assertEquals("0", one("SELECT SUM(ADD_FLG) FROM FISH_INFO WHERE TYPE_ID = 10"));
		assertEquals("22", pref(EffectControl.KeySyukyakuVal));
		// Both dead kinds are named, medaka too although "10" holds a "1".
		List<String> texts = play.texts();
		assertTrue(texts.toString(), texts.contains("Harlequin Rasbora") && texts.contains("Medaka"));
		assertTrue(texts.contains("has passed away."));
		// The second list of the dead is emptied once its message has been shown.
		assertEquals("", pref(MainScene.KeySibouFish2));
	}

	@Test
	public void agingWarningShowsOnceWhenNoneDie() throws Exception {
		play = Play.launchPlayed("INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (41,1,1,5)",
				"INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (10,0,1,5)",
				"INSERT INTO FISH_INFO(TYPE_ID,ADD_FLG,CNT,OLD_CNT) VALUES (1,0,1,5)").toAquarium();
		// The list of ageing kinds is read before idling, because the warning clears it once it is
		// shown.
		play.tap(45, 45);
		// Every ageing kind is listed, medaka too although "41" holds a "1".
		assertEquals("41,10,1", pref(MainScene.KeySibouFish));
		play.idle(4);
		assertTrue(play.texts().contains("Some fish are getting old..."));
		assertFalse(play.texts().contains("has passed away."));
		assertEquals("", pref(MainScene.KeySibouFish));
		// Another header tap must not bring back a warning that has already been cleared.
		play.tap(185, 45);
		play.idle(2);
		assertFalse(play.texts().contains("Some fish are getting old..."));
	}

	@Test
	public void firstWeekOfMonthSettlesAndLevelsUp() throws Exception {
		play = Play.launchPlayed("UPDATE USER_INFO SET KEIKEN = 9950",
				"UPDATE LVL_INFO SET LVL = 4 WHERE CONT_ID = 2",
				"UPDATE LVL_INFO SET LVL = 18 WHERE CONT_ID = 5");
		// Month 12, week 4 is set before the aquarium opens, so the next week rolls over to month
		// 1, week 1 and settles the month.
		Com c = new Com(play.top);
		c.SetPrefe(EffectControl.KeyMonth, "12");
		c.SetPrefe(EffectControl.KeyWeek, "4");
		c.SetPrefe(EffectControl.KeySyukyakuVal, "1000");
		play.toAquarium();
		play.tap(45, 45);
		play.idle(5);
		assertEquals("1", pref(EffectControl.KeyMonth));
		assertEquals("1", pref(EffectControl.KeyWeek));
		// The attraction total starts again from 0 after the settlement.
		assertEquals("0", pref(EffectControl.KeySyukyakuVal));
		assertTrue(play.texts().contains("Monthly report"));
		Properties g = DBCom.select(DBCom.db, "SELECT * FROM GRPH_INFO").get(0);
		assertEquals("1_1", g.getProperty("MONWTH"));
		int keiken = Integer.parseInt(g.getProperty("KEIKEN")), coin = Integer.parseInt(g.getProperty("COIN"));
		// 1000 / (18..23) * 2 and 1000 / (4..7) * 10.
		assertTrue(keiken >= 86 && keiken <= 110 && coin >= 1420 && coin <= 2500);
		Properties u = SQL.UserInfo();
		// The month's experience and coins are added to the user's totals, so 9950 plus at least
		// 86 crosses 10000.
		assertEquals("" + (9950 + keiken), u.getProperty("KEIKEN"));
		assertEquals("" + (1000 + coin), u.getProperty("COIN"));
		// Past 10000: store 4 -> 5, breeding 1 -> 2, player 18 -> 19 with one ruby.
		assertEquals("5", one("SELECT LVL FROM LVL_INFO WHERE CONT_ID = 2"));
		assertEquals("2", one("SELECT LVL FROM LVL_INFO WHERE CONT_ID = 3"));
		assertEquals("19", one("SELECT LVL FROM LVL_INFO WHERE CONT_ID = 5"));
		assertEquals("1", u.getProperty("RUBY"));
		// A tap closes the report; the rebuilt aquarium shows the coins and settles nothing twice.
		play.tap(240, 360);
		play.idle(3);
		assertTrue(play.texts().contains("" + (1000 + coin)));
		assertFalse(play.texts().contains("Monthly report"));
		// A single GRPH_INFO row shows that the rebuilt aquarium did not settle the month again.
		assertEquals("1", one("SELECT COUNT(*) FROM GRPH_INFO"));
	}
}
