// Stand-in for haibin's CalendarView library (see Calendar.java): the row above the month grid.
// Subclasses add the weekday labels; the grid's weeks start on Sunday.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** weekStart is 1 for Sunday, as java.util.Calendar counts. */
    protected void onWeekStartChange(int weekStart) {
    }
}
