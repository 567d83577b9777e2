/*
 * Posts a notification whenever a broadcast reaches this receiver, whatever the intent contains.
 * onReceive ignores the intent and calls showNotification. That method builds a tap target to
 * MainActivity and shows the app name with string q2.
 */
package ru.oblarix.jock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;

/**
 * ловим напаминалку 
 */

public class Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		showNotification(ctx);
	}

	private void showNotification(Context context) {
		Resources res = context.getResources();
		
		Class okno;
		okno = ru.oblarix.jock.MainActivity.class; // укажем Activity, которая будет
											// открываться при нажатии на
											// уведомление
		final PendingIntent contentIntent = PendingIntent.getActivity(context,
				0, new Intent(context, okno), 0);

		// The notification plays the default sound and is removed once tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(res.getString(R.string.app_name))
        .setContentText(res.getString(R.string.q2));

		mBuilder.setContentIntent(contentIntent);
		mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);

		mBuilder.setAutoCancel(true);
		

		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is fixed at 1, a later broadcast replaces the shown notification rather
		// than adding a second one.
		mNotificationManager.notify(1, mBuilder.build());


	}
}
