package com.zalnotec.womenworkout.loseweight.Utils;

/**
 * One exercise row, filled field by field by WorkoutDatabase. The title is the name, and the
 * thumbnail and the video are both named after the image column.
 */
public class Exercise {
    String id;
    String name;
    String image;
    String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return image;
    }

    public String getVideoName() {
        return image;
    }
}
