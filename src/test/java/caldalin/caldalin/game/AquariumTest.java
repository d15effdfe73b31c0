package caldalin.caldalin.game;

import static caldalin.caldalin.game.Play.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmefen.com.Com;
import selmefen.com.DBCom;

/** The aquarium (MainScene): fish and visitors, present and ticket bubbles, the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class AquariumTest {
	static final String MANUAL = caldalin.caldalin.suizokukan.MainActivity.KeyManual;
	Play play;
	Com com;

	@After
	public void tearDown() {
		play.finish();
	}

	/** A first launch, then the SQL (state a returning player would have) and the intro taps. */
	MainScene enter(String... sql) {
		play = Play.launchPlayed(sql);
		com = new Com(play.top);
		play.toAquarium();
		return (MainScene) play.scene();
	}

	static <T> List<T> kids(IEntity e, Class<T> c) {
		List<T> l = new ArrayList<T>();
		for (int i = 0; i < e.getChildCount(); i++) {
			if (c.isInstance(e.getChildByIndex(i))) {
				l.add(c.cast(e.getChildByIndex(i)));
			}
		}
		return l;
	}

	/** Taps the middle of a bubble (in the tank) once it has walked into view. */
	void tapBubble(MainScene m, Rectangle r) {
		for (int i = 0; i < 600 && !(r.getX() > 0 && r.getX() < 380); i++) {
			play.idle(0.1);
		}
		play.tap(m.suisouBack.getX() + r.getX() + 50, r.getY() + 50);
	}

	/**
	 * A visitor carries the present one time in 2 and the ticket visitor comes one time in 100:
	 * builds the aquarium as the game does until only the wanted one walks in.
	 */
	MainScene build(boolean ticket) {
		MainScene m;
		do {
			m = new MainScene(play.game);
		} while (ticket ? !m.flgラテン : !m.blPresent || m.flgラテン);
		play.game.getEngine().setScene(m);
		play.idle(1);
		return m;
	}

	@Test
	public void placedFishSwimVisitorsPayUpToTheDaysCapAndDragPans() {
		// One Medaka (appeal 2) placed: the day's cap is 2; tank level 2 is 1.5 screens wide.
		MainScene m = enter("UPDATE FISH_INFO SET ADD_FLG = 1", "UPDATE LVL_INFO SET LVL = 2 WHERE CONT_ID = 1");
		assertEquals(720f, m.suisouBack.getWidth(), 0);
		assertEquals(1, m.fList.size());
		assertEquals(1, m.chars.size());
		float fx = m.fList.get(0).getX(), vx = m.chars.get(0).getX();
		play.idle(2);
		assertTrue(fx != m.fList.get(0).getX() && vx < m.chars.get(0).getX());

		for (int i = 0; i < 120 && m.EndMessage.getAlpha() == 0; i++) {
			play.idle(10);
		}
		int paid = Com.zc(com.GetPrefe(MainScene.KeyOneDaySyukyaku));
		assertTrue(paid > 2 && paid <= 5);
		assertEquals("" + paid, m.Uriage.getText().toString());
		assertTrue(m.EndMessage.getAlpha() > 0);
		play.idle(200);
		assertEquals("" + paid, com.GetPrefe(MainScene.KeyOneDaySyukyaku));
		assertTrue(!kids(m.suisouBack, AnimatedSprite.class).contains(m.chars.get(0)));

		play.drag(400, 300, 100, 300);
		assertEquals(-240f, m.suisouBack.getX(), 0);
		play.drag(100, 300, 400, 300);
		assertEquals(0f, m.suisouBack.getX(), 0);
	}

	@Test
	public void pastTheCapVisitorsLeaveUnpaidAndTheBubblesGo() {
		// Cap 2, 3 coins already taken today, the bubbles back as after a Next week.
		enter("UPDATE FISH_INFO SET ADD_FLG = 1");
		com.SetPrefe(MainScene.KeyOneDaySyukyaku, "3");
		com.SetPrefe(MainScene.KeyPresent1, "0");
		com.SetPrefe(MainScene.KeyPresent2, "0");
		play.tap(185, 45);
		play.idle(2);
		MainScene m = (MainScene) play.scene();
		assertEquals(0f, m.chars.get(0).getAlpha(), 0);
		play.idle(60);
		assertEquals("3", com.GetPrefe(MainScene.KeyOneDaySyukyaku));
		assertTrue(m.EndMessage.getAlpha() > 0);
		assertEquals(0, m.presRect.getChildCount() + m.ticketRect.getChildCount());

		// This week's ticket taken, the present not: the close still takes the present away.
		com.SetPrefe(MainScene.KeyPresent1, "1");
		play.tap(185, 45);
		play.idle(2);
		m = (MainScene) play.scene();
		assertNull(m.ticketRect);
		String fishes = one("SELECT COUNT(*) AS V FROM FISH_INFO");
		m.presRect.setX(100);
		m.presRect.setY(300);
		play.tap(m.suisouBack.getX() + 150, 350);
		assertEquals(0, m.presRect.getChildCount());
		assertEquals(fishes, one("SELECT COUNT(*) AS V FROM FISH_INFO"));
	}

	@Test
	public void dirtAndPopularityFollowThePlacedFish() throws Exception {
		// 30 Goldfish (cost 10, appeal 8): cost 300 against filtration 100, appeal 240.
		MainScene m = enter("INSERT INTO FISH_INFO(TYPE_ID, ADD_FLG, CNT, OLD_CNT) VALUES (41, 30, 30, 99)");
		assertEquals(20, m.fList.size()); // tank level 1 shows 20
		assertEquals(6, m.chars.size());
		Field tile = AnimatedSprite.class.getDeclaredField("mCurrentTileIndex");
		tile.setAccessible(true);
		assertEquals(1, tile.getInt(kids(m, AnimatedSprite.class).get(0))); // the face icon: above 200
		List<ButtonSprite> dirt = kids(m.suisouBack, ButtonSprite.class);
		assertEquals(20, dirt.size());
		ButtonSprite d = dirt.get(0);
		play.tap(d.getX() + 15, d.getY() + 15);
		assertEquals(19, kids(m.suisouBack, ButtonSprite.class).size());

		DBCom.db.execSQL("UPDATE LVL_INFO SET LVL = 5 WHERE CONT_ID = 4"); // filtration 340
		play.tap(185, 45);
		play.idle(2);
		assertEquals(0, kids(((MainScene) play.scene()).suisouBack, ButtonSprite.class).size());
	}

	@Test
	public void presentGivesAFishAndTicketGivesATicketOncePerWeek() {
		// 10 Goldfish placed: two visitors. Next week puts the present and the ticket back.
		enter("INSERT INTO FISH_INFO(TYPE_ID, ADD_FLG, CNT, OLD_CNT) VALUES (41, 10, 10, 99)");
		play.tap(45, 45);
		play.idle(4);
		assertEquals("0", com.GetPrefe(MainScene.KeyPresent2));
		MainScene m = build(false);
		String fishes = one("SELECT COUNT(*) AS V FROM FISH_INFO");
		tapBubble(m, m.presRect);
		assertEquals("1", com.GetPrefe(MainScene.KeyPresent2));
		assertEquals(Com.zc(fishes) + 1, Com.zc(one("SELECT COUNT(*) AS V FROM FISH_INFO")));
		assertEquals("1", one("SELECT GET_FLG AS V FROM FISH_MASTER WHERE TYPE_ID = "
				+ "(SELECT TYPE_ID FROM FISH_INFO ORDER BY FISH_ID DESC LIMIT 1)"));
		play.tap(240, 360); // closes the present

		m = build(true);
		tapBubble(m, m.ticketRect);
		assertEquals("1", com.GetPrefe(MainScene.KeyPresent1));
		assertEquals("1", one("SELECT SUM(CNT) AS V FROM TICKET_INFO"));
		play.tap(240, 360);

		play.tap(185, 45);
		play.idle(2);
		m = (MainScene) play.scene();
		assertNull(m.presRect);
		assertNull(m.ticketRect);
	}

	@Test
	public void tutorialWalksItsTwelveStepsAndEnds() {
		play = Play.launch();
		com = new Com(play.top);
		play.toAquarium();
		MainScene m;
		List<String> steps = new ArrayList<String>();
		// 1-3 taps; store; first fish; buy; a tap; aquarium; fish button; up arrow; OK; 9-11 taps
		float[][] taps = { { 240, 360 }, { 240, 360 }, { 240, 360 }, { 115, 45 }, { 50, 295 }, { 380, 595 },
				{ 240, 360 }, { 185, 45 }, { 45, 670 }, { 360, 260 }, { 380, 590 }, { 240, 360 }, { 240, 360 },
				{ 240, 360 } };
		steps.add(com.GetPrefe(MANUAL));
		for (float[] t : taps) {
			play.tap(t[0], t[1]);
			play.idle(1.5);
			if (!steps.get(steps.size() - 1).equals(com.GetPrefe(MANUAL))) {
				steps.add(com.GetPrefe(MANUAL));
			}
		}
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12]", steps.toString());
		// The fish bought in the store went into the tank with the up arrow the tutorial frames.
		assertEquals("1", one("SELECT ADD_FLG AS V FROM FISH_INFO WHERE TYPE_ID = 2"));
		m = (MainScene) play.scene();
		assertNull(m.manu);
		play.tap(45, 670); // the fish button works again: the panel opens
		assertTrue(play.texts().contains("OK"));
		assertEquals("12", com.GetPrefe(MANUAL));
	}
}
