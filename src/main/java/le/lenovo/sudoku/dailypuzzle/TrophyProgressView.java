/*
 * Draws a 270° gauge that starts at 135°, with a translucent track, a sweep-gradient progress arc
 * and a blurred glow whose alpha pulses from an endless animator. updateLayout sets the stroke
 * width, bounds, gradient and glow colour from the view size and colorIndex. onSizeChanged calls
 * it, so a later change to colorIndex needs another updateLayout call before it shows. progress is
 * a fraction of the sweep: 0.5 draws 135°. Every animator frame invalidates the view, so onDraw
 * picks up progress changes while the animation runs.
 */
package le.lenovo.sudoku.dailypuzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class TrophyProgressView extends View {
    // 12种颜色方案
    public static final int[] primaryColors = {
            0xFF4FC3F7,
            0xFFBA68C8,
            0xFFAED581,
            0xFFF06292,
            0xFFFFD54F,
            0xFF4DB6AC,
            0xFF2196F3,
            0xFF81C784,
            0xFFFFB74D,
            0xFFE57373,
            0xFF90A4AE,
            0xFFD4AF37,
    };
    public static final int[] secondaryColors = {
            0xFF0288D1,
            0xFF7B1FA2,
            0xFF689F38,
            0xFFC2185B,
            0xFFFFA000,
            0xFF00796B,
            0xFF1976D2,
            0xFF388E3C,
            0xFFF57C00,
            0xFFD32F2F,
            0xFF455A64,
            0xFF996515,
    };
    // 12种光晕颜色
    public static final int[] glowColors = {
            0xFF00BFFF,
            0xFFD02090,
            0xFF32CD32,
            0xFFFF1493,
            0xFFFFD700,
            0xFF00CED1,
            0xFF1E90FF,
            0xFF228B22,
            0xFFFF8C00,
            0xFFFF4500,
            0xFF607D8B,
            0xFFFFD700,
    };

    public float progress = 0.000f;
    public int colorIndex = 1; // 颜色索引，从 1 开始
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint glowPaint;
    public final RectF arcBounds = new RectF();
    public final ValueAnimator animator;
    public int glowAlpha = 50; // 初始透明度
    public boolean glowEnabled = false;

    public TrophyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(LAYER_TYPE_SOFTWARE, null); // 确保关闭硬件加速

        // 初始化画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#ABF2F2F2")); //  背景轨道颜色
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 配置光晕画笔
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setMaskFilter(new BlurMaskFilter(22f, BlurMaskFilter.Blur.NORMAL));

        // 初始化呼吸灯动画
        animator = ValueAnimator.ofInt(60, 200);
        animator.setDuration(2000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            glowAlpha = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public final void updateLayout() {
        float w = getWidth();
        float h = getHeight();
        // Before layout the size is zero, so it returns and leaves arcBounds empty, which onDraw
        // checks for.
        if (w <= 0 || h <= 0) return;

        // 设置画笔宽度
        float strokeWidth = Math.min(w, h) * 0.1f;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        glowPaint.setStrokeWidth(strokeWidth * 1.2f); // 光晕比主进度环稍宽

        float padding = 25 + strokeWidth / 2;
        arcBounds.set(padding, padding, w - padding, h - padding);

        // 设置主色渐变
        int[] colors = {
                primaryColors[colorIndex - 1],
                secondaryColors[colorIndex -1],
                primaryColors[colorIndex -1]
        };
        // 定义进度环渐变色
        SweepGradient shader = new SweepGradient(
                w / 2f, h / 2f,
                colors,
                null
        );
        Matrix matrix = new Matrix();
        // A SweepGradient begins at 0° (three o'clock); rotating it by 135° lines its start up
        // with the arc's start.
        matrix.postRotate(135f, w / 2f, h / 2f); // 旋转渐变起点，与圆弧起始角一致
        shader.setLocalMatrix(matrix);

        progressPaint.setShader(shader);

        // 配置光晕渐变
        glowPaint.setShader(null); // 光晕本身不需要渐变
        glowPaint.setColor(glowColors[colorIndex-1]); // 设置光晕颜色
        // Replaces the constructor's 22 px blur with a 20 px blur each time the layout updates.
        glowPaint.setMaskFilter(new BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds.isEmpty()) return; // 防止未初始化

        // 绘制背景轨道
        canvas.drawArc(arcBounds, 135, 270, false, trackPaint);

        // 绘制主进度
        if (progress > 0) {
            // With the glow on, a wider outer pass is drawn at half alpha and the inner pass at
            // full alpha. With it off, only the inner pass draws, at a third. For glowAlpha 200
            // that is 100 and 200, or 66 alone. These widths override the 1.2x set in updateLayout
            // on every frame.
            if(glowEnabled){
                glowPaint.setAlpha(glowAlpha/2); // 外层光晕更透明
                glowPaint.setStrokeWidth(progressPaint.getStrokeWidth() * 1.5f);
                canvas.drawArc(arcBounds, 135, 270 * progress, false, glowPaint);
                glowPaint.setAlpha(glowAlpha);
            }
            else {
                glowPaint.setAlpha(glowAlpha / 3);
            }

            // 内层明亮光晕
            glowPaint.setStrokeWidth(progressPaint.getStrokeWidth() * 1.1f);
            canvas.drawArc(arcBounds, 135, 270 * progress, false, glowPaint);

            // 绘制渐变进度
            canvas.drawArc(arcBounds, 135, 270 * progress, false, progressPaint);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the pulse after reattaching, because detaching cancels it; on the first attach
        // the constructor has already started it.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
