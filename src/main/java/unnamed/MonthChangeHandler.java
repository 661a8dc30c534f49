package unnamed;

import com.haibin.calendarview.CalendarView;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;

/** Paging the daily puzzle calendar redraws the month's progress, trophy and marks. */
public final class MonthChangeHandler implements CalendarView.OnMonthChangeListener {
    public final DailyPuzzleActivity activity;

    public MonthChangeHandler(DailyPuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChange(int year, int month) {
        activity.onChangeMonth(year, month);
    }
}
