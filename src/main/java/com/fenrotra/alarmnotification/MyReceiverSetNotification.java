/*
 * Posts one status-bar notification when a broadcast arrives, taking title, content, ticker text
 * and vibrate and LED switches from the intent extras. The custom layout is filled via
 * RemoteViews, a tap opens this app's launcher activity, and fixed id 0 makes each broadcast
 * replace the previous notification.
 */
package com.fenrotra.alarmnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cn.jiyoukeji.xixixiyi.R;

public class MyReceiverSetNotification extends BroadcastReceiver {

	@Override
	public void onReceive(Context myContext, Intent intent) {

		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		String tickerText = intent.getStringExtra("tickerText");
		// Missing extras default to false, so vibration and lights stay off unless the sender sets
		// them.
		boolean isViberate = intent.getBooleanExtra("isViberate", false);
		boolean isLed = intent.getBooleanExtra("isLed", false);
		Notification notification = new Notification();
		notification.icon = R.drawable.add_btn_bg;
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		RemoteViews contentView = new RemoteViews(
				myContext.getPackageName(), R.layout.actionmenu_item_layout);
		contentView.setImageViewResource(R.id.icon, R.drawable.add_btn_bg);
		contentView.setTextViewText(R.id.title, title);
		contentView.setTextViewText(R.id.content, content);
		notification.contentView = contentView;
		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Limiting the launcher intent to this package makes it resolve to this app's entry
		// activity.
		notificationIntent.setPackage(myContext.getPackageName());
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(
				myContext, 0, notificationIntent, 0);
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		if(isViberate)
		notification.vibrate = new long[]{500,500};
		if(isLed){
			// Opaque blue, with alpha ff; the light stays on for 1000 ms and off for 500 ms.
			notification.ledARGB = 0xff0000ff;
			notification.ledOffMS = 500;
			notification.ledOnMS = 1000;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
		NotificationManager mgr = (NotificationManager) myContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.notify(0, notification);
	}
}
