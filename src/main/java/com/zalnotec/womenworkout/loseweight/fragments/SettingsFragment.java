/*
 * Settings screen that loads saved workout and sound options from the "MyPrefs" preferences, shows
 * them, and writes each change back to the same file. onCreateView must inflate the layout and
 * read the four saved values into fields before it calls initViews. initViews then finds the
 * views, applies those values, creates the text-to-speech engine and attaches every click handler.
 * The time dialogs store both a millisecond value and its display label. Switch changes go through
 * onCheckedChanged, and onDestroy releases the speech engine that initViews created.
 */
package com.zalnotec.womenworkout.loseweight.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotec.womenworkout.loseweight.Activity.MetricActivity;
import com.zalnotec.womenworkout.loseweight.Activity.RemindActivity;
import com.zalnotec.womenworkout.loseweight.R;

import java.util.Locale;

/**
 * The fragment is its own checked-change listener, so both switches share one callback and are
 * told apart by view id.
 */
public class SettingsFragment extends Fragment implements
        OnCheckedChangeListener {
    private int counter = 0;
    /**
     * Inflated in onCreateView; every findViewById in initViews goes through it, so initViews
     * cannot run before inflation.
     */
    View rootView;
    // UI References
    LinearLayout remindLayout;
    LinearLayout metricLayout;
    LinearLayout likeFbLayout;
    LinearLayout rateLayout;
    LinearLayout familyLayout;
    LinearLayout shareLayout;
    LinearLayout feedbackLayout;
    LinearLayout privacyLayout;
    TextView versionText;
    TextView workSecondsText;
    TextView restSecondsText;
    Switch soundSwitch;
    Switch soundTtsSwitch;
    /**
     * Display labels read from preferences; each stays null until the user has picked an entry in
     * the matching time dialog, and then the layout's own text is kept.
     */
    String workTimeValue;
    String restTimeValue;
    /**
     * Boxed so the null checks in initViews can skip them, although onCreateView always reads them
     * with a default of true.
     */
    Boolean soundEnabled;
    Boolean ttsEnabled;
    /**
     * Created in initViews, spoken through by the test-voice row, and stopped and shut down in
     * onDestroy.
     */
    TextToSpeech tts;
    LinearLayout workTimeLayout;
    LinearLayout restTimeLayout;
    LinearLayout soundLayout;
    LinearLayout ttsVoiceLayout;
    LinearLayout testVoiceLayout;
    LinearLayout engineLayout;
    LinearLayout ttsDownloadLayout;
    LinearLayout ttsSettingLayout;
    /**
     * Used only by buildFacebookUrl, for the branch where the installed app's versionCode is below
     * the threshold.
     */
    public static String facebookPageId = "100000000000000";
    /**
     * 30000 is 30 seconds. It is static, so it outlives this fragment instance, and picking an
     * entry in either time dialog overwrites it.
     */
    public static int selectedMillis = 30000;
    /**
     * Web link returned by buildFacebookUrl when the app is absent, and embedded as the href in
     * the facewebmodal link.
     */
    public static String facebookUrl = "https://www.facebook.com/Example-Studio-100000000000000/";

    /**
     * Assumes rootView is inflated and the saved fields are loaded; each call builds a new
     * TextToSpeech, so one call per created view keeps onDestroy's single shutdown matched.
     */
    private void initViews() {
        workTimeLayout = rootView.findViewById(R.id.work_time);
        restTimeLayout = rootView.findViewById(R.id.rest_time);
        soundLayout = rootView.findViewById(R.id.sound);
        ttsVoiceLayout = rootView.findViewById(R.id.ttsvoice);
        testVoiceLayout = rootView.findViewById(R.id.test_voice);
        engineLayout = rootView.findViewById(R.id.engine);
        ttsDownloadLayout = rootView.findViewById(R.id.ttsdownload);
        ttsSettingLayout = rootView.findViewById(R.id.ttssetting);
        remindLayout = rootView.findViewById(R.id.remind);
        metricLayout = rootView.findViewById(R.id.metric);
        likeFbLayout = rootView.findViewById(R.id.likefb);
        rateLayout = rootView.findViewById(R.id.rate);
        familyLayout = rootView.findViewById(R.id.family);
        shareLayout = rootView.findViewById(R.id.share);
        feedbackLayout = rootView.findViewById(R.id.feedback);
        privacyLayout = rootView.findViewById(R.id.privacy);
        versionText = rootView.findViewById(R.id.txtversion);
        workSecondsText = rootView.findViewById(R.id.work_seconds);
        restSecondsText = rootView.findViewById(R.id.rest_seconds);
        soundSwitch = rootView.findViewById(R.id.switchButton1);
        soundTtsSwitch = rootView.findViewById(R.id.switchButton2);

        // The shown version comes from this literal, not from the installed package, so it does
        // not change with the build.
        final String versionName = "1.6";
        versionText.setText("Version " + versionName);

        // Listeners are attached before the saved state is applied below, so restoring a switch
        // can itself call onCheckedChanged.
        soundSwitch.setOnCheckedChangeListener(this);
        soundTtsSwitch.setOnCheckedChangeListener(this);

        // TTS object
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                // onInit arrives asynchronously after construction; the language is set only on
                // SUCCESS.
                if (status == TextToSpeech.SUCCESS) {

                    int result = tts.setLanguage(Locale.US);

                    // Only these two results count as unsupported and are only logged; the engine
                    // stays in use with whatever language it already had.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    // On failure the object is still kept in tts, so onDestroy still stops and
                    // shuts it down.
                    Toast.makeText(getContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A null label means no entry was ever chosen, so the text from the layout stays.
        if (workTimeValue != null) {
            workSecondsText.setText(workTimeValue);
        }

        if (restTimeValue != null) {
            restSecondsText.setText(restTimeValue);
        }
        // setChecked fires onCheckedChanged only when the state actually changes; in that case the
        // same saved value is simply written back.
        if (soundEnabled != null) soundSwitch.setChecked(soundEnabled);
        if (ttsEnabled != null) soundTtsSwitch.setChecked(ttsEnabled);

        workTimeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showWorkTimeDialog();
            }
        });

        restTimeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showRestTimeDialog();
            }
        });

        testVoiceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops any queued speech; the question dialog opens straight away,
                // without waiting for the sentence to finish.
                tts.speak("Did you hear the test voice", TextToSpeech.QUEUE_FLUSH, null);
                showTestVoiceDialog();


            }
        });

        engineLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the installed speech engine to open its voice-data install screen; this is
                // the same intent as the "select" entry in the download dialog.
                Intent checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(checkTTSIntent);

            }
        });

        ttsDownloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market: scheme opens the store app; if nothing handles it,
                    // ActivityNotFoundException is caught and the store's https search page opens
                    // instead.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
                            .parse("market://search?q=text to speech"));
                    startActivity(viewIntent);

                } catch (ActivityNotFoundException e) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
                            .parse("https://play.google.com/store/apps/search?q=text to speech"));
                    startActivity(viewIntent);
                }
            }
        });

        ttsSettingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // A plain action string for the system speech settings screen;
                // FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        remindLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explicit intent, so this opens the app's own reminder screen and no other app
                // can take it.
                Intent remindIntent = new Intent(getActivity(),
                        RemindActivity.class);
                startActivity(remindIntent);
            }
        });

        metricLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent metricIntent = new Intent(getActivity(), MetricActivity.class);
                startActivity(metricIntent);
            }
        });

        likeFbLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent likeIntent = new Intent(Intent.ACTION_VIEW);
                // buildFacebookUrl picks either an app deep link or the web page, depending on
                // what is installed.
                likeIntent.setData(Uri.parse(buildFacebookUrl(getActivity())));
                startActivity(likeIntent);
            }
        });

        rateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The running package's own name, so the store listing always matches the
                // installed app.
                String appPackageName = getContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // Same store-then-web fallback as the TTS download row, here pointing at this
                    // app's details page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });

        familyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://search?q=pub:Example+Studio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // Web fallback for the publisher listing when no app handles the market: link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/developer?id=Example+Studio")));
                }
            }
        });

        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message body contains the store link built from the package name; the
                // subject is the app name, and ACTION_SEND lets the system offer its share
                // targets.
                String packageName = getActivity().getPackageName();
                String appName = getResources().getString(R.string.app_name);
                String shareBody = "New " + appName + " on GOOGLE PLAY Download Now \n " + appName + " \n https://play.google.com/store/apps/details?id=" + packageName;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
            }
        });

        feedbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setType("message/rfc822");
                i.setData(Uri.parse("mailto:")); // only email apps should handle this
                String appName = getResources().getString(R.string.app_name);
                String hello = getResources().getString(R.string.hello);
                // EXTRA_EMAIL expects a String array, even for a single recipient.
                String[] to = {"support@studio.example"};
                i.putExtra(Intent.EXTRA_EMAIL, to);
                i.putExtra(Intent.EXTRA_SUBJECT, appName);
                i.putExtra(Intent.EXTRA_TEXT, hello);
                try {
                    // The chooser lists only mail apps matched by the mailto data; the catch
                    // leaves the tap with no visible effect.
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    // cannot send email
                }
            }
        });

        privacyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri
                        .parse("https://docs.google.com/document/d/example-privacy-policy/pub");
                // ACTION_VIEW on an https Uri opens the privacy document in whatever handles web
                // links.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });
    }

    // Work time dialog
    public void showWorkTimeDialog() {
        // Full-width, title-less dialog built from timer_dialog; its rows are created at run time
        // from a string array.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.timer_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // Init values
        final int[] mWorkTimeList = {
                30000, 40000, 50000, 60000, 90000, 120000};
        LinearLayout linearLayout = dialog.findViewById(R.id.lin);
        Button cancelBt = dialog.findViewById(R.id.cancel);
        TextView titleTxt = dialog.findViewById(R.id.txt_title);

        titleTxt.setText(getResources().getString(R.string.settimeex));

        // Label i is paired with mWorkTimeList[i], so this array may hold at most six entries; for
        // example, the third label (i = 2) stores 50000 ms.
        String[] labels = getContext().getResources().getStringArray(
                R.array.strin_array);

        final TextView[] mLinearTextView = new TextView[labels.length];
        // One clickable TextView per label, added to the dialog's container in array order.
        for (int i = 0; i < labels.length; i++) {
            final TextView textView = new TextView(getContext());
            textView.setText(labels[i]);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(18);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 30, 10, 20);

            textView.setLayoutParams(params);
            // The anonymous listener needs an effectively final copy of the loop index.
            final int finalI = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped label is shown in the settings row at once and also saved, so it
                    // comes back as workTimeValue the next time the view is created.
                    workSecondsText.setText(textView.getText().toString());
                    selectedMillis = mWorkTimeList[finalI];
                    // This is the same file that is read when the view is created.
                    SharedPreferences settings = getContext().getSharedPreferences(
                            "MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Despite the key name, the value stored is in milliseconds, e.g. 60000 for
                    // the fourth entry.
                    editor.putInt("exseconds", selectedMillis);
                    editor.putString("timeex", textView.getText().toString());
                    editor.commit();
                    editor.apply();
                    dialog.dismiss();
                }

            });

            // Adds the view to the layout

            linearLayout.addView(textView);

            mLinearTextView[i] = textView;
        }

        // Cancel only closes the dialog; selectedMillis and the preferences stay as they were.
        cancelBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Rest time dialog
    public void showRestTimeDialog() {
        // Same layout and flow as the work dialog; only the title, labels, values and preference
        // keys differ.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.timer_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        // Init values
        final int[] mRestTimeList = {
                10000, 15000, 20000, 25000, 30000};
        LinearLayout linearLayout = dialog.findViewById(R.id.lin);
        Button cancelBt = dialog.findViewById(R.id.cancel);
        TextView titleTxt = dialog.findViewById(R.id.txt_title);

        titleTxt.setText(getResources().getString(R.string.settimerest));

        // Paired index by index with mRestTimeList, so at most five labels; the last (i = 4)
        // stores 30000 ms.
        String[] labels = getContext().getResources().getStringArray(
                R.array.strin_array1);

        final TextView[] mLinearTextView = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            final TextView textView = new TextView(getContext());
            textView.setText(labels[i]);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(18);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 30, 10, 20);

            textView.setLayoutParams(params);
            final int finalI = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the rest row, then saves the value under "restseconds" and the label
                    // under "timerest", the key onCreateView reads back.
                    restSecondsText.setText(textView.getText().toString());
                    selectedMillis = mRestTimeList[finalI];
                    SharedPreferences settings = getContext().getSharedPreferences(
                            "MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("restseconds", selectedMillis);
                    editor.putString("timerest", textView.getText().toString());
                    editor.commit();
                    editor.apply();
                    dialog.dismiss();
                }

            });

            // Adds the view to the layout

            linearLayout.addView(textView);

            mLinearTextView[i] = textView;
        }

        cancelBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Show download tts dialog
    public void showTtsDownloadDialog() {
        // Inflated with no parent because AlertDialog.Builder attaches the view to the dialog it
        // creates.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View subView = inflater.inflate(R.layout.tts_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(subView);
        TextView downloadText = subView.findViewById(R.id.downloadtts);
        TextView selectText = subView.findViewById(R.id.selecttts);

        // Same store search with web fallback as the TTS download row; tapping it does not close
        // the dialog.
        downloadText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=text to speech"));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/search?q=text to speech"));
                    startActivity(viewIntent);
                }
            }
        });

        selectText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same install-data intent as the engine row, offered here after the user reports
                // hearing nothing.
                Intent checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(checkTTSIntent);
            }
        });
        builder.create().show();
    }

    // Builds the Facebook page link, preferring the Facebook app when installed
    public String buildFacebookUrl(Context context) {

        // This local shadows the static field of the same name and is read from it.
        String facebookUrl = SettingsFragment.facebookUrl;
        PackageManager packageManager = context.getPackageManager();

        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed; the empty
            // catch then falls through to the web link.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;

            // Newer Facebook app versions use the facewebmodal URL format
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + facebookUrl;

            } else {
                return "fb://page/" + facebookPageId;

            }

        } catch (PackageManager.NameNotFoundException e) {

        }

        return facebookUrl;
    }

    // Asks whether the test voice was heard
    public void showTestVoiceDialog() {
        // setCancelable(true) lets back or an outside tap close it with neither button's action
        // running.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.testtts))
                .setCancelable(true);

        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Answering "no" opens the separate download dialog first and then cancels
                        // this one.
                        showTtsDownloadDialog();
                        dialog.cancel();

                    }

                });
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Reads through the application context; the file name and mode match the writes
        // elsewhere, so it is the same preferences file.
        SharedPreferences prefs = getContext().getApplicationContext().getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        // These four fields must be set before initViews applies them; missing labels stay null,
        // and missing switch values default to on.
        workTimeValue = prefs.getString("timeex", null);
        restTimeValue = prefs.getString("timerest", null);
        soundEnabled = prefs.getBoolean("sounda", true);
        ttsEnabled = prefs.getBoolean("soundtts", true);
        // Init ui
        initViews();

        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        // Each case writes a boolean equal to isChecked; the default returns early, so editor is
        // always assigned before the commit below.
        switch (buttonView.getId()) {
            case R.id.switchButton1:
                if (isChecked) {
                    settings = getContext().getSharedPreferences(
                            "MyPrefs", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("sounda", true);
                } else {
                    settings = getContext().getSharedPreferences(
                            "MyPrefs", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("sounda", false);
                }

                break;
            case R.id.switchButton2:
                if (isChecked) {
                    settings = getContext().getSharedPreferences(
                            "MyPrefs", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("soundtts", true);
                } else {
                    settings = getContext().getSharedPreferences(
                            "MyPrefs", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("soundtts", false);
                }
                break;

            default:
                return;
        }

        // commit writes the change to disk synchronously, before the method returns.
        editor.commit();
        editor.apply();

    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            // The null check covers a fragment whose view was never created; stop ends current
            // speech before shutdown releases the engine.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

}
