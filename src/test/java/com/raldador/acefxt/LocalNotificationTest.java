package com.raldador.acefxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

// 本地通知：AddAlarmLocalMessage / CancelAlarmLocalMessage 与 AlarmReceiver
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
	private static final long HOUR = 60 * 60 * 1000L;

	private final TimeZone zone = TimeZone.getDefault();
	private MainActivity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		// the players' phones are in China
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		activity = UnityConsole.launch();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void emptyDateRepeatsFromTheNextTimeOfDay() throws Exception {
		long now = System.currentTimeMillis();
		call("RaldadorTools.AddAlarmLocalMessage", "7", "体力已满", "快回来玩", "", "9", "30", "24");

		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(24 * HOUR, alarm.interval);
		assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime - 24 * HOUR <= now);
		Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(Arrays.asList(9, 30, 0), Arrays.asList(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
	}

	@Test
	public void dateSetsOneAlarmOnlyWhenAhead() throws Exception {
		call("RaldadorTools.AddAlarmLocalMessage", "8", "活动", "今天开始", "2000-01-01", "9", "30", "0");
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		call("RaldadorTools.AddAlarmLocalMessage", "8", "活动", "今天开始", "2090-05-01", "9", "30", "0");
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(0, alarm.interval);
		Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		at.clear();
		at.set(2090, Calendar.MAY, 1, 9, 30);
		assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
	}

	@Test
	public void cancelRemovesTheAlarmOfThatId() throws Exception {
		call("RaldadorTools.AddAlarmLocalMessage", "7", "体力已满", "快回来玩", "", "9", "30", "24");
		call("RaldadorTools.AddAlarmLocalMessage", "8", "活动", "今天开始", "", "12", "0", "24");
		call("RaldadorTools.CancelAlarmLocalMessage", "7");

		List<ScheduledAlarm> left = alarms.getScheduledAlarms();
		assertEquals(1, left.size());
		assertEquals(8, shadowOf(left.get(0).operation).getRequestCode());
	}

	@Test
	public void alarmBroadcastPostsTheNotification() throws Exception {
		call("RaldadorTools.AddAlarmLocalMessage", "7", "体力已满", "快回来玩", "", "9", "30", "24");
		alarms.getNextScheduledAlarm().operation.send();
		UnityConsole.settle();

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(7);
		assertEquals("体力已满", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("快回来玩", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void repeatingTimeNotReachedInThirtyStepsIsDropped() throws Exception {
		// 0:00 has passed today and an interval of 0 never moves it forward
		call("RaldadorTools.AddAlarmLocalMessage", "7", "体力已满", "快回来玩", "", "0", "0", "0");

		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	private static Object call(String... words) throws Exception {
		return UnityConsole.call(Arrays.asList(words));
	}
}
