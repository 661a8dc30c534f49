/*
 * Week header that inflates a layout of label views and relabels them with the default locale's
 * short weekday names whenever the first day of the week changes.
 */
package le.lenovo.sudoku.dailypuzzle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

import java.text.DateFormatSymbols;
import java.util.Arrays;

import le.lenovo.sudoku.R;
import unnamed.AppHelpers;

public class CustomWeekBar extends WeekBar {


    public final String[] weekdayNames;

    public CustomWeekBar(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.custom_weekbar_tv, this, true);
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] shortWeekdays = symbols.getShortWeekdays();
        // getShortWeekdays() 的下标 0 为空，1..7 为周日到周六
        weekdayNames = Arrays.copyOfRange(shortWeekdays, 1, 8);


        // Adds 8 dp of horizontal padding on each side of the label row.
        int padding = AppHelpers.dpToPx(context, 8);

        setPadding(padding, 0, padding, 0);

    }


    @Override
    public final void onWeekStartChange(int newWeekStart) {
        // Each child is cast to TextView. With newWeekStart 2, child 0 gets index 1 (Monday) and
        // child 6 gets (6 + 1) % 7 = 0 (Sunday).
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            // Labels follow weekdayNames by child index, offset by newWeekStart (1 = Sunday). The layout
            // must hold at most seven children.
            child.setText(weekdayNames[(i + newWeekStart - 1) % 7]);
        }
    }

}
