/*
 * Builds a branded splash screen and sets it as the content view. A SplashScreenBuilder is
 * configured to target MainActivity after 2000 ms, with a logo and text above and below it. Crash
 * reporting and the ad manager are set up before the view is shown. The builder's text views then
 * get a custom font, colours and a slide-in animation, and the built view is passed to
 * setContentView.
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zalnotec.womenworkout.loseweight.MainActivity;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.AdManager;
import com.zalnotec.womenworkout.loseweight.Utils.SplashScreenBuilder;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreenBuilder builder = (new SplashScreenBuilder(this)
                .setFullscreen()
                .setTargetActivity(MainActivity.class)
                .setDelay(2000)
                .setBackgroundRes(R.color.white)
                .setBeforeLogoText(this.getResources().getString(R.string.app_name))
                .setLogoRes(R.drawable.splash)
                .setAfterLogoText(this.getResources().getString(R.string.extend)));
        Fabric.with(this, new Crashlytics());
        Crashlytics.logException(new Exception("SplashActivity"));
        // The application context is passed rather than the activity, so the ad manager does not
        // hold on to this short-lived splash screen.
        AdManager.getInstance().init(this.getApplicationContext());
        this.slideInText(builder.getAfterLogoView());
        // createFromAsset throws if the font file is missing from assets, and the splash screen
        // would then not appear.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/iossubmain.otf");
        builder.getAfterLogoView().setTypeface(typeface);
        builder.getBeforeLogoView().setTypeface(typeface);
        builder.getAfterLogoView().setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));
        builder.getBeforeLogoView().setTextColor(this.getResources().getColor(R.color.colorPrimary));
        this.setContentView(builder.build());
    }

    /**
     * Slides the text upward from 480 pixels below its place to its normal position over one
     * second.
     */
    private void slideInText(TextView textView) {
        Animation animation = new TranslateAnimation(0.0F, 0.0F, 480.0F, 0.0F);
        animation.setDuration(1000L);
        textView.startAnimation(animation);
    }
}
