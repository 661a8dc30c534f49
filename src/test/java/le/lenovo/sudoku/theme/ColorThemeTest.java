/*
 * Builds board styles from colour policies and compares their owners and colours. style() applies
 * a policy to a fresh ColorTheme.Builder and hands that builder to BoardStyle, so each case runs
 * the same two steps.
 */
package le.lenovo.sudoku.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import le.lenovo.sudoku.ColorThemePolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BoardStyle;

/**
 * The colour theme as MyPreferences builds it: a policy fills a ColorTheme.Builder, BoardStyle
 * turns it into the board's paints.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorThemeTest {

    private static BoardStyle style(ColorThemePolicy policy) {
        Context context = RuntimeEnvironment.getApplication();
        ColorTheme.Builder builder = new ColorTheme.Builder(context);
        policy.applyTheme(builder);
        return new BoardStyle(builder);
    }

    @Test
    public void darkPolicyGivesTheBoardTheDarkColours() {
        // owner records which concrete policy produced the style, so it can be compared for each
        // case.
        BoardStyle classic = style(ColorThemePolicy.CLASSIC);
        BoardStyle dark = style(ColorThemePolicy.DARK);
        assertEquals(ColorThemePolicy.CLASSIC, classic.owner);
        assertEquals(ColorThemePolicy.DARK, dark.owner);
        assertNotEquals(classic.fillColor, dark.fillColor);
        assertNotEquals(classic.fixedDigitPaint.getColor(), dark.fixedDigitPaint.getColor());
        assertNotEquals(classic.hintColor, dark.hintColor);
        // The dark style carries four tier colours.
        assertEquals(4, dark.tierColors.length);
    }

    @Test
    public void autoPolicyFollowsNightMode() {
        // setQualifiers changes the configuration that style() runs under, so AUTO ends up as
        // CLASSIC in day mode and as DARK in night mode, as owner shows.
        RuntimeEnvironment.setQualifiers("notnight");
        assertEquals(ColorThemePolicy.CLASSIC, style(ColorThemePolicy.AUTO).owner);
        RuntimeEnvironment.setQualifiers("night");
        assertEquals(ColorThemePolicy.DARK, style(ColorThemePolicy.AUTO).owner);
    }

    @Test(expected = IllegalStateException.class)
    public void builderWithoutTwoTintColoursIsRefused() {
        ColorTheme.Builder builder = new ColorTheme.Builder(RuntimeEnvironment.getApplication());
        // A tint array with one entry instead of two makes BoardStyle throw IllegalStateException.
        builder.tintColors = new int[1];
        new BoardStyle(builder);
    }
}
