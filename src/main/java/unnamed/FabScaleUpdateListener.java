/*
 * Updates the host's button on each animation frame. The animated fraction drives alpha, X and Y
 * scale, and an image value. That value rebuilds the image matrix, which is then set on the
 * button. The one Matrix is reused across frames, and the host keeps the last interpolated value
 * in imageScale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public final class FabScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endAlpha;
    public final float endScale;
    public final float endTranslation;
    public final ViewAnimator host;
    public final Matrix matrix;
    public final float startAlpha;
    public final float startScale;
    public final float startScaleY;
    public final float startTranslation;

    public FabScaleUpdateListener(ViewAnimator viewAnimator, float f, float f2, float f3, float f4, float f5, float f6, float f7, Matrix matrix) {
        this.host = viewAnimator;
        this.startAlpha = f;
        this.endAlpha = f2;
        this.startScale = f3;
        this.endScale = f4;
        this.startScaleY = f5;
        this.startTranslation = f6;
        this.endTranslation = f7;
        this.matrix = matrix;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewAnimator viewAnimator = this.host;
        // The animator must produce Float values, because any other type throws ClassCastException
        // here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Alpha uses lerpInRange bounded to the fraction range 0 to 0.2, unlike the plain lerp
        // used for scale.
        viewAnimator.button.setAlpha(AnimationMath.lerpInRange(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        viewAnimator.button.setScaleX(AnimationMath.lerp(this.startScale, this.endScale, floatValue));
        // Y scale starts from its own value but ends at the same endScale as X. Example: 0.5 to 1
        // for Y and 0 to 1 for X both reach 1.
        viewAnimator.button.setScaleY(AnimationMath.lerp(this.startScaleY, this.endScale, floatValue));
        viewAnimator.imageScale = AnimationMath.lerp(this.startTranslation, this.endTranslation, floatValue);
        // Computes the same interpolation as imageScale and feeds it to computeImageMatrix, which
        // fills the shared matrix before it is applied.
        float a = AnimationMath.lerp(this.startTranslation, this.endTranslation, floatValue);
        Matrix matrix = this.matrix;
        viewAnimator.computeImageMatrix(a, matrix);
        viewAnimator.button.setImageMatrix(matrix);
    }
}
