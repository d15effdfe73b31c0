package caldalin.caldalin.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;

import caldalin.caldalin.suizokukan.R;
import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.comdroid.SDProcess;

/** Plays the game as a player does: launches it, taps the screen and lets time pass. */
public class Play {
	public caldalin.caldalin.suizokukan.MainActivity top;
	public MainActivity game;

	/** Starts the launcher activity, which opens the database and shows the top screen. */
	public static Play launch() {
		// SQLiteHelper fixes its folder once per process, and each Robolectric test has its own
		// storage: make this test's database folder as the first open does on a device.
		new File(new SDProcess().DBDir).mkdirs();
		Play play = new Play();
		play.top = Robolectric.buildActivity(caldalin.caldalin.suizokukan.MainActivity.class).setup().get();
		return play;
	}

	/** Launches as a returning player: the tutorial done (its last step, 12), then the SQL. */
	public static Play launchPlayed(String... sql) {
		Play play = launch();
		new Com(play.top).SetPrefe(caldalin.caldalin.suizokukan.MainActivity.KeyManual, "12");
		for (String s : sql) {
			sql(s);
		}
		return play;
	}

	public static void sql(String sql, Object... args) {
		DBCom.db.execSQL(sql, args);
	}

	/** The first column of the query's first row. */
	public static String one(String sql, String... args) {
		Properties p = DBCom.select(DBCom.db, sql, args).get(0);
		return p.getProperty(p.keys().nextElement().toString());
	}

	/** Taps the top image and starts the game activity that this asks for. */
	public Play tapTop() {
		top.findViewById(R.id.topimage).performClick();
		Intent next = shadowOf(top).getNextStartedActivity();
		game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		return this;
	}

	/** Taps the top image, then through the intro (Top2Scene, Top3Scene) to the aquarium. */
	public Play toAquarium() {
		tapTop();
		idle(1);
		tap(240, 360);
		idle(2);
		tap(240, 360);
		idle(3);
		return this;
	}

	public void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public Scene scene() {
		return game.getEngine().getScene();
	}

	/** A touch on the render view at a point of the 480x720 camera, then half a second. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.5);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(0.5);
	}

	void touch(int action, float x, float y) {
		View view = game.findViewById(R.id.renderview);
		float rx = view.getWidth() > 0 ? view.getWidth() / 480f : 1, ry = view.getHeight() > 0 ? view.getHeight() / 720f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * rx, y * ry, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Taps the middle of the first text on screen that holds the given words. */
	public void tapText(String words) {
		List<IEntity> path = find(scene(), words, new ArrayList<IEntity>());
		if (path == null) {
			throw new AssertionError("no text \"" + words + "\" on " + texts());
		}
		float[] p = sceneCenter(path);
		tap(p[0], p[1]);
	}

	public Text text(String words) {
		List<IEntity> path = find(scene(), words, new ArrayList<IEntity>());
		return path == null ? null : (Text) path.get(path.size() - 1);
	}

	/** The entities from the scene down to the first text holding the words, or null. */
	static List<IEntity> find(IEntity e, String words, List<IEntity> path) {
		path.add(e);
		if (e instanceof Text && ((Text) e).getText().toString().contains(words)) {
			return path;
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			if (find(e.getChildByIndex(i), words, path) != null) {
				return path;
			}
		}
		path.remove(path.size() - 1);
		return null;
	}

	/** Every text attached to the running scene, in drawing order. */
	public List<String> texts() {
		return texts(scene(), new ArrayList<String>());
	}

	static List<String> texts(IEntity e, List<String> into) {
		if (e instanceof Text) {
			into.add(((Text) e).getText().toString());
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			texts(e.getChildByIndex(i), into);
		}
		return into;
	}

	/** The middle of the path's last entity in scene coordinates, through its parents' positions and scales. */
	static float[] sceneCenter(List<IEntity> path) {
		RectangularShape last = (RectangularShape) path.get(path.size() - 1);
		float x = last.getWidth() / 2, y = last.getHeight() / 2;
		for (int i = path.size() - 1; i >= 0; i--) {
			IEntity p = path.get(i);
			x = (x - p.getScaleCenterX()) * p.getScaleX() + p.getScaleCenterX() + p.getX();
			y = (y - p.getScaleCenterY()) * p.getScaleY() + p.getScaleCenterY() + p.getY();
		}
		return new float[] { x, y };
	}

	/** Writes the screen as target/NAME.png. */
	public void shot(String name) throws Exception {
		Bitmap b = game.getEngine().getScreenBitmap();
		FileOutputStream out = new FileOutputStream(new File("target", name + ".png"));
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Closes and deletes the database: its path is fixed once per JVM, so the next test starts at a first run. */
	public void finish() {
		File db = new File(DBCom.db.getPath());
		DBCom.DBClose();
		SQLiteDatabase.deleteDatabase(db);
	}
}
