/*
 * Forwards the year, month and day of a day picked in the daily puzzle calendar to the daily
 * puzzle screen; days outside the range do nothing.
 */
package unnamed;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/** Selecting a day in the daily puzzle calendar shows that day's puzzle. */
public final class CalendarSelectHandler implements CalendarView.OnCalendarSelectListener {
    public final DailyPuzzleActivity activity;

    public CalendarSelectHandler(DailyPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Runs the same whether or not the pick came from a click.
        activity.selectDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }
}
