/*
 * Shows the exercises of one workout category in a vertical list and lets the user open one
 * exercise's details or start the whole workout. The launching Intent supplies the category index
 * under "key_1" and its title under "key_2". The index picks which WorkoutDatabase query fills the
 * list. A tapped row sends "key_1"=2 and the exercise id to DetailActivity, while the start button
 * passes the index and title on to ExercisesActivity under "key_3" and "key_5".
 */
package com.zalnotec.womenworkout.loseweight.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.Exercise;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;
import com.zalnotec.womenworkout.loseweight.adapters.ExerciseListAdapter;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class WomanExercisesActivity extends Activity {
    Button startButton;
    int categoryIndex;
    String categoryTitle;
    TextView titleView;
    List<Exercise> exercises;
    ExerciseListAdapter adapter;
    /**
     * Set by the adapter's click callback just before openDetail, which reads it to choose the
     * exercise id.
     */
    int selectedPosition = 0;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    WorkoutDatabase exerciseRepository;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.titleView = findViewById(R.id.text_view_toolbar_title);
        this.setActionBar(toolbar);
        this.getActionBar().setDisplayShowHomeEnabled(true);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#FF4081"));
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WomanExercisesActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Must run before the category switch in onCreate, because it creates the repository the
     * switch queries and starts exercises as an empty list.
     */
    private void setupRecyclerView() {
        this.exercises = new ArrayList<>();
        this.exerciseRepository = new WorkoutDatabase(this);
        this.recyclerView = findViewById(R.id.recycler);
        startButton = findViewById(R.id.btn_start);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
    }

    /**
     * Assumes selectedPosition indexes into exercises, e.g. tapping row 3 sends that row's getId()
     * value as "id".
     */
    public void openDetail() {
        Intent intent = new Intent(this, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_1", 2);
        bundle.putString("id", this.exercises.get(this.selectedPosition).getId());
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listexercises_activity);
        this.setupToolbar();
        setupRecyclerView();
        Fabric.with(this, new Crashlytics());
        Crashlytics.logException(new Exception("WomanExercisesActivity"));
        // The launching Intent must carry extras, since getExtras() may return null and getInt
        // would then fail. A missing "key_1" reads as 0 and selects the first category.
        Bundle extras = this.getIntent().getExtras();
        this.categoryIndex = extras.getInt("key_1");
        this.categoryTitle = extras.getString("key_2");
        // Indices 0 to 24 each map to one repository query. Any other value leaves the empty list
        // from setupRecyclerView, so the screen shows no rows.
        switch (this.categoryIndex) {
            case 0:
                this.exercises = this.exerciseRepository.getSevenWomenTips();
                break;
            case 1:
                this.exercises = this.exerciseRepository.getSevenClassicTips();
                break;
            case 2:
                this.exercises = this.exerciseRepository.getSevenAbsTips();
                break;
            case 3:
                this.exercises = this.exerciseRepository.getSevenSweatTips();
                break;
            case 4:
                this.exercises = this.exerciseRepository.getSevenButtTips();
                break;
            case 5:
                this.exercises = this.exerciseRepository.getAbBlasterTips();
                break;
            case 6:
                this.exercises = this.exerciseRepository.getAngelsBodyTips();
                break;
            case 7:
                this.exercises = this.exerciseRepository.getArmTonerTips();
                break;
            case 8:
                this.exercises = this.exerciseRepository.getBeginnerButtTips();
                break;
            case 9:
                this.exercises = this.exerciseRepository.getBeginnerAbsTips();
                break;
            case 10:
                this.exercises = this.exerciseRepository.getBeginnerPumpTips();
                break;
            case 11:
                this.exercises = this.exerciseRepository.getBetterBackTips();
                break;
            case 12:
                this.exercises = this.exerciseRepository.getBikiniBodyTips();
                break;
            case 13:
                this.exercises = this.exerciseRepository.getBootyShaperTips();
                break;
            case 14:
                this.exercises = this.exerciseRepository.getButtBlasterTips();
                break;
            case 15:
                this.exercises = this.exerciseRepository.getCoreTrainerTips();
                break;
            case 16:
                this.exercises = this.exerciseRepository.getEasyAerobicsTips();
                break;
            case 17:
                this.exercises = this.exerciseRepository.getFatBlasterTips();
                break;
            case 18:
                this.exercises = this.exerciseRepository.getHiittenTips();
                break;
            case 19:
                this.exercises = this.exerciseRepository.getHotLegsTips();
                break;
            case 20:
                this.exercises = this.exerciseRepository.getMorningTips();
                break;
            case 21:
                this.exercises = this.exerciseRepository.getEveningTips();
                break;
            case 22:
                this.exercises = this.exerciseRepository.getTabataBodyTips();
                break;
            case 23:
                this.exercises = this.exerciseRepository.getSlowBurnTips();
                break;
            case 24:
                this.exercises = this.exerciseRepository.getCaloriePackTips();
        }
        // the title is only shown for a known category
        if (this.categoryIndex >= 0 && this.categoryIndex <= 24) {
            titleView.setText(categoryTitle);
        }
        // The adapter receives whichever list the switch chose, so it must be built after the
        // switch and not in setupRecyclerView.
        this.adapter = new ExerciseListAdapter(this, this.exercises, new ExerciseListAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                openDetail();
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WomanExercisesActivity.this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("key_3", WomanExercisesActivity.this.categoryIndex);
                bundle.putString("key_5", WomanExercisesActivity.this.categoryTitle);
                intent.putExtras(bundle);
                WomanExercisesActivity.this.startActivity(intent);
                // Finishing here takes this list off the back stack, so pressing back in
                // ExercisesActivity does not return to it.
                WomanExercisesActivity.this.finish();
            }
        });
    }
}
