/*
 * Draws a small round badge offset by a movable point. A disc in the keypad highlight colour sits
 * under a smaller red disc, with white bold text centred on top. The view always measures itself
 * as a square twice the radius wide, so the badge fills it exactly.
 */
package le.lenovo.sudoku.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import le.lenovo.sudoku.R;

public class Indicator extends View {
    public final String text;
    public final int radius;
    public PointF offset;
    public final Paint paint;

    public Indicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.text = "";
        // Radius is 13 dp turned into pixels and rounded, so a density of 2.0 gives 26 px and a 52
        // px square.
        this.radius = Math.round(getResources().getDisplayMetrics().density * 13.0f);
        this.offset = new PointF(0.0f, 0.0f);
        this.paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // offset is public and may be set to null from outside, so it is reset to zero before it
        // is used.
        if (this.offset == null) {
            this.offset = new PointF(0.0f, 0.0f);
        }
        canvas.save();
        canvas.translate(this.offset.x, this.offset.y);
        int r = this.radius;
        int diameter = r * 2;
        canvas.clipRect(0.0f, 0.0f, diameter, diameter);
        Paint paint = this.paint;
        paint.setColor(getResources().getColor(R.color.keypad_highlight));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float radiusF = r;
        canvas.drawCircle(radiusF, radiusF, radiusF, paint);
        paint.setColor(-65536);
        // The red disc covers 85% of the radius, which leaves a ring of the highlight colour
        // showing around it.
        canvas.drawCircle(radiusF, radiusF, 0.85f * radiusF, paint);
        paint.setColor(-1);
        paint.setTextSize(radiusF);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Baseline is the centre plus half the space left beside the font height; with r = 26 and
        // a font height of 30 it lands at 26 + (52 - 30) / 2 = 37.
        canvas.drawText(this.text, radiusF, radiusF + ((diameter - Math.abs(fontMetrics.top - fontMetrics.bottom)) / 2.0f), paint);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int r = this.radius;
        setMeasuredDimension(r * 2, r * 2);
    }
}
