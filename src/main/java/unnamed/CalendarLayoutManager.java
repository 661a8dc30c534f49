/*
 * Linear layout manager for a MaterialCalendar's list that reserves extra layout space from the
 * size of materialCalendar.k and smooth-scrolls with a CalendarSmoothScroller.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends LinearLayoutManager {

    public final MaterialCalendar calendar;
    public final int axis;

    public CalendarLayoutManager(MaterialCalendar materialCalendar, int i, int i2) {
        super(i, false);
        this.calendar = materialCalendar;
        this.axis = i2;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerViewState state, int[] iArr) {
        MaterialCalendar materialCalendar = this.calendar;
        // axis 0 takes k's width and any other value takes its height; both slots of iArr get the
        // same value.
        if (this.axis == 0) {
            iArr[0] = materialCalendar.k.getWidth();
            iArr[1] = materialCalendar.k.getWidth();
        } else {
            iArr[0] = materialCalendar.k.getHeight();
            iArr[1] = materialCalendar.k.getHeight();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerViewState state, int i) {
        // A new scroller is built on each call with argument 1, and the state argument is not
        // read.
        androidx.recyclerview.widget.p pVar = new CalendarSmoothScroller(recyclerView.getContext(), 1);
        pVar.setTargetPosition(i);
        startSmoothScroll(pVar);
    }
}
