// Stand-in for the calendar's day view facade: collects the spans a decorator adds to one day.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class k {
    final List<Object> spans = new ArrayList<>();

    k() {
    }

    public void a(Object span) {
        spans.add(span);
    }
}
