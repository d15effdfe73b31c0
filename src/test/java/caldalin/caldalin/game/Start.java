package caldalin.caldalin.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app as a player does, prints what each screen shows
 * and writes a PNG of it into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Play play = Play.launch();
		System.out.println("== top screen: " + play.top.getClass().getName() + " (tap the picture to start)");
		play.tapTop();
		play.idle(4);
		show(play, "1-intro");
		play.tap(240, 360);
		play.idle(2);
		show(play, "2-top3");
		play.tap(240, 360);
		play.idle(3);
		show(play, "3-aquarium");
		play.finish();
	}

	static void show(Play play, String name) throws Exception {
		play.shot(name);
		System.out.println("== " + play.scene().getClass().getSimpleName() + " (target/" + name + ".png)");
		for (String t : play.texts()) {
			System.out.println("   " + t.replace("\n", " / "));
		}
	}
}
