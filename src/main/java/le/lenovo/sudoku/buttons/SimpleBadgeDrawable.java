/*
 * Draws a badge: a red filled circle with white text centered on it, sized to the drawable's
 * bounds. Callers set the public text field, and draw paints nothing while it is empty. Both
 * paints are set up once in the constructor, and alpha and color filter requests are ignored.
 */
package le.lenovo.sudoku.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SimpleBadgeDrawable extends Drawable {

    public final Paint textPaint;
    private final Paint bgPaint;
    public String text = "";

    public final Context context;

    public SimpleBadgeDrawable(Context context) {
        this.context = context;

        // Anti-aliased paints for the background and the text.
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        // scaledDensity includes the user's font scale, so the 11 sp label grows with the system
        // text size setting.
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        String text = this.text;
        if (text.isEmpty()) return;

        Rect bounds = getBounds();
        // Center of the bounds
        float x = bounds.centerX();
        float y = bounds.centerY();

        // Vertical centering for text
        float textPos =
                y - ( ( textPaint.ascent() + textPaint.descent() ) / 2f ); // centering.

        // The radius is half the shorter side, so bounds of 40x24 give a circle of radius 12
        // around the center.
        canvas.drawCircle(x, y, Math.min(bounds.width(), bounds.height()) / 2f, bgPaint);
        canvas.drawText(text, x, textPos, textPaint);
    }


    @Override public final void setAlpha(int alpha) {}
    @Override public final void setColorFilter(ColorFilter colorFilter) {}
    @Override public final int getOpacity() {
        // PixelFormat.TRANSLUCENT
        return -3;
    }

}
