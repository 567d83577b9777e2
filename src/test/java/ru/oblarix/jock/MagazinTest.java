/*
 * Tests the shop: buying with rubles and dollars, refusals for short money or an item already at
 * its top value, and a car bought with the tuning share paid back. vKomnatu writes the given
 * integer keys, refreshes the reputation digest and enters the room. vMagazin goes through the
 * city to the shop, and ryad taps one buy row. Every purchase is checked in the saved profile and
 * against both digests.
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

@RunWith(RobolectricTestRunner.class)
public class MagazinTest {

	/**
	 * Arguments come as key and value pairs, so an odd count throws at i + 1 and a value that is
	 * not a number throws NumberFormatException. The keys are flushed before repytation(p) reads
	 * them, so the stored digest covers the new values.
	 */
	static Preferences vKomnatu(String... kluchZnachenie) {
		zapusk();
		Preferences p = activity.nastroiki();
		for (int i = 0; i < kluchZnachenie.length; i += 2) {
			p.putInteger(kluchZnachenie[i], Integer.parseInt(kluchZnachenie[i + 1]));
		}
		p.flush();
		p.putString("repytation", activity.repytation(p)).flush();
		tap(512, 360);
		return p;
	}

	/**
	 * The city is at (965, 81) in the room and the shop at (830, 88) in the city; assertSame holds
	 * the game to its single shop instance.
	 */
	static void vMagazin() {
		tap(965, 81);
		tap(830, 88);
		assertSame(igra().magaz, ekran());
	}

	/**
	 * Rows sit 64 units apart from y = 476 downward: ryad(0) taps y = 476, ryad(2) taps 348, and
	 * ryad(5) taps 156.
	 */
	static void ryad(int r) {
		tap(440, 476 - 64 * r);
	}

	@Test
	public void purchasesAreSavedAndTheRoomGarageAndExerciseUseThem() {
		Preferences p = vKomnatu("rubli", "1000", "dollar", "100");
		vMagazin();
		ryad(2); // shirt 1: 15 rub
		tap(935, 440);
		ryad(0); // sofa 1: 100 rub
		tap(789, 290);
		ryad(0); // protein 1: 10 rub
		tap(935, 290);
		ryad(5); // car 2: 50 $
		assertEquals(1, p.getInteger("futbolka"));
		assertEquals(1, p.getInteger("mebel"));
		assertEquals(1, p.getInteger("protein"));
		// 1000 - 15 - 100 - 10 = 875 rubles, and 100 - 50 = 50 dollars.
		assertEquals(875, p.getInteger("rubli"));
		assertEquals(2, p.getInteger("mashinka"));
		assertEquals(50, p.getInteger("dollar"));
		// The main gear value moves from car 1's 4220 to car 2's 4300.
		assertEquals(4300, p.getInteger("glavperedato4noe"));
		assertDigests(p);

		// BACK leaves the shop for the city; (850, 350) leads back to the room, where the
		// purchases are still saved.
		back();
		assertSame(igra().gorod, ekran());
		tap(850, 350);
		assertSame(igra().komnata, ekran());
		assertEquals(1, p.getInteger("futbolka"));
		assertEquals(1, p.getInteger("mebel"));
		assertEquals(875, p.getInteger("rubli"));
		tap(965, 235);
		assertSame(igra().garage, ekran());
		assertEquals(2, p.getInteger("mashinka"));
		back();
		// Opens the task list, then task 1 at (134, 446), where the one protein bought is used up.
		tap(965, 389);
		tap(134, 446);
		assertSame(igra().zadanieprisel, ekran());
		tap(825, 194); // protein button
		assertEquals(0, p.getInteger("protein"));
		assertEquals(activity.repytation(p), p.getString("repytation"));
	}

	@Test
	public void shortMoneyOrATopValueSellsNothing() {
		Preferences p = vKomnatu("tymba", "2");
		vMagazin();
		tap(935, 440);
		// The toast is kept so assertSame can show later that no new toast was shown for the
		// refused nightstand.
		String toast = toast();
		ryad(1); // nightstand 2 is the last one
		assertSame(igra().magaz, ekran());
		assertSame(toast, toast());
		// The profile starts with 50 rubles, so the 100-ruble sofa is refused and the game opens
		// the bank.
		ryad(0); // sofa 1: 100 rub, only 50
		assertEquals("Need money", toast());
		assertSame(igra().bank, ekran());
		assertEquals(0, p.getInteger("mebel"));
		assertEquals(2, p.getInteger("tymba"));
		assertEquals(50, p.getInteger("rubli"));

		// The back button (881, 42) leads from the bank to the city, then back into the shop and
		// its car tab.
		tap(881, 42);
		tap(830, 88);
		tap(935, 290);
		ryad(5); // car 2: 50 $, only 20
		assertSame(igra().bank, ekran());
		assertEquals(1, p.getInteger("mashinka"));
		assertEquals(20, p.getInteger("dollar"));
		assertDigests(p);
	}

	@Test
	public void aNewCarPaysBackTheTuningShare() {
		Preferences p = vKomnatu("dollar", "30");
		p.putInteger("cena", 30);
		p.putInteger("tuning1", 3);
		p.flush();
		// cena and tuning1 are car keys covered by the car digest, so it is recomputed after they
		// change.
		p.putString("provdannix", provdannix(p)).flush();
		vMagazin();
		tap(935, 290);
		// The car chooser wraps at both ends: left from car 2 gives 16, right from 16 gives 2
		// again.
		tap(210, 300); // 2 -> 16
		tap(670, 300); // 16 -> 2
		tap(670, 300); // 2 -> 3
		// Car 3 costs 60 dollars: the 30 in hand plus the 30 of cena returned. The buy stays in
		// the shop, clears cena and tuning1 and sets the gear value to 4100.
		ryad(5); // car 3: 60 $ = 30 $ + 30 $ back
		assertSame(igra().magaz, ekran());
		assertEquals(3, p.getInteger("mashinka"));
		assertEquals(0, p.getInteger("dollar"));
		assertEquals(0, p.getInteger("cena"));
		assertEquals(0, p.getInteger("tuning1"));
		assertEquals(4100, p.getInteger("glavperedato4noe"));
		assertDigests(p);
	}
}
