package le.lenovo.sudoku.theme;

import android.content.Context;
import android.content.res.Resources;

import le.lenovo.sudoku.util.ColorUtils;
import le.lenovo.sudoku.AreaColorPolicy;
import le.lenovo.sudoku.ColorThemePolicy;

/**
 * A colour theme; its Builder holds the settings of a color theme.
 * Most int fields hold color resource ids; the int arrays hold color values.
 */
public final class ColorTheme {
    public static final class Builder {

        public final Context context;
        public final Resources resources;

        /**
         * Three color values applied as-is, not resource ids.
         */
        public int[] gradientColors = {-156183827, -56180754, -207430426};
        public int primaryColorRes = 2131100714;
        public int accentColorRes = 2131100708;
        public int backgroundColorRes = 2131100710;
        /**
         * The four cell colors share one resource id, so they start identical; set a field to tell
         * one apart.
         */
        public int cellColorRes = 2131100736;
        public int cellHighlightRes = 2131100736;
        public int cellSelectedRes = 2131100736;
        public int cellFixedRes = 2131100736;
        public int iconRes = 2131100724;
        public int textColorRes = 2131100716;
        public int borderColorRes = 2131100722;
        public int errorColorRes = 2131100730;
        /**
         * Nine color values.
         */
        public int[] paletteColors = {-826765, -471297, -11283568, -12660993, -3735586, -12093493, -531821, -4365380, -465178};
        public int keypadColorRes = 2131100738;
        public int dividerColorRes = 2131100718;
        public int hintColorRes = 2131100720;
        public int selectedTextColorRes = 2131100732;
        public int conflictColorRes = 2131100734;
        public AreaColorPolicy shapeStyle = AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY;
        public int[] tintColors = {-65794, -1248002};
        /**
         * Three and four hues built by ColorUtils.adjustColor.
         */
        public int[] gradientStartColors = ColorUtils.adjustColor(-9767, 3);
        public int[] gradientEndColors = ColorUtils.adjustColor(-39, 4);
        public int lineWidthFactor = 2;
        public int fontSizeRes = 2131100728;
        public int fontRes = 2131100726;
        public ColorThemePolicy themeVariant = ColorThemePolicy.CLASSIC;
        public int noteColorRes = 2131099815;

        public Builder(Context context) {
            // The Resources are read once from the given context, so ids above resolve against that
            // context's configuration.
            this.resources = context.getResources();
            this.context = context;
        }
    }
}
