package ru.oblarix.jock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.oblarix.jock.Ystroistvo.*;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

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
	public void reminderPostsTheNotificationADayLater() throws Exception {
		zapusk();
		long now = System.currentTimeMillis();
		igra().Napominanie();
		ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() >= now + 86400000L);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals(activity.getString(R.string.app_name), shadowOf(n).getContentTitle());
		assertEquals(activity.getString(R.string.q2), shadowOf(n).getContentText());
		assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
