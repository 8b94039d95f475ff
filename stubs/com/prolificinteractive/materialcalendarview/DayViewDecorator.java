// Stand-in for the calendar's day decorator: picks days and decorates them through a DayViewFacade.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    /** True if the given day should be decorated. */
    boolean shouldDecorate(CalendarDay day);

    /** Adds decorations (spans) for a chosen day. */
    void decorate(DayViewFacade view);
}
