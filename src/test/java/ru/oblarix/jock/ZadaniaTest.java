/*
 * Tests the task list. Its back button and the BACK key both return to the room. Task 2, started a
 * minute ago, shows its remaining rest in font2 and stays closed until the rest is over. nadpis
 * rebuilds the drawn text from the font's glyph cache.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.oblarix.jock.Ystroistvo.*;

import android.os.Looper;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import ru.oblarix.jock.screens.ZadanPress;

@RunWith(RobolectricTestRunner.class)
public class ZadaniaTest {

	/** The text of the last label the screen drew with the given font. */
	static String nadpis(Object ekran, String shrift) throws Exception {
		Field f = ekran.getClass().getDeclaredField(shrift);
		f.setAccessible(true);
		StringBuilder s = new StringBuilder();
		// Glyph ids are character codes, so casting each back to char and joining the runs of
		// every cached layout rebuilds the drawn text.
		for (GlyphLayout l : ((BitmapFont) f.get(ekran)).getCache().getLayouts()) {
			for (GlyphRun r : l.runs) {
				for (Glyph g : r.glyphs) {
					s.append((char) g.id);
				}
			}
		}
		return s.toString();
	}

	@Test
	public void taskListOpensRestedTasksShowsTiredOnesAndGoesBackToTheRoom() throws Exception {
		zapusk();
		Preferences prefs = activity.nastroiki();
		// One minute ago, so 29 of task 2's 30 minutes of rest are left.
		prefs.putLong("vremzadania2", ShadowSystem.currentTimeMillis() - 60000).flush();
		prefs.putString("repytation", activity.repytation(prefs)).flush();
		tap(512, 360);
		tap(965, 389);
		assertSame(igra().zadania, ekran());
		// The back button (881, 42) and, below, the BACK key both leave the list for the room.
		tap(881, 42);
		assertSame(igra().komnata, ekran());
		tap(965, 389);
		back();
		assertSame(igra().komnata, ekran());

		tap(965, 389);
		// (386, 446) is task 2's cell in the list.
		tap(386, 446);
		assertSame(igra().zadania, ekran());
		assertEquals("Tired: 0h 29m 00s", nadpis(ekran(), "font2"));
		// 2 s before the rest ends a tap keeps the list; after 2 s more it opens ZadanPress.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29).minusSeconds(2));
		tap(386, 446);
		assertSame(igra().zadania, ekran());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		tap(386, 446);
		assertEquals(ZadanPress.class, ekran().getClass());
	}
}
