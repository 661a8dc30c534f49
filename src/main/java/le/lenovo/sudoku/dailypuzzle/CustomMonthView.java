/*
 * Draws each day cell of a month grid for the calendar library: a filled circle behind the
 * selected day, a light grey disc behind today when it is not selected, a white top-right badge
 * holding the scheme text for days with a scheme, and a small dot near the bottom from
 * onDrawScheme. onPreviewHook sets selectedRadius from the cell size, and the circle-drawing
 * methods read it. The paints are built once in the constructor and shared by every cell.
 * onDrawText recolours the base view's text paints on each cell, so a colour stays set until
 * another cell changes it.
 */
package le.lenovo.sudoku.dailypuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    public final float schemeTextOffset;
    public final float dotRadius;
    public final int schemeMargin;
    public final float schemeRadius;
    public final Paint schemeTextPaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public final Paint schemeDotPaint = new Paint();
    public final Paint currentDayPaint = new Paint();
    public final Paint schemeBgPaint = new Paint();
    public int selectedRadius;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 7 dp gives
     * 19.25 + 0.5 = 19.75, which becomes 19.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CustomMonthView(Context context) {
        super(context);

        schemeTextPaint.setTextSize(dpToPx(context, 8));
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);
        highlightPaint.setColor(0xff489dff);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        // 背景图
        schemeBgPaint.setAntiAlias(true);
        schemeBgPaint.setStyle(Paint.Style.FILL);
        schemeBgPaint.setTextAlign(Paint.Align.CENTER);
        schemeBgPaint.setFakeBoldText(true);
        schemeBgPaint.setColor(Color.WHITE);
        // current day
        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setColor(0xffeaeaea);
        // scheme paint
        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        schemeDotPaint.setColor(Color.RED);

        schemeRadius = dpToPx(getContext(), 7);
        schemeMargin = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);

        Paint.FontMetrics metrics = schemeBgPaint.getFontMetrics();
        // Gives the distance from the badge's top edge to the text baseline: radius minus descent,
        // plus half the font's full height, plus 1 dp. The metrics come from schemeBgPaint at its
        // default text size, not from the 8 dp schemeTextPaint.
        schemeTextOffset = (schemeRadius - metrics.descent) + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);
    }

    @Override
    public final void onPreviewHook() {
        float textSize = mCurMonthLunarTextPaint.getTextSize();
        highlightPaint.setTextSize(textSize);
        // Integer division runs before the multiply, so the radius is about 5/11 of the shorter
        // side: a minimum of 110 gives 10 * 5 = 50, and 100 gives 9 * 5 = 45.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // dot标记
        boolean selected = isSelected(calendar);
        // The paint is shared across cells, so its colour is set on every call: white so the dot
        // shows on the selected disc, grey otherwise.
        if (selected) {
            schemeDotPaint.setColor(Color.WHITE);
        } else {
            schemeDotPaint.setColor(Color.GRAY);
        }
        // Centres the dot horizontally and places it three margins above the cell's bottom edge.
        canvas.drawCircle(x + (mItemWidth / 2), y + mItemHeight - 3 * schemeMargin,
                dotRadius, schemeDotPaint);
    }

    @Override
    public final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, selectedRadius, mSelectedPaint);
        return true;
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // Moves the baseline up by a sixth of the cell height, lifting the number above centre and
        // leaving room for the bottom dot.
        final int top = y - mItemHeight / 6;


        // Skipped when the day is selected, so the grey disc does not cover the circle drawn by
        // onDrawSelected.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, selectedRadius, currentDayPaint);
        }



        // 绘制圆点标记
        if (hasScheme) {
            // The badge centre is inset by margin plus half the radius. The text below starts at
            // margin plus a full radius and is left-aligned, since schemeTextPaint keeps the
            // default alignment.
            canvas.drawCircle(x + mItemWidth - schemeMargin - schemeRadius / 2f, y + schemeRadius + schemeMargin,
                    schemeRadius, schemeBgPaint);

            int color = calendar.getSchemeColor();
            // Only the text takes the scheme colour; the badge circle stays white.
            schemeTextPaint.setColor(color);
            canvas.drawText(calendar.getScheme(), x + mItemWidth - schemeMargin - schemeRadius, y + schemeMargin + schemeTextOffset,
                    schemeTextPaint);

        }

        // 绘制文本
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff489dff);
            mCurMonthLunarTextPaint.setColor(0xff489dff);
            mSchemeTextPaint.setColor(0xff489dff);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            mOtherMonthLunarTextPaint.setColor(0xff489dff);
            mOtherMonthTextPaint.setColor(0xff489dff);


        } else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffcfcfcf);
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        }

        // Paint choice goes selected first, then scheme, then plain. In the plain case, today uses
        // mCurDayTextPaint even when it is outside the current month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ?
                            mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
