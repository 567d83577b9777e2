/*
 * Tests a fresh start and the daily reminder. The first launch shows the intro with a profile of
 * 50 rubles, 20 dollars and a matching reputation digest, and Play opens the room. The reminder,
 * once scheduled, posts its notification only after a full day.
 */
package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.oblarix.jock.Ystroistvo.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZapuskTest {

	@Test
	public void startShowsIntroWithAValidProfile() {
		zapusk();
		assertEquals("IntroScreen", ekran().getClass().getSimpleName());
		Preferences prefs = activity.nastroiki();
		assertEquals(50, prefs.getInteger("rubli"));
		assertEquals(20, prefs.getInteger("dollar"));
		assertEquals(activity.repytation(prefs), prefs.getString("repytation"));
		tap(512, 360);
		assertEquals("Komnata", ekran().getClass().getSimpleName());
	}

	@Test
	public void reminderPostsTheNotificationADayLater() {
		zapusk();
		// zapusk turns on alarm auto-scheduling, so the reminder's alarm fires when the clock
		// reaches it.
		igra().Napominanie();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		spat(1439);
		assertEquals(0, shadowOf(nm).size());
		// 1439 + 2 = 1441 minutes, past the 1440 of a day; the notification has id 1.
		spat(2);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals(activity.getString(R.string.app_name), shadowOf(n).getContentTitle());
		assertEquals(activity.getString(R.string.q2), shadowOf(n).getContentText());
		assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
		// The notification's content intent opens MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
