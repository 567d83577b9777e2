package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.oblarix.jock.Proverka.*;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GarageTest {

	/** The car digest: "5277726" and the car keys as plain text (Gorod.java around :672). */
	/** A test's setup: writes plain values to GameData and re-digests "repytation" and "provdannix". */
	static void zapisat(Object... kluchZnachenie) {
		Preferences p = activity.nastroiki();
		for (int i = 0; i < kluchZnachenie.length; i += 2) {
			p.putInteger((String) kluchZnachenie[i], (Integer) kluchZnachenie[i + 1]);
		}
		p.flush();
		p.putString("repytation", activity.repytation(p)).putString("provdannix", provdannix(p)).flush();
	}

	/** Intro Play -> Komnata (the first visit gives car 1), then the given dollars, then the Garage button. */
	static Preferences vGarage(int dollar) {
		zapusk();
		tap(512, 360);
		zapisat("dollar", dollar);
		tap(965, 235);
		assertSame(igra().garage, ekran());
		return activity.nastroiki();
	}

	/** Taps a card cap + 1 times: below the cap each tap raises the level, spends (level + 1) * step and adds 30% of it to cena; at the cap it sells nothing. */
	private void prokachat(float x, float y, String kluch, int cap, int step) {
		Preferences p = activity.nastroiki();
		for (int lvl = 0; lvl <= cap; lvl++) {
			int dollar = p.getInteger("dollar"), cena = p.getInteger("cena");
			int price = lvl < cap ? (lvl + 1) * step : 0;
			tap(x, y);
			assertEquals(kluch, Math.min(lvl + 1, cap), p.getInteger(kluch));
			assertEquals(dollar - price, p.getInteger("dollar"));
			assertEquals(cena + (int) (0.3 * price), p.getInteger("cena"));
			assertDigests(p);
		}
	}

	@Test
	public void upgradesSpendTheirPriceUpToTheirCaps() {
		Preferences p = vGarage(3 * 110 + 759);
		prokachat(472, 414, "tuning1", 10, 2); // mass; car 1 has a price step of 2
		prokachat(689, 414, "tuning2", 10, 2); // power
		prokachat(906, 414, "tuning3", 10, 2); // top speed
		prokachat(906, 221, "tuningNitro", 22, 3); // nitro, whose step is 3 for every car
		assertEquals(0, p.getInteger("dollar"));
		assertSame(igra().garage, ekran());
	}

	@Test
	public void upgradeWithoutTheMoneyToastsAndOpensBank() {
		Preferences p = vGarage(1);
		tap(472, 414);
		assertEquals("Need money", toast());
		assertSame(igra().bank, ekran());
		assertEquals(1, p.getInteger("dollar"));
		assertEquals(0, p.getInteger("tuning1"));
	}

	@Test
	public void gearEditorDragsResetsAndSavesTheRatios() {
		Preferences p = vGarage(20);
		tap(731, 254);
		// The main ratio 4220 puts its handle at 300 + 531; a drag moves it only while the finger stays on it.
		down(853, 472);
		for (int x = 843; x >= 653; x -= 10) {
			move(x, 472);
		}
		up(653, 472);
		// Gear 1 (3810, handle at 300 + 489 on the 400..5000 span) dragged below gear 2 pulls gear 2 down with it.
		down(811, 422);
		for (int x = 801; x >= 501; x -= 10) {
			move(x, 422);
		}
		up(501, 422);
		// Gear 4 (1000, handle at 300 + 86) touched where it stands keeps its ratio.
		down(408, 272);
		move(408, 272);
		up(408, 272);
		tap(687, 117);
		assertEquals("Good", toast());
		assertEquals(3006, p.getInteger("glavperedato4noe")); // (653 - 22 - 300) * 4000 / 660 + 1000
		assertEquals(1647, p.getInteger("peredato4noe1")); // (501 - 22 - 300) * 4600 / 660 + 400
		assertEquals(1647, p.getInteger("peredato4noe2"));
		assertEquals(1450, p.getInteger("peredato4noe3"));
		assertEquals(1000, p.getInteger("peredato4noe4"), 5);
		assertDigests(p);
		tap(157, 117);
		tap(687, 117);
		int[] moskvich = {4220, 3810, 2420, 1450, 1000, 700, 0};
		for (int i = 0; i <= 6; i++) {
			assertEquals(moskvich[i], p.getInteger(i == 0 ? "glavperedato4noe" : "peredato4noe" + i));
		}
		assertDigests(p);
	}

	@Test
	public void aGearHandleAboveTheSaveButtonMovesWithoutSaving() {
		Preferences p = vGarage(20);
		tap(731, 254);
		// Gears 2 to 5 (rows at y 372, 322, 272, 222; handles centred at x 612, 472, 408, 365) dragged in turn to x 690.
		int[][] ryadi = {{372, 612}, {322, 472}, {272, 408}, {222, 365}};
		for (int[] r : ryadi) {
			down(r[1], r[0]);
			for (int x = r[1]; x < 690; x += 10) {
				move(x, r[0]);
			}
			move(690, r[0]);
			up(690, r[0]);
		}
		// Gear 5's handle touched again where it now stands, in the save button's column but above it.
		down(690, 222);
		move(690, 222);
		up(690, 222);
		assertEquals(700, p.getInteger("peredato4noe5"));
		tap(687, 117);
		assertEquals("Good", toast());
		assertEquals(2964, p.getInteger("peredato4noe5")); // (690 - 22 - 300) * 4600 / 660 + 400
	}

	@Test
	public void testRaceOpensGonkiInModeZero() {
		vGarage(20);
		tap(95, 325);
		tap(512, 405);
		assertSame(igra().gonki, ekran());
		assertEquals(0, activity.getgonkaOnline());
		assertEquals(402, activity.getKM());
	}

	@Test
	public void garageWithoutAValidCarSendsThePlayerToKomnata() {
		zapusk();
		tap(512, 360);
		Preferences p = activity.nastroiki();
		p.putInteger("cena", 500).flush(); // not re-digested, so the car is void
		tap(965, 235);
		assertTrue(ShadowToast.showedToast("Buy a car in the shop."));
		assertSame(igra().komnata, ekran());
		assertEquals(0, p.getInteger("cena"));
		assertEquals(provdannix(p), p.getString("provdannix"));
		tap(965, 235); // Komnata has the touches again and has given car 1 anew
		assertSame(igra().garage, ekran());
	}
}
