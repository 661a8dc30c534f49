/*
 * Supplies one header cell per day of the week, starting at firstDayOfWeek and wrapping past the
 * last day. Both getItem and getView add firstDayOfWeek to the position and subtract daysInWeek
 * once when the sum exceeds it. getView then sets that day on the shared calendar, reads its name
 * in dayNameStyle for the text, and reads the long name in the default locale for the content
 * description.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekDayAdapter extends BaseAdapter {
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    /**
     * Calendar style 4 (NARROW_FORMAT) is used from API 26, otherwise 1 (SHORT).
     */
    public static final int dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;

    public WeekDayAdapter() {
        Calendar cal = CalendarUtils.getCalendarOf(null);
        this.calendar = cal;
        // Field 7 is Calendar.DAY_OF_WEEK, whose maximum is 7 for a Gregorian calendar.
        this.daysInWeek = cal.getMaximum(7);
        this.firstDayOfWeek = cal.getFirstDayOfWeek();
    }

    public WeekDayAdapter(int i) {
        Calendar cal = CalendarUtils.getCalendarOf(null);
        this.calendar = cal;
        this.daysInWeek = cal.getMaximum(7);
        this.firstDayOfWeek = i;
    }

    @Override
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override
    public final Object getItem(int i) {
        if (i >= this.daysInWeek) {
            return null;
        }
        // With firstDayOfWeek 2 and position 6, the sum 8 exceeds 7 and wraps to 1.
        int day = i + this.firstDayOfWeek;
        int count = this.daysInWeek;
        return Integer.valueOf(day > count ? day - count : day);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        // A recycled view is reused, and only a null one is inflated.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }

        int day = i + this.firstDayOfWeek;
        int daysInWeek = this.daysInWeek;
        if (day > daysInWeek) {
            day -= daysInWeek;
        }
        int wrapped = day;

        int dayOfWeek = wrapped;
        Calendar calendar = this.calendar;
        calendar.set(7, dayOfWeek);

        Resources self = textView.getResources();
        Configuration configuration = self.getConfiguration();
        Locale locale = configuration.locale;

        int dayNameStyle = this.dayNameStyle;
        textView.setText(calendar.getDisplayName(7, dayNameStyle, locale));
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), new Object[]{calendar.getDisplayName(7, 2, Locale.getDefault())}));
        return textView;
    }
}
