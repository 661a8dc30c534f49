/*
 * Wraps two preference stores: a named "mysudokupresettingname" store for app bookkeeping and the
 * default store for user settings. The constructor copies the user flags into static Options
 * fields, builds the board style and, on first run, records the install time. The board style is
 * cached in colorTheme. loadColorTheme always rebuilds it, while refreshColorTheme rebuilds it
 * only when the theme, region colouring or digit highlighting has changed. Both then reload the
 * numeral labels into the style.
 */
package le.lenovo.sudoku.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import le.lenovo.sudoku.theme.ColorTheme;

import le.lenovo.sudoku.AreaColorPolicy;
import unnamed.AppHelpers;
import unnamed.AppServices;
import le.lenovo.sudoku.ColorThemePolicy;
import unnamed.BoardStyle;
import le.lenovo.sudoku.HighlightDigitsPolicy;
import le.lenovo.sudoku.R;
import unnamed.Options;

public class MyPreferences {
    public BoardStyle colorTheme;
    public Context context;
    public SharedPreferences sudokuPrefs;
    public final SharedPreferences defaultPrefs;

    public MyPreferences(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        this.sudokuPrefs = context.getSharedPreferences("mysudokupresettingname", 0);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Options fields are static, so each new instance overwrites them with the stored values,
        // or with these defaults when a key is missing.
        Options.pencilmarkElimination = this.defaultPrefs.getBoolean("pencilmark_elimination", true);
        Options.pencilmarkPositive = this.defaultPrefs.getBoolean("pencilmark_positive", false);
        Options.retainPencilMode = this.defaultPrefs.getBoolean("retain_pencilmode", true);
        Options.leftHandMode = this.defaultPrefs.getBoolean("lefthand_mode", false);
        Options.disableBanner = this.defaultPrefs.getBoolean("disable_banner", false);
        Options.disableInterstitial = this.defaultPrefs.getBoolean("disable_interstitial", false);
        Options.autoErrorNote = this.defaultPrefs.getBoolean("auto_errornote", false);
        Options.autoSignIn = this.defaultPrefs.getBoolean("autosignin", true);
        Options.rewardHintPrompt = this.defaultPrefs.getBoolean("rewardhintprompt", false);
        Options.needInstruction = this.defaultPrefs.getBoolean("isneedinstructionnew", true);
        getColorTheme();
        // The flag is cleared in the same edit that stores the time, so this block runs once per
        // install. If the package lookup throws, the current time is stored instead.
        if (getSudokuPrefs().getBoolean("is_first_time_user", true)) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                currentTimeMillis = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
                AppServices.logException(e);
            }
            getEditor().putLong("firstactivetime", currentTimeMillis).putBoolean("is_first_time_user", false).apply();
        }
    }

    public final SharedPreferences.Editor getEditor() {
        return getSudokuPrefs().edit();
    }

    /**
     * Missing keys default to 26 for "keypadfontsize", compared ignoring case, and to 0 for every
     * other key.
     */
    public final int getIntSetting(String str) {
        return str.equalsIgnoreCase("keypadfontsize") ? this.defaultPrefs.getInt(str, 26) : this.defaultPrefs.getInt(str, 0);
    }

    public final int getCounter() {
        return getSudokuPrefs().getInt("newrtptssmatill", 10);
    }

    /**
     * The stored string is decoded before it is parsed. A missing key, a decode failure or a
     * non-numeric result all give 0.
     */
    public final long getRateTimestamp() {
        String string = getSudokuPrefs().getString("ratenomorepromptstch", "0");
        try {
            return Long.valueOf(AppHelpers.decodePayload(string)).longValue();
        } catch (Exception unused) {
            return 0L;
        }
    }

    /**
     * The store is fetched again if the field has been set to null.
     */
    public final SharedPreferences getSudokuPrefs() {
        if (this.sudokuPrefs == null) {
            this.sudokuPrefs = this.context.getSharedPreferences("mysudokupresettingname", 0);
        }
        return this.sudokuPrefs;
    }

    public final BoardStyle getColorTheme() {
        if (this.colorTheme == null) {
            loadColorTheme();
        }
        return this.colorTheme;
    }

    /**
     * defaultPrefs is assigned in the constructor, so the null check only matters if that lookup
     * returned null.
     */
    public final void setBoolean(String str, boolean z) {
        SharedPreferences sharedPreferences = this.defaultPrefs;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(str, z).apply();
        }
    }

    /**
     * Only a value equal to "CHINESE_NUMERALS" (ignoring case) selects the Chinese labels; any
     * other value falls back to Arabic. This needs colorTheme to be set already, and both callers
     * assign it first.
     */
    public final void updateNumeralLabels() {
        String string = PreferenceManager.getDefaultSharedPreferences(this.context)
                .getString("visual_numeralsdisplayed", "ARIBIC_NUMERALS");
        int labelsId;
        if (!string.equalsIgnoreCase("ARIBIC_NUMERALS") && string.equalsIgnoreCase("CHINESE_NUMERALS")) {
            labelsId = R.array.numerals_chinese;
        } else {
            labelsId = R.array.numerals_arabic;
        }
        this.colorTheme.digitLabels = this.context.getResources().getStringArray(labelsId);
    }

    /**
     * An unknown enum name in any of the three settings throws and resets all three to their
     * defaults, with lineWidthFactor set to 2. On success, lineWidthFactor holds the ordinal of
     * the stored HighlightDigitsPolicy.
     */
    public final BoardStyle loadColorTheme() {
        SharedPreferences a = PreferenceManager.getDefaultSharedPreferences(this.context);
        ColorTheme.Builder colorTheme$Builder = new ColorTheme.Builder(this.context);
        ColorThemePolicy theme;
        try {
            colorTheme$Builder.shapeStyle = AreaColorPolicy.valueOf(a.getString("colored_regions", AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY.name()));
            colorTheme$Builder.lineWidthFactor = HighlightDigitsPolicy.valueOf(a.getString("highlight_digits_2", "ONLY_SINGLE_VALUES")).ordinal();
            theme = ColorThemePolicy.valueOf(a.getString("color_theme", "CLASSIC"));
        } catch (Exception unused) {
            colorTheme$Builder.shapeStyle = AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY;
            colorTheme$Builder.lineWidthFactor = 2;
            theme = ColorThemePolicy.CLASSIC;
        }
        theme.applyTheme(colorTheme$Builder);
        this.colorTheme = new BoardStyle(colorTheme$Builder);
        updateNumeralLabels();
        return this.colorTheme;
    }

    /**
     * With no style cached yet, this is the same as a full load.
     */
    public final BoardStyle refreshColorTheme() {
        if (this.colorTheme == null) {
            loadColorTheme();
            return this.colorTheme;
        }
        SharedPreferences a = PreferenceManager.getDefaultSharedPreferences(this.context);
        ColorTheme.Builder colorTheme$Builder = new ColorTheme.Builder(this.context);
        ColorThemePolicy theme;
        try {
            colorTheme$Builder.shapeStyle = AreaColorPolicy.valueOf(a.getString("colored_regions", AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY.name()));
            colorTheme$Builder.lineWidthFactor = HighlightDigitsPolicy.valueOf(a.getString("highlight_digits_2", "ONLY_SINGLE_VALUES")).ordinal();
            theme = ColorThemePolicy.valueOf(a.getString("color_theme", "CLASSIC"));
        } catch (Exception unused) {
            colorTheme$Builder.shapeStyle = AreaColorPolicy.STANDARD_X_HYPER_SQUIGGLY;
            colorTheme$Builder.lineWidthFactor = 2;
            theme = ColorThemePolicy.CLASSIC;
        }
        // Only rebuild when the theme, region colouring or digit highlighting differs from the
        // current style; the numerals are read again each time
        if (theme != this.colorTheme.owner || colorTheme$Builder.shapeStyle != this.colorTheme.animationSettings
                || colorTheme$Builder.lineWidthFactor != this.colorTheme.padding) {
            theme.applyTheme(colorTheme$Builder);
            this.colorTheme = new BoardStyle(colorTheme$Builder);
        }
        updateNumeralLabels();
        return this.colorTheme;
    }
}
