/*
 * Drives the reminder through the app's own screens under Robolectric: the settings screen is
 * reached from home through the intent home started, a time is chosen through the real time-picker
 * dialog, and results are read back from stored preferences, the shadow alarm manager and the
 * shadow notification manager. assertDailyAlarm also returns the alarm's saved intent, which the
 * notification test hands straight to the receiver. Each test begins with empty preferences, so
 * the switch starts off and, with no time picked, the alarm is expected at midnight.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelleTec_ReminderTest {
    /**
     * Robolectric's application for the running test; preferences and system services are read
     * through it, so what the activities stored is visible here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home -> `more` -> the settings screen, as the user reaches it. */
    private WelleTec_Setting_Activity openSettings() {
        // Each call builds a fresh home screen and a fresh settings activity from the intent the
        // click on more started, so a later call reads back only what earlier ones stored in
        // preferences.
        WelleTec_MainActivity home = Robolectric.setupActivity(WelleTec_MainActivity.class);
        home.findViewById(R.id.more).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WelleTec_Setting_Activity.class, started).setup().get();
    }

    private void pickTime(WelleTec_Setting_Activity settings, int hour, int minute) {
        settings.findViewById(R.id.reminderTimeTv).performClick();
        // Casts the newest dialog; if the click showed no dialog, or a different kind, this
        // throws.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button's click to its listener through a Handler message, so the
        // main looper must run before the chosen time is stored and shown.
        ShadowLooper.idleMainLooper();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Asserts one daily alarm to the publisher at the next hour:minute and returns its intent. */
    private Intent assertDailyAlarm(int hour, int minute) {
        List<ShadowAlarmManager.ScheduledAlarm> list = alarms().getScheduledAlarms();
        // Exactly one alarm: a second time picked while the switch is on must replace the earlier
        // alarm, not add to it.
        assertEquals(1, list.size());
        ShadowAlarmManager.ScheduledAlarm alarm = list.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long now = System.currentTimeMillis();
        // The trigger must be the next occurrence within a day: at 08:00 a 07:30 reminder is due
        // tomorrow, 23.5 hours ahead, while today's 07:30, already past, would fail the first
        // test.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // Seconds are checked but milliseconds are not.
        assertEquals(0, at.get(Calendar.SECOND));
        // The alarm's PendingIntent is read back through its shadow to get the intent it wraps.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WelleTec_NotificationPublisher.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** J14: time set while off schedules nothing; on schedules, off cancels; reopened shows state; a new time while on reschedules. */
    @Test
    public void reminderSettings() {
        WelleTec_Setting_Activity settings = openSettings();
        Switch sw = (Switch) settings.findViewById(R.id.switchReminder);
        // Fresh preferences leave the switch off.
        assertFalse(sw.isChecked());
        pickTime(settings, 7, 30);
        assertEquals("07:30", ((TextView) settings.findViewById(R.id.reminderTimeTv)).getText().toString());
        assertEquals(7, WelleTec_AppPreferences.getAlarm_Hour(app));
        assertEquals(30, WelleTec_AppPreferences.getAlarm_Min(app));
        // A time picked while the switch is off is stored and shown but schedules nothing.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        sw.performClick();
        // The switch state is stored as 1 for on and, further down, 0 for off.
        assertEquals(1, WelleTec_AppPreferences.getSwitchStatus(app));
        assertDailyAlarm(7, 30);

        // A second settings screen must restore both the switch and the time from preferences.
        WelleTec_Setting_Activity again = openSettings();
        assertTrue(((Switch) again.findViewById(R.id.switchReminder)).isChecked());
        assertEquals("07:30", ((TextView) again.findViewById(R.id.reminderTimeTv)).getText().toString());
        pickTime(again, 23, 5);
        // Still one alarm, now at 23:05, so the 07:30 alarm was replaced.
        assertDailyAlarm(23, 5);

        ((Switch) again.findViewById(R.id.switchReminder)).performClick();
        assertEquals(0, WelleTec_AppPreferences.getSwitchStatus(app));
        // Turning the switch off removes the alarm entirely.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(((Switch) openSettings().findViewById(R.id.switchReminder)).isChecked());
    }

    /** J15: the alarm's broadcast reaches the registered receiver, which posts the reminder that opens home; switched off, it posts nothing. */
    @Test
    public void reminderNotification() throws Exception {
        WelleTec_Setting_Activity settings = openSettings();
        settings.findViewById(R.id.switchReminder).performClick();
        // No time was picked, so the alarm is expected at 00:00 from empty preferences.
        Intent broadcast = assertDailyAlarm(0, 0);
        // The manifest must declare a receiver for the publisher's explicit intent, or a real
        // alarm would be delivered nowhere.
        assertFalse(app.getPackageManager().queryBroadcastReceivers(broadcast, 0).isEmpty());

        // The receiver is created by reflection through its no-argument constructor and called
        // directly, so the alarm's firing is not simulated, only the receiver's handling.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(broadcast.getComponent().getClassName()).newInstance();
        receiver.onReceive(app, broadcast);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("It's Exercise Time!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Get up...", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
        // Tapping the notification must start an activity, and the next lines require it to be
        // home.
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WelleTec_MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent must be able to start home fully, down to its pager.
        assertNotNull(Robolectric.buildActivity(WelleTec_MainActivity.class, tap).setup().get().findViewById(R.id.pager));

        // The alarm is now cancelled, but calling onReceive directly still reaches the receiver;
        // the notification count must stay at one.
        settings.findViewById(R.id.switchReminder).performClick();
        receiver.onReceive(app, broadcast);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
