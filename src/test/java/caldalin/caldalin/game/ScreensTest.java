/*
 * Robolectric tests of the fish book, the title flow with its language buttons, posting a score to
 * the ranking controller and playing a music file once. Each test launches through Play, and
 * tearDown deletes the database afterwards.
 */
package caldalin.caldalin.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import caldalin.caldalin.suizokukan.R;
import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import selmefen.com.DBCom;

/** Book, TopScene/TitleScene, the score post and music from a file. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	Play play;

	@After
	public void tearDown() {
		play.finish();
	}

	@Test
	public void bookListsCaughtFishAndShowsTheirDetail() throws Exception {
		play = Play.launchPlayed().toAquarium();
		// Only fish 1 and 12 are marked caught. The first page names fish 1 and shows nine
		// question-mark entries for the uncaught ones.
		Play.sql("UPDATE FISH_MASTER SET GET_FLG = CASE WHEN TYPE_ID IN (1, 12) THEN 1 ELSE 0 END");
		List<Properties> fish = DBCom.select(DBCom.db, "SELECT * FROM FISH_MASTER WHERE TYPE_ID IN (1, 12) ORDER BY TYPE_ID");
		play.tap(345, 670);	// Book
		play.idle(2);
		assertTrue(play.scene() instanceof BookScene);
		List<String> page = play.texts();
		assertTrue(page.contains(fish.get(0).getProperty("TYPE_NAME_EN")));
		assertEquals(9, page.stream().filter("?????????"::equals).count());
		play.tap(120, 225);	// fish 1's picture
		// All texts are joined before the search, so a detail split over several Text entities
		// still matches GetDetail.
		assertTrue(String.join("", play.texts()).contains(caldalin.caldalin.suizokukan.MainActivity.GetDetail(fish.get(0))));
		play.tap(240, 100);	// closes the detail
		play.tap(360, 675);	// next page
		assertTrue(play.texts().contains(fish.get(1).getProperty("TYPE_NAME_EN")));
		play.tap(120, 685);
		// The first tap goes back from page 2 to page 1, and the second wraps to the last page,
		// which holds No.104.
		play.tap(120, 685);	// back past the first page: the last one
		assertTrue(play.texts().contains("No.104"));
	}

	@Test
	public void topSceneLeadsToTitleWhoseButtonsSwitchTheLocale() throws Exception {
		play = Play.launch().tapTop();
		// TopScene is set by hand, because the launch flow goes to Top2Scene instead.
		play.game.getEngine().setScene(new TopScene(play.game));
		play.idle(1);
		assertTrue(play.texts().contains(play.game.getString(R.string.app_name)));
		play.tap(240, 360);
		play.idle(2);
		assertTrue(play.scene() instanceof TitleScene);
		play.tap(55, 705);	// 日本語
		assertEquals(Locale.JAPAN, play.game.getResources().getConfiguration().locale);
	}

	@Test
	public void pointPostSendsTheScoreToTheRanking() throws Exception {
		play = Play.launch().tapTop();
		// The list of sent scores is read before posting, so the wait can tell a new entry apart
		// by the size.
		List<String[]> sent = GFRankingController.getIncetance(play.game).getSentScores();
		int before = sent.size();
		play.game.PointPost(1234);
		// The post completes away from the test thread, so the test waits for the list to grow
		// before checking.
		ShopTest.await(play, () -> sent.size() > before);
		// Each entry holds the game id followed by the score as text.
		assertArrayEquals(new String[] { "YOUR_GAME_ID", "1234" }, sent.get(sent.size() - 1));
	}

	@Test
	public void bgmWithoutLoopingPlaysTheGivenFile() throws Exception {
		play = Play.launch().tapTop();
		String file = new File(play.game.getFilesDir(), "bgm.ogg").getPath();
		// The shadow player can only play a path once media info is registered for it, here 1000
		// ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MusicControl.BGMStartNoLooping(play.game, file);
		assertTrue(MusicControl.media.isPlaying());
	}
}
