/*
 * Each constant fills in a ColorTheme.Builder that the caller passes in, changing its fields in
 * place rather than returning anything. CLASSIC changes nothing, DARK overwrites resource ids,
 * colour arrays and derived hue sets, and AUTO checks the device configuration to decide whether
 * to run DARK. Whatever a policy does not set keeps the value the builder already had, so the
 * builder's starting state is the classic look.
 */
package le.lenovo.sudoku;

import android.content.res.Configuration;

import le.lenovo.sudoku.theme.ColorTheme;
import le.lenovo.sudoku.util.ColorUtils;

public enum ColorThemePolicy
{
	/**
	 * An empty body leaves every builder field at its starting value.
	 */
	CLASSIC
	{
		@Override
		public final void applyTheme(ColorTheme.Builder settings) 
		{
		
		}
	} ,
	DARK
	{
		@Override
		public final void applyTheme(ColorTheme.Builder settings) 
		{
			// These are raw ARGB ints, not resource ids, unlike the *Res fields below.
			settings.gradientColors = new int[] { -450547396, -450482891, -451793083 };
			settings.primaryColorRes = R.color.board_primary_dark;
			settings.accentColorRes = R.color.board_text_dark;
			settings.backgroundColorRes = R.color.board_background_dark;
			settings.cellColorRes = R.color.board_cell_dark;
			settings.cellHighlightRes = R.color.board_cell_dark;
			settings.cellSelectedRes = R.color.board_cell_dark;
			settings.cellFixedRes = R.color.board_cell_dark;
			settings.iconRes = R.color.board_icon_dark;
			settings.textColorRes = R.color.board_grid_line_dark;
			settings.borderColorRes = R.color.board_border_dark;
		
			// The palette has nine entries, and any code that indexes it relies on that length.
			settings.paletteColors = new int[] { 2013200384, 1996488704, 1996553984, 2004910208, 1996554239, 1996488959, 2013265664, 2013200639, 2013265919 };
			
			settings.keypadColorRes = R.color.board_digit_dark;
			settings.dividerColorRes = R.color.board_given_digit_dark;
			settings.hintColorRes = R.color.finish_puzzle_classic;
			settings.selectedTextColorRes = R.color.board_same_digit_dark;
			settings.conflictColorRes = R.color.board_conflict_dark;
			settings.tintColors = new int[] { -16777216, -15850185 };
		
			// Both hue sets start from the same base colour, with 3 and 4 hues respectively.
			settings.gradientStartColors = ColorUtils.adjustColor(-16777165, 3);
			settings.gradientEndColors = ColorUtils.adjustColor(-16777165, 4);
			
			settings.fontSizeRes = R.color.board_selected_cell_dark;
			settings.fontRes = R.color.board_related_cell_dark;
			settings.noteColorRes = R.drawable.keypad_button_background;
			// DARK is recorded as the variant even when this runs through AUTO, so later code
			// cannot tell the two apart.
			settings.themeVariant = ColorThemePolicy.DARK;
		}
	} ,
	AUTO
	{
		// Follows the system: DARK in night mode, else CLASSIC.
		@Override
		public final void applyTheme(ColorTheme.Builder settings) 
		{
			// The night bits are masked out of uiMode and compared with NIGHT_YES; with any other
			// value nothing runs and the builder keeps its classic values.
			if ((settings.resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
				DARK.applyTheme(settings);
			}
		}
	}
	;
	
	/**
	 * Each constant must override this and mutate the given builder directly.
	 */
	public abstract void applyTheme(ColorTheme.Builder settings);
	
}
