/*
 * Shows the exercises loaded from WorkoutDatabase in a two-column grid and opens DetailActivity
 * for the one tapped. The click listener stores the tapped position in selectedPosition, and
 * openDetail() reads that index to pick the exercise whose id goes into the intent.
 */
package com.zalnotec.womenworkout.loseweight.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnotec.womenworkout.loseweight.Activity.DetailActivity;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.Utils.Exercise;
import com.zalnotec.womenworkout.loseweight.Utils.WorkoutDatabase;
import com.zalnotec.womenworkout.loseweight.adapters.ExerciseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExercisesFragment extends Fragment {
    View rootView;
    RecyclerView exerciseList;
    RecyclerView.LayoutManager layoutManager;
    WorkoutDatabase dbHelper;
    List<Exercise> exercises;
    ExerciseAdapter exerciseAdapter;
    /**
     * The index of the last tapped item, written by the adapter's listener just before
     * openDetail() reads it.
     */
    int selectedPosition = 0;

    private void setupRecycler(){
        // An empty placeholder, replaced by the database list in onCreateView.
        exercises = new ArrayList<>();
        dbHelper = new WorkoutDatabase(getContext());
        exerciseList = rootView.findViewById(R.id.recycler);
        // Two items per row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        exerciseList.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        exerciseList.setHasFixedSize(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exercises, container, false);
        setupRecycler();

        // dbHelper is created in setupRecycler(), so that call must come first.
        exercises = dbHelper.getExercises();

        exerciseAdapter = new ExerciseAdapter(getContext(), exercises, new ExerciseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedPosition = position;
                openDetail();
            }
        });

        exerciseList.setAdapter(exerciseAdapter);
        return rootView;
    } 


    /**
     * Sends a fixed "key_1" of 1 together with the tapped exercise's id. selectedPosition must be
     * a valid index into exercises.
     */
    public void openDetail(){
        Intent in = new Intent(getContext(), DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_1", 1);
        bundle.putString("id", exercises.get(selectedPosition).getId());
        in.putExtras(bundle);
        startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
