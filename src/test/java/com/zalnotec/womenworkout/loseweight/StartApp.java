/*
 * Drives the app as a user would, asserting nothing. It starts whatever activity the manifest
 * marks as launcher and advances the main looper past the splash delay. It then builds the
 * activity the splash started and dismisses any alert dialog after printing its message. Last it
 * opens the chosen tab and renders the window into a PNG. show and printTexts dump each stage's
 * visible text to standard output.
 */
package com.zalnotec.womenworkout.loseweight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity, lets the splash pass,
 * prints the activity that is up with the texts on its screen and writes target/screen.png.
 * -Dpage=N shows page N of the main window first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so renaming the launcher in the
        // manifest needs no change here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash);
        // Two seconds of simulated main-looper time let work the splash posts with a delay of up
        // to that long run before its started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(main);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            System.out.println("Dialog: " + shadowOf(prompt).getMessage());
            prompt.dismiss();
        }
        int[] tabs = {R.id.tab_home_btn, R.id.tab_exercises_btn, R.id.tab_bmi_btn, R.id.tab_settings_btn};
        // The page system property indexes this array, so -Dpage=2 clicks the BMI tab; a value
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        main.findViewById(tabs[Integer.getInteger("page", 0)]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show(main);
        View screen = main.getWindow().getDecorView();
        // Pixels come from drawing the decor view onto a bitmap of its own laid-out size, which
        // needs the native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void show(Activity activity) {
        System.out.println("Activity up: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so visible children of a
        // hidden parent are not printed either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
