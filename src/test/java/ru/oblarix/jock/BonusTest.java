/*
 * Drives the game under Robolectric with the Ystroistvo helpers, where tap, down and up touch the
 * screen, zhdat waits milliseconds, spat moves the clock on by minutes and back sends the BACK
 * key. Each test reads the activity's preferences to check the day-bonus streak, the exercise
 * bonus tasks and the rating prompt. The checks look both at what is saved and at fields of the
 * current screen, read by name through pole. The room's bonus data is read on the visit after it
 * is written, so each test moves between screens before checking what a screen shows.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.oblarix.jock.MagazinTest.vKomnatu;
import static ru.oblarix.jock.Proverka.pole;
import static ru.oblarix.jock.Ystroistvo.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Preferences;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class BonusTest {

	/**
	 * The streak is set by calendar days: the second Play tap, one day (1440 minutes) after the
	 * first, counts day 1.
	 */
	@Test
	public void aStreakDaysRublesAreSavedAndShownOnTheNextVisit() {
		zapusk();
		Preferences p = activity.nastroiki();
		tap(512, 360); // the first visit only records the day
		assertEquals(0, p.getInteger("DayBonus"));
		spat(1440);
		back();
		tap(512, 360);
		assertEquals(1, pole(ekran(), "dautBonus"));
		assertEquals(1, p.getInteger("DayBonus"));
		assertEquals(60, p.getInteger("rubli"));
		// The reputation digest is recomputed from the saved values, so the saved rubles must
		// match it or the intro would reset them.
		assertEquals(activity.repytation(p), p.getString("repytation"));

		zhdat(3000); // the panel slides in
		tap(512, 33);
		assertEquals(0, pole(ekran(), "dautBonus"));
		tap(965, 81);
		tap(850, 350);
		assertSame(igra().komnata, ekran());
		// The room keeps its ruble count as a bitwise complement, so 60 rubles read back as ~60,
		// which is -61.
		assertEquals(~60, pole(ekran(), "rubl"));
		assertEquals(60, p.getInteger("rubli"));
	}

	@Test
	public void anExerciseSessionAdvancesItsBonusTaskOnly() {
		zapusk();
		Preferences p = activity.nastroiki();
		// Task 1 is set to squats with a goal of 140, task 3 to races with a goal of 20, and the
		// bonus digest is written by hand. It concatenates the six values, "1" + "17" + "20" and
		// "140" + "20" + "0", between the fixed ends, so the intro accepts them.
		p.putInteger("bonus1", 1).putInteger("bonus2", 17).putInteger("bonus3", 20);
		p.putInteger("skokobonus1", 140).putInteger("skokobonus2", 20).putInteger("skokobonus3", 0);
		p.putString("bonushuck", activity.md5("138" + "11720" + "140200" + "9101")).flush();
		tap(512, 360);
		tap(965, 389);
		tap(134, 446);
		assertSame(igra().zadanieprisel, ekran());
		// Sixteen presses of 760 ms with 500 ms gaps; the 17-second wait after them lets the
		// session end and save its count.
		for (int i = 0; i < 16; i++) {
			down(825, 363);
			zhdat(760);
			up(825, 363);
			zhdat(500);
		}
		zhdat(17000);
		int povtori = p.getInteger("vsegozadaie1");
		assertEquals(16, povtori);
		tap(881, 42);
		tap(881, 42);
		assertSame(igra().komnata, ekran());
		tap(320, 179); // the day-bonus icon opens the task lines
		assertEquals("Squats", igra().get_bonus_delat(1));
		assertEquals(povtori + " / 140", igra().get_bonus_delat(2));
		assertEquals("Races", igra().get_bonus_delat(3));
		assertEquals("0 / 20", igra().get_bonus_delat(4));
	}

	/**
	 * Idling the main looper shows any dialog the city posted. The latest dialog is returned even
	 * when none is new, which lets callers check that no second prompt appeared by comparing
	 * identities.
	 */
	static AlertDialog vGorodSOcenkoi() {
		tap(965, 81);
		assertSame(igra().gorod, ekran());
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theRatingDialogWaitsOnLaterAndOpensTheStoreOnRate() {
		vKomnatu("mishci", "61");
		// To the midnight after next: the room's next visit restarts the day-bonus streak, and the
		// 12 h below stay in that day, so no day-bonus panel covers the room's buttons.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ShadowSystem.currentTimeMillis());
		// At 10:30, for example, this waits 2880 - 600 - 30 = 2250 minutes, landing exactly on
		// midnight two days on.
		spat(2 * 1440 - 60 * c.get(Calendar.HOUR_OF_DAY) - c.get(Calendar.MINUTE));
		AlertDialog dialog = vGorodSOcenkoi();
		assertTrue(dialog.isShowing());
		long pozhe = ShadowSystem.currentTimeMillis();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pozhe, activity.nastroiki().getLong("postocenka1"));

		// 719 minutes after Later is still under 12 hours; the 2 minutes below cross it.
		spat(719);
		back();
		assertSame(dialog, vGorodSOcenkoi()); // not asked again within 12 h
		spat(2);
		back();
		AlertDialog snova = vGorodSOcenkoi();
		assertTrue(snova != dialog);
		snova.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(27, activity.nastroiki().getInteger("postocenka2"));
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=ru.oblarix.jock", market.getDataString());

		back();
		assertSame(snova, vGorodSOcenkoi()); // rated: never again
	}
}
