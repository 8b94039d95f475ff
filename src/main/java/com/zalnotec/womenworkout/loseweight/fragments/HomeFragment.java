/*
 * Shows the workout list built from string arrays and icon ids, above an auto-scrolling slider of
 * four featured workouts. Tapping a list row or a slide starts WomanExercisesActivity with the
 * same extras: "key_1" holds the list position and "key_2" holds the workout name from
 * exerciseNames. setupViews() loads exerciseNames before it calls setupSlider(), and the slide
 * listeners read that array later when a slide is tapped. Each slide is fixed to one list
 * position, so a slide and its matching list row open the same workout.
 */
package com.zalnotec.womenworkout.loseweight.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalnotec.womenworkout.loseweight.Activity.WomanExercisesActivity;
import com.zalnotec.womenworkout.loseweight.R;
import com.zalnotec.womenworkout.loseweight.adapters.HomeListAdapter;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;

public class HomeFragment extends Fragment {

    View rootView;
    SliderLayout imageSlider;
    ListView exerciseListView;
    String[] exerciseNames;
    /**
     * 25 icons, passed with the string arrays to HomeListAdapter. The slides below use the same
     * indices; for example index 6 is ic_anglesbody, the image on the first slide.
     */
    Integer[] iconIds={R.drawable.ic_mwomen,R.drawable
            .ic_mclassic,R.drawable
            .ic_mabs,R.drawable
            .ic_msweat,R.drawable
            .ic_mbutt,R.drawable
            .ic_abblaster,R.drawable
            .ic_anglesbody,R.drawable
            .ic_armtoner,R.drawable
            .ic_beginnerbutt,R.drawable
            .ic_beginnerabs,R.drawable
            .ic_beginnerpum,R.drawable
            .ic_betterback,R.drawable
            .ic_bikinibody,R.drawable
            .ic_bootyshaper,R.drawable
            .ic_buttblaster,R.drawable
            .ic_coretrainer,R.drawable
            .ic_aerobic,R.drawable
            .ic_fatblaster,R.drawable
            .ic_hiit,R.drawable
            .ic_hotlegs,R.drawable
            .ic_morning,R.drawable
            .ic_night,R.drawable
            .ic_tabadabody,R.drawable
            .ic_slowburn,R.drawable
            .ic_100pack,};

    private void setupSlider(){
        // Builds four slides, for i from 0 to 3 inclusive.
        for(int i = 0; i <= 3; i++){
            SliderView slide = new SliderView(getActivity());
            switch (i){
                case 0:
                    slide.setImageDrawable(R.drawable.ic_anglesbody);
                    slide.setDescription(getResources().getString(R.string.exer1));
                    break;
                case 1:
                    slide.setImageDrawable(R.drawable.ic_aerobic);
                    slide.setDescription(getResources().getString(R.string.exer2));
                    break;
                case 2:
                    slide.setImageDrawable(R.drawable.ic_bikinibody);
                    slide.setDescription(getResources().getString(R.string.exer3));
                    break;
                case 3:
                    slide.setImageDrawable(R.drawable.ic_100pack);
                    slide.setDescription(getResources().getString(R.string.exer4));
                    break;
                default:
                    break;
            }

            slide.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // A final copy of the loop variable, so the anonymous listener can capture it.
            final int index = i;
            slide.setOnSliderClickListener(new SliderView.OnSliderClickListener(){
                @Override
                public void onSliderClick(SliderView slide) {
                    Intent in1 = new Intent(getActivity(), WomanExercisesActivity.class);
                    Bundle bundle = new Bundle();
                    String exerciseName;
                    // each slide opens the workout it shows
                    switch (index+1){
                        // index+1 maps slides 1 to 4 onto list positions 6, 16, 12 and 24. iconIds
                        // holds ic_anglesbody, ic_aerobic, ic_bikinibody and ic_100pack at those
                        // positions, the same images each slide shows.
                        case 1:
                            bundle.putInt("key_1", 6);
                            exerciseName = exerciseNames[6];
                            break;
                        case 2:
                            bundle.putInt("key_1", 16);
                            exerciseName = exerciseNames[16];
                            break;
                        case 3:
                            bundle.putInt("key_1", 12);
                            exerciseName = exerciseNames[12];
                            break;
                        case 4:
                            bundle.putInt("key_1", 24);
                            exerciseName = exerciseNames[24];
                            break;
                        default:
                            return;
                    }
                    // The extras match a list-row tap, with the position in "key_1" and its name
                    // in "key_2".
                    bundle.putString("key_2", exerciseName);
                    in1.putExtras(bundle);
                    HomeFragment.this.startActivity(in1);
                }
            });
            imageSlider.addSliderView(slide);


        }

    }

    private void setupViews(){

        // exerciseNames is assigned here, before setupSlider() runs, because both click handlers
        // index into it.
        exerciseNames = getResources().getStringArray(R.array.Name);
        String[] exerciseCounts=getResources().getStringArray(R.array.Exercises);
        String[] time=getResources().getStringArray(R.array.Time);
        String[] des=getResources().getStringArray(R.array.des);

        // The adapter receives arrays that line up by index with iconIds, one entry per row.
        HomeListAdapter adapter = new HomeListAdapter(getActivity(), exerciseNames,exerciseCounts, time,des,iconIds);
        exerciseListView = rootView.findViewById(R.id.list_home);
        exerciseListView.setAdapter(adapter);
        exerciseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent(getActivity(), WomanExercisesActivity.class);
                Bundle bundle = new Bundle();
                // The row position indexes the arrays directly and is passed on as the workout
                // number.
                bundle.putInt("key_1", position);
                bundle.putString("key_2", exerciseNames[position]);
                in.putExtras(bundle);
                startActivity(in);
            }
        });

        // The slider is configured before setupSlider() adds the slides.
        imageSlider = rootView.findViewById(R.id.imageSlider);
        imageSlider.setIndicatorAnimation(SliderLayout.IndicatorAnimations.FILL);
        imageSlider.setScrollTimeInSec(2); // set scroll delay in seconds
        setupSlider();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        setupViews();
        return rootView;
    }

}
