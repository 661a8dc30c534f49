/*
 * Draws month day cells with a selection circle that fills the shorter cell side and a top-right
 * scheme marker. The marker is a hollow ring when the scheme is a single space, and a filled
 * circle with the scheme text otherwise. The day number's paint depends on selection, scheme,
 * current month and isInRange. onPreviewHook sets selectedRadius, which onDrawSelected reads.
 */
package le.lenovo.sudoku.dailypuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class MeiZuMonthView extends MonthView {

    public final int dotMargin;
    public final float dotRadius;
    public final float textOffset;
    public final Paint schemeTextPaint = new Paint();
    public final Paint ringPaint = new Paint();

    /**
     * Same half-up rounding as in CustomMonthView: dp times density plus 0.5, truncated.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    public int selectedRadius;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MeiZuMonthView(Context context) {
        super(context);

        schemeTextPaint.setTextSize(dpToPx(context, 8));
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setStrokeWidth(40);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setTextAlign(Paint.Align.CENTER);
        ringPaint.setStrokeWidth(10);
        ringPaint.setFakeBoldText(true);



        dotRadius = dpToPx(getContext(), 7);
        dotMargin = dpToPx(getContext(), 4);

        Paint.FontMetrics metrics = ringPaint.getFontMetrics();
        // Uses ringPaint's font metrics at its default text size to find the baseline offset from
        // the marker's top edge, plus 1 dp.
        textOffset = (dotRadius - metrics.descent) + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

    }

    @Override
    public final void onPreviewHook() {
        // Half the shorter side, so the circle touches the cell's narrower edges: a 120 x 100 cell
        // gives 50.
        this.selectedRadius = Math.min(mItemWidth, mItemHeight) / 2;
    }

    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int color = calendar.getSchemeColor();
        ringPaint.setColor(color);
        String scheme = calendar.getScheme();
        // Only a scheme of exactly one space draws the hollow ring. Both branches set the style
        // because ringPaint is shared across cells.
        if (scheme.equalsIgnoreCase(" ")) {
            ringPaint.setStyle(Paint.Style.STROKE);
            // 绘制空心圆
            canvas.drawCircle( x + mItemWidth - dotMargin - dotRadius / 2f, y +  + dotMargin + dotRadius,
                    dotRadius, ringPaint);

        } else {
            ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // 绘制实心圆
            canvas.drawCircle( x + mItemWidth - dotMargin - dotRadius / 2f, y + + dotMargin + dotRadius,
                    dotRadius, ringPaint);

            // Centres the text on the circle's x by subtracting half its measured width, and
            // offsets it downward by textOffset from the margin.
            canvas.drawText(scheme, x + mItemWidth - dotMargin - dotRadius / 2f - schemeTextPaint.measureText(calendar.getScheme())/ 2f, y + dotMargin + textOffset, schemeTextPaint);

        }



    }


    @Override
    public final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, selectedRadius, mSelectedPaint);
        return true;
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        final int cx = x + mItemWidth / 2;

        // An out-of-range day in the current month falls back to the other-month paint. A selected
        // day keeps the select paint, and today keeps the current-day paint in the plain branch.
        boolean enable = isInRange(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, calendar.isCurrentMonth() && enable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && enable ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }
}
