/*
 * Shows and edits a daily reminder whose on/off state and hour and minute are stored in
 * WelleTec_AppPreferences, and keeps one repeating AlarmManager alarm in step with them. Turning
 * the switch on schedules the alarm and turning it off cancels it. Picking a new time schedules it
 * again only while the switch is on. Scheduling and cancelling both rebuild the same
 * PendingIntent, a broadcast to WelleTec_NotificationPublisher with request code 0, so both refer
 * to one alarm.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welletec.preferences.WelleTec_AppPreferences;

import java.util.Calendar;

/**
 * Daily reminder settings: the switch turns the reminder on or off, the time text opens a picker.
 */
public class WelleTec_Setting_Activity extends Activity {

    Switch switchReminder;
    TextView reminderTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welletec_activity_setting);
        switchReminder = (Switch) findViewById(R.id.switchReminder);
        reminderTimeTv = (TextView) findViewById(R.id.reminderTimeTv);

        // The switch is restored before its listener is attached, so restoring it schedules or
        // cancels nothing.
        switchReminder.setChecked(WelleTec_AppPreferences.getSwitchStatus(this) == 1);
        showTime();

        switchReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is also written as a boolean into the separate "MyPrefs" file,
                // alongside the integer status in WelleTec_AppPreferences.
                getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().putBoolean("isnotify", isChecked).apply();
                if (isChecked) {
                    WelleTec_AppPreferences.setSwitchStatus(WelleTec_Setting_Activity.this, 1);
                    scheduleReminder();
                } else {
                    WelleTec_AppPreferences.setSwitchStatus(WelleTec_Setting_Activity.this, 0);
                    cancelReminder();
                }
            }
        });

        reminderTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the stored time in 24-hour mode, set by the last argument
                // true.
                new TimePickerDialog(WelleTec_Setting_Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The new time is saved before showTime and scheduleReminder run, since
                        // both read it back from the preferences.
                        WelleTec_AppPreferences.setAlarm_Hour(WelleTec_Setting_Activity.this, hourOfDay);
                        WelleTec_AppPreferences.setAlarm_Min(WelleTec_Setting_Activity.this, minute);
                        showTime();
                        if (switchReminder.isChecked()) {
                            scheduleReminder();
                        }
                    }
                }, WelleTec_AppPreferences.getAlarm_Hour(WelleTec_Setting_Activity.this),
                        WelleTec_AppPreferences.getAlarm_Min(WelleTec_Setting_Activity.this), true).show();
            }
        });
    }

    private void showTime() {
        // Zero-padded, so hour 7 and minute 5 show as "07:05".
        reminderTimeTv.setText(String.format("%02d:%02d",
                WelleTec_AppPreferences.getAlarm_Hour(this), WelleTec_AppPreferences.getAlarm_Min(this)));
    }

    /**
     * The target, request code and flag are the same each time, so this PendingIntent matches any
     * earlier one. setRepeating therefore replaces the existing alarm instead of adding a second
     * one, and cancel finds it.
     */
    private PendingIntent reminderIntent() {
        return PendingIntent.getBroadcast(this, 0,
                new Intent(this, WelleTec_NotificationPublisher.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Repeats daily from the next time the stored hour and minute come round.
     */
    private void scheduleReminder() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, WelleTec_AppPreferences.getAlarm_Hour(this));
        calendar.set(Calendar.MINUTE, WelleTec_AppPreferences.getAlarm_Min(this));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time that has already passed today, or is exactly now, moves to tomorrow. At 20:00, a
        // stored 07:30 first fires tomorrow at 07:30, while 21:00 fires today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device, and INTERVAL_DAY repeats
        // every 24 hours after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, reminderIntent());
    }

    private void cancelReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderIntent());
    }
}
