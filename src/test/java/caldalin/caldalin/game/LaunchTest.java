/*
 * Robolectric tests of a first launch and a relaunch. On a first launch the launcher seeds the
 * player's coins, the starting fish, the tutorial step and the master tables. Tapping the top
 * image starts the game activity, and two intro taps reach the aquarium. sprites counts the drawn
 * images, catching a scene whose init stopped before attaching them all. A second launch must not
 * duplicate any seeded row.
 */
package caldalin.caldalin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;
import selmefen.com.Com;
import selmefen.com.DBCom;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	Play play;

	@After
	public void tearDown() {
		play.finish();
	}

	/**
	 * Depth first. Subclasses such as AnimatedSprite and ButtonSprite count too.
	 */
	static int sprites(IEntity e) {
		int n = e instanceof Sprite ? 1 : 0;
		for (int i = 0; i < e.getChildCount(); i++) {
			n += sprites(e.getChildByIndex(i));
		}
		return n;
	}

	/**
	 * Reads the single count through Play.one.
	 */
	String count(String table) {
		return Play.one("SELECT COUNT(*) FROM " + table);
	}

	@Test
	public void firstRunSeedsAndTapsLeadToTheAquarium() throws Exception {
		play = Play.launch();
		assertEquals("1000", SQL.UserInfo().getProperty("COIN"));
		assertEquals("10", DBCom.select(DBCom.db, "SELECT CNT FROM FISH_INFO WHERE TYPE_ID = 1").get(0).getProperty("CNT"));
		assertEquals("1", new Com(play.top).GetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual));
		assertNotNull(play.top.findViewById(R.id.topimage));

		play.tapTop();
		assertTrue(play.scene() instanceof Top2Scene);
		play.idle(1);
		// The white ground, the logo and the title: a missing image leaves init() early.
		assertEquals(2, sprites(play.scene()));
		play.tap(240, 360);
		play.idle(2);
		assertTrue(play.scene() instanceof Top3Scene);
		play.tap(240, 360);
		play.idle(3);
		assertTrue(play.scene() instanceof MainScene);
		assertTrue(play.texts().contains("1000"));
		// Header, tank, icons and footer all drawn: a missing image leaves init() early.
		assertEquals(68, sprites(play.scene()));
	}

	@Test
	public void relaunchSeedsNothingTwice() throws Exception {
		play = Play.launch();
		// Only the launcher activity is finished, not the database. The second launch therefore
		// finds the tables already seeded and must skip every insert.
		play.top.finish();
		play = Play.launch();
		assertEquals("1", count("USER_INFO"));
		assertEquals("1", count("FISH_INFO"));
		// 104 is the number of ItemMaster.FISH entries, and 5 is the number of facility rows.
		assertEquals("104", count("FISH_MASTER"));
		assertEquals("5", count("LVL_INFO"));
	}
}
