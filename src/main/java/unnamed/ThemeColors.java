/*
 * Looks up colours for theme attributes. getThemeColor and getThemeColorStateList write the
 * attribute into the shared one-slot TEMP_ATTR_ARRAY, read index 0 through EventSink and recycle
 * it in finally. getDisabledThemeColor builds on those lookups: a stateful list answers for the
 * disabled state set, and otherwise the plain colour has its alpha scaled by the theme's disabled
 * alpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
    /**
     * Each thread gets its own TypedValue, which is created on first use and then reused.
     */
    public static final ThreadLocal tempTypedValue = new ThreadLocal();
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static void inspectViewStyle(View view, Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(StyleableAttrs.themeAttrs);
        try {
            if (!obtainStyledAttributes.hasValue(117)) {
                view.getClass().toString();
            }
        } finally {
            // Recycling in finally releases the typed array even if the check throws.
            obtainStyledAttributes.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int i) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, i);
        // Null or stateless lists take the alpha path, since they hold no distinct disabled
        // colour.
        if (themeColorStateList == null || !themeColorStateList.isStateful()) {
            ThreadLocal threadLocal = tempTypedValue;
            TypedValue typedValue = (TypedValue) threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // android.R.attr.disabledAlpha
            context.getTheme().resolveAttribute(16842803, typedValue, true);
            float f = typedValue.getFloat();
            int themeColor = getThemeColor(context, i);
            // For a colour alpha of 255 and a disabledAlpha of 0.5, Math.round(127.5) gives an
            // alpha of 128.
            return ColorUtils.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * f));
        }
        int[] states = DISABLED_STATE_SET;
        // The default colour is returned when no entry matches the disabled set.
        return themeColorStateList.getColorForState(states, themeColorStateList.getDefaultColor());
    }

    // Shared single-attribute buffer for theme lookups
    public static final int[] TEMP_ATTR_ARRAY = new int[1];

    public static int getThemeColor(Context context, int i) {
        int[] attrs = TEMP_ATTR_ARRAY;
        attrs[0] = i;
        EventSink array = EventSink.obtain(context, null, attrs);
        try {
            // An attribute with no colour value yields 0.
            return ((TypedArray) array.wrapped).getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int i) {
        int[] attrs = TEMP_ATTR_ARRAY;
        attrs[0] = i;
        EventSink array = EventSink.obtain(context, null, attrs);
        try {
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }
}
