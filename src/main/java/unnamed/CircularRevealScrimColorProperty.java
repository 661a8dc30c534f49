/*
 * Exposes a circular-reveal scrim color as an Integer android.util.Property named
 * circularRevealScrimColor, so animators can read and write it on v40 targets through g() and j().
 */
package unnamed;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property {
    public static final CircularRevealScrimColorProperty SCRIM_COLOR = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public CircularRevealScrimColorProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override // android.util.Property
    public final Object get(Object object) {
        return ((v40) object).g();
    }

    @Override // android.util.Property
    public final void set(Object object, Object obj) {
        ((v40) object).j((Integer) obj);
    }
}
