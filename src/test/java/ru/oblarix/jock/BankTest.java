package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

	/** Billing that records the products asked for and, like the stand-in, never completes. */
	static class Zapis extends Pokypki {
		final List<Integer> kupit = new ArrayList<Integer>();

		@Override
		void kypit(int produkt) {
			kupit.add(produkt);
		}
	}

	/** Intro Play, Komnata, City, Bank. */
	static void vBank() {
		zapusk();
		tap(512, 360);
		tap(965, 80);
		tap(603, 224);
		assertSame(igra().bank, ekran());
	}

	@Test
	public void aRowBuysTheProductOfTheChosenTab() throws Exception {
		vBank();
		Zapis zapis = new Zapis();
		Field f = MainActivity.class.getDeclaredField("pokypki");
		f.setAccessible(true);
		f.set(activity, zapis);
		Preferences p = activity.nastroiki();
		int rubli = p.getInteger("rubli");
		int dollar = p.getInteger("dollar");
		tap(440, 470); // opens on the Bonus tab: row 1 is "remove ads"
		tap(789, 440); // "$"
		tap(440, 470);
		tap(935, 440); // "Rur"
		tap(440, 390);
		tap(789, 290); // "Mix"
		tap(440, 150);
		tap(935, 290); // "Bonus": no 5th row, row 4 is all three
		tap(440, 150);
		tap(440, 230);
		activity.pokypki.kypleno(18);
		tap(440, 310); // the work bonus is owned: not sold again
		assertEquals(Arrays.asList(16, 1, 7, 15, 19), zapis.kupit);
		assertSame(igra().bank, ekran());
		assertEquals(rubli, p.getInteger("rubli"));
		assertEquals(dollar, p.getInteger("dollar"));
	}

	@Test
	public void freeCoinsVideoAndBackButtons() {
		vBank();
		tap(90, 258);
		assertEquals("Wait a few seconds", toast());
		tap(90, 425);
		assertSame(igra().video, ekran());
		tap(740, 490); // Video's top bar leads back to the bank
		assertSame(igra().bank, ekran());
		tap(881, 42);
		assertSame(igra().gorod, ekran());
	}
}
