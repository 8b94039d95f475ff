/*
 * Tests the Settings page and the screens and intents reached from it, starting each test with a
 * fresh MainActivity switched to the settings tab. The workout and rest time choices and the two
 * sound switches must be stored in the MyPrefs preferences and shown again after leaving and
 * reopening the page. Each voice, unit and outside-link row must fire its expected intent, with
 * fallbacks when an app or store is missing. The reminder tests cover RemindActivity's time picker
 * and its switch, which schedules an alarm and enables MyReceiver. They also check that firing the
 * alarm posts a notification for the saved minute and none for a minute thirty away.
 */
package com.zalnotec.womenworkout.loseweight.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.Activity.MetricActivity;
import com.zalnotec.womenworkout.loseweight.Activity.RemindActivity;
import com.zalnotec.womenworkout.loseweight.Activity.SplashActivity;
import com.zalnotec.womenworkout.loseweight.MainActivity;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.broadcast.MyReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The activity under test, rebuilt before every test by start.
     */
    private Activity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(R.id.tab_settings_btn);
    }

    private void open(int tab) {
        main.findViewById(tab).performClick();
        // Idling the main looper lets any fragment transaction or posted work from the tab click
        // finish before views are looked up.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        // Returns the next activity intent started after the click, or null if none was started;
        // each call consumes one recorded intent.
        return shadowOf(main).getNextStartedActivity();
    }

    private SharedPreferences prefs(String name) {
        return main.getSharedPreferences(name, 0);
    }

    /**
     * Clicks a time row and returns the lin layout of the dialog it opened, whose children are the
     * selectable choices.
     */
    private LinearLayout timeDialog(int row) {
        main.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.lin);
    }

    @Test
    public void timesStoreMillisAndLabelsShownAgain() {
        // Index 0 of each array is the workout time and index 1 the rest time; the workout dialog
        // has 6 choices and the rest dialog 5.
        int[] rows = {R.id.work_time, R.id.rest_time}, sizes = {6, 5}, shown = {R.id.work_seconds, R.id.rest_seconds};
        String[][] keys = {{"exseconds", "timeex"}, {"restseconds", "timerest"}};
        for (int r = 0; r < 2; r++) {
            assertEquals(sizes[r], timeDialog(rows[r]).getChildCount());
            for (int i = 0; i <= sizes[r]; i++) { // every row, then 40 s / 15 s (row 1) to keep
                TextView row = (TextView) timeDialog(rows[r]).getChildAt(i < sizes[r] ? i : 1);
                // Each pass reopens the dialog, since choosing a row closes it.
                row.performClick();
                String label = row.getText().toString();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals(label, text(shown[r]));
                // The number before the first space is the seconds count, stored in milliseconds:
                // 40 seconds becomes 40000.
                assertEquals(Integer.parseInt(label.split(" ")[0]) * 1000, prefs("MyPrefs").getInt(keys[r][0], 0));
                assertEquals(label, prefs("MyPrefs").getString(keys[r][1], null));
            }
        }
        // Leaving the page and returning must show the last choices again, read back from
        // preferences.
        open(R.id.tab_home_btn);
        open(R.id.tab_settings_btn);
        assertEquals("40 seconds", text(R.id.work_seconds));
        assertEquals("15 seconds", text(R.id.rest_seconds));
    }

    @Test
    public void soundSwitchesStoreTheirState() {
        int[] ids = {R.id.switchButton1, R.id.switchButton2};
        String[] keys = {"sounda", "soundtts"};
        for (int i = 0; i < 2; i++) {
            // Both switches start on for a new user.
            assertTrue(((CompoundButton) main.findViewById(ids[i])).isChecked());
            main.findViewById(ids[i]).performClick();
            // The default of true makes this check fail unless false was actually written.
            assertFalse(prefs("MyPrefs").getBoolean(keys[i], true));
        }
        open(R.id.tab_home_btn);
        open(R.id.tab_settings_btn);
        for (int i = 0; i < 2; i++) {
            assertFalse(((CompoundButton) main.findViewById(ids[i])).isChecked());
            main.findViewById(ids[i]).performClick();
            // Here the default is false, so only a written true passes.
            assertTrue(prefs("MyPrefs").getBoolean(keys[i], false));
        }
    }

    @Test
    public void testVoiceSpeaksAsksAndNoOffersDownloadAndSelect() {
        main.findViewById(R.id.test_voice).performClick();
        SettingsFragment page = (SettingsFragment) main.getFragmentManager().findFragmentById(R.id.pager);
        // tts is the fragment's TextToSpeech object, whose last spoken text the shadow records.
        assertEquals("Did you hear the test voice", shadowOf(page.tts).getLastSpokenText());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.testtts), shadowOf(ask).getMessage());
        // Answering no closes the question and opens a second dialog offering to download or
        // select a speech engine.
        ask.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(ask.isShowing());
        offer.findViewById(R.id.downloadtts).performClick();
        assertEquals("market://search?q=text to speech", shadowOf(main).getNextStartedActivity().getDataString());
        offer.findViewById(R.id.selecttts).performClick();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void voiceRowsSendTheirIntents() {
        // click returns the started intent, so each row is checked by its action or data alone.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, click(R.id.engine).getAction());
        assertEquals("market://search?q=text to speech", click(R.id.ttsdownload).getDataString());
        Intent settings = click(R.id.ttssetting);
        assertEquals("com.android.settings.TTS_SETTINGS", settings.getAction());
        // assertEquals on the whole flag set means FLAG_ACTIVITY_NEW_TASK must be the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
    }

    @Test
    public void unitsChangeBmiLabels() {
        open(R.id.tab_bmi_btn);
        // Without a saved unit choice, the BMI labels default to pounds and inches.
        assertEquals("Weight (lb)", text(R.id.lbl_weight));
        assertEquals("Height (in)", text(R.id.lbl_height));
        open(R.id.tab_settings_btn);
        Intent units = click(R.id.metric);
        assertEquals(MetricActivity.class.getName(), units.getComponent().getClassName());
        // The units screen is built from the intent Settings started; picking kilograms and
        // centimetres there must change the BMI labels once the tab is reopened.
        Activity metric = Robolectric.buildActivity(MetricActivity.class, units).setup().get();
        metric.findViewById(R.id.radio_kg).performClick();
        metric.findViewById(R.id.radio_cm).performClick();
        metric.finish();
        open(R.id.tab_bmi_btn);
        assertEquals("Weight (kg)", text(R.id.lbl_weight));
        assertEquals("Height (cm)", text(R.id.lbl_height));
    }

    @Test
    public void outsideLinksCarryTheirData() {
        String pkg = main.getPackageName();
        // Each row's started intent is checked for the address or action it carries; the store
        // links use the market scheme with this app's package.
        assertEquals("market://details?id=" + pkg, click(R.id.rate).getDataString());
        assertEquals("market://search?q=pub:Example+Studio", click(R.id.family).getDataString());
        Intent share = click(R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        assertEquals(SettingsFragment.facebookUrl, click(R.id.likefb).getDataString());
        // The feedback row starts a wrapper intent whose EXTRA_INTENT holds the mail intent, so
        // the check reads through it.
        Intent mail = click(R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("https://docs.google.com/document/d/example-privacy-policy/pub", click(R.id.privacy).getDataString());
    }

    @Test
    public void facebookAppAndMissingStoreTakeTheirRoutes() {
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        fb.versionCode = 3002850;
        shadowOf(main.getPackageManager()).installPackage(fb);
        // With the package installed at version 3002850 the link is built from facebookUrl; at one
        // version lower it uses facebookPageId, so 3002850 is the lowest version that takes the
        // first route.
        assertEquals("fb://facewebmodal/f?href=" + SettingsFragment.facebookUrl, click(R.id.likefb).getDataString());
        fb.versionCode = 3002849;
        shadowOf(main.getPackageManager()).installPackage(fb);
        assertEquals("fb://page/" + SettingsFragment.facebookPageId, click(R.id.likefb).getDataString());
        // No store app: only web pages open, so the market: links fall back to the store's site.
        shadowOf(main.getApplication()).checkActivities(true);
        String[] web = {"https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                "http://play.google.com/store/apps/developer?id=Example+Studio",
                "https://play.google.com/store/apps/search?q=text to speech"};
        int[] rows = {R.id.rate, R.id.family, R.id.ttsdownload};
        for (int i = 0; i < 3; i++) {
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(web[i]));
            // Each web intent is registered as resolvable just before its row is clicked, so the
            // fallback start succeeds and is recorded.
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
            assertEquals(web[i], click(rows[i]).getDataString());
        }
    }

    /**
     * Opens the reminder screen from its Settings row and builds it from the started intent.
     */
    private Activity remind() {
        Intent open = click(R.id.remind);
        assertEquals(RemindActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(RemindActivity.class, open).setup().get();
    }

    @Test
    public void pickedTimeIsShownAndStored() {
        Activity remind = remind();
        TextView hour = remind.findViewById(R.id.in_hour);
        // 18:00 is the time shown before anything has been picked.
        assertEquals("18:00", hour.getText().toString());
        // in_hour and the whole top row open the same picker; 12-hour text at its bounds.
        Object[][] picks = {{R.id.in_hour, 7, 30, "07:30 am"}, {R.id.top, 0, 5, "12:05 am"},
                {R.id.top, 12, 0, "12:00 pm"}, {R.id.in_hour, 23, 59, "11:59 pm"}};
        for (Object[] p : picks) {
            remind.findViewById((Integer) p[0]).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime((Integer) p[1], (Integer) p[2]);
            picker.getButton(BUTTON_POSITIVE).performClick();
            // The screen shows 24-hour text while the stored time string uses 12-hour form: 0:05
            // shows 00:05 but is stored as 12:05 am, and 12:00 is stored as 12:00 pm.
            assertEquals(String.format("%02d:%02d", p[1], p[2]), hour.getText().toString());
            assertEquals(p[3], prefs("myTime").getString("time", null));
            // Hour and minute are also stored as separate ints in the myTime preferences.
            assertEquals(p[1], prefs("myTime").getInt("hour", -1));
            assertEquals(p[2], prefs("myTime").getInt("min", -1));
        }
    }

    @Test
    public void switchSchedulesAlarmAndTogglesReceiver() {
        Activity remind = remind();
        // The shadow alarm manager records scheduled alarms so they can be inspected and fired by
        // hand.
        ShadowAlarmManager alarms = shadowOf(remind.getSystemService(AlarmManager.class));
        ComponentName receiver = new ComponentName(remind, MyReceiver.class);
        View swich = remind.findViewById(R.id.swich);
        assertNotNull(alarms.peekNextScheduledAlarm()); // on by default for a new user
        swich.performClick();
        // Turning the switch off disables the receiver component, saves false under the name key
        // and cancels the alarm.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, main.getPackageManager().getComponentEnabledSetting(receiver));
        assertFalse(prefs("MyPrefs").getBoolean("name", true));
        assertNull(alarms.peekNextScheduledAlarm());
        swich.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, main.getPackageManager().getComponentEnabledSetting(receiver));
        // getNextScheduledAlarm removes the alarm it returns, unlike peekNextScheduledAlarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A 60000 ms repeat interval makes the alarm go off every minute.
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs("MyPrefs").getBoolean("name", false));
    }

    @Test
    public void receiverPostsOnlyInTheSavedMinute() {
        Activity remind = remind();
        ShadowAlarmManager alarms = shadowOf(remind.getSystemService(AlarmManager.class));
        NotificationManager notes = remind.getSystemService(NotificationManager.class);
        Calendar now = Calendar.getInstance();
        // Adding 30 minutes modulo 60 keeps the hour but always gives a different minute: at 14:45
        // the saved time is 14:15.
        save(now.get(Calendar.HOUR_OF_DAY), (now.get(Calendar.MINUTE) + 30) % 60);
        // peek leaves the alarm scheduled, so the same alarm can be fired again below.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(getMainLooper()).idle();
        assertEquals(0, shadowOf(notes).size());
        do { // again if the minute turned between saving and receiving
            now = Calendar.getInstance();
            save(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            shadowOf(getMainLooper()).idle();
        } while (shadowOf(notes).size() == 0 && Calendar.getInstance().get(Calendar.MINUTE) != now.get(Calendar.MINUTE));
        assertEquals(1, shadowOf(notes).size());
        // The single notification must carry the reminder text and open the splash screen.
        Notification note = shadowOf(notes).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.remind_text), shadowOf(note).getContentText());
        assertEquals(SplashActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private void save(int hour, int minute) {
        // commit writes before the alarm fires, so the receiver sees the new hour and minute.
        prefs("myTime").edit().putInt("hour", hour).putInt("min", minute).commit();
    }
}
