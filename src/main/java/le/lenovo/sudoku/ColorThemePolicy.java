package le.lenovo.sudoku;

import android.content.res.Configuration;

import le.lenovo.sudoku.theme.ColorTheme;
import le.lenovo.sudoku.util.ColorUtils;

public enum ColorThemePolicy
{
	CLASSIC
	{
		// Empty on purpose: every field of settings stays as it was.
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
			settings.gradientColors = new int[] { -450547396, -450482891, -451793083 };
			settings.primaryColorRes = 2131099797;
			settings.accentColorRes = 2131099791;
			settings.backgroundColorRes = 2131099793;
			settings.cellColorRes = 2131099817;
			settings.cellHighlightRes = 2131099817;
			settings.cellSelectedRes = 2131099817;
			settings.cellFixedRes = 2131099817;
			settings.iconRes = 2131099807;
			settings.textColorRes = 2131099799;
			settings.borderColorRes = 2131099805;
		
			settings.paletteColors = new int[] { 2013200384, 1996488704, 1996553984, 2004910208, 1996554239, 1996488959, 2013265664, 2013200639, 2013265919 };
			
			settings.keypadColorRes = 2131099819;
			settings.dividerColorRes = 2131099801;
			settings.hintColorRes = 2131099803;
			settings.selectedTextColorRes = 2131099813;
			settings.conflictColorRes = 2131099815;
			settings.tintColors = new int[] { -16777216, -15850185 };
		
			// Both hue sets start from the same base colour, with 3 and 4 hues respectively.
			settings.gradientStartColors = ColorUtils.adjustColor(-16777165, 3);
			settings.gradientEndColors = ColorUtils.adjustColor(-16777165, 4);
			
			settings.fontSizeRes = 2131099811;
			settings.fontRes = 2131099809;
			settings.noteColorRes = 2131231016;
			// Only DARK records itself here. CLASSIC leaves themePolicy at whatever value it
			// already had.
			settings.themeVariant = ColorThemePolicy.DARK;
		}
	} ,
	AUTO
	{
		// Follows the system: DARK in night mode, else CLASSIC.
		@Override
		public final void applyTheme(ColorTheme.Builder settings) 
		{
			if ((settings.resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
				DARK.applyTheme(settings);
			}
		}
	}
	;
	
	/**
	 * Each constant must implement this and changes settings in place. Nothing is returned.
	 */
	public abstract void applyTheme(ColorTheme.Builder settings);
	
}
