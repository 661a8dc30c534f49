package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * A transparent layer over the game screen that takes the board's touches and marks the cell under
 * the finger with a ring, in the theme's accent colour on an editable cell and grey on a given.
 */
public final class TouchOverlay extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int editableColor;
    public PointF touchPoint;
    public boolean editable;

    public TouchOverlay(Context context, BoardStyle style) {
        super(context);
        this.editableColor = style.accentColor;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setTouchPoint(PointF point, boolean editable) {
        this.touchPoint = point;
        this.editable = editable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touchPoint != null) {
            paint.setColor(editable ? editableColor : 0xFF9E9E9E);
            canvas.drawCircle(touchPoint.x, touchPoint.y, 28 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
