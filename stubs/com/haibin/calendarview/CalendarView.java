// Stand-in for haibin's CalendarView library (see Calendar.java): a week bar over one month grid,
// both the app's own classes named by the layout (app:week_bar_view, app:month_view). It keeps
// the selected day, the range of days that may be chosen and the days' marks, pages month by
// month, and reports selections and month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final MonthView monthView;
    private final WeekBar weekBar;
    private Map<String, Calendar> schemes = new HashMap<>();
    private int schemeColor;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    private int shownYear = getCurYear();
    private int shownMonth = getCurMonth();
    private Calendar selected = day(shownYear, shownMonth, getCurDay());
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String weekBarClass = classAttribute(context, attrs, "week_bar_view");
        weekBar = weekBarClass == null ? new WeekBar(context) : (WeekBar) create(weekBarClass, context);
        // The week always starts on Sunday here, unlike the library, which lets the layout choose
        // Monday or Saturday instead.
        weekBar.onWeekStartChange(java.util.Calendar.SUNDAY);
        addView(weekBar);
        // A layout without app:month_view fails here, because Class.forName gets null, unlike the
        // library, which falls back to its own default month view.
        monthView = (MonthView) create(classAttribute(context, attrs, "month_view"), context);
        monthView.calendarView = this;
        addView(monthView);
    }

    private static String classAttribute(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        String value = values.getString(0);
        values.recycle();
        return value;
    }

    private static View create(String className, Context context) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + className, e);
        }
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        monthView.invalidate();
    }

    /** Marks days by their yyyyMMdd key; the map replaces all earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        monthView.invalidate();
    }

    /** schemeColor marks a day whose mark has no colour of its own. */
    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        this.schemeColor = schemeColor;
        monthView.mSchemeTextPaint.setColor(schemeTextColor);
        monthView.mSchemeLunarTextPaint.setColor(schemeLunarTextColor);
        monthView.invalidate();
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            if (weekBar.getChildAt(i) instanceof TextView) {
                ((TextView) weekBar.getChildAt(i)).setTextColor(weekTextColor);
            }
        }
    }

    public void scrollToNext() {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (year * 10000 + month * 100 + 1 <= maxKey) {
            pageTo(year, month);
        }
    }

    public void scrollToPre() {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (year * 10000 + month * 100 + 31 >= minKey) {
            pageTo(year, month);
        }
    }

    /** Pages to a month and selects its first day that may be chosen. */
    private void pageTo(int year, int month) {
        showMonth(year, month);
        selected = day(year, month, Math.max(year * 10000 + month * 100 + 1, minKey) % 100);
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    boolean inRange(int key) {
        return key >= minKey && key <= maxKey;
    }

    void onDayClicked(Calendar calendar) {
        if (!inRange(calendar.key())) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (calendar.getYear() != shownYear || calendar.getMonth() != shownMonth) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        selected = calendar;
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    /** The day in a grid cell: six weeks from the Sunday on or before the 1st of the shown month. */
    Calendar dayAt(int cell) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, cell - (date.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        Calendar calendar = day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
        int weekday = date.get(java.util.Calendar.DAY_OF_WEEK);
        calendar.weekend = weekday == java.util.Calendar.SATURDAY || weekday == java.util.Calendar.SUNDAY;
        return calendar;
    }

    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = dayOfMonth;
        calendar.currentMonth = year == shownYear && month == shownMonth;
        calendar.currentDay = year == getCurYear() && month == getCurMonth() && dayOfMonth == getCurDay();
        Calendar mark = schemes.get(String.valueOf(calendar.key()));
        if (mark != null) {
            calendar.setScheme(mark.getScheme());
            calendar.setSchemeColor(mark.getSchemeColor() != 0 ? mark.getSchemeColor() : schemeColor);
        }
        return calendar;
    }
}
