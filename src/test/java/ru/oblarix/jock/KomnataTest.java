/*
 * Tests the room screen: a car gift on the first visit only, its buttons to other screens with the
 * way back, and garments dragged onto the nightstand. Each test starts the game with zapusk, taps
 * Play at (512, 360) to reach the room, then reads the saved profile from activity.nastroiki()
 * after touches and BACK keys.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static ru.oblarix.jock.Proverka.*;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KomnataTest {

	/**
	 * Compares by simple class name, so renaming a screen class breaks these checks.
	 */
	static String ekranImya() {
		return ekran().getClass().getSimpleName();
	}

	@Test
	public void firstVisitGivesCarOneOnce() {
		zapusk();
		Preferences prefs = activity.nastroiki();
		tap(512, 360);
		assertEquals(1, prefs.getInteger("mashinka"));
		assertEquals(4220, prefs.getInteger("glavperedato4noe"));
		assertEquals(3810, prefs.getInteger("peredato4noe1"));
		assertEquals(700, prefs.getInteger("peredato4noe5"));
		// The car keys must be saved together with a matching car digest, recomputed here from the
		// same keys.
		assertEquals(provdannix(prefs), prefs.getString("provdannix"));
		assertEquals("We gave you Moskvich 408.", toast());
		back();
		tap(512, 360);
		// Leaving for the intro and entering the room again shows no second toast, so the car is
		// given only on the first visit.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void buttonsOpenTheirScreensAndBackKeyReturnsToIntro() {
		zapusk();
		tap(512, 360);
		// Each pair is an "x y" tap run through shag, and the simple class name of the screen it
		// should open.
		String[][] knopki = {{"965 389", "Zadania"}, {"965 235", "Garage"}, {"965 81", "Gorod"}, {"739 491", "Bank"},
				{"60 310", "Video"}, {"255 435", "Help"}};
		for (String[] k : knopki) {
			shag("tap " + k[0]);
			assertEquals(k[1], ekranImya());
			back();
			// BACK from the bank lands in the city, so a second BACK is needed to reach the room.
			if (k[1].equals("Bank")) {
				assertEquals("Gorod", ekranImya());
				back();
			}
			assertEquals("Komnata", ekranImya());
		}
		back();
		assertEquals("IntroScreen", ekranImya());
	}

	@Test
	public void garmentDroppedOnNightstandHidesAndNightstandTapBringsBack() {
		zapusk();
		Preferences prefs = activity.nastroiki();
		// The garments are set directly, so the reputation digest is recomputed from them
		// afterwards.
		prefs.putInteger("tymba", 1).putInteger("shorti", 3).putInteger("botinki", 2).flush();
		prefs.putString("repytation", activity.repytation(prefs)).flush();
		tap(512, 360);
		down(546, 186);
		move(650, 170);
		up(747, 165);
		assertEquals(1, prefs.getInteger("SkritShtani"));
		// The shoes go in a single drag with no move event, and they land on the same nightstand
		// point (747, 165).
		down(552, 60);
		up(747, 165);
		assertEquals(1, prefs.getInteger("SkritObuv"));
		back();
		tap(512, 360);
		assertEquals(1, pole(ekran(), "estLiShtani"));
		tap(747, 165);
		// The default of -1 makes each key count only if it is stored as 0, not merely missing.
		for (String k : new String[] {"SkritShtani", "SkritObuv", "SkritKofta", "SkritKepka", "SkritNapuls", "SkritPo9s"}) {
			assertEquals(0, prefs.getInteger(k, -1));
		}
		assertEquals(0, pole(ekran(), "estLiShtani"));
	}
}
