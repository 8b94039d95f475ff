/*
 * Runs a timed workout for one chosen category: it loads that category's exercise list from the
 * workout database, then gives each exercise a rest phase followed by a work phase while looping
 * its bundled video and speaking cues. A one-second Timer posts each tick to a main-thread
 * Handler, and that tick advances elapsedSeconds and switches the phase, the exercise index and
 * the progress bars. Pause, next, previous and back all go through startTimer and stopTimer, and
 * they share the counters phase, elapsedSeconds, exerciseIndex and exerciseNumber with the tick.
 * The sound and speech switches live in the MyPrefs preferences and are reloaded into fields on
 * resume. Once the index passes the last exercise, the tick shows an ad through AdManager, stores
 * a finish timestamp and swaps to a summary view.
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.AdManager;
import com.zalnotec.womenworkout.loseweight.Utils.Exercise;
import com.zalnotec.womenworkout.loseweight.Utils.TextureVideoView;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ExercisesActivity extends Activity {

    private AdView bannerAd;
    /**
     * Short sound played on the tick where a work phase reaches workSeconds, when sound is on.
     */
    private MediaPlayer dingPlayer;

    /**
     * Played when a work phase begins after its rest, when sound is on.
     */
    private MediaPlayer whistlePlayer;

    /**
     * Length of a work phase in seconds. onCreate replaces it with the stored millisecond value
     * divided by 1000.
     */
    private int workSeconds = 30;
    /**
     * Length of a rest phase in seconds, set the same way. The first rest of the workout doubles
     * as the get-ready countdown.
     */
    private int restSeconds = 10;
    // 0 while exercising, 1 while resting
    private int phase = 0;
    private RelativeLayout touchLayout;
    /**
     * Played after the end-of-workout ad reports it has finished, when sound is on.
     */
    private MediaPlayer successPlayer;
    /**
     * Recreated by each startTimer call, because a cancelled java.util.Timer cannot be scheduled
     * again. stopTimer sets it to null, so a null value means the count is stopped.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Size of the loaded exercise list. When exerciseIndex reaches this value, the next tick ends
     * the workout.
     */
    private int exerciseCount = 0;
    private String workoutTag = "WORKOUT7";
    private String soundTag = "SOUND";
    TextureVideoView videoView;
    /**
     * True until finishWorkout runs. onBackPressed uses it to choose between closing at once and
     * pausing with a confirm dialog.
     */
    boolean workoutInProgress;
    List<Exercise> recentExercises;
    List<Exercise> savedExercises;
    Button soundButton;
    WorkoutDatabase exerciseRepository;
    /**
     * Zero-based position in exercises. Every place that changes it also changes exerciseNumber,
     * so the number stays one higher.
     */
    int exerciseIndex = 0;

    Button nextButton;
    Button previousButton;
    ImageView circleImage;
    /**
     * One-based counter shown on seekProgress, whose max is the exercise count. For example, the
     * third exercise has index 2 and number 3.
     */
    int exerciseNumber = 1;

    ProgressBar seekProgress;
    /**
     * Seconds counted in the current phase. Each tick displays this value and then adds one, and a
     * phase switch sets it back to 0.
     */
    private int elapsedSeconds = 0;
    TextView statusText;
    List<Exercise> exercises;
    ProgressBar exerciseProgress;
    /**
     * Stored phase lengths in milliseconds, read from preferences with defaults 30000 and 10000.
     */
    int exerciseMillis;
    int restMillis;
    String todayDate;
    SharedPreferences prefs;
    /**
     * Boxed so it stays null until onResume first reads the preferences. Each use checks for null
     * before unboxing it.
     */
    Boolean soundEnabled;
    RelativeLayout controlsLayout;
    RelativeLayout workoutLayout;
    ScrollView summaryScrollView;
    TextView nameText;
    TextView progressNumberText;
    /**
     * Intent extras: the index picks which exercise list onCreate loads, and the title goes on the
     * toolbar.
     */
    int categoryIndex;
    String categoryTitle;
    TextView homeButton;
    /**
     * Queried in several places to tell a television from a touch device, because the two pause
     * through different views.
     */
    private UiModeManager uiModeManager;
    /**
     * Created while the activity is constructed on the main thread. Runnables posted here from the
     * timer thread therefore run on the main thread and may touch views.
     */
    private Handler handler = new Handler();

    TextToSpeech tts;

    TextView getReadyText;

    /**
     * Fills the inflated native ad layout from a loaded ad. For video ads it uses the media view;
     * otherwise it uses the first supplied image. It then registers the headline, body,
     * call-to-action and icon views, fills them with the ad's text and icon, and calls setNativeAd
     * only after every asset view has been registered.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.
        if (videoController.hasVideoContent()) {
            // Only one main asset view stays visible; the other is hidden so the layout shows a
            // single media area.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // Populate the Native Ad View.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon is optional, so its view is hidden when the ad has none and is set visible
        // explicitly otherwise.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows the exercise at exerciseIndex with the next one's name and loops its video;
     * out-of-range indexes are clamped instead. Past the end it pins the index to the last
     * exercise and the number to the count and shows a toast: with 7 exercises, index 7 becomes 6
     * and the number becomes 7. Below zero it pins to the first exercise. Every caller passes
     * exerciseIndex, which the in-range branch reads directly, and the clamping branches leave the
     * current video playing.
     */
    private void showExercise(int index) {
        if (
                index >= exerciseCount) {
            exerciseIndex = exerciseCount - 1;
            exerciseNumber = exerciseCount;

            Toast.makeText(this, getString(R.string.nextexe), Toast.LENGTH_LONG).show();
        } else if (index < 0) {
            exerciseIndex = 0;
            exerciseNumber = 1;
            seekProgress.setProgress(exerciseNumber);

            Toast.makeText(this, getString(R.string.prvexe), Toast.LENGTH_LONG).show();
        } else {
            videoView.setVisibility(View.VISIBLE);

            nameText.setVisibility(View.VISIBLE);
            nameText.setText(exercises.get(exerciseIndex).getName());


            // The last exercise has no successor, so the next-up line is hidden. Otherwise it
            // names the exercise at exerciseIndex + 1, which exists because the index is below
            // count - 1.
            if (index == exerciseCount - 1) {
                getReadyText.setVisibility(View.INVISIBLE);
            } else {
                getReadyText.setVisibility(View.VISIBLE);
                getReadyText.setText(getResources().getString(R.string.nextup) + " " + exercises.get(exerciseIndex + 1).getName());
            }


            videoName = exercises.get(exerciseIndex).getVideoName();

            // Raw resource names cannot contain spaces, so they are stripped from the stored name.
            // For example, a name "side plank" resolves to raw/sideplank in this package.
            videoFileName = videoName.replace(" ", "");

            final String videoUrl = "android.resource://" + getPackageName() + "/raw/" + videoFileName;

            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
            // restart the clip so it loops
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resetting the player and setting the same path again restarts the clip each
                    // time it ends, which makes it loop.
                    mp.reset();
                    videoView.setVideoPath(videoUrl);
                    videoView.start();
                }

            });
        }
    }

    String videoName;
    String videoFileName;

    /**
     * Puts the current exercise into a fresh rest phase, which serves as its get-ready countdown,
     * and starts the timer. onCreate calls it once after loading the list, and the next and
     * previous buttons repeat the same steps inline. It needs the views from bindViews, and the
     * ticks it starts use the players from loadSounds.
     */
    private void resetRound() {
        phase = 1;
        exerciseProgress.setMax(restSeconds);
        seekProgress.setProgress(exerciseNumber);
        elapsedSeconds = 0;
        exerciseProgress.setProgress(elapsedSeconds);
        progressNumberText.setText(elapsedSeconds + "");
        showExercise(exerciseIndex);
        nameText.setText(exercises.get(exerciseIndex).getName());

        getReadyText.setVisibility(View.VISIBLE);
        // Replaces the next-up text that showExercise just set, so a rest always shows the
        // get-ready label.
        getReadyText.setText(R.string.getready);


        // The first tick runs at once and shows 0. With restSeconds 10 the rest shows 0 through
        // 10, and the twelfth tick switches to work.
        startTimer();

        // Only non-television devices show the touch-to-pause prompt. There the status text also
        // serves as the paused flag for the touch handlers.
        if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            statusText.setText(getResources().getString(R.string.touchtopause));
        }
    }

    /**
     * Asks whether to leave in the middle of a workout. Yes asks AdManager to show an ad and
     * finishes the activity only when its callback reports the ad finished. No, or cancelling the
     * dialog, just closes it, and the workout stays paused from onBackPressed until the user
     * resumes it.
     */
    private void showExitDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ExercisesActivity.this);
        alertDialog.setTitle(getResources().getString(R.string.tip));
        alertDialog.setMessage(getResources().getString(R.string.tip1));
        alertDialog.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        AdManager.getInstance().showAd(new AdManager.AdClosedCallback() {
                            @Override
                            public void onFinished() {
                                finish();
                            }
                        });
                    }
                });
        alertDialog.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.setCancelable(true);

        alertDialog.show();

    }

    /**
     * Looks up the views and wires the sound dialog, pause, next and previous handlers. It also
     * starts text-to-speech initialisation and records today's date. It reads uiModeManager, so
     * onCreate must set that first, and the exercises list it creates is empty until onCreate
     * replaces it with the category's list.
     */
    private void bindViews() {
        workoutInProgress = true;
        exercises = new ArrayList<>();
        recentExercises = new ArrayList<>();
        savedExercises = new ArrayList<>();
        exerciseRepository = new WorkoutDatabase(getApplicationContext());
        videoView = findViewById(R.id.videoClip);
        soundButton = findViewById(R.id.btn_sound);
        previousButton = findViewById(R.id.btnlast);
        nextButton = findViewById(R.id.btnnext);
        seekProgress = findViewById(R.id.seek_progress_count);
        exerciseProgress = findViewById(R.id.progressBar1);
        nameText = findViewById(R.id.txtname);
        progressNumberText = findViewById(R.id.txt_progress_number);
        statusText = findViewById(R.id.textview_temp1);
        circleImage = findViewById(R.id.img_circle);
        workoutLayout = findViewById(R.id.relativeLayout1);
        controlsLayout = findViewById(R.id.relativeLayout6);
        summaryScrollView = findViewById(R.id.fianl_view);
        homeButton = findViewById(R.id.btn_home);
        getReadyText = findViewById(R.id.txtgetready);

        // Opens a dialog with two checkboxes preloaded from soundEnabled and ttsEnabled. A box
        // keeps its layout default while its field is still null.
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(ExercisesActivity.this);
                View viewDialog = li.inflate(R.layout.voice_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExercisesActivity.this);
                builder.setView(viewDialog);
                CheckBox chk = viewDialog.findViewById(R.id.chksound);
                CheckBox chktts = viewDialog.findViewById(R.id.chktts);

                if (soundEnabled != null) {
                    if (soundEnabled) {
                        chk.setChecked(true);
                    } else {
                        chk.setChecked(false);
                    }
                }

                if (ttsEnabled != null) {
                    if (ttsEnabled) {
                        chktts.setChecked(true);
                    } else {
                        chktts.setChecked(false);
                    }
                }

                // Each toggle is saved to MyPrefs under sounda immediately, so the stored value
                // changes even if the dialog is cancelled afterwards.
                chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("sounda", true);
                            editor.commit();
                            editor.apply();
                        } else {
                            SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("sounda", false);
                            editor.commit();
                            editor.apply();
                        }
                    }
                });

                // The same for speech, under the key soundtts.
                chktts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("soundtts", true);
                            editor.commit();
                            editor.apply();
                        } else {
                            SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("soundtts", false);
                            editor.commit();
                            editor.apply();
                        }
                    }
                });


                // Save copies the stored values back into the fields the tick reads, with true for
                // keys never written. Cancel leaves the fields unchanged until the next onResume
                // reloads them.
                builder
                        .setCancelable(true)
                        .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                prefs = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                soundEnabled = prefs.getBoolean("sounda", true);
                                ttsEnabled = prefs.getBoolean("soundtts", true);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });

        // On touch devices a tap anywhere on the touch layer toggles pause, using the current
        // status text as the flag. If it reads touch-to-pause the count is running, so the tap
        // stops the timer and shows the paused circle; otherwise it restarts the count. A restart
        // creates a new Timer whose first tick runs immediately and continues from the current
        // elapsedSeconds.
        if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            touchLayout = findViewById(R.id.RL_Touch);
            touchLayout.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    if (ExercisesActivity.this.statusText.getText().equals(ExercisesActivity.this.getResources().getString(R.string.touchtopause))) {
                        ExercisesActivity.this.statusText.setText(ExercisesActivity.this.getResources().getString(R.string.touchtostart));
                        ExercisesActivity.this.circleImage.setVisibility(View.VISIBLE);
                        ExercisesActivity.this.progressNumberText.setVisibility(View.INVISIBLE);
                        ExercisesActivity.this.stopTimer();
                    } else {
                        ExercisesActivity.this.startTimer();
                        ExercisesActivity.this.statusText.setText(ExercisesActivity.this.getResources().getString(R.string.touchtopause));
                        ExercisesActivity.this.circleImage.setVisibility(View.INVISIBLE);
                        ExercisesActivity.this.progressNumberText.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
        // Skips to the next exercise: it stops the count, advances index and number together and
        // restarts in a fresh rest phase, the same steps as resetRound. At the last exercise
        // showExercise clamps the index back. With 7 exercises, pressing next at index 6 shows a
        // toast and restarts the rest before exercise 6 rather than ending the workout.
        nextButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                ExercisesActivity.this.stopTimer();
                ExercisesActivity.this.exerciseNumber = ExercisesActivity.this.exerciseNumber + 1;
                ExercisesActivity.this.seekProgress.setProgress(ExercisesActivity.this.exerciseNumber);
                ExercisesActivity.this.exerciseIndex = ExercisesActivity.this.exerciseIndex + 1;
                ExercisesActivity.this.phase = 1;
                ExercisesActivity.this.exerciseProgress.setMax(ExercisesActivity.this.restSeconds);
                ExercisesActivity.this.elapsedSeconds = 0;
                ExercisesActivity.this.exerciseProgress.setProgress(ExercisesActivity.this.elapsedSeconds);
                ExercisesActivity.this.progressNumberText.setText(ExercisesActivity.this.elapsedSeconds + "");
                ExercisesActivity.this.showExercise(ExercisesActivity.this.exerciseIndex);
                // Reads exerciseIndex after showExercise, so a clamped index is the one used.
                ExercisesActivity.this.nameText.setText(ExercisesActivity.this.exercises.get(ExercisesActivity.this.exerciseIndex).getName());
                ExercisesActivity.this.getReadyText.setVisibility(View.VISIBLE);
                ExercisesActivity.this.getReadyText.setText(R.string.getready);

                ExercisesActivity.this.startTimer();


                if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                    statusText.setText(getResources().getString(R.string.touchtopause));
                }

                // Clears the paused look, because the timer has just been restarted.
                ExercisesActivity.this.circleImage.setVisibility(View.INVISIBLE);
                ExercisesActivity.this.progressNumberText.setVisibility(View.VISIBLE);
            }
        });
        // Mirror of next: it steps back one exercise and restarts that exercise's rest phase. At
        // index 0 the index first becomes -1; showExercise then resets it to 0, the number to 1
        // and the progress bar to 1, and shows a toast.
        previousButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                ExercisesActivity.this.stopTimer();
                ExercisesActivity.this.exerciseIndex = ExercisesActivity.this.exerciseIndex - 1;
                ExercisesActivity.this.exerciseNumber = ExercisesActivity.this.exerciseNumber - 1;
                ExercisesActivity.this.seekProgress.setProgress(ExercisesActivity.this.exerciseNumber);
                ExercisesActivity.this.phase = 1;
                ExercisesActivity.this.exerciseProgress.setMax(ExercisesActivity.this.restSeconds);
                ExercisesActivity.this.elapsedSeconds = 0;
                ExercisesActivity.this.exerciseProgress.setProgress(ExercisesActivity.this.elapsedSeconds);
                ExercisesActivity.this.progressNumberText.setText(ExercisesActivity.this.elapsedSeconds + "");
                ExercisesActivity.this.showExercise(ExercisesActivity.this.exerciseIndex);
                ExercisesActivity.this.nameText.setText(ExercisesActivity.this.exercises.get(ExercisesActivity.this.exerciseIndex).getName());
                ExercisesActivity.this.getReadyText.setVisibility(View.VISIBLE);
                ExercisesActivity.this.getReadyText.setText(R.string.getready);

                ExercisesActivity.this.startTimer();


                if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                    statusText.setText(getResources().getString(R.string.touchtopause));
                }

                ExercisesActivity.this.circleImage.setVisibility(View.INVISIBLE);
                ExercisesActivity.this.progressNumberText.setVisibility(View.VISIBLE);
            }
        });
        // On touch devices the initial status is touch-to-start. resetRound in onCreate then
        // changes it to touch-to-pause as it starts the timer.
        if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
            statusText = findViewById(R.id.textview_temp1);
            statusText.setText(getResources().getString(R.string.touchtostart));
        }
        // Tapping the phase progress bar also toggles pause. On a television the paused flag is
        // the circle image's visibility, since the status text is not maintained there; elsewhere
        // it is the status text, as on the touch layer. Both pause branches return early, so the
        // last two lines run only after a resume.
        exerciseProgress.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                    if (circleImage.getVisibility() == View.INVISIBLE) {
                        circleImage.setVisibility(View.VISIBLE);
                        progressNumberText.setVisibility(View.INVISIBLE);
                        stopTimer();
                        Log.d("New", "New1");
                        return;
                    } else {
                        startTimer();
                    }

                } else {
                    if (statusText.getText().equals(getResources().getString(R.string.touchtopause))) {
                        statusText.setText(getResources().getString(R.string.touchtostart));
                        circleImage.setVisibility(View.VISIBLE);
                        progressNumberText.setVisibility(View.INVISIBLE);
                        stopTimer();
                        return;
                    } else {
                        startTimer();
                        statusText.setText(getResources().getString(R.string.touchtopause));
                    }
                }
                circleImage.setVisibility(View.INVISIBLE);
                progressNumberText.setVisibility(View.VISIBLE);
            }
        });

        // Speech initialises asynchronously. The listener only sets US English and logs whether
        // that language is available or whether initialisation failed.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);

                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");

                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Builds day/month/year and adds one to the month because Calendar months start at zero.
        Calendar gc = Calendar.getInstance();
        todayDate = gc.get(Calendar.DAY_OF_MONTH) + "/" + (gc.get(Calendar.MONTH) + 1) + "/" + gc.get(Calendar.YEAR);
    }

    Boolean ttsEnabled;

    /**
     * Builds a new TimerTask for each startTimer call, because a TimerTask cannot be scheduled
     * twice. Its run method executes on the Timer's background thread and only posts a Runnable to
     * handler. All reads and writes of the counters and views therefore happen on the main thread,
     * once per second.
     */
    private void createTimerTask() {
        timerTask = new TimerTask() {

            public void run() {
                Log.e("abcd", "adc" + ExercisesActivity.this.exerciseIndex + " " + ExercisesActivity.this.exerciseCount);
                ExercisesActivity.this.handler.post(new Runnable() {

                    // Runs on the tick after a rest ends. It switches to phase 0 with the bar max
                    // set to workSeconds, shows the same exercise again and plays the whistle. The
                    // index is not advanced here; that happens when the work ends.
                    private void startWorkPhase() {
                        ExercisesActivity.this.phase = 0;
                        ExercisesActivity.this.exerciseProgress.setMax(ExercisesActivity.this.workSeconds);
                        ExercisesActivity.this.elapsedSeconds = 0;
                        ExercisesActivity.this.exerciseProgress.setProgress(ExercisesActivity.this.elapsedSeconds);
                        ExercisesActivity.this.progressNumberText.setText(ExercisesActivity.this.elapsedSeconds + "");
                        ExercisesActivity.this.showExercise(ExercisesActivity.this.exerciseIndex);

                        if (soundEnabled != null && soundEnabled) {
                            whistlePlayer.start();

                        }

                        Log.e("abcd1", "adc" + ExercisesActivity.this.exerciseIndex + " " + ExercisesActivity.this.exerciseCount);
                    }

                    // Runs on the tick after a work phase ends. It moves index and number on to
                    // the next exercise and starts that exercise's rest. After the last exercise
                    // the index equals exerciseCount, so nothing is shown and the following tick
                    // finishes the workout instead of counting a rest.
                    private void startRestPhase() {
                        ExercisesActivity.this.phase = 1;
                        ExercisesActivity.this.exerciseNumber = ExercisesActivity.this.exerciseNumber + 1;
                        ExercisesActivity.this.seekProgress.setProgress(ExercisesActivity.this.exerciseNumber);
                        ExercisesActivity.this.exerciseIndex = ExercisesActivity.this.exerciseIndex + 1;
                        ExercisesActivity.this.exerciseProgress.setMax(ExercisesActivity.this.restSeconds);
                        ExercisesActivity.this.elapsedSeconds = 0;
                        ExercisesActivity.this.exerciseProgress.setProgress(ExercisesActivity.this.elapsedSeconds);
                        ExercisesActivity.this.progressNumberText.setText(ExercisesActivity.this.elapsedSeconds + "");
                        if (ExercisesActivity.this.exerciseIndex < ExercisesActivity.this.exerciseCount) {
                            ExercisesActivity.this.showExercise(ExercisesActivity.this.exerciseIndex);
                            ExercisesActivity.this.nameText.setText(ExercisesActivity.this.exercises.get(ExercisesActivity.this.exerciseIndex).getName());
                        }
                        ExercisesActivity.this.getReadyText.setVisibility(View.VISIBLE);
                        ExercisesActivity.this.getReadyText.setText(R.string.getready);
                    }

                    public void run() {
                        // Checked first on each tick. Only startRestPhase can leave the index
                        // equal to the count, because the buttons' increments are clamped back by
                        // showExercise.
                        if (ExercisesActivity.this.exerciseIndex == ExercisesActivity.this.exerciseCount) {
                            ExercisesActivity.this.finishWorkout();
                        } else {
                            if (ExercisesActivity.this.phase == 0) {
                                // A switch tick returns before the increment. With workSeconds 30
                                // the bar shows 0 through 30 over 31 ticks, the 32nd tick starts
                                // the rest, and the rest then shows 0.
                                if (ExercisesActivity.this.elapsedSeconds > ExercisesActivity.this.workSeconds) {
                                    startRestPhase();
                                    return;
                                }

                                ExercisesActivity.this.exerciseProgress.setProgress(ExercisesActivity.this.elapsedSeconds);
                                ExercisesActivity.this.progressNumberText.setText(ExercisesActivity.this.elapsedSeconds + "");

                                // Speech cues use QUEUE_FLUSH, so each cue cuts off anything still
                                // being spoken.
                                if (ExercisesActivity.this.elapsedSeconds == 0) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("begin", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                                String text;

                                if (ExercisesActivity.this.elapsedSeconds == 2) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        text = nameText.getText().toString();
                                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }


                                // Countdown over the last three seconds: with workSeconds 30 it
                                // says three at 27, two at 28 and one at 29, and the ding follows
                                // at 30.
                                if (ExercisesActivity.this.workSeconds - ExercisesActivity.this.elapsedSeconds == 3) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("three", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }


                                if (ExercisesActivity.this.workSeconds - ExercisesActivity.this.elapsedSeconds == 2) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("two", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }

                                if (ExercisesActivity.this.workSeconds - ExercisesActivity.this.elapsedSeconds == 1) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("one", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }


                                // Integer division picks the midpoint, for example 15 for 30 or 22
                                // for 45.
                                if (ExercisesActivity.this.elapsedSeconds == ExercisesActivity.this.workSeconds / 2) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("half way there", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }

                                if (ExercisesActivity.this.elapsedSeconds == ExercisesActivity.this.workSeconds) {
                                    if (soundEnabled != null && soundEnabled) {
                                        dingPlayer.start();
                                    }
                                }
                            } else {
                                // A rest has the same shape: with restSeconds 10 it shows 0
                                // through 10 and starts the work phase on the next tick.
                                if (ExercisesActivity.this.elapsedSeconds > ExercisesActivity.this.restSeconds) {
                                    startWorkPhase();
                                    return;
                                }
                                ExercisesActivity.this.exerciseProgress.setProgress(ExercisesActivity.this.elapsedSeconds);
                                ExercisesActivity.this.progressNumberText.setText(ExercisesActivity.this.elapsedSeconds + "");

                                String text;

                                // At second 1 of a rest the cue depends on position. Before the
                                // first exercise it is the get-ready countdown; later it is a rest
                                // between exercises.
                                if (ExercisesActivity.this.elapsedSeconds == 1) {
                                    if (ExercisesActivity.this.exerciseIndex == 0) {
                                        if (ttsEnabled != null && ttsEnabled) {
                                            text = "get ready";
                                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    } else {
                                        if (ttsEnabled != null && ttsEnabled) {
                                            text = "rest";
                                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    }
                                }

                                if (ExercisesActivity.this.elapsedSeconds == 2) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        text = "next step";
                                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }

                                // nameText already holds the upcoming exercise, because
                                // startRestPhase or a button set it before the rest began.
                                if (ExercisesActivity.this.elapsedSeconds == 3) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        text = nameText.getText().toString();
                                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }


                                // With restSeconds 10 the countdown says three at 7, two at 8 and
                                // one at 9. A shorter rest puts these on the same tick as the
                                // earlier cues; with restSeconds 5, for example, three falls on
                                // second 2, and the later call replaces next step.
                                if (ExercisesActivity.this.restSeconds - ExercisesActivity.this.elapsedSeconds == 3) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("three", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }


                                if (ExercisesActivity.this.restSeconds - ExercisesActivity.this.elapsedSeconds == 2) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("two", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }

                                if (ExercisesActivity.this.restSeconds - ExercisesActivity.this.elapsedSeconds == 1) {
                                    if (ttsEnabled != null && ttsEnabled) {
                                        tts.speak("one", TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                            }
                            // Runs for both phases except on a switch tick, which returns before
                            // reaching here.
                            ExercisesActivity.this.elapsedSeconds = ExercisesActivity.this.elapsedSeconds + 1;
                        }
                    }
                });
            }
        };
    }

    /**
     * Ends the workout. It requests the ad and plays the success sound only after the ad finishes,
     * and marks the workout over so back closes the screen directly. It then stops the count,
     * records the finish time and swaps the exercise screen for the summary, whose home button
     * closes the activity.
     */
    private void finishWorkout() {


        AdManager.getInstance().showAd(new AdManager.AdClosedCallback() {
            @Override
            public void onFinished() {
                if (soundEnabled != null && soundEnabled) {
                    successPlayer.start();
                }
            }
        });

        workoutInProgress = false;
        stopTimer();
        saveWorkoutTime();
        workoutLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        summaryScrollView.setVisibility(View.VISIBLE);

        homeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExercisesActivity.this.finish();
            }
        });

    }

    /**
     * Always builds a fresh Timer and task and schedules them with a one-second fixed delay, the
     * first tick running immediately. It does not cancel an existing timer, so the handlers that
     * restart the count stop it first.
     */
    private void startTimer() {
        this.timer = new Timer();
        createTimerTask();
        this.timer.schedule(this.timerTask, 0, 1000);
    }

    /**
     * Does nothing when the timer is already stopped, so the pause paths can call it
     * unconditionally. Nulling the field marks the count as stopped.
     */
    private void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    TextView toolbarTitle;


    /**
     * Installs the toolbar as the action bar with a back arrow and no built-in title, because
     * toolbarTitle shows the category name instead. The navigation icon calls onBackPressed, so it
     * pauses and asks for confirmation like the back key.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);


        toolbarTitle = findViewById(R.id.text_view_toolbar_title);

        setActionBar(toolbar);

        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#FF4081"));
        toolbar.setNavigationIcon(R.drawable.btn_back);

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Stores the finish moment as epoch milliseconds in string form through the workout database.
     */
    private void saveWorkoutTime() {

        this.exerciseRepository.addDate(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Resolves the three sound clips by raw resource name at runtime and prepares a player for
     * each; onDestroy releases them.
     */
    private void loadSounds() {

        this.dingPlayer = MediaPlayer.create(this, getResources().getIdentifier("fv_ding", "raw", getPackageName()));
        this.whistlePlayer = MediaPlayer.create(this, getResources().getIdentifier("fv_whistle", "raw", getPackageName()));
        this.successPlayer = MediaPlayer.create(this, getResources().getIdentifier("fv_sucess", "raw", getPackageName()));
    }

    /**
     * Once the workout is over, back just closes the screen. During the workout, back pauses
     * exactly as a touch does, so the count stays stopped while the exit dialog is showing.
     */
    @Override
    public void onBackPressed() {
        if (!workoutInProgress) {
            finish();
        } else {
            statusText.setText(getResources().getString(R.string.touchtostart));
            circleImage.setVisibility(View.VISIBLE);
            progressNumberText.setVisibility(View.INVISIBLE);
            stopTimer();
            showExitDialog();
        }
    }

    /**
     * Order matters here. The layout is set before any view lookup, uiModeManager and the phase
     * lengths are read before bindViews, and the exercise list is chosen before the count, the
     * progress max and the first rest are set up. For example, stored values 45000 and 15000 give
     * workSeconds 45 and restSeconds 15.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exercises);

        setupToolbar();
        // Keeps the screen on for the whole workout, since no input is needed while the timer
        // runs.
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        uiModeManager = (UiModeManager) this.getSystemService(Context.UI_MODE_SERVICE);
        Fabric.with(this, new Crashlytics());
        Crashlytics.logException(new Exception("ExercisesActivity"));

        // Loads the banner ad, then builds a separate loader for a native ad that fills the
        // placeholder frame.
        MobileAds.initialize(this, getString(R.string.app_ad_unit_id));
        bannerAd = findViewById(R.id.ad_view);
        bannerAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.goc_ad_unit_id));

        // A loaded native ad is bound into a freshly inflated layout and replaces whatever the
        // placeholder held, so a later load does not stack ads.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);

                bindNativeAd(unifiedNativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // Native video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        // Load failures are ignored, leaving the placeholder as laid out.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());


        prefs = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        exerciseMillis = prefs.getInt("exseconds", 30000);//get exercise period
        restMillis = prefs.getInt("restseconds", 10000);//get rest period

        // Integer division drops any remainder, so 45500 ms becomes 45 seconds.
        workSeconds = exerciseMillis / 1000;
        restSeconds = restMillis / 1000;
        bindViews();

        loadSounds();


        // key_3 selects the exercise list, and key_5 carries the title shown on the toolbar.
        Bundle extras = getIntent().getExtras();
        categoryIndex = extras.getInt("key_3");
        categoryTitle = extras.getString("key_5");

        boolean categoryFound = true;
        // Each of the 25 category indexes, 0 through 24, maps to one list from the workout
        // database.
        switch (categoryIndex) {
            case 0:
                exercises = exerciseRepository.getSevenWomenTips();
                break;
            case 1:
                exercises = exerciseRepository.getSevenClassicTips();
                break;
            case 2:
                exercises = exerciseRepository.getSevenAbsTips();
                break;
            case 3:
                exercises = exerciseRepository.getSevenSweatTips();
                break;
            case 4:
                exercises = exerciseRepository.getSevenButtTips();
                break;
            case 5:
                exercises = exerciseRepository.getAbBlasterTips();
                break;
            case 6:
                exercises = exerciseRepository.getAngelsBodyTips();
                break;
            case 7:
                exercises = exerciseRepository.getArmTonerTips();
                break;
            case 8:
                exercises = exerciseRepository.getBeginnerButtTips();
                break;
            case 9:
                exercises = exerciseRepository.getBeginnerAbsTips();
                break;
            case 10:
                exercises = exerciseRepository.getBeginnerPumpTips();
                break;

            case 11:
                exercises = exerciseRepository.getBetterBackTips();
                break;

            case 12:
                exercises = exerciseRepository.getBikiniBodyTips();
                break;

            case 13:
                exercises = exerciseRepository.getBootyShaperTips();
                break;

            case 14:
                exercises = exerciseRepository.getButtBlasterTips();
                break;

            case 15:
                exercises = exerciseRepository.getCoreTrainerTips();
                break;
            case 16:
                exercises = exerciseRepository.getEasyAerobicsTips();
                break;
            case 17:
                exercises = exerciseRepository.getFatBlasterTips();
                break;
            case 18:
                exercises = exerciseRepository.getHiittenTips();
                break;
            case 19:
                exercises = exerciseRepository.getHotLegsTips();
                break;
            case 20:
                exercises = exerciseRepository.getMorningTips();
                break;
            case 21:
                exercises = exerciseRepository.getEveningTips();
                break;
            case 22:
                exercises = exerciseRepository.getTabataBodyTips();
                break;
            case 23:
                exercises = exerciseRepository.getSlowBurnTips();
                break;
            case 24:
                exercises = exerciseRepository.getCaloriePackTips();
                break;
            // An unknown index keeps the empty list created in bindViews and leaves the toolbar
            // title unset.
            default:
                categoryFound = false;
                break;

        }

        if (categoryFound) {
            toolbarTitle.setText(categoryTitle);
        }


        // The count and the progress max must be taken after the list is chosen, because the
        // tick's end check and showExercise's bounds both use this count.
        this.exerciseCount = exercises.size();
        seekProgress.setMax(exercises.size());
        // Shows the first exercise; resetRound then starts its get-ready rest and the timer.
        showExercise(exerciseIndex);
        resetRound();
    }

    /**
     * Releases what the screen holds: the timer, the speech engine, the three players and the
     * banner ad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        for (MediaPlayer player : new MediaPlayer[] { dingPlayer, whistlePlayer, successPlayer }) {
            if (player != null) player.release();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Stops the count while the screen is not in front, so time is not lost in the background,
        // and shows the same paused state as a touch, so the next touch resumes.
        statusText.setText(getResources().getString(R.string.touchtostart));
        circleImage.setVisibility(View.VISIBLE);
        progressNumberText.setVisibility(View.INVISIBLE);
        stopTimer();

        // The banner ad is paused with the screen and resumed in onResume.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * Reloads both sound switches from MyPrefs, defaulting to true, each time the screen returns,
     * so saved changes reach the tick. The count is not restarted here; the paused state set in
     * onPause waits for a touch.
     */
    @Override
    protected void onResume() {
        prefs = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        soundEnabled = prefs.getBoolean("sounda", true);
        ttsEnabled = prefs.getBoolean("soundtts", true);

        if (soundEnabled != null) {
            Log.d("SoundOnOff", soundEnabled + "");
        }

        if (bannerAd != null) {
            bannerAd.resume();
        }
        super.onResume();
    }

    /**
     * onPause normally runs first and has already nulled timer, so this cancel only acts on a
     * timer started after that.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
