// Stand-in for haibin's CalendarView library (see Calendar.java): the grid of one month, six weeks
// from Sunday. Subclasses draw each day through the on* hooks with the paints and sizes here; a
// tap on a day selects it through the CalendarView that holds the grid.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class MonthView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(14, 0xff333333);
    protected final Paint mOtherMonthTextPaint = textPaint(14, 0xffe1e1e1);
    protected final Paint mCurMonthLunarTextPaint = textPaint(10, 0xffcfcfcf);
    protected final Paint mOtherMonthLunarTextPaint = textPaint(10, 0xffe1e1e1);
    protected final Paint mSchemeTextPaint = textPaint(14, 0xff333333);
    protected final Paint mSchemeLunarTextPaint = textPaint(10, 0xffcfcfcf);
    protected final Paint mCurDayTextPaint = textPaint(14, 0xffff5722);
    protected final Paint mSelectTextPaint = textPaint(14, Color.WHITE);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView calendarView;

    public MonthView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff2196f3);
    }

    private Paint textPaint(int sp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(color);
        return paint;
    }

    protected abstract void onPreviewHook();

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Returns whether the day's scheme is drawn over the selection too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected final boolean isSelected(Calendar calendar) {
        Calendar selected = calendarView.getSelectedCalendar();
        return selected != null && selected.key() == calendar.key();
    }

    protected final boolean isInRange(Calendar calendar) {
        return calendarView.inRange(calendar.key());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every row is 56dp here, unlike the library, which takes the row height from the layout's
        // calendar_height attribute and uses 56dp only by default.
        int itemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, itemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        for (int cell = 0; cell < 42; cell++) {
            Calendar calendar = calendarView.dayAt(cell);
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            boolean hasScheme = calendar.getScheme() != null;
            boolean selected = isSelected(calendar);
            boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap selects a day here, with no swiping between months as in the library, so
        // paging goes only through scrollToNext and scrollToPre.
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = Math.min(6, (int) event.getX() / mItemWidth);
            int row = Math.min(5, (int) event.getY() / mItemHeight);
            calendarView.onDayClicked(calendarView.dayAt(row * 7 + column));
            performClick();
        }
        return true;
    }
}
