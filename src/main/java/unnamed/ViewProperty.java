/*
 * Exposes one of six View transform values as an animatable float, chosen by index: 0 alpha, 1
 * scaleX, 2 scaleY, 3 rotation, 4 rotationX, and rotationY otherwise. getValue and setValue switch
 * on the same index, so both always act on the same property.
 */
package unnamed;

import android.view.View;

public final class ViewProperty extends Property {
  public final int propertyIndex;

  public ViewProperty(int index) {
    super();
    this.propertyIndex = index;
  }

  @Override
  public final float getValue(Object target) {
   switch (propertyIndex) {
    case 0:
     return ((View) target).getAlpha();
    case 1:
     return ((View) target).getScaleX();
    case 2:
     return ((View) target).getScaleY();
    case 3:
     return ((View) target).getRotation();
    case 4:
     return ((View) target).getRotationX();
    // Index 5 and any other value outside 0 to 4, negatives included, map to rotationY.
    default:
     return ((View) target).getRotationY();
   }
  }

  @Override
  public final void setValue(Object target, float value) {
   switch (propertyIndex) {
    case 0:
     ((View) target).setAlpha(value);
     return;
    case 1:
     ((View) target).setScaleX(value);
     return;
    case 2:
     ((View) target).setScaleY(value);
     return;
    case 3:
     ((View) target).setRotation(value);
     return;
    case 4:
     ((View) target).setRotationX(value);
     return;
    // Mirrors getValue's default, so an out-of-range index writes rotationY.
    default:
     ((View) target).setRotationY(value);
     return;
   }
  }
}
