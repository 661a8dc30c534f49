/*
 * Defines a preference that opens a dialog built from the keypad layout resource and stores no
 * value of its own.
 */
package le.lenovo.sudoku.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import java.util.ArrayList;
import java.util.Arrays;
import le.lenovo.sudoku.R;

/**
 * All three constructors forward to the matching DialogPreference constructor and then turn
 * persistence off and set the dialog layout identically. A change to one must be repeated in the others.
 */
public class FontSizeDialog extends DialogPreference {

    /**
     * Constructor for creating the preference in code.
     */
    public FontSizeDialog(android.content.Context context) {
        super(context);
        new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9","pencil", "undo", "redo", "clear", "check", "hint", "reset", "pause"));

        //noinspection unused
        String[][] layoutGrid2 = new String[3][6];

        // With persistence off, the preference framework writes no value under this preference's
        // key, so any saving has to be done elsewhere.
        setPersistent(false);
        setDialogLayoutResource(R.layout.dialog_keypad_layout);
    }

    /**
     * Constructor used when the preference is inflated from XML with attributes.
     */
    public FontSizeDialog(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9","pencil", "undo", "redo", "clear", "check", "hint", "reset", "pause"));
        String[][] layoutGrid2 = new String[3][6];

        setPersistent(false);
        setDialogLayoutResource(R.layout.dialog_keypad_layout);
    }

    /**
     * Constructor for XML inflation with a style attribute.
     */
    public FontSizeDialog(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
        // A default style resource of 0 means no fallback style is applied beyond defStyleAttr.
        super(context, attrs, defStyleAttr, 0);
        new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9","pencil", "undo", "redo", "clear", "check", "hint", "reset", "pause"));

        String[][] layoutGrid2 = new String[3][6];
        setPersistent(false);
        setDialogLayoutResource(R.layout.dialog_keypad_layout);
    }
}
