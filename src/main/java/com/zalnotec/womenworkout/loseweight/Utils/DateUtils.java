/*
 * Converts between milliseconds and whole days, formats the device's current day as dd/MM/yyyy
 * text, and parses that same shape back into a Date read in GMT.
 */
package com.zalnotec.womenworkout.loseweight.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

  public DateUtils() {
  }

  /**
   * The int cast truncates toward zero before widening back to double, so 129600000 ms (1.5 days)
   * gives 1.0.
   */
  public static double daysFromMillis(double millis) {
    return (int) (millis / 86400000);
  }

  public static double millisFromDays(double days) {
    return days * 86400000;
  }

  public static String getTodayString() {
    Calendar calendar = Calendar.getInstance();
    int date = calendar.get(Calendar.DAY_OF_MONTH);
    int month = calendar.get(Calendar.MONTH);
    int year = calendar.get(Calendar.YEAR);
    DecimalFormat intFormat = new DecimalFormat("00");
    String d = intFormat.format(date);
    // Calendar.MONTH counts from 0, so month index 2 is written as 03.
    String m = intFormat.format(month + 1);
    String y = intFormat.format(year);
    return (d + '/' + m + '/' + y);
  }

  public static Date parseDate(String date) {
    Date d;
    try {
      SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      d = df.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
      // Text that fails to parse yields the epoch instead of an exception; only ParseException is
      // caught here.
      d = new Date(0);
    }
    return d;
  }
}
