package caldalin.caldalin.game;

import static caldalin.caldalin.game.Play.one;
import static caldalin.caldalin.game.Play.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;
import selmefen.com.Com;

/** Coin shop and vacation, played from the aquarium. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	Play play;

	@After
	public void tearDown() {
		play.finish();
	}

	/** Lets the game's worker threads post to the main looper until the condition holds (or 3 s pass). */
	static void await(Play play, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			play.idle(0.1);
		}
	}

	static String user(String col) throws Exception {
		return SQL.UserInfo().getProperty(col);
	}

	@Test
	public void rubiesBuyCoinsWhenEnoughAreHeld() throws Exception {
		play = Play.launchPlayed().toAquarium();
		sql("UPDATE USER_INFO SET COIN = 0, RUBY = 25");
		play.tap(360, 40);	// header coin panel
		play.idle(2);
		CoinScene shop = (CoinScene) play.scene();
		play.tap(355, 310);	// 30 rubies: too few, a dead button
		assertEquals("0", user("COIN"));
		play.tap(355, 245);	// 20 rubies for 22,000
		assertEquals("22000", user("COIN"));
		assertEquals("5", user("RUBY"));
		assertTrue(play.texts().contains("22000"));
		play.idle(3);	// the shop is built anew: now 20 rubies are too few
		assertTrue(play.scene() instanceof CoinScene && play.scene() != shop);
		play.tap(355, 245);
		assertEquals("22000", user("COIN"));
	}

	@Test
	public void buyingRubiesPaysOnlyWhenBillingSaysPaid() throws Exception {
		play = Play.launchPlayed().toAquarium();
		sql("UPDATE USER_INFO SET RUBY = 3");
		play.tap(360, 40);
		play.idle(2);
		play.tap(355, 440);	// 1 ruby: the stand-in answers unpaid
		await(play, () -> false);	// 3 s: no answer changes anything
		assertEquals("3", user("RUBY"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		play.tap(240, 360);	// the overlay leads back into the shop
		play.idle(2);
		// Paid: only this test's own billing answer pays.
		MainActivity.mHelper = new IabHelper(play.game, "") {
			@Override
			public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
				listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku, extraData));
			}
		};
		play.tap(355, 505);	// 5 rubies, paid
		await(play, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("8", user("RUBY"));
		assertEquals(play.game.getString(R.string.addcoin),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void withoutTicketTheVacationButtonIsDead() throws Exception {
		play = Play.launchPlayed().toAquarium();
		sql("UPDATE TICKET_INFO SET CNT = 0 WHERE TICKET_ID = 5");
		play.tap(420, 670);	// vacation panel
		assertTrue(play.texts().contains(play.game.getString(R.string.t46)));
		play.tap(240, 470);
		play.idle(2);
		assertTrue(play.scene() instanceof MainScene);
		// Closed, the panel leaves no button behind (its ticket button led to ItemScene).
		play.tap(420, 670);
		play.tap(240, 390);
		play.idle(2);
		assertTrue(play.scene() instanceof MainScene);
	}

	@Test
	public void ticketLeadsToFiveFishBoughtWithCoins() throws Exception {
		play = Play.launchPlayed().toAquarium();
		sql("UPDATE TICKET_INFO SET CNT = 1 WHERE TICKET_ID = 5");
		sql("UPDATE USER_INFO SET COIN = 1000000");
		play.tap(420, 670);
		play.tap(240, 470);	// Let's Go !!
		play.idle(2);
		assertTrue(play.scene() instanceof VacancesScene);
		assertEquals(5, VacancesScene.fishlist.size());
		Properties fish = VacancesScene.fishlist.get(0);
		String id = fish.getProperty("TYPE_ID");
		int price = Com.zc(fish.getProperty("RARE")) * Com.zc(fish.getProperty("SYUKYAKU")) * 100;
		sql("UPDATE FISH_MASTER SET GET_FLG = 0 WHERE TYPE_ID = ?", id);
		String owned = "SELECT COUNT(*) AS C FROM FISH_INFO WHERE TYPE_ID = ?";
		int before = Integer.parseInt(one(owned, id));
		play.tap(340, 215);	// first fish's Buy
		assertEquals("" + (1000000 - price), user("COIN"));
		assertEquals(before + 1, Integer.parseInt(one(owned, id)));
		assertEquals("1", one("SELECT GET_FLG FROM FISH_MASTER WHERE TYPE_ID = ?", id));
		sql("UPDATE USER_INFO SET COIN = 0");
		play.tap(240, 360);	// the overlay leads back to the same five
		play.idle(2);
		assertEquals(id, VacancesScene.fishlist.get(0).getProperty("TYPE_ID"));
		play.tap(340, 215);	// too few coins: dead
		assertEquals("0", user("COIN"));
		assertEquals(before + 1, Integer.parseInt(one(owned, id)));
	}
}
