package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static ru.oblarix.jock.Proverka.assertDigests;
import static ru.oblarix.jock.GarageTest.zapisat;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GonkiTest {

	/** 20-ms race steps run since the start; each frame after the start runs one. */
	static int krok;

	/** Holds the pedal through the countdown: five ticks of 1020 ms (51 frames) start the race on the 255th frame after Gonki opened. */
	static void start() {
		down(900, 100);
		zhdat(253 * 20);
		up(900, 100);
		krok = 0;
	}

	/** Shifts up on step k: the paddle acts on release, one frame after the press. */
	static void vverx(int k) {
		zhdat((k - 1 - krok) * 20);
		tap(755, 75);
		krok = k + 1;
	}

	/** Fires the nitro on step k: it acts on the press. */
	static void nitro(int k) {
		zhdat((k - krok) * 20);
		tap(118, 55);
		krok = k + 2;
	}

	static void assertRun(Preferences p, long... vrm) {
		for (int i = 1; i <= 6; i++) {
			assertEquals("vrm" + i, vrm[i - 1], p.getLong("vrm" + i));
		}
		assertDigests(p);
	}

	/** Komnata (car 1 given) with the setup values, then City -> Races. */
	static Preferences vGorod(Object... kluchZnachenie) {
		zapusk();
		tap(512, 360);
		zapisat(kluchZnachenie);
		tap(965, 80);
		assertSame(igra().gorod, ekran());
		return activity.nastroiki();
	}

	@Test
	public void botRaceWinsAddRatingAndTheThirdPaysADollar() {
		// The bot gets the player's level count dealt at random among mass, power and speed, and car 1 or 2; the
		// seed fixes the bots: here two cars 1 and 2 that the 10 power levels beat by over 150 m.
		Preferences p = vGorod("tuning2", 10, "tuningNitro", 1, "wins", 2);
		MathUtils.random.setSeed(18);
		int[] wins = {0, 1}, krytost = {1, 2};
		for (int gonka = 0; gonka < 2; gonka++) {
			tap(600, 360);
			tap(322, 405); // Offline 402
			assertSame(igra().gonki, ekran());
			assertEquals(2, activity.getgonkaOnline());
			assertEquals(402, activity.getKM());
			start();
			vverx(48);
			nitro(50);
			vverx(80);
			vverx(160);
			zhdat(20000);
			assertEquals(wins[gonka], p.getInteger("wins"));
			assertEquals(0, p.getInteger("dopolntit"));
			assertEquals(krytost[gonka], p.getInteger("krytost"));
			assertEquals(21, p.getInteger("dollar"));
			assertRun(p, 48, 80, 160, 0, 0, 50);
			tap(554, 189);
			assertSame(igra().gorod, ekran());
		}
	}

	@Test
	public void botRaceLossTakesRatingAndTheSecondLossAWin() {
		Preferences p = vGorod("krytost", 3, "wins", 1, "dopolntit", 1);
		tap(600, 360);
		tap(322, 223); // Offline 1000
		assertEquals(2, activity.getgonkaOnline());
		assertEquals(1000, activity.getKM());
		start();
		zhdat(10000);
		back();
		tap(554, 189);
		assertSame("BACK and the exit box do nothing during the race", igra().gonki, ekran());
		zhdat(90000); // never shifting, car 1 stays under 43 km/h in first gear
		assertEquals(0, p.getInteger("wins"));
		assertEquals(0, p.getInteger("dopolntit"));
		assertEquals(2, p.getInteger("krytost"));
		assertEquals(20, p.getInteger("dollar"));
		assertRun(p, 1389101, 0, 0, 0, 0, 0); // 1389101: no shift to second gear
		tap(554, 189);
		assertSame(igra().gorod, ekran());
	}

	@Test
	public void testRaceFromGarageSavesTheRunOnlyAndReturnsToGarage() {
		zapusk();
		tap(512, 360);
		tap(965, 235);
		tap(906, 221); // nitro level 1 for 3 of the 20 dollars
		tap(95, 325);
		tap(512, 223); // 1000 m
		assertSame(igra().gonki, ekran());
		assertEquals(0, activity.getgonkaOnline());
		assertEquals(1000, activity.getKM());
		start();
		vverx(350);
		nitro(352);
		vverx(610);
		vverx(1500);
		zhdat(40000);
		Preferences p = activity.nastroiki();
		assertEquals(0, p.getInteger("wins"));
		assertEquals(0, p.getInteger("dopolntit"));
		assertEquals(0, p.getInteger("krytost"));
		assertEquals(17, p.getInteger("dollar"));
		assertRun(p, 350, 610, 1500, 0, 0, 352);
		tap(512, 189);
		assertSame(igra().garage, ekran());
	}
}
