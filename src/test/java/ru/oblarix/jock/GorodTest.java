/*
 * Walks from the intro to the room and onto the city map, then checks that each map button opens
 * its screen and that BACK returns to the map. It also checks that the two offline race entries
 * start Gonki against the bot with their distance and mode 2. Without a car, both race entries
 * keep the map open with a toast. The helpers share the activity started by zapusk, and vGorod
 * must follow a room visit because it taps the room's city button.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static ru.oblarix.jock.Proverka.*;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GorodTest {

	/** Intro Play, then Komnata (the first visit gives car 1). */
	static void vKomnatu() {
		// The first Play tap enters the room, which gives car 1 so the race buttons have a car.
		zapusk();
		tap(512, 360);
	}

	static void vGorod() {
		tap(965, 80);
		assertSame(igra().gorod, ekran());
	}

	@Test
	public void cityButtonsOpenTheirScreensAndBackGoesHome() {
		vKomnatu();
		vGorod();
		tap(610, 360); // the race menu
		tap(896, 62); // its back closes it, so the map answers again
		tap(230, 300);
		assertSame(igra().office, ekran());
		back();
		assertSame(igra().gorod, ekran());
		tap(603, 224);
		assertSame(igra().bank, ekran());
		back();
		assertSame(igra().gorod, ekran());
		tap(830, 90);
		assertSame(igra().magaz, ekran());
		back();
		assertSame(igra().gorod, ekran());
		tap(999, 487);
		assertSame(igra().help, ekran());
		assertEquals(3, igra().gethelp());
		back();
		assertSame(igra().gorod, ekran());
		tap(850, 350);
		assertSame(igra().komnata, ekran());
		// BACK from the map goes to the room rather than to the intro.
		vGorod();
		back();
		assertSame(igra().komnata, ekran());
	}

	@Test
	public void offlineRacesStartGonkiAgainstTheBot() {
		vKomnatu();
		vGorod();
		tap(610, 360);
		tap(322, 223);
		assertSame(igra().gonki, ekran());
		assertEquals(1000, igra().getKM());
		assertEquals(2, igra().getgonkaOnline());
		// The race itself is Gonki's job: come back to the map directly.
		igra().setScreen(igra().gorod);
		tap(610, 360);
		tap(322, 405);
		assertSame(igra().gonki, ekran());
		assertEquals(402, igra().getKM());
		assertEquals(2, igra().getgonkaOnline());
	}

	@Test
	public void raceButtonsWithoutACarAskToBuyOne() {
		vKomnatu();
		Preferences p = activity.nastroiki();
		// Setting the car to none and re-digesting "provdannix" keeps the save valid, so the check
		// sees the missing car instead of a reset.
		p.putInteger("mashinka", 0).flush();
		p.putString("provdannix", provdannix(p)).flush();
		vGorod();
		tap(610, 360);
		tap(322, 405);
		assertSame(igra().gorod, ekran());
		assertEquals("Buy a car in the shop.", toast());
		// Clearing the toasts makes the next check see only the second entry's toast.
		ShadowToast.reset();
		tap(610, 360);
		tap(702, 223);
		assertSame(igra().gorod, ekran());
		assertEquals("Buy a car in the shop.", toast());
		// Neither refused race sets a race mode.
		assertEquals(0, igra().getgonkaOnline());
		assertEquals(4220, p.getInteger("glavperedato4noe")); // the digest held: no reset
	}

	/** The car digest, in Gorod.proverka's order. */
}
