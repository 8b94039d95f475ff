// Stand-in for the month calendar view: a month title and a 7-column grid of day TextViews.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library, this stub shows one fixed month, that of the selected date or else today,
 * with no weekday header, no paging between months and no selecting a day by tap; decorator spans
 * cover the whole day number.
 */
public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_SINGLE = 1;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay selected;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rebuild();
    }

    public void setSelectedDate(CalendarDay day) {
        selected = day;
        rebuild();
    }

    /** Single selection is all this stand-in has. */
    public void setSelectionMode(int mode) {
    }

    /** Adds a decorator and redraws the month. */
    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        CalendarDay shown = selected != null ? selected : CalendarDay.today();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(shown.year, shown.month, 1);

        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(String.format(Locale.getDefault(), "%tB %<tY", cal));
        addView(title);

        int blanks = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < (blanks + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cellView = new TextView(getContext());
            cellView.setGravity(Gravity.CENTER);
            if (cell >= blanks && cell < blanks + days) {
                CalendarDay day = dayOf(shown, cell - blanks + 1);
                cellView.setText(decorate(day));
                if (day.equals(selected)) {
                    cellView.setBackgroundColor(Color.LTGRAY);
                    cellView.setSelected(true);
                }
            }
            row.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private static CalendarDay dayOf(CalendarDay month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(month.year, month.month, dayOfMonth);
        return CalendarDay.from(cal);
    }

    private CharSequence decorate(CalendarDay day) {
        SpannableString text = new SpannableString(String.valueOf(day.day));
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return text;
    }
}
