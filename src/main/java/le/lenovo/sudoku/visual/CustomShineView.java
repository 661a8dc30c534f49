package le.lenovo.sudoku.visual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * A continuously rotating radial shine effect View that draws a radial gradient
 * through arc spokes, rotating by invalidating itself after each frame.
 */
public class CustomShineView extends View {
    public final Paint shinePaint;

    /**
     * Defaults draw a single 45° arc; configureSpokes replaces them.
     */
    public int arcCount = 1;
    public float startAngle;
    public float angleStep;
    public float sweepAngle = 45.0f;

    public RectF shineOval = null;
    public int shineColor = 0xFF00FF00;
    public float centerX; // Center of shine, kept inside the view bounds.
    public float centerY;
    public float offsetX; // Shine offset from the view center
    public float offsetY;
    public final int direction = 1; // 2 rotates counter-clockwise, anything else clockwise
    public boolean centered;

    /**
     * Standard View constructor.
     * @param context The Android Context.
     */
    public CustomShineView(Context context) {
        super(context);
        shinePaint = new Paint();
        final Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Switches to twelve narrow spokes spread evenly around the circle.
     */
    public final void configureSpokes() {
        // Twelve spokes 30° apart cover the full 360°, and each 15° spoke leaves a 15° gap.
        this.arcCount = 12;
        this.angleStep = 30;
        this.sweepAngle = 15;
    }

    /**
     * Draws the arcs and advances the rotation, scheduling the next frame.
     * @param canvas The Canvas instance to render arcs upon.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw arcs onto shineView canvas
        for (int index = 0; index < arcCount; ++index) {
            // shineOval stays null until onMeasure sees a nonzero size, so nothing is drawn before
            // then.
            if (shineOval != null) {
                canvas.drawArc(shineOval, startAngle + (index * angleStep), sweepAngle, true, shinePaint);
            }
        }

        // Advance rotation angle. Less = slower
        if (direction == 2) {
            // 0.5° every 20 ms frame is about 25° per second.
            startAngle -= 0.5f;
        } else {
            startAngle += 0.5f;
        }

        // Redraw after a short delay to keep the animation going
        this.postInvalidateDelayed(20L);
    }

    /**
     * Clamps the shine center and computes the gradient and arc bounds.
     * @param widthMeasureSpec standard measure spec constraints.
     * @param heightMeasureSpec standard measure spec constraints.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Keep center within bounds
        if (this.centerX > width) {
            this.centerX = width;
        }
        if (this.centerX < 0.0f) {
            this.centerX = 0.0f;
        }
        if (this.centerY > height) {
            this.centerY = height;
        }
        if (this.centerY < 0.0f) {
            this.centerY = 0.0f;
        }

        final int halfWidth = width / 2;
        final int halfHeight = height / 2;

        // Offset the arcs toward the shine center only when centered is set.
        if (centered) {
            this.offsetX = centerX - halfWidth;
            this.offsetY = centerY - halfHeight;
        } else {
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
        }

        // Calculate shader based on size of view
        final int diag = (width + height) / 5 * 2;
        if (diag == 0) {
            return;
        }

        final RadialGradient gradient = new RadialGradient(centerX, centerY,
                diag, shineColor, 0x00000000, Shader.TileMode.CLAMP);
        shinePaint.setShader(gradient);

        // Bounds of the arcs, larger than the view so they reach its edges
        shineOval = new RectF(-width + offsetX, -height + offsetY,
                width * 2 + offsetX, height * 2 + offsetY);
    }
}
