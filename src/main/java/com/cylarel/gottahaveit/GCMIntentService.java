package com.cylarel.gottahaveit;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.cylarel.Helperclass.Commonclass;

import java.util.ArrayList;

/**
 * The app's push handler. Google's GCM delivery is the host and is not rebuilt here: a push is an
 * intent started at this service with its text under CommonUtilities.EXTRA_MESSAGE. The message
 * goes to the top of Commonclass.notification_list (newest first, as the backend orders it), is
 * broadcast so an open Notifications screen shows it, and is posted as a system notification that
 * opens Notification_Activity, which reloads its list on resume while notification_Click is true.
 */
public class GCMIntentService extends IntentService {

	public static boolean notification_Click = false;

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		ArrayList<String> list = new ArrayList<String>(Commonclass.notification_list);
		list.add(0, message);
		Commonclass.notification_list = list;
		notification_Click = true;
		CommonUtilities.displayMessage(this, message);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("push",
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "push");
		}
		PendingIntent open = PendingIntent.getActivity(this, 0,
				new Intent(this, Notification_Activity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		manager.notify(0, builder.setSmallIcon(R.drawable.notification)
				.setContentTitle(getString(R.string.app_name)).setContentText(message)
				.setContentIntent(open).setAutoCancel(true).build());
	}
}
