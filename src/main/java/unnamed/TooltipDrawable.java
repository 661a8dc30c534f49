/*
 * Draws a tooltip shape with its text centered inside it. The body shifts sideways to stay within
 * anchorRect and scales about a pivot. When shapeUpdateEnabled is set, the arrow edge is rebuilt
 * on each bounds change. calculateHorizontalShift feeds both draw and createEdgeTreatment, and the
 * arrow moves opposite to the body. Intrinsic size comes from the text width plus padding, or from
 * the text size, raised to the minimum width or height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class TooltipDrawable extends ChipBaseDrawable implements StatefulDrawable {
    public final Context context;
    public CharSequence text;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    public final LayoutChangeListener changeListener = new LayoutChangeListener(this, 3);
    public final Rect anchorRect = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;
    public float alpha = 1.0f;
    public int arrowSize;
    public int padding;
    public int minWidth;
    public int minHeight;
    public int edgeMargin;
    public int offsetX;
    public boolean shapeUpdateEnabled;

    public TooltipDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.context = context;
        // Text paint density follows the display, and center alignment makes drawText at centerX
        // center the string.
        float f = context.getResources().getDisplayMetrics().density;
        TextPaint paint = this.textHelper.textPaint;
        paint.density = f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // Shift needed to keep the tooltip inside the anchor rect, 0 when it already fits
    public final float calculateHorizontalShift() {
        Rect rect = this.anchorRect;
        int i;
        // Example: anchor right 100, bounds right 120, offsetX 0 and margin 8 give 100 - 120 - 0 -
        // 8 = -28, so the body moves 28 left. The left edge is checked only when the right edge
        // does not overflow.
        if (rect.right - getBounds().right - this.offsetX - this.edgeMargin < 0) {
            i = rect.right - getBounds().right - this.offsetX - this.edgeMargin;
        } else {
            // Example: anchor left 10, bounds left 0, offsetX 0 and margin 8 give 18, a positive
            // shift to the right.
            if (rect.left - getBounds().left - this.offsetX + this.edgeMargin <= 0) {
                return 0.0f;
            }
            i = rect.left - getBounds().left - this.offsetX + this.edgeMargin;
        }
        return i;
    }

    public final ArrowEdgeTreatment createEdgeTreatment() {
        // Negated so the arrow is offset against the body's own shift.
        float shift = -calculateHorizontalShift();
        // Keeps the arrow's diagonal, sqrt(2) times arrowSize, inside the width. Example: width
        // 100 and arrowSize 10 give (100 - 14.14) / 2 ≈ 42.9.
        float maxShift = (float) ((getBounds().width() - Math.sqrt(2.0d) * this.arrowSize) / 2.0d);
        return new ArrowEdgeTreatment(new ArrowSize(this.arrowSize), Math.min(Math.max(shift, -maxShift), maxShift));
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // save and restore keep the scale and translate from affecting later drawing on this
        // canvas.
        canvas.save();
        float calculateHorizontalShift = calculateHorizontalShift();
        // Lifts the drawing by (sqrt(2) - 1) times arrowSize, about 4.1 for an arrowSize of 10.
        float arrowOffset = (float) -(Math.sqrt(2.0d) * this.arrowSize - this.arrowSize);
        // The pivot is given as fractions of the bounds, so the default 0.5 and 0.5 scales about
        // the center.
        canvas.scale(this.scaleX, this.scaleY, ((getBounds().width() * this.pivotX) + getBounds().left), ((getBounds().height() * this.pivotY) + getBounds().top));
        canvas.translate(calculateHorizontalShift, arrowOffset);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextDrawableHelper textDrawableHelper = this.textHelper;
            TextPaint paint = textDrawableHelper.textPaint;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            paint.getFontMetrics(fontMetrics);
            // Ascent is negative, so subtracting the average of descent and ascent places the
            // baseline with the glyphs vertically centered on centerY.
            int i = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            if (textDrawableHelper.textAppearance != null) {
                paint.drawableState = getState();
                textDrawableHelper.textAppearance.applyTo(this.context, textDrawableHelper.textPaint, textDrawableHelper.fontCallback);
                // Alpha is set after applyTo, so the appearance's color cannot override the
                // tooltip's fade.
                paint.setAlpha((int) (this.alpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), bounds.centerX(), i, paint);
        }
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // Height uses the text size, not the full line height, and is raised to minHeight.
        return (int) Math.max(this.textHelper.textPaint.getTextSize(), this.minHeight);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        float f = this.padding * 2;
        CharSequence charSequence = this.text;
        // Example: padding 8 and text width 40 give 56, and a minWidth of 64 raises it to 64. Null
        // text counts as zero width.
        return (int) Math.max(f + (charSequence == null ? 0.0f : this.textHelper.getTextWidth(charSequence.toString())), this.minWidth);
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The edge treatment depends on the bounds width, so it is rebuilt after bounds change.
        if (this.shapeUpdateEnabled) {
            ShapeAppearanceBuilder builder = this.shapeState.shapeModel.toBuilder();
            builder.edgeTreatment = createEdgeTreatment();
            setShapeModel(builder.build());
        }
    }
}
