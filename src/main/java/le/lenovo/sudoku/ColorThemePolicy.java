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
			settings.backgroundColors = new int[] { -450547396, -450482891, -451793083 };
			settings.mainBackgroundColor = 2131099797;
			settings.secondaryBackgroundColor = 2131099791;
			settings.mainHighlightBackgroundColor = 2131099793;
			settings.pencilAutoDigitColor = 2131099817;
			settings.pencilManualDigitColor = 2131099817;
			settings.autoDigitColor = 2131099817;
			settings.manualDigitColor = 2131099817;
			settings.originalDigitColor = 2131099807;
			settings.cellBackgroundColor = 2131099799;
			settings.highlightedCellBackgroundColor = 2131099805;
		
			settings.areaColors = new int[] { 2013200384, 1996488704, 1996553984, 2004910208, 1996554239, 1996488959, 2013265664, 2013200639, 2013265919 };
			
			settings.zoomedPencilAutoDigitColor = 2131099819;
			settings.zoomedBackgroundColor = 2131099801;
			settings.zoomedBorderColor = 2131099803;
			settings.superscriptPencilAutoColor = 2131099813;
			settings.superscriptPencilManualColor = 2131099815;
			settings.gradientColors = new int[] { -16777216, -15850185 };
		
			// Both shades come from the same base colour, adjusted by 3 and 4 respectively.
			settings.shadeColor = ColorUtils.adjustColor(-16777165, 3);
			settings.deepShadeColor = ColorUtils.adjustColor(-16777165, 4);
			
			settings.scoreboardDigitColor = 2131099811;
			settings.scoreboardLabelColor = 2131099809;
			settings.keypadButtonBackground = 2131231016;
			// Only DARK records itself here. CLASSIC leaves themePolicy at whatever value it
			// already had.
			settings.themePolicy = ColorThemePolicy.DARK;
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
