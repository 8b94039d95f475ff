/*
 * Checks the start flow. The splash screen shows its two title texts, then after two seconds
 * starts MainActivity and finishes. Each bottom tab must then put its page fragment into the pager
 * container and make it visible. A second test checks that the rate prompt appears when
 * MainActivity first starts, that its positive button opens the app's store details link, and that
 * a later start shows no new prompt.
 */
package com.zalnotec.womenworkout.loseweight;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.Activity.SplashActivity;
import com.zalnotec.womenworkout.loseweight.fragments.BmiFragment;
import com.zalnotec.womenworkout.loseweight.fragments.ExercisesFragment;
import com.zalnotec.womenworkout.loseweight.fragments.HomeFragment;
import com.zalnotec.womenworkout.loseweight.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWindowWhoseButtonsReachEachPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Women Workout", ((TextView) splash.findViewById(R.id.before_logo_tv)).getText().toString());
        assertEquals(splash.getString(R.string.extend), ((TextView) splash.findViewById(R.id.after_logo_tv)).getText().toString());
        // Advances simulated time by two seconds so the splash's delayed switch runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.pager) instanceof HomeFragment);
        // Home is already showing, so the walk starts at Exercises and ends on Home to prove the
        // way back works; tabs and pages are matched by index.
        int[] tabs = {R.id.tab_exercises_btn, R.id.tab_bmi_btn, R.id.tab_settings_btn, R.id.tab_home_btn};
        Class<?>[] pages = {ExercisesFragment.class, BmiFragment.class, SettingsFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Fragment shown = main.getFragmentManager().findFragmentById(R.id.pager);
            assertTrue(pages[i].isInstance(shown));
            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void ratePromptShowsOnFirstLaunchOnly() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(first.getString(R.string.rate_app), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + first.getPackageName(),
                shadowOf(first).getNextStartedActivity().getDataString());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The same dialog object still being the latest means the second start built no prompt;
        // this relies on state written by the first start lasting within the test.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
