/*
 * Robolectric tests that play the game through Play: the graph panel, the whale's manual dialog,
 * the header's alternating coin and date texts with its scene buttons, and two EffectControl
 * helpers. Each test launches as a returning player and taps through the intro to the aquarium.
 * tearDown deletes the database, so the next test starts again from a first run.
 */
package caldalin.caldalin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** The aquarium's graph panel, its help dialog and the header on every scene. */
@RunWith(RobolectricTestRunner.class)
public class HeaderTest {
	Play play;

	@After
	public void tearDown() throws Exception {
		play.finish();
	}

	/** The graph's bars: rectangles 6 wide. */
	static List<Rectangle> bars(IEntity e, List<Rectangle> into) {
		// Width 6 is the only mark of a bar. The walk is depth first, so bars come out in drawing
		// order.
		if (e instanceof Rectangle && ((Rectangle) e).getWidth() == 6) {
			into.add((Rectangle) e);
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			bars(e.getChildByIndex(i), into);
		}
		return into;
	}

	@Test
	public void graphShowsTheLast24Months() throws Exception {
		play = Play.launchPlayed();
		// The months come out as i % 12 + 1, repeating 1 to 12. Experience runs up to 29 * 100 =
		// 2900 and coins up to 29 * 350 = 10150.
		for (int i = 0; i < 30; i++) {
			Play.sql("INSERT INTO GRPH_INFO(MONWTH,KEIKEN,COIN) VALUES (?,?,?)", (i % 12 + 1) + "_1", i * 100, i * 350);
		}
		play.toAquarium();
		// The graph button toggles the panel, so the same tap later removes every bar.
		play.tap(270, 670);
		List<Rectangle> bars = bars(play.scene(), new ArrayList<Rectangle>());
		// Only 24 of the 30 rows are drawn, each as two bars for experience and coins, giving 48.
		assertEquals(48, bars.size());
		// Newest first: experience 2900 of a 3000 scale, coins 10150 of 20000, both 230 high at most.
		assertEquals(230 * 2900 / 3000f, bars.get(0).getHeight(), 0.01);
		assertEquals(230 * 10150 / 20000f, bars.get(1).getHeight(), 0.01);
		// The scale labels are written in thousands with one decimal, so 3000 shows as 3.0k.
		assertTrue(play.texts().contains("3.0k") && play.texts().contains("20.0k"));
		play.tap(270, 670);
		assertEquals(0, bars(play.scene(), new ArrayList<Rectangle>()).size());
	}

	@Test
	public void whaleOpensTheManual() throws Exception {
		play = Play.launchPlayed().toAquarium();
		// Checked first so that the dialog found later cannot be a leftover.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		play.tap(440, 555);
		// The dialog is posted from another thread.
		for (int i = 0; i < 40 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			// The sleep lets the posting thread run, and idle then runs whatever it queued on the
			// main looper, for about two seconds at most.
			Thread.sleep(50);
			play.idle(0.05);
		}
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// The dialog's custom view holds the manual text as its first child.
		TextView t = (TextView) ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
		assertTrue(t.getText().toString().startsWith("How to play"));
	}

	@Test
	public void headerRotatesAndSwitchesScenes() throws Exception {
		play = Play.launchPlayed().toAquarium();
		// Both texts are found once and then followed by alpha: 1000 is the starting coin count
		// and "4 mo. 1 wk" the starting date.
		Text coins = play.text("1000"), week = play.text("4 mo. 1 wk");
		boolean coinsSeen = false, weekSeen = false;
		// Twenty-six half-second steps cover 13 s. No sample may show both texts more than half
		// visible, and each must be fully shown at least once.
		for (int i = 0; i < 26; i++) {
			play.idle(0.5);
			assertFalse(coins.getAlpha() > 0.5f && week.getAlpha() > 0.5f);
			coinsSeen |= coins.getAlpha() == 1;
			weekSeen |= week.getAlpha() == 1;
		}
		assertTrue(coinsSeen && weekSeen);
		// The header buttons by x: 45 is next week, 115 the store, 185 the aquarium and 360 the
		// coin screen.
		play.tap(115, 45);
		play.idle(2);
		assertTrue(play.scene() instanceof StoreScene);
		// Next week from the store comes back to the store, a week on.
		play.tap(45, 45);
		play.idle(4);
		assertTrue(play.scene() instanceof StoreScene);
		assertTrue(play.texts().contains("4 mo. 2 wk"));
		play.tap(185, 45);
		play.idle(2);
		assertTrue(play.scene() instanceof MainScene);
		play.tap(360, 40);
		play.idle(2);
		assertTrue(play.scene() instanceof CoinScene);
	}

	@Test
	public void panelHelpersClearEveryChildAndCentreTextOnASprite() throws Exception {
		play = Play.launchPlayed().toAquarium();
		Rectangle panel = new Rectangle(0, 0, 100, 100, play.game.getVertexBufferObjectManager());
		for (int i = 0; i < 4; i++) {
			panel.attachChild(new Rectangle(0, 0, 10, 10, play.game.getVertexBufferObjectManager()));
		}
		play.scene().attachChild(panel);
		EffectControl.reflash(play.scene(), panel);
		assertEquals(0, panel.getChildCount());
		// "ABCD" at 20 by 30 on a 200x100 sprite at (100,300): placed from (160,335), around the sprite's middle.
		EffectControl econ = ((MainScene) play.scene()).econ;
		// The centred position derives from 4 characters of 20 making 80 wide: 100 + (200 - 80) /
		// 2 = 160 and 300 + (100 - 30) / 2 = 335. Txt placed at that corner must give the same
		// position.
		Text t = econ.Txt4Spr(MainActivity.bmp, "ABCD", 20, 30, play.game.getResourceUtil().getSprite("bk8.png", 200, 100, 100, 300)).get(0);
		Text at = econ.Txt(MainActivity.bmp, "ABCD", 4, 20, 30, 160, 335).get(0);
		assertEquals(at.getX(), t.getX(), 0.01);
		assertEquals(at.getY(), t.getY(), 0.01);
	}
}
