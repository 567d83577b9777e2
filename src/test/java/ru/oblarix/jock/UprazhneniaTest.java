/*
 * Runs all 16 exercise screens from the task list. The arrays are indexed by task number minus
 * one. In the first pass each task takes a protein, gets exactly the fewest reps and is saved only
 * after its time-out. The test then checks that the task stays tired until its shifted rest is
 * over and that one rep short saves nothing. A second pass after purchase 17 checks the doubled
 * muscle gain.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.oblarix.jock.Ystroistvo.*;

import android.os.Looper;

import com.badlogic.gdx.Preferences;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class UprazhneniaTest {

	// Per task N = index + 1: its screen, bonus id, fewest reps, reps per muscle point, krytost gain,
	// and how many minutes a protein moves vremzadaniaN back.
	static final String[] EKRAN = {"ZadanPrisel", "ZadanPress", "ZadanOtgimanie", "ZadanNogi", "ZadanGantel",
			"ZadanShtanga", "ZadanBeg", "ZadanGimlega", "Giralega", "Brusia", "Giraprused", "Trenager1", "Zadanie5",
			"Zadanie6", "Zadanie7", "Zadanie8"};
	/**
	 * The bonus ids are not in task order: tasks 5, 6 and 7 use 6, 7 and 5.
	 */
	static final int[] BONUS = {1, 2, 3, 4, 6, 7, 5, 8, 9, 10, 11, 12, 13, 14, 15, 16};
	static final int[] MIN = {15, 15, 15, 15, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
	static final int[] NA_OCHKO = {15, 15, 20, 20, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
	static final int[] KRYTOST = {1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4};
	/**
	 * The protein shift in minutes, so a task's saved time is SDVIG minutes earlier than the time
	 * of saving.
	 */
	static final int[] SDVIG = {15, 15, 30, 30, 45, 60, 45, 60, 75, 75, 90, 90, 105, 105, 120, 120};

	Preferences prefs;

	static void otkrit(int n) {
		// Four columns 252 apart from x = 134, rows 104 down from y = 446: task 6 gives (386,
		// 342), and task 2 gives (386, 446).
		tap(134 + 252 * ((n - 1) % 4), 446 - 104 * ((n - 1) / 4));
	}

	/** Full holds of the big button: the frames climb to 12, then rewind to 1 on release. */
	static void povtory(int skolko) {
		// Each rep is a 700 ms hold (35 frames) and a 500 ms release (25 frames).
		for (int i = 0; i < skolko; i++) {
			down(825, 363);
			zhdat(700);
			up(825, 363);
			zhdat(500);
		}
	}

	static void proiti(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
		kadr();
	}

	/**
	 * The screen name is the assertion message, so a failure names its task.
	 */
	void sravnit(int n, int mishci, int krytost, int vsego, long vrem) {
		assertEquals(EKRAN[n - 1], mishci, prefs.getInteger("mishci"));
		assertEquals(EKRAN[n - 1], krytost, prefs.getInteger("krytost"));
		assertEquals(EKRAN[n - 1], vsego, prefs.getInteger("vsegozadaie" + n));
		assertEquals(EKRAN[n - 1], vrem, prefs.getLong("vremzadania" + n));
		assertEquals(EKRAN[n - 1], activity.repytation(prefs), prefs.getString("repytation"));
	}

	@Test
	public void everyExerciseSavesItsOwnTaskFromTheFewestRepsWithProteinAndDoubling() {
		zapusk();
		prefs = activity.nastroiki();
		// One protein for each of the 16 tasks.
		prefs.putInteger("protein", 16).flush();
		prefs.putString("repytation", activity.repytation(prefs)).flush();
		tap(512, 360);
		tap(965, 389); // Komnata's Tasks: Zadania
		for (int n = 1; n <= 16; n++) {
			int i = n - 1;
			int mishci = prefs.getInteger("mishci"), krytost = prefs.getInteger("krytost");
			int vsego = prefs.getInteger("vsegozadaie" + n), protein = prefs.getInteger("protein");
			long vrem = prefs.getLong("vremzadania" + n);
			// Only bonus1 names this task, and its counter starts at 0, so after a full set it
			// must equal MIN[i].
			prefs.putInteger("bonus1", BONUS[i]).putInteger("bonus2", 0).putInteger("bonus3", 0);
			prefs.putInteger("bonussdelano1", 0).flush();
			otkrit(n);
			assertEquals(EKRAN[i], ekran().getClass().getSimpleName());
			tap(825, 194); // the shaker: one protein, +30 s
			assertEquals(EKRAN[i], protein - 1, prefs.getInteger("protein"));
			povtory(MIN[i]);
			proiti(Duration.ofSeconds(35));
			back();
			tap(881, 42); // neither BACK nor the back button acts before the time-out
			assertEquals(EKRAN[i], ekran().getClass().getSimpleName());
			// At 35 s nothing is saved yet: every value still equals its value from before the
			// task.
			sravnit(n, mishci, krytost, vsego, vrem);
			proiti(Duration.ofSeconds(30));
			long t = ShadowSystem.currentTimeMillis();
			// Integer division: task 1 gains 15 / 15 = 1 muscle point, task 3 gains 15 / 20 = 0.
			// The saved time is t minus the shift, so for task 1 it is t - 900000 ms.
			sravnit(n, mishci + MIN[i] / NA_OCHKO[i], krytost + KRYTOST[i], vsego + MIN[i], t - SDVIG[i] * 60000L);
			assertEquals(EKRAN[i], MIN[i], prefs.getInteger("bonussdelano1"));
			tap(881, 42);
			assertSame(igra().zadania, ekran());

			// The task is tired for the rest of its rest; the protein took the shift off it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(SDVIG[i]).minusSeconds(2));
			// 2 s before the rest ends the task still does not open; 2 s later it does.
			otkrit(n);
			assertSame(EKRAN[i], igra().zadania, ekran());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			otkrit(n);
			assertEquals(EKRAN[i], ekran().getClass().getSimpleName());
			HashMap<String, ?> do1 = new HashMap<>(prefs.get()); // one rep short saves nothing
			// Without the protein the time-out falls within 35 s; the short set must leave every
			// saved key equal to the snapshot.
			povtory(MIN[i] - 1);
			proiti(Duration.ofSeconds(35));
			assertEquals(EKRAN[i], "<" + MIN[i] + " (((", toast());
			assertEquals(EKRAN[i], do1, new HashMap<>(prefs.get()));
			tap(881, 42);
			assertSame(igra().zadania, ekran());
		}
		activity.pokypki.kypleno(17); // double muscle
		for (int n = 1; n <= 16; n++) {
			int i = n - 1;
			int mishci = prefs.getInteger("mishci"), krytost = prefs.getInteger("krytost");
			int vsego = prefs.getInteger("vsegozadaie" + n);
			otkrit(n);
			povtory(MIN[i]);
			// Without the shaker the time-out falls within 35 s, and the saved time is exactly t.
			proiti(Duration.ofSeconds(35));
			long t = ShadowSystem.currentTimeMillis();
			// The doubling comes before the division: task 3 gains (2 * 15) / 20 = 1, not 2 * (15
			// / 20) = 0.
			sravnit(n, mishci + 2 * MIN[i] / NA_OCHKO[i], krytost + KRYTOST[i], vsego + MIN[i], t);
			tap(881, 42);
			assertSame(igra().zadania, ekran());
		}
	}
}
