/*
 * Drives ExercisesActivity under Robolectric and checks the whole workout: phase lengths, spoken
 * cues, sounds, next and previous, pause, the sound dialog and the back dialog. Helpers reach the
 * activity's private timer, timerTask and media players through reflection, so renaming those
 * fields breaks these tests. Before each test, every media source gets a 500 ms clip. After each
 * test the controller is torn down.
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The timed workout. Its Timer ticks on a real thread, so each test pauses it with a touch and
 * runs the current timerTask itself, idling the main looper after each tick.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    /**
     * Exercise names of plan 0 in order; used to build the expected cue script and to check the
     * name shown after each next click.
     */
    private static final List<String> PLAN0 = Arrays.asList("Jumping Jacks", "Squats", "Push Ups", "Plank");
    private ActivityController<ExercisesActivity> controller;
    private ExercisesActivity act;

    @Before
    public void knownMedia() {
        // ShadowMediaPlayer needs media info for every data source the activity's players load;
        // this gives each a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void stopTimer() {
        if (controller != null) {
            // pause, stop and destroy run the activity's own lifecycle callbacks, so its Timer can
            // stop before the next test starts.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void workoutRunsFromThePlansStartToTheSummary() throws Exception {
        // key_1 0 picks plan 0 in the list, and key_2 is the title the list passes on; the workout
        // later shows it in its toolbar.
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), WomanExercisesActivity.class)
                .putExtra("key_1", 0).putExtra("key_2", "7 Minute Women");
        Activity list = Robolectric.buildActivity(WomanExercisesActivity.class, plan).setup().get();
        list.findViewById(R.id.btn_start).performClick();
        // The workout is built from the intent the start button fired, so its extras are the ones
        // the list chose, not the ones workout() would set.
        open(shadowOf(list).getNextStartedActivity());
        assertEquals("7 Minute Women", text(R.id.text_view_toolbar_title));
        // Pausing first stops the real timer, so only tick() moves the phases on.
        touch();
        View summary = act.findViewById(R.id.fianl_view);
        // A LinkedHashSet keeps each distinct screen once, in first-seen order; all ticks of one
        // phase give the same string.
        Set<String> screens = new LinkedHashSet<>();
        long before = System.currentTimeMillis();
        // The 300-tick cap ends the loop if the summary never shows; four exercises at about 12
        // ticks of rest plus 32 of work take about 176.
        for (int i = 0; i < 300 && summary.getVisibility() != View.VISIBLE; i++) {
            tick();
            String video = shadowOf(act.videoView).getVideoURIString();
            // Each entry is the progress maximum (the phase length in seconds), the exercise name
            // and the last path segment of the video URI, for example "10 Squats squats" for the
            // rest before Squats.
            screens.add(bar().getMax() + " " + text(R.id.txtname) + " " + video.substring(video.lastIndexOf('/') + 1));
        }
        // Each exercise shows its 10 s rest (the first one being the get-ready phase) and then its
        // 30 s work, with the same video through both.
        assertEquals(Arrays.asList("10 Jumping Jacks jumpingjacks", "30 Jumping Jacks jumpingjacks",
                "10 Squats squats", "30 Squats squats", "10 Push Ups pushups", "30 Push Ups pushups",
                "10 Plank plank", "30 Plank plank"), new ArrayList<>(screens));
        // Cue script: the get-ready cues for the first exercise, then the work cues for each
        // exercise, and rest cues before each following one; the last exercise has no rest after
        // it, hence i < 3.
        List<String> cues = new ArrayList<>(Arrays.asList("get ready", "next step", PLAN0.get(0), "three", "two", "one"));
        for (int i = 0; i < 4; i++) {
            cues.addAll(Arrays.asList("begin", PLAN0.get(i), "half way there", "three", "two", "one"));
            if (i < 3) {
                cues.addAll(Arrays.asList("rest", "next step", PLAN0.get(i + 1), "three", "two", "one"));
            }
        }
        assertEquals(cues, shadowOf(act.tts).getSpokenTextList());

        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.relativeLayout1).getVisibility());
        assertTrue(player("successPlayer").isPlaying());
        // Finishing stores exactly one row in table_work; its date_colo text must parse as epoch
        // milliseconds between the test's start and now.
        WorkoutDatabase db = new WorkoutDatabase(act);
        assertEquals(1, db.getWorkoutDates().size());
        try (Cursor c = db.getReadableDatabase().rawQuery("select date_colo from table_work", null)) {
            c.moveToFirst();
            long saved = Long.parseLong(c.getString(0));
            assertTrue(before <= saved && saved <= System.currentTimeMillis());
        }
        // The summary's home button finishes the workout screen.
        act.findViewById(R.id.btn_home).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void phasesLastTheSecondsChosenInSettingsAndCuesFallOnTheirSeconds() throws Exception {
        // The settings are in milliseconds: 40000 and 15000 become 40 s work and 15 s rest, seen
        // as progress maximums 40 and 15.
        prefs().edit().putInt("exseconds", 40000).putInt("restseconds", 15000).commit();
        open(workout(1)); // Jumping Jacks, Wall Sit, Push Ups, Crunches
        touch();
        assertEquals(15, bar().getMax());
        // Ticks through the get-ready phase; the limit of 20 only guards against a phase that
        // never ends.
        for (int i = 0; i < 20 && bar().getMax() == 15; i++) {
            tick();
        }
        // the tick that starts the work phase shows 0 and blows the whistle
        assertEquals(40, bar().getMax());
        assertEquals("0", text(R.id.txt_progress_number));
        assertTrue(player("whistlePlayer").isPlaying());
        assertFalse(player("dingPlayer").isPlaying());
        // 0 again, then 1..40 (the ding on 40), then the tick that starts the rest
        assertEquals("42 0:begin 2:Jumping Jacks 20:half way there 37:three 38:two 39:one", round());
        assertTrue(player("dingPlayer").isPlaying());
        assertEquals(15, bar().getMax());
        assertEquals("Wall Sit", text(R.id.txtname));
        // The 15 s rest takes 17 ticks, by the same count of 15 plus 2, with "next step" and the
        // name at 2 and 3 and the countdown at 12 to 14.
        assertEquals("17 1:rest 2:next step 3:Wall Sit 12:three 13:two 14:one", round());
        // The next work phase is 40 s again, so the saved lengths apply to every round, not only
        // the first.
        assertEquals(40, bar().getMax());
    }

    @Test
    public void nextAndPreviousMoveAndClampAtTheEnds() throws Exception {
        open(workout(0));
        touch();
        ProgressBar seek = act.findViewById(R.id.seek_progress_count);
        // Previous on the first exercise leaves it in place and only shows the prvexe toast.
        act.findViewById(R.id.btnlast).performClick();
        assertEquals(act.getString(R.string.prvexe), ShadowToast.getTextOfLatestToast());
        assertEquals(0, act.exerciseIndex);
        // The seek bar counts exercises from 1, so index 0 shows progress 1.
        assertEquals(1, seek.getProgress());
        assertEquals("Jumping Jacks", text(R.id.txtname));
        // This toast is kept so the loop can show that moving inside the plan raises no new toast.
        Toast clamped = ShadowToast.getLatestToast();
        for (int i = 1; i < 4; i++) {
            act.findViewById(R.id.btnnext).performClick();
            assertEquals(PLAN0.get(i), text(R.id.txtname));
            assertEquals(i + 1, seek.getProgress());
            // Each jump starts that exercise at its 10 s rest phase, the length used when no
            // seconds are saved.
            assertEquals(10, bar().getMax());
        }
        assertEquals(clamped, ShadowToast.getLatestToast());
        assertTrue(shadowOf(act.videoView).getVideoURIString().endsWith("/raw/plank"));
        // Next on the last exercise keeps index 3, and exerciseNumber stays 4, one above the
        // index; only the nextexe toast appears.
        act.findViewById(R.id.btnnext).performClick();
        assertEquals(act.getString(R.string.nextexe), ShadowToast.getTextOfLatestToast());
        assertEquals(3, act.exerciseIndex);
        assertEquals(4, act.exerciseNumber);
        assertEquals("Plank", text(R.id.txtname));
        // Previous from Plank steps back one, to Push Ups, and the seek bar drops to 3.
        act.findViewById(R.id.btnlast).performClick();
        assertEquals("Push Ups", text(R.id.txtname));
        assertEquals(3, seek.getProgress());
    }

    @Test
    public void touchPausesAndResumes() throws Exception {
        open(workout(0));
        // A running workout offers touch-to-pause; after the touch the text flips to
        // touch-to-start and the number is hidden behind the circle.
        assertEquals(act.getString(R.string.touchtopause), text(R.id.textview_temp1));
        touch();
        assertEquals(act.getString(R.string.touchtostart), text(R.id.textview_temp1));
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_circle).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.txt_progress_number).getVisibility());
        // Pausing drops the Timer, and resuming makes a new one, as the null and then non-null
        // field show.
        assertNull(field("timer").get(act));
        touch();
        assertEquals(act.getString(R.string.touchtopause), text(R.id.textview_temp1));
        assertEquals(View.VISIBLE, act.findViewById(R.id.txt_progress_number).getVisibility());
        assertNotNull(field("timer").get(act));
    }

    @Test
    public void soundDialogSavesBothSwitchesAndTheCuesFollowThem() throws Exception {
        open(workout(0));
        touch();
        // Both switches start on and are clicked once each, then saved with the positive button.
        act.findViewById(R.id.btn_sound).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.chksound).performClick();
        dialog.findViewById(R.id.chktts).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The getter's default is true, so reading false proves that false was written.
        assertFalse(prefs().getBoolean("sounda", true));
        assertFalse(prefs().getBoolean("soundtts", true));
        // Cues spoken before the dialog are counted, so the ticks below can be shown to add none.
        int spoken = shadowOf(act.tts).getSpokenTextList().size();
        for (int i = 0; i < 20 && bar().getMax() == 10; i++) {
            tick();
        }
        assertEquals(30, bar().getMax());
        // With sounds off, the work phase starts without the whistle; 32 ticks then run past the
        // end of the 30 s phase with no ding.
        assertFalse(player("whistlePlayer").isPlaying());
        for (int i = 0; i < 32; i++) {
            tick();
        }
        assertFalse(player("dingPlayer").isPlaying());
        assertEquals(spoken, shadowOf(act.tts).getSpokenTextList().size());
    }

    @Test
    public void backPausesAndAsksAndYesClosesTheScreen() {
        open(workout(0));
        // Back on a running workout pauses it and shows the tip1 dialog; the screen stays open
        // until Yes is pressed.
        act.onBackPressed();
        idle();
        assertEquals(act.getString(R.string.touchtostart), text(R.id.textview_temp1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.tip1), shadowOf(dialog).getMessage().toString());
        assertFalse(act.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(act.isFinishing());
    }

    /** Ticks until the phase changes; gives the tick count and each cue with the second it fell on. */
    private String round() throws Exception {
        // A phase is recognised by its progress maximum; the tick that changes the maximum starts
        // the next phase and is still counted.
        int max = bar().getMax();
        StringBuilder out = new StringBuilder();
        int ticks = 0;
        // The cap of 100 ends a phase that never changes.
        while (bar().getMax() == max && ticks < 100) {
            int before = shadowOf(act.tts).getSpokenTextList().size();
            tick();
            ticks++;
            // Only the cues this tick added are appended, each tagged with the number shown after
            // it, for example " 20:half way there".
            for (String cue : shadowOf(act.tts).getSpokenTextList().subList(before, shadowOf(act.tts).getSpokenTextList().size())) {
                out.append(' ').append(text(R.id.txt_progress_number)).append(':').append(cue);
            }
        }
        return ticks + out.toString();
    }

    private void open(Intent intent) {
        // setup runs create, start and resume, so the activity's Timer is already running before
        // the test touches anything.
        controller = Robolectric.buildActivity(ExercisesActivity.class, intent).setup();
        act = controller.get();
    }

    private static Intent workout(int plan) {
        // key_3 picks the plan index and key_5 is the toolbar title.
        return new Intent(RuntimeEnvironment.getApplication(), ExercisesActivity.class)
                .putExtra("key_3", plan).putExtra("key_5", "Plan");
    }

    /** A touch on the workout area; the first one pauses, so only the test's own ticks run. */
    private void touch() {
        act.findViewById(R.id.RL_Touch).performClick();
        idle();
    }

    private void tick() throws Exception {
        ((TimerTask) field("timerTask").get(act)).run();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProgressBar bar() {
        return act.findViewById(R.id.progressBar1);
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private MediaPlayer player(String name) throws Exception {
        return (MediaPlayer) field(name).get(act);
    }

    private static Field field(String name) throws Exception {
        // getDeclaredField finds only fields declared by ExercisesActivity itself, not inherited
        // ones.
        Field f = ExercisesActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static SharedPreferences prefs() {
        // The same "MyPrefs" file the settings screens write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }
}
