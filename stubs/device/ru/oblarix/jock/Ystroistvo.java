// Stand-in for the Android device. It starts MainActivity under Robolectric, gives the media
// decoder its answer (a day-long track: a looping one that ends soon multiplies the shadow's
// replays), plays the GL thread (a 1024x512 surface, then frames of 20 ms), the
// touchscreen and the BACK key, and runs the steps given in the system property "steps",
// separated by ';': "tap X Y", "down X Y", "up X Y", "move X Y" (X and Y in the game's 1024x512
// world, y upward), "back", "wait MS" and "sleep MIN" (the phone lies untouched: the clock moves
// on, alarms that fall due fire, then one frame is drawn). Alarms fire when their time comes.
// After each step it prints the current screen, the latest toast and the notifications posted.
// The tests drive the game through this class.
package ru.oblarix.jock;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.time.Duration;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Ystroistvo {

	public static MainActivity activity;
	static AndroidGraphics graphics;
	static GL10 gl;
	static long downTime;

	public static MainActivity zapusk() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		ShadowAlarmManager.setAutoSchedule(true);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 1024, 512);
		kadr();
		return activity;
	}

	public static MyGame igra() {
		return (MyGame) activity.getApplicationListener();
	}

	public static Screen ekran() {
		return ((Game) activity.getApplicationListener()).getScreen();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void kadr() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		graphics.onDrawFrame(gl);
	}

	public static void zhdat(int ms) {
		for (int t = 0; t < ms; t += 20) {
			kadr();
		}
	}

	public static void spat(int min) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(min));
		graphics.onDrawFrame(gl);
	}

	static void kasanie(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, 512 - y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
		kadr();
	}

	public static void down(float x, float y) {
		kasanie(MotionEvent.ACTION_DOWN, x, y);
	}

	public static void up(float x, float y) {
		kasanie(MotionEvent.ACTION_UP, x, y);
	}

	public static void move(float x, float y) {
		kasanie(MotionEvent.ACTION_MOVE, x, y);
	}

	public static void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	public static void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		kadr();
	}

	public static void shag(String step) {
		String[] s = step.trim().split("\\s+");
		switch (s[0]) {
		case "tap": tap(Float.parseFloat(s[1]), Float.parseFloat(s[2])); break;
		case "down": down(Float.parseFloat(s[1]), Float.parseFloat(s[2])); break;
		case "up": up(Float.parseFloat(s[1]), Float.parseFloat(s[2])); break;
		case "move": move(Float.parseFloat(s[1]), Float.parseFloat(s[2])); break;
		case "back": back(); break;
		case "wait": zhdat(Integer.parseInt(s[1])); break;
		case "sleep": spat(Integer.parseInt(s[1])); break;
		default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	static void pokaz(String step) {
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		StringBuilder notes = new StringBuilder();
		shadowOf(nm).getAllNotifications().forEach(n -> notes.append(" [").append(shadowOf(n).getContentTitle())
				.append(": ").append(shadowOf(n).getContentText()).append("]"));
		System.out.println(step + " -> screen: " + ekran().getClass().getSimpleName() + ", toast: " + toast()
				+ ", notifications:" + notes);
	}

	@Test
	public void igrat() {
		zapusk();
		pokaz("start");
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.isBlank()) {
				shag(step);
				pokaz(step.trim());
			}
		}
	}
}
