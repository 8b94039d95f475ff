/*
 * Shows one exercise's title, name, description and picture. It reads the extras, fetches the row
 * through WorkoutDatabase, fills the text views, then decodes a PNG from the assets into the image
 * view. The toolbar's back arrow acts like the back key.
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.Exercise;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one exercise: "key_1" 1 reads it from the exercise library, 2 from the plans' exercises,
 * by the id in "id".
 */
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
        // After setActionBar the action bar is the toolbar; the built-in title is hidden because
        // text_view_toolbar_title carries it.
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#FF4081"));
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        WorkoutDatabase database = new WorkoutDatabase(this);
        String id = extras.getString("id");
        // Any key_1 other than 1, including a missing extra (getInt gives 0), takes getTipById;
        // only the first element of the returned list is shown.
        Exercise exercise = (extras.getInt("key_1") == 1 ? database.getExerciseById(id)
                : database.getTipById(id)).get(0);
        ((TextView) findViewById(R.id.text_view_toolbar_title)).setText(exercise.getTitle());
        ((TextView) findViewById(R.id.txtname)).setText(exercise.getName());
        ((TextView) findViewById(R.id.txtdes)).setText(exercise.getDescription());
        // Every space is removed from the image column to form the asset name, so an image value
        // "Push Ups" loads "PushUps.png"; try-with-resources closes the stream even when decoding
        // fails.
        try (InputStream stream = getAssets().open(exercise.getImageName().replace(" ", "") + ".png")) {
            ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            // A missing or unreadable picture only prints the trace; the texts stay filled and the
            // image view keeps what the layout gave it.
            e.printStackTrace();
        }
    }
}
