package unnamed;

import android.graphics.Paint;

/**
 * Text metrics of the pencil marks drawn in a cell: width is their text size, set with
 * applyTextSize; lineHeight is one of the three rows of marks in a cell of cellHeight, and offsetY
 * is the baseline of the first row from the cell's top.
 */
public final class ZoomState {
    public float width;
    public float cellHeight;
    public float lineHeight;
    public float offsetY;
    public BoardStyle style;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void applyTextSize(float textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        lineHeight = cellHeight / 3.0F;
        offsetY = (lineHeight - metrics.ascent - metrics.descent) / 2.0F;
    }
}
