/*
 * With too few views, none of the five trade buttons changes rubles, dollars or the view count.
 * Both the back button and the BACK key return from the video screen to the room.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Test
	public void tradesWithTooFewViewsChangeNothingAndBackGoesHome() {
		zapusk();
		tap(512, 360);
		Preferences p = activity.nastroiki();
		// Distinct amounts make any change show; the reputation digest is refreshed after them.
		p.putInteger("rubli", 77).putInteger("dollar", 5).flush();
		p.putString("repytation", activity.repytation(p)).flush();
		tap(60, 310);
		assertSame(igra().video, ekran());
		// Frames run for 600 ms first, so the count read below already includes any view counted
		// on entry.
		zhdat(600);
		int prosmotri = p.getInteger("videoposmotrel");
		// The five trade buttons, each tapped once.
		for (int[] obmen : new int[][] {{176, 356}, {848, 356}, {176, 198}, {848, 198}, {512, 176}}) {
			tap(obmen[0], obmen[1]);
		}
		assertEquals(77, p.getInteger("rubli"));
		assertEquals(5, p.getInteger("dollar"));
		assertEquals(prosmotri, p.getInteger("videoposmotrel"));
		assertEquals(activity.repytation(p), p.getString("repytation"));
		tap(881, 42);
		assertSame(igra().komnata, ekran());
		tap(60, 310);
		back();
		assertSame(igra().komnata, ekran());
	}
}
