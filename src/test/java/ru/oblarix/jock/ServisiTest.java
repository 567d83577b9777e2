/*
 * Tests three services: trading watched videos for rubles, a bank product that leaves the money as
 * it was, and an online race after sign-in. The race test saves a user name and a recorded run,
 * signs in and races with the gas pedal and gear shifts until the race ends. It then checks that
 * the result, the new time and both digests are saved.
 */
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

@RunWith(RobolectricTestRunner.class)
public class ServisiTest {

	@Test
	public void twoWatchedVideosTradeForFifteenRubles() {
		zapusk();
		Preferences p = activity.nastroiki();
		tap(512, 360);
		tap(60, 310);
		assertSame(igra().video, ekran());
		tap(512, 380); // the second video
		// 1000 ms is 50 frames, enough for the view count to reach 2.
		zhdat(1000);
		assertEquals(2, p.getInteger("videoposmotrel"));
		// The fresh profile has 50 rubles, so trading two views gives 50 + 15 = 65.
		tap(848, 356); // 2 views -> 15 rub
		assertEquals(65, p.getInteger("rubli"));
		assertEquals(0, p.getInteger("videoposmotrel"));
		assertEquals(activity.repytation(p), p.getString("repytation"));
	}

	@Test
	public void aBankProductLeavesTheMoneyAsItWas() {
		zapusk();
		Preferences p = activity.nastroiki();
		tap(512, 360);
		tap(739, 491);
		assertSame(igra().bank, ekran());
		// The product at (440, 470) keeps the bank screen and the starting 50 rubles and 20
		// dollars.
		tap(440, 470);
		assertSame(igra().bank, ekran());
		assertEquals(50, p.getInteger("rubli"));
		assertEquals(20, p.getInteger("dollar"));
		assertEquals(activity.repytation(p), p.getString("repytation"));
	}

	@Test
	public void signedInOnlineRaceMeetsTheMirroredCarAndSavesTheResult() throws Exception {
		zapusk();
		Preferences p = activity.nastroiki();
		// The user name is saved before the room opens, and later shows as the player's name in
		// the race.
		p.putString("UserName", "Tester").flush();
		tap(512, 360);
		p.putLong("vrm1", 100); // a recorded run, so Gorod skips the test race
		p.flush();
		// vrm1 is a car key read as a long, so the car digest is recomputed after it.
		p.putString("provdannix", provdannix(p)).flush();
		tap(110, 415); // sign in
		assertEquals(1, pole(ekran(), "voshel")); // the leaderboard and achievement buttons show
		// 1100 ms is 55 frames.
		zhdat(1100);
		tap(60, 415); // leaderboard
		tap(170, 415); // achievements
		assertSame(igra().komnata, ekran());

		// From the room: the city, then the races, then the online 402 m race.
		tap(965, 81);
		tap(610, 360); // races
		tap(702, 405); // online 402 m
		zhdat(100);
		assertSame(igra().gonki, ekran());
		assertEquals(1, igra().getgonkaOnline());
		assertEquals("Tester", pole(ekran(), "nameIgrok"));
		// The player's car field holds ~1, which is -2.
		assertEquals(~1, pole(ekran(), "ta4kaIgroka"));

		down(900, 100); // the pedal until the start
		zhdat(5200);
		up(900, 100);
		// One gear shift every 2500 ms until konecGonki is true, for at most 60000 ms: 24 shifts.
		for (int t = 0; t < 60000 && !(Boolean) pole(ekran(), "konecGonki"); t += 2500) {
			tap(755, 75); // shift up
			zhdat(2500);
		}
		zhdat(100);
		tap(554, 189); // exit
		assertSame(igra().gorod, ekran());
		// The race is counted once, either in wins or in dopolntit.
		assertEquals(1, p.getInteger("wins") + p.getInteger("dopolntit"));
		assertTrue(p.getLong("vrm1") != 100);
		assertDigests(p);
	}
}
