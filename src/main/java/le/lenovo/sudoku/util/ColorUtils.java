package le.lenovo.sudoku.util;

import android.graphics.Color;

/**
 * Color helpers of the colour themes.
 */
public final class ColorUtils {
   /**
    * Returns hueStep colors spaced 360/hueStep degrees apart in hue, keeping alpha, saturation and
    * value. With hueStep 4 and hue 30 the hues are 30, 120, 210 and 300. Fewer than 2 steps throws
    * IllegalStateException.
    */
   public static int[] adjustColor(int baseColor, int hueStep) {
      float hueStepAngle = ((float) 360) / ((float) hueStep);
      if (hueStep >= 2) {
         int gradientAlpha = Color.alpha(baseColor);
         float[] hsv = new float[3];
         Color.colorToHSV(baseColor, hsv);
         int[] colors = new int[hueStep];
         for (int i = 0; i < hueStep; i++) {
            colors[i] = Color.HSVToColor(gradientAlpha, hsv);
            hsv[0] = hsv[0] + hueStepAngle;
            // Wraps the hue back into 0..360, so 330 + 90 becomes 60.
            if (hsv[0] >= 360) {
               hsv[0] = hsv[0] - 360;
            }
         }
         return colors;
      }
      throw new IllegalStateException();
   }
}
