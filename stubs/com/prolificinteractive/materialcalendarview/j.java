// Stand-in for the calendar's day decorator: picks days and decorates them through a k facade.
package com.prolificinteractive.materialcalendarview;

public interface j {
    /** True if the given day should be decorated. */
    boolean a(CalendarDay day);

    /** Adds decorations (spans) for a chosen day. */
    void a(k view);
}
