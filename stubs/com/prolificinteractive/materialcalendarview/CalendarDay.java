// Stand-in for the calendar's CalendarDay: an immutable year/month/day (month 0-based, as in java.util.Calendar).
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

/**
 * Unlike the library's CalendarDay, this stub offers no getters, and equality compares year, month
 * and day.
 */
public final class CalendarDay {
    final int year;
    final int month;
    final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Today, in the default time zone. */
    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }
}
