/*
 * Lets the user turn a daily workout reminder on or off and pick its time, keeping both choices in
 * private SharedPreferences. onCreate builds the toolbar and views, restores the saved time into
 * the label and then attaches the switch listener. Turning the switch on or off schedules or
 * cancels a repeating AlarmManager broadcast to MyReceiver and enables or disables that receiver
 * component. Picking a time fills the static displayTime and time24h strings through
 * updateDisplayTime and updateTime24 and writes them, with the raw hour and minute, to the
 * "myTime" file.
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.crashlytics.android.Crashlytics;
import com.zalnotec.womenworkout.loseweight.MainActivity;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.broadcast.MyReceiver;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.Locale;

public class RemindActivity extends Activity {
    /**
     * Static, so the 24-hour string last built or loaded here stays readable from other classes
     * after this screen closes.
     */
    public static String time24h;
    public static String displayTime;
    TextView hourText;
    RelativeLayout topLayout;
    SwitchCompat reminderSwitch;
    private int pickerHour, pickerMinute;
    int selectedHour;
    int selectedMinute;
    int savedHour;
    int savedMinute;
    /**
     * Overwritten from the "MyPrefs" file in setupViews, so this initial true only holds until the
     * screen is first opened.
     */
    public static boolean reminderEnabled = true;

    /**
     * Pads to two digits for the label, e.g. 7 gives "07" and 12 gives "12".
     */
    private String padNumber(int i) {
        return (i < 10 ? "0" : "") + i;
    }

    /**
     * The alarm fires first at the current time and then repeats every minute (MINUTE_IN_MILLIS),
     * waking the device (RTC_WAKEUP). Request code 0 with FLAG_UPDATE_CURRENT reuses the same
     * PendingIntent, so calling this again replaces the earlier alarm instead of adding a second
     * one.
     */
    private void scheduleAlarm() {
        Intent receiverIntent = new Intent(this, MyReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long intervalMs = DateUtils.MINUTE_IN_MILLIS;
        Log.e("time==", "" + intervalMs);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), intervalMs, pendingIntent);
    }

    private void setupViews() {
        this.reminderSwitch = findViewById(R.id.swich);
        this.hourText = findViewById(R.id.in_hour);
        this.topLayout = findViewById(R.id.top);
        // Reads the same "MyPrefs"/"name" flag that the switch listener writes, defaulting to on
        // when nothing is saved yet. While it is on, every opening of the screen schedules the
        // alarm again.
        reminderEnabled = this.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("name", true);

        if (reminderEnabled) {
            // The switch listener is only attached later in onCreate, so this setChecked neither
            // writes preferences nor toggles the receiver.
            this.reminderSwitch.setChecked(true);
            scheduleAlarm();
        } else {
            this.reminderSwitch.setChecked(false);
        }
        this.hourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar cal = Calendar.getInstance();
                // The picker opens at the current clock time, not at the saved reminder time; the
                // false passed below selects 12-hour mode.
                pickerHour = cal.get(Calendar.HOUR_OF_DAY);
                pickerMinute = cal.get(Calendar.MINUTE);
                // time picker dialog
                TimePickerDialog picker = new TimePickerDialog(RemindActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                hourText.setText(padNumber(sHour) + ":" + padNumber(sMinute));
                                selectedHour = sHour;
                                selectedMinute = sMinute;
                                updateDisplayTime(selectedHour, selectedMinute);
                                updateTime24( selectedHour, selectedMinute );
                                // The four keys written here are exactly the ones onCreate reads
                                // back, so the label shows the chosen time on the next visit.
                                SharedPreferences sharedPreferences = getSharedPreferences("myTime", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();

                                editor.putString("time", displayTime);
                                editor.putString("time_24", time24h);
                                editor.putInt("hour", selectedHour);
                                editor.putInt("min", selectedMinute);
                                Log.e("re12hour", displayTime + " " + time24h + " " + selectedHour + " " + selectedMinute);
                                editor.commit();
                                editor.apply();
                            }
                        }, pickerHour, pickerMinute, false);

                picker.setTitle("Select Time");
                picker.show();
            }
        });
        // Tapping anywhere on the top layout opens the same picker and saves the same four keys as
        // tapping the time label.
        this.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar cal = Calendar.getInstance();
                pickerHour = cal.get(Calendar.HOUR_OF_DAY);
                pickerMinute = cal.get(Calendar.MINUTE);
                // time picker dialog
                TimePickerDialog picker = new TimePickerDialog(RemindActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                hourText.setText(padNumber(sHour) + ":" + padNumber(sMinute));
                                selectedHour = sHour;
                                selectedMinute = sMinute;
                                updateDisplayTime(selectedHour, selectedMinute);
                                updateTime24( selectedHour, selectedMinute );
                                SharedPreferences sharedPreferences = getSharedPreferences("myTime", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();

                                editor.putString("time", displayTime);
                                editor.putString("time_24", time24h);
                                editor.putInt("hour", selectedHour);
                                editor.putInt("min", selectedMinute);
                                editor.commit();
                                editor.apply();
                            }
                        }, pickerHour, pickerMinute, false);

                picker.setTitle("Select Time");
                picker.show();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.text_view_toolbar_title);

        this.setActionBar(toolbar);
        this.getActionBar().setDisplayShowHomeEnabled(true);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#FF4081"));
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindActivity.this.onBackPressed();
            }
        });
        titleView.setText(this.getResources().getString(R.string.reminder));
    }

    /**
     * Converts a 0 to 23 hour to 12-hour form, e.g. 0 gives "12:.. am", 12 gives "12:.. pm" and 13
     * with minute 5 gives "01:05 pm". It formats with the default locale, so the digits follow the
     * device language.
     */
    public void updateDisplayTime(int hour, int minute) {
        int hour12 = hour % 12;

        if (hour12 == 0)
            hour12 = 12;
        String amPm;
        if (hour < 12) {
            amPm =  "am";
        } else {
            amPm = "pm";
        }

        System.out.println(String.format(Locale.getDefault (), "%02d:%02d %s", hour12, minute, amPm));

        displayTime = String.format(Locale.getDefault(), "%02d:%02d %s", hour12, minute, amPm);

    }

    /**
     * Enabling reschedules the alarm and enables MyReceiver. Disabling cancels the alarm and turns
     * the receiver component off. DONT_KILL_APP keeps the app process running through the change.
     */
    public void setReceiverEnabled(Boolean enabled) {
        // The cancel branch finds the scheduled alarm because it builds a matching PendingIntent,
        // with request code 0 and the same MyReceiver Intent as scheduleAlarm. The argument is
        // unboxed here, so it must not be null.
        if (enabled) {
            scheduleAlarm();
            getPackageManager().setComponentEnabledSetting(new ComponentName(this.getApplication(), MyReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } else if (!enabled) {
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, MyReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
            getPackageManager().setComponentEnabledSetting(new ComponentName(this.getApplication(), MyReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Also stores the hour and minute in the selected fields, then formats with Locale.US for
     * ASCII digits, e.g. 18 and 5 give "18:05 pm".
     */
    public void updateTime24( int hour, int minute ) {
        this.selectedHour = hour;
        this.selectedMinute = minute;
        String amPm;
        if (hour < 12) {
            amPm =  "am";
        } else {
            amPm = "pm";
        }
        time24h = this.selectedHour + ":" + this.selectedMinute + (amPm);
        time24h = String.format(Locale.US, "%02d:%02d %s", selectedHour, minute, amPm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_remind);
        this.setupToolbar();
        this.setupViews();
        Fabric.with(this, new Crashlytics());
        Crashlytics.logException(new Exception("RemindActivity"));
        SharedPreferences sharedPreferences = getSharedPreferences("myTime", Context.MODE_PRIVATE);
        // With nothing saved yet, the defaults describe 18:00, matching the hour 18 and minute 0
        // defaults below.
        displayTime = sharedPreferences.getString("time", "06:00 pm");
        time24h = sharedPreferences.getString("time_24", "18:00 pm");
        savedHour = sharedPreferences.getInt("hour", 18);
        savedMinute = sharedPreferences.getInt("min", 0);
        if (displayTime == null || time24h == null) {
            final Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            updateDisplayTime(hour, minute);
            updateTime24( hour, minute );
            // The label always shows 24-hour HH:mm, while displayTime holds the 12-hour form.
            hourText.setText(padNumber(hour) + ":" + padNumber(minute));
        } else {
            hourText.setText(padNumber(savedHour) + ":" + padNumber(savedMinute));
        }

        this.reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The static flag on MainActivity is set first, and that flag is the value
                // persisted under "MyPrefs"/"name" below.
                MainActivity.reminderSwitchOn = isChecked;
                if (isChecked) {
                    // Setting a switch to the state it already has does not notify listeners
                    // again, so this call does not recurse.
                    RemindActivity.this.reminderSwitch.setChecked(true);
                    setReceiverEnabled(true);
                } else {
                    RemindActivity.this.reminderSwitch.setChecked(false);
                    setReceiverEnabled(false);
                }
                Log.e("isBoolean=", "" + MainActivity.reminderSwitchOn);
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                editor.putBoolean("name", MainActivity.reminderSwitchOn);
                editor.commit();
                editor.apply();
            }
        });
    }
}
