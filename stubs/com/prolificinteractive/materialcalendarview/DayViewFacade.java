// Stand-in for the calendar's day view facade: collects the spans a decorator adds to one day.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
