/*
 * Interpolates Vec3 values for property animations, each component separately by fraction. The
 * same Vec3 is returned and overwritten on every call, and the static INSTANCE shares that one
 * object among all its callers.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class Vec3Evaluator implements TypeEvaluator {
   public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();
   public final Vec3 result = new Vec3();

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      Vec3 start = (Vec3) startValue;
      Vec3 end = (Vec3) endValue;
      float x = MathUtils.lerp(start.x, end.x, fraction);
      float y = MathUtils.lerp(start.y, end.y, fraction);
      float z = MathUtils.lerp(start.z, end.z, fraction);
      Vec3 result = this.result;
      result.x = x;
      result.y = y;
      result.z = z;
      return result;
   }
}
