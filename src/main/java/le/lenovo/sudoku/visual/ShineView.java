package le.lenovo.sudoku.visual;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A surface-view based rotating radial shine effect. Draws a radial gradient
 * through an arc, animating on a background render thread.
 */
public class ShineView extends SurfaceView
        implements SurfaceHolder.Callback, Runnable {

    public final SurfaceHolder surfaceHolder;
    /**
     * Checked by the render thread before each frame; clearing it ends the loop after the current
     * frame.
     */
    public volatile boolean running;

    /**
     * With arcCount 1 and direction 1 a single 45° arc turns clockwise.
     */
    public final float sweepAngle = 45.0f;
    public final int arcCount = 1;
    public float startAngle;
    public final int backgroundColor = 0xFFFFFFFF;
    public final int gradientColor = 0xFF00FF00;
    public final int direction = 1; // 2 rotates counter-clockwise, anything else clockwise

    public float centerX; // Center of shine, kept inside the view bounds.
    public float centerY;

    public Paint shinePaint = null;
    public RectF shineRect = null;

    /**
     * Standard View constructor.
     * @param context The Android Context.
     */
    public ShineView(Context context) {
        super(context);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Stops the animation when the drawing cache is destroyed.
     */
    @Override
    public final void destroyDrawingCache() {
        super.destroyDrawingCache();
        running = false;
    }

    /**
     * Keeps the shine center inside the measured view.
     * @param widthMeasureSpec standard measurement structure.
     * @param heightMeasureSpec standard measurement structure.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The gradient center is clamped to the measured size; surfaceCreated reads it later.
        if (centerX > getMeasuredWidth()) {
            centerX = getMeasuredWidth();
        }
        if (centerX < 0) {
            centerX = 0;
        }
        if (centerY > getMeasuredHeight()) {
            centerY = getMeasuredHeight();
        }
        if (centerY < 0) {
            centerY = 0;
        }

        getMeasuredWidth();
        getMeasuredHeight();
    }

    /**
     * The render loop of the background thread.
     */
    @Override
    public final void run() {
        while (running) {
            Canvas c = surfaceHolder.lockCanvas();
            if (c == null) {
                break;
            }
            // Each frame repaints the whole surface, so the background must go down before the
            // arc.
            c.drawColor(backgroundColor);

            // draw arcs onto shineView canvas
            for (int index = 0; index < arcCount; ++index) {
                c.drawArc(shineRect, startAngle + (index * 0), sweepAngle, true, shinePaint);
            }

            // The frame must be posted and the canvas released before sleeping.
            surfaceHolder.unlockCanvasAndPost(c);
            // Frame time
            SystemClock.sleep(50);

            // Move Shine
            if (direction == 2) {
                startAngle -= 1.0f;
            } else {
                startAngle += 1.0f;
            }
            postInvalidate();
        }
    }

    /**
     * Not used.
     * @param holder holding the View bindings.
     * @param format updated pixel format details.
     * @param width current allocated bounding pixel width.
     * @param height current allocated bounding pixel height.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) { }

    /**
     * Sets up the gradient paint and the arc bounds and starts the render thread.
     * @param holder holding the created Surface.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        shinePaint = new Paint();
        // The gradient radius is the shorter side, e.g. 1080x600 gives 600.
        final int diag = Math.min(getHeight(), getWidth());

        final RadialGradient gradient = new RadialGradient(centerX,
                centerY, diag, gradientColor, 0x00000000,
                Shader.TileMode.CLAMP);
        shinePaint.setShader(gradient);
        final float viewWidth = getWidth();
        // The arc bounds are three times the view in each direction, so the arc reaches every
        // edge.
        shineRect = new RectF((-viewWidth), (-getHeight()), viewWidth * 2,
                getHeight() * 2);
        // The flag is set before the thread starts so the loop does not exit on its first check.
        running = true;
        (new Thread(this)).start();
    }

    /**
     * Stops the render thread.
     * @param holder holding the destroyed Surface.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the flag the render loop checks, which ends it after its current frame.
        running = false;
    }

}
