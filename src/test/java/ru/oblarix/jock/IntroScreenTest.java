/*
 * Checks the intro screen: the volume button saves 0 or 1 and stops or starts the music, and the
 * two language buttons set Russian (1) and English (0) for the game and the screen. On the first
 * run the intro writes a generated name and fresh digests. Returning to it keeps values whose
 * reputation digest was recomputed and resets a save whose values no longer match it. Each test
 * starts with zapusk, then reads the preferences and screen fields by name through pole.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.oblarix.jock.Proverka.*;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {

	@Test
	public void volumeButtonTurnsTheMusicOffAndOn() throws Exception {
		zapusk();
		Preferences prefs = activity.nastroiki();
		Music muzika = (Music) pole(ekran(), "muzika");
		assertEquals(1, prefs.getInteger("volume"));
		assertTrue(muzika.isPlaying());
		tap(90, 256);
		assertEquals(0, prefs.getInteger("volume"));
		assertFalse(muzika.isPlaying());
		// With the volume off, the room opened here holds no music.
		tap(512, 360);
		assertNull(pole(ekran(), "muzika"));
		back();
		tap(90, 256);
		assertEquals(1, prefs.getInteger("volume"));
		assertTrue(((Music) pole(ekran(), "muzika")).isPlaying());
	}

	@Test
	public void languageButtonsSwitchRussianAndEnglish() throws Exception {
		zapusk();
		tap(40, 40);
		assertEquals(1, igra().getLanguage());
		assertEquals(1, pole(ekran(), "languageLocal"));
		tap(512, 360);
		assertEquals("Komnata", ekran().getClass().getSimpleName());
		// The room's gift toast comes out in Russian, so the language reaches screens opened after
		// the switch.
		assertEquals("Мы подарили Вам Москвич 408.", toast());
		back();
		tap(130, 40);
		assertEquals(0, igra().getLanguage());
		assertEquals(0, pole(ekran(), "languageLocal"));
		tap(984, 472);
		assertEquals("Your name:", pole(ekran(), "nameLabel"));
	}

	@Test
	public void introKeepsAValidSaveAndResetsATamperedOne() {
		zapusk();
		Preferences prefs = activity.nastroiki();
		assertTrue(prefs.getString("UserName").matches("Name\\d+"));
		assertEquals(activity.md5("527772600000000000000000000000"), prefs.getString("provdannix"));
		assertEquals(bonushuck(prefs), prefs.getString("bonushuck"));
		tap(512, 360);
		// Re-digesting "repytation" after the writes makes the intro accept them on return.
		prefs.putInteger("rubli", 1000).putInteger("protein", 3).putLong("vremzadania12", 123456789L).putInteger("vsegozadaie16", 5).flush();
		prefs.putString("repytation", activity.repytation(prefs)).flush();
		back();
		assertEquals(1000, prefs.getInteger("rubli"));
		assertEquals(5, prefs.getInteger("vsegozadaie16"));
		assertEquals(activity.repytation(prefs), prefs.getString("repytation"));
		tap(512, 360);
		// These writes leave the digests stale, so returning to the intro resets the save to its
		// starting values: 50 rubles, no car, no tuning and a fresh car digest.
		prefs.putInteger("rubli", 5000).putInteger("tuning1", 10).putInteger("skokobonus1", 999).flush();
		back();
		assertEquals("IntroScreen", ekran().getClass().getSimpleName());
		assertEquals(50, prefs.getInteger("rubli"));
		assertEquals(activity.repytation(prefs), prefs.getString("repytation"));
		assertEquals(0, prefs.getInteger("mashinka"));
		assertEquals(0, prefs.getInteger("tuning1"));
		assertEquals(activity.md5("527772600000000000000000000000"), prefs.getString("provdannix"));
		assertTrue(prefs.getInteger("skokobonus1") <= 300);
		assertEquals(bonushuck(prefs), prefs.getString("bonushuck"));
	}

	/**
	 * Builds the bonus digest the same way the game does: the six bonus values concatenated in
	 * order between the fixed ends, then hashed with md5.
	 */
	static String bonushuck(Preferences p) {
		return activity.md5("138" + p.getInteger("bonus1") + p.getInteger("bonus2") + p.getInteger("bonus3")
				+ p.getInteger("skokobonus1") + p.getInteger("skokobonus2") + p.getInteger("skokobonus3") + "9101");
	}
}
