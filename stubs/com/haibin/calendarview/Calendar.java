// Stand-in for haibin's CalendarView library (com.haibin:calendarview), which no registry here
// serves: one day of the month grid, with the mark ("scheme") the app puts on it. Months are 1-12.
package com.haibin.calendarview;

public class Calendar {
    int year;
    int month;
    int day;
    boolean currentMonth;
    boolean currentDay;
    boolean weekend;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The day as yyyyMMdd, the key of CalendarView.setSchemeDate. */
    int key() {
        return year * 10000 + month * 100 + day;
    }
}
