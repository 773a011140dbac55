/*
 * Runs Robolectric tests that broadcast an Intent to MyReceiverSetNotification and check the
 * notification it posts under id 0. The send helper points the Intent at the receiver, drains the
 * main looper so the receiver runs, and then reads the posted notification from the shadow
 * NotificationManager.
 */
package com.fenrotra.alarmnotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import cn.jiyoukeji.xixixiyi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverSetNotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Notification send(Intent extras) {
		app.sendBroadcast(extras.setClass(app, MyReceiverSetNotification.class));
		// Broadcasts are delivered on the main looper, so without idling no notification would be
		// posted yet.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
	}

	@Test
	public void postsTitleContentVibrationAndLauncherTap() {
		Notification n = send(new Intent().putExtra("title", "Wake").putExtra("content", "7:00").putExtra("isViberate", true));
		// Applying the RemoteViews inflates real views, so the title and content TextViews can be
		// read.
		var view = n.contentView.apply(app, null);
		assertEquals("Wake", view.<TextView>findViewById(R.id.title).getText());
		assertEquals("7:00", view.<TextView>findViewById(R.id.content).getText());
		assertArrayEquals(new long[] {500, 500}, n.vibrate);
		// The tap intent is compared as a whole URI string, so any change to its action, category,
		// flags or package fails this test.
		assertEquals("#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags="
				+ "0x10200000;package=cn.jiyoukeji.xixixiyi;end",
				shadowOf(n.contentIntent).getSavedIntent().toUri(0));
	}

	@Test
	public void ledIsBlueAndLaterTickerReplacesNotification() {
		Notification n = send(new Intent().putExtra("isLed", true));
		// Without the isViberate extra, no vibration pattern is set.
		assertNull(n.vibrate);
		assertArrayEquals(new int[] {0xff0000ff, 1000, 500}, new int[] {n.ledARGB, n.ledOnMS, n.ledOffMS});
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS, n.flags);
		// This second send reuses id 0, so it replaces the first notification and the manager
		// still holds only one.
		assertEquals("Later", send(new Intent().putExtra("tickerText", "Later")).tickerText);
		assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
	}
}
