/*
 * Tests the office job. Starting a shift needs a strength of 12. After five hours the shift pays
 * 20 rubles, 2 krytost and the same 20 to the lifetime earnings. With purchase 18 the shift takes
 * half as long, and a shift that ends while the player is away is paid on the next entry. vOfis
 * sets the strength and walks from the room through the city into the office.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.oblarix.jock.Ystroistvo.*;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

	/**
	 * Set by vOfis; JUnit makes a new instance for each test, so it never carries over between
	 * tests.
	 */
	Preferences p;

	/** Intro Play, Komnata, a strength of mishci, City, Office. */
	void vOfis(int mishci) {
		zapusk();
		tap(512, 360);
		p = activity.nastroiki();
		// The strength is written after the room is entered, and the reputation digest is
		// recomputed from it.
		p.putInteger("mishci", mishci).flush();
		p.putString("repytation", activity.repytation(p)).flush();
		tap(965, 80);
		tap(230, 300);
		assertSame(igra().office, ekran());
	}

	/**
	 * spat moves the clock and draws one frame; kadr adds 20 ms and a second frame.
	 */
	static void prozhit(int minuty) {
		spat(minuty);
		kadr();
	}

	@Test
	public void jobShiftPaysAfterFiveHours() {
		vOfis(12);
		int rubli = p.getInteger("rubli");
		int krytost = p.getInteger("krytost");
		int vsego = p.getInteger("zarabotalvsego");
		// The job button starts a shift: kakairabota becomes 1 and vremraboti holds the start
		// time.
		tap(844, 363);
		assertEquals(1, p.getInteger("kakairabota"));
		long nachalo = p.getLong("vremraboti");
		assertTrue(nachalo > 0);
		assertEquals(activity.repytation(p), p.getString("repytation"));
		// A second tap during a shift leaves the start time unchanged.
		tap(844, 363); // busy: no second start
		assertEquals(nachalo, p.getLong("vremraboti"));
		prozhit(299);
		assertEquals(rubli, p.getInteger("rubli"));
		// 299 + 2 = 301 minutes passes the 300-minute shift, so the next frame pays.
		prozhit(2);
		assertEquals(rubli + 20, p.getInteger("rubli"));
		assertEquals(krytost + 2, p.getInteger("krytost"));
		assertEquals(vsego + 20, p.getInteger("zarabotalvsego"));
		assertEquals(0, p.getInteger("kakairabota"));
		assertEquals("+20 P", toast());
		assertEquals(activity.repytation(p), p.getString("repytation"));
		tap(881, 42);
		assertSame(igra().gorod, ekran());
	}

	@Test
	public void jobNeedsStrength12AndTheWorkBonusHalvesTheShift() {
		// A strength of 11 is one short, so the shift does not start.
		vOfis(11);
		tap(844, 363);
		assertEquals(0, p.getInteger("kakairabota"));
		back();
		p.putInteger("mishci", 12).flush();
		p.putString("repytation", activity.repytation(p)).flush();
		// Purchase 18 is the work bonus; the shift then lasts 150 minutes.
		activity.pokypki.kypleno(18);
		int rubli = p.getInteger("rubli");
		tap(230, 300);
		tap(844, 363);
		assertEquals(1, p.getInteger("kakairabota"));
		back();
		// 149 minutes is not enough; 2 more make 151, past 150.
		prozhit(149);
		tap(230, 300);
		assertEquals(rubli, p.getInteger("rubli"));
		back();
		prozhit(2);
		tap(230, 300); // the shift ended while away: paid on entry
		assertEquals(rubli + 20, p.getInteger("rubli"));
		assertEquals(0, p.getInteger("kakairabota"));
		assertEquals("+20 P", toast());
		assertEquals(activity.repytation(p), p.getString("repytation"));
	}
}
