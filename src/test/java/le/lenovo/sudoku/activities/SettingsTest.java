/*
 * Drives the settings screen through the real home menu under Robolectric and checks that what it
 * stores reaches the game. Each test calls openSettings, which starts home, clicks the settings
 * item, builds the activity that click asked for and idles the main looper so queued work runs
 * first. The first test sets two list choices and opens a game. The second clicks each premium
 * switch while unpaid and follows the store offer. The third drags a key into the keypad dialog,
 * sets its font size and reads back both the stored values and the game's keypad.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import java.util.Arrays;
import java.util.List;

import le.lenovo.sudoku.ColorThemePolicy;
import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;
import le.lenovo.sudoku.buttons.FontSizeDialogFragment;
import le.lenovo.sudoku.helpers.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;
import unnamed.AppServices;
import unnamed.MiscUtils;
import unnamed.Options;
import unnamed.ValuesInputMethod;

/** The settings screen as the home menu opens it; what it stores is what the game reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** A new process for each test: the services are made again for this test's application. */
    @Before
    public void newProcess() {
        // Clearing the singleton makes AppServices.getInstance build new services bound to this
        // test's application instead of handing back ones built for an earlier test.
        AppServices.instance = null;
        // Reset together with the services so ad setup runs again for this application.
        AdManager.initialized = false;
    }

    private static SettingsActivity openSettings() throws Exception {
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        // The click only records an intent. Robolectric does not launch it, so the next line
        // builds SettingsActivity from getNextStartedActivity and takes it through setup (create,
        // start, resume).
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs posted work, such as the settings fragment's commit, so settingsFragment and its
        // preferences exist before a test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void aChosenThemeAndInputMethodAreTheOnesTheNextGameUses() throws Exception {
        SettingsActivity settings = openSettings();
        ((ListPreference) settings.settingsFragment.findPreference("color_theme")).setValue("DARK");
        ((ListPreference) settings.settingsFragment.findPreference("input_method")).setValue("VALUES_THEN_CELL");
        // Lets the change listeners of both list preferences run before the game is opened, so the
        // game is built from the stored DARK and VALUES_THEN_CELL values.
        shadowOf(Looper.getMainLooper()).idle();
        SudokuActivity game = PlayTest.open();
        assertEquals(ColorThemePolicy.DARK, game.boardTheme.owner);
        assertTrue(game.inputHandler instanceof ValuesInputMethod);
    }

    @Test
    public void unpaidThePremiumSwitchesStayOffAndTheStoreIsOffered() throws Exception {
        SettingsActivity settings = openSettings();
        // Each switch is checked on its own. A click while unpaid must leave it off both on screen
        // and in default SharedPreferences. The false default there means a key that was never
        // written also passes.
        for (String key : new String[] {"disable_banner", "disable_interstitial", "auto_errornote"}) {
            SwitchPreference premium = settings.settingsFragment.findPreference(key);
            premium.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(key, premium.isChecked());
            assertFalse(key, PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(key, false));
        }
        // The static Options flags mirror the three switches, so all three must still be false.
        assertFalse(Options.disableBanner || Options.disableInterstitial || Options.autoErrorNote);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // nextScreen names the activity that the settings screen asked to start.
        assertEquals(StoreActivity.class.getName(), HomeStart.nextScreen(settings));
    }

    @Test
    public void aKeyMovedInTheKeypadDialogAndItsFontSizeAreWhatTheGameReads() throws Exception {
        SettingsActivity settings = openSettings();
        settings.settingsFragment.findPreference("keypadfontsize").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no FontSizeDialogFragment was added. The getDialog call below would then
        // throw, failing the test.
        DialogFragment keypad = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FontSizeDialogFragment) {
                keypad = (DialogFragment) fragment;
            }
        }
        Dialog dialog = keypad.getDialog();
        // The key to move is found by its tag inside the stored-keys area.
        View pause = dialog.findViewById(R.id.dialog_keypad_stored).findViewWithTag("pause");
        // Index 5 of the first row of the drawn keypad, which is the sixth slot.
        View slot = ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.dialog_keypad_todraw)).getChildAt(0)).getChildAt(5);
        // The slot sees a full drag: STARTED first, then DROP. The local state carries the dragged
        // pause view.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(pause).build());
        }
        ((SeekBar) dialog.findViewById(R.id.dialog_keypad_seekbar)).setProgress(6);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button saves its values. Idling lets that saving finish before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        MyPreferences prefs = (MyPreferences) AppServices.getInstance(settings).preferences;
        // The portrait layout is read raw from default preferences and deserialized into a list of
        // rows.
        List<?> layout = MiscUtils.deserializeList(prefs.defaultPrefs.getString("keypadlayoutport", ""));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "pause"), layout.get(0));
        // Row 2 is unchanged, and its last slot holds the string "null".
        assertEquals(Arrays.asList("undo", "redo", "clear", "check", "hint", "null"), layout.get(2));
        // A seek bar progress of 6 is expected to be stored as a font size of 28.
        assertEquals(28, prefs.getIntSetting("keypadfontsize"));
        assertTrue(PlayTest.open().keypadButtons.containsKey("pause")); // the game shows the key in the sixth slot
    }
}
