package le.lenovo.sudoku.theme;

import android.content.Context;
import android.content.res.Resources;

import le.lenovo.sudoku.util.ColorUtils;
import le.lenovo.sudoku.AreaColorPolicy;
import le.lenovo.sudoku.ColorThemePolicy;
import le.lenovo.sudoku.R;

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
        public int primaryColorRes = R.color.board_primary_classic;
        public int accentColorRes = R.color.board_text_classic;
        public int backgroundColorRes = R.color.board_background_classic;
        /**
         * The four cell colors share one resource id, so they start identical; set a field to tell
         * one apart.
         */
        public int cellColorRes = R.color.board_cell_classic;
        public int cellHighlightRes = R.color.board_cell_classic;
        public int cellSelectedRes = R.color.board_cell_classic;
        public int cellFixedRes = R.color.board_cell_classic;
        public int iconRes = R.color.board_icon_classic;
        public int textColorRes = R.color.board_grid_line_classic;
        public int borderColorRes = R.color.board_border_classic;
        public int errorColorRes = R.color.board_region_fill;
        /**
         * Nine color values.
         */
        public int[] paletteColors = {-826765, -471297, -11283568, -12660993, -3735586, -12093493, -531821, -4365380, -465178};
        public int keypadColorRes = R.color.board_digit_classic;
        public int dividerColorRes = R.color.board_given_digit_classic;
        public int hintColorRes = R.color.board_selection_classic;
        public int selectedTextColorRes = R.color.board_same_digit_classic;
        public int conflictColorRes = R.color.board_conflict_classic;
        public AreaColorPolicy shapeStyle = AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY;
        public int[] tintColors = {-65794, -1248002};
        /**
         * Three and four hues built by ColorUtils.adjustColor.
         */
        public int[] gradientStartColors = ColorUtils.adjustColor(-9767, 3);
        public int[] gradientEndColors = ColorUtils.adjustColor(-39, 4);
        public int lineWidthFactor = 2;
        public int fontSizeRes = R.color.board_selected_cell_classic;
        public int fontRes = R.color.board_related_cell_classic;
        public ColorThemePolicy themeVariant = ColorThemePolicy.CLASSIC;
        public int noteColorRes = R.color.board_conflict_dark;

        public Builder(Context context) {
            // The Resources are read once from the given context, so ids above resolve against that
            // context's configuration.
            this.resources = context.getResources();
            this.context = context;
        }
    }
}
