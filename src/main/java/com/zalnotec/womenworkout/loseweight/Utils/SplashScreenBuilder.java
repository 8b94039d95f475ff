/*
 * Builds a splash view from the splash_activity layout and, once build runs, opens a chosen
 * activity after a delay and finishes the current one. The constructor inflates the layout, and
 * each setter writes into a view inside it and returns the builder for chaining. build schedules
 * the launch and reads the target and delay at that moment, so both must be set before build.
 * build then returns the inflated view for the caller to show.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.R;

public class SplashScreenBuilder {

  TextView beforeLogoView;
  TextView afterLogoView;
  ImageView logoView;
  String beforeLogoText = null;
  String afterLogoText = null;
  RelativeLayout wrapper;
  Bundle extras = null;
  Activity activity;
  LayoutInflater inflater;
  private View rootView;
  private int pendingFlags = 0;
  private int backgroundRes = 0;
  private int logoRes = 0;
  private Class<?> targetActivity = null;
  private int delayMillis = 2000;

  public SplashScreenBuilder(Activity activity) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    // Inflated without a parent, so the view is attached only when the caller adds it somewhere.
    rootView = inflater.inflate(R.layout.splash_activity, null);
    wrapper = rootView.findViewById(R.id.splash_wrapper_rl);
  }

  /**
   * Does nothing when no target is set. new Handler() binds to the calling thread's Looper, so
   * build must run on a thread that has one, such as the main thread.
   */
  private void scheduleLaunch() {
    if (targetActivity != null) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          Intent intent = new Intent(activity, targetActivity);
          if (extras != null) {
            intent.putExtras(extras);
          }
          activity.startActivity(intent);
          // Finishing removes the splash activity, so Back from the target does not return to it.
          activity.finish();
        }
      }, delayMillis);
    }
  }

  public SplashScreenBuilder setFullscreen() {
    activity.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return this;
  }

  public SplashScreenBuilder setDelay(int delayMillis) {
    this.delayMillis = delayMillis;
    return this;
  }

  public SplashScreenBuilder setTargetActivity(Class<?> targetActivity) {
    this.targetActivity = targetActivity;
    return this;
  }

  public SplashScreenBuilder setBeforeLogoText(String beforeLogoText) {
    this.beforeLogoText = beforeLogoText;
    beforeLogoView = rootView.findViewById(R.id.before_logo_tv);
    beforeLogoView.setText(beforeLogoText);
    return this;
  }

  public TextView getBeforeLogoView() {
    return beforeLogoView;
  }

  public SplashScreenBuilder setBackgroundRes(int backgroundRes) {
    this.backgroundRes = backgroundRes;
    wrapper.setBackgroundResource(this.backgroundRes);
    return this;
  }

  public SplashScreenBuilder setAfterLogoText(String afterLogoText) {
    this.afterLogoText = afterLogoText;
    afterLogoView = rootView.findViewById(R.id.after_logo_tv);
    afterLogoView.setText(afterLogoText);
    return this;
  }

  public TextView getAfterLogoView() {
    return afterLogoView;
  }

  public SplashScreenBuilder setLogoRes(int logoRes) {
    this.logoRes = logoRes;
    logoView = rootView.findViewById(R.id.logo);
    logoView.setImageResource(this.logoRes);
    return this;
  }

  public View build() {
    // Each call posts one more launch, so calling build twice starts the target twice.
    scheduleLaunch();
    return rootView;
  }
}
