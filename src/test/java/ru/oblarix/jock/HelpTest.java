/*
 * Checks the Help screen: its arrows move between pages 1 and 6 and, on page 2, between bodies
 * counted by "nomkachka". Help opens on a page that depends on the screen it was opened from, and
 * both BACK and the back button return to that screen. The name bar opens a dialog that renames
 * the player. Screens are told apart by simple class name, and the page is read from the screen's
 * "nomStranici" field.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.oblarix.jock.Proverka.*;
import static ru.oblarix.jock.Ystroistvo.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	static String ekranImya() {
		return ekran().getClass().getSimpleName();
	}

	static int stranica() {
		return (Integer) pole(ekran(), "nomStranici");
	}

	/** Opens Help with the tap given, checks its first page, leaves it with the BACK key or the back button. */
	static void pomosh(String knopka, int str, String otkuda, boolean klavisha) {
		// knopka holds the tap as "x y" text, such as "984 472", and is passed to shag as a step.
		shag("tap " + knopka);
		assertEquals("Help", ekranImya());
		assertEquals(str, stranica());
		if (klavisha) {
			back();
		} else {
			tap(881, 42);
		}
		assertEquals(otkuda, ekranImya());
	}

	@Test
	public void arrowsTurnPagesOneToSixAndPageTwoBodies() {
		zapusk();
		// This tap switches to Russian first, so the pages run in that language.
		tap(40, 40);
		tap(984, 472);
		assertEquals(1, stranica());
		tap(164, 47);
		// The left arrow on page 1 leaves the page unchanged.
		assertEquals(1, stranica());
		tap(492, 47);
		for (int i = 0; i < 3; i++) {
			tap(980, 276);
		}
		assertEquals(3, pole(ekran(), "nomkachka"));
		tap(44, 276);
		assertEquals(2, pole(ekran(), "nomkachka"));
		// From page 2 five more taps would reach 7, yet the page stops at 6.
		for (int i = 0; i < 5; i++) {
			tap(492, 47);
		}
		assertEquals(6, stranica());
		tap(164, 47);
		assertEquals(5, stranica());
	}

	@Test
	public void backReturnsToTheScreenThatOpenedHelp() {
		zapusk();
		pomosh("984 472", 1, "IntroScreen", false);
		tap(512, 360);
		pomosh("255 435", 2, "Komnata", true);
		tap(965, 81);
		pomosh("999 487", 3, "Gorod", false);
		tap(230, 300);
		pomosh("36 434", 4, "Office", true);
		back();
		// Two BACK presses lead from Office through the map to the room, where the Garage button
		// is.
		back();
		tap(965, 235);
		pomosh("336 361", 5, "Garage", false);
	}

	@Test
	public void nameBarRenamesThePlayer() {
		zapusk();
		tap(984, 472);
		tap(260, 490);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText imya = (EditText) shadowOf(dialog).getView();
		assertEquals(activity.nastroiki().getString("UserName"), imya.getText().toString());
		imya.setText("Arnold");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One frame lets the game apply the new name before it is read back.
		kadr();
		assertEquals("Arnold", activity.nastroiki().getString("UserName"));
	}
}
