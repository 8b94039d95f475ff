/*
 * Holds one weight entry with its timestamp and date; the weight is in kilograms and can be read
 * back converted to pounds.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import java.util.Date;

public class WeightRecord {

    private long timestamp;
    private Date date;
    private float weight;

    public WeightRecord(long timestamp, Date date, float weight) {
        this.timestamp = timestamp;
        this.date = date;
        this.weight = weight;
    }
    public Date getDate(){
        return date;
    }
    public float getWeight(){
        return weight;
    }
    public float getWeightInPounds(){
        // Kilograms to pounds, e.g. 60 × 2.204623 = 132.277 pounds.
        return (float) (weight * 2.204623);
    }
}
