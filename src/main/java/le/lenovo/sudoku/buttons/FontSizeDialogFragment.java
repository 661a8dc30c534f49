/*
 * Lets the user arrange keypad keys by dragging them between a target grid and a storage area, and
 * choose the keypad font size with a seek bar. onBindDialogView decodes the saved layout for the
 * current orientation, falling back to a built-in encoded default, places its keys in the target
 * grid, and puts every leftover key into the first free storage slots. It records the target rows
 * in keypadRows and the starting size in fontSize; both fields are read by onDialogClosed, so
 * binding must happen before closing. On OK, onDialogClosed stores the font size, reads the grid
 * back, drops rows and columns that are entirely "null", and saves the result as Base64 of a
 * Java-serialized list of rows under an orientation-specific key.
 */
package le.lenovo.sudoku.buttons;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.helpers.MyPreferences;

import unnamed.AppServices;
import unnamed.BoardStyle;
import unnamed.DragListener;
import unnamed.FontSizeSeekListener;
import unnamed.MiscUtils;
import unnamed.StringUtils;
import unnamed.TouchListener;

public class FontSizeDialogFragment extends PreferenceDialogFragmentCompat {
    /**
     * The full set of 17 keys; onBindDialogView copies it, removes the keys already placed in the
     * grid, and puts the remaining ones in storage.
     */
    public final ArrayList defaultKeys = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9","pencil", "undo", "redo", "clear", "check", "hint", "reset", "pause"));
    /**
     * Written to preferences on OK only when above zero; onBindDialogView always sets it to an
     * even value of at least 16.
     */
    public int fontSize = 0;
    public final String[][] layoutGrid = new String[3][6];
    /**
     * Rows of the target grid, filled in onBindDialogView and read back in onDialogClosed to build
     * the saved layout.
     */
    public ArrayList<LinearLayout> keypadRows;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);

        ViewGroup containerView = ((ViewGroup) view);

        // Theme and font size are read once here and applied to every card created below.
        BoardStyle boardStyle2 = ((MyPreferences) AppServices.getInstance(this.getContext()).preferences).getColorTheme();

        // This local shadows the field; the field is only set at the end of this method, after
        // rounding.
        int fontSize = ((MyPreferences) AppServices.getInstance(this.getContext()).preferences).getIntSetting("keypadfontsize");

        Configuration config = getContext().getResources().getConfiguration();
        int orientation = config.orientation;

        TextView textView = containerView.findViewById(R.id.FontSizeInstruction);

        @SuppressLint("StringFormatMatches")
		String formatString = getContext().getString(R.string.PleaseSetYourFavoriteFontSize_NumberPad);
        // The instruction names either the landscape board or the normal board, depending on the
        // current orientation.
        formatString = String.format(formatString, getContext().getString((orientation == Configuration.ORIENTATION_LANDSCAPE) ? R.string.Board_Landscape : R.string.Board));
        textView.setText(formatString);

        // Set up the drag-and-drop...
        // Apply drag listener to empty target slots
        ArrayList<View> tempTag = new ArrayList<>();
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, this collects views whose content description
        // contains "targetSlot", ignoring case; only LinearLayout matches get a drag listener.
        containerView.findViewsWithText(tempTag, "targetSlot", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View slot : tempTag) {
            if (slot instanceof LinearLayout) {
                slot.setOnDragListener(new DragListener());
            }
        }

        ArrayList<KeypadCardViewButton> buttonsWithNumbersOnTheScreen = new ArrayList<>();

        SharedPreferences prefs = ((MyPreferences) AppServices.getInstance(this.getContext()).preferences).defaultPrefs;

        String strOrderAndLocation = "";

        List<List<String>> savedLayout;


        // Portrait and landscape layouts are kept under separate keys. When none is saved, the
        // built-in encoded default is decoded in the same way as a saved value.
        strOrderAndLocation = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? prefs.getString("keypadlayoutland","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAFdwQAAAAFc3EAfgAAAAAAA3cEAAAAA3QAATF0AAEydAABM3hzcQB+AAAAAAADdwQAAAADdAABNHQAATV0AAE2eHNxAH4AAAAAAAN3BAAAAAN0AAE3dAABOHQAATl4c3EAfgAAAAAAA3cEAAAAA3QABHVuZG90AARyZWRvdAAGcGVuY2lseHNxAH4AAAAAAAN3BAAAAAN0AAVjaGVja3QABWNsZWFydAAEaGludHh4") :
                prefs.getString("keypadlayoutport", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAADdwQAAAADc3EAfgAAAAAABXcEAAAABXQAATF0AAEydAABM3QAATR0AAE1eHNxAH4AAAAAAAV3BAAAAAV0AAE2dAABN3QAATh0AAE5dAAGcGVuY2lseHNxAH4AAAAAAAV3BAAAAAV0AAR1bmRvdAAEcmVkb3QABWNsZWFydAAFY2hlY2t0AARoaW50eHg=");
        savedLayout = (List<List<String>>) MiscUtils.deserializeList(strOrderAndLocation);

        ArrayList<String> defaultKeys2 = new ArrayList<>(defaultKeys);
        ArrayList<LinearLayout> keypadRows2 = new ArrayList<>();
        // The field and the local refer to the same list, so the rows added below are also visible
        // to onDialogClosed.
        this.keypadRows = keypadRows2;

        LinearLayout keypadContainer = containerView.findViewById(R.id.dialog_keypad_todraw);
        // Each direct child of the target container is treated as one grid row and must be a
        // LinearLayout.
        for (int r = 0; r < keypadContainer.getChildCount(); r++) {
            keypadRows2.add((LinearLayout) keypadContainer.getChildAt(r));
        }

        // Restore saved layout
        if (savedLayout != null) {
            // Saved row r, column c goes into slot c of grid row r, so the saved layout must not
            // have more rows or columns than the grid. A null result from decoding skips this
            // block, and every default key then goes to storage.
            for (int r = 0; r < savedLayout.size(); r++) {
                for (int c = 0; c < savedLayout.get(r).size(); c++) {
                    String value = savedLayout.get(r).get(c);
                    LinearLayout targetSlot = (LinearLayout) keypadRows.get(r).getChildAt(c);
                    KeypadCardViewButton card = new KeypadCardViewButton(getContext(), value);
                    card.applyTheme(boardStyle2, fontSize);

                    targetSlot.removeAllViews();
                    targetSlot.addView(card);
                    buttonsWithNumbersOnTheScreen.add(card);

                    // A "null" entry still gets a card in its slot but no touch listener, so it
                    // cannot be dragged.
                    if(!value.equalsIgnoreCase("null"))
                    {
                        card.setOnTouchListener(new TouchListener(2));
                    }
                    // This removes the first matching key, so it is not placed again in storage;
                    // "null" is not in the list, so nothing is removed for it.
                    defaultKeys2.remove(value);
                }
            }
        }

        ArrayList<LinearLayout> keypadRows3 = new ArrayList<>();

        LinearLayout keypadContainer2 = containerView.findViewById(R.id.dialog_keypad_stored);
        for (int r = 0; r < keypadContainer2.getChildCount(); r++) {
            keypadRows3.add((LinearLayout) keypadContainer2.getChildAt(r));
        }

        // Each leftover key goes into the first empty storage slot, scanning rows top to bottom
        // and slots left to right.
        for(String key:defaultKeys2) {
            KeypadCardViewButton card = new KeypadCardViewButton(getContext(), key);
            // The break exits only the slot loop; once the card has a parent, the row condition
            // stops the outer loop. If no slot is free, the card is never added.
            for(int row=0; row < keypadRows3.size() && card.getParent() == null; row++) {
                for (int c2=0; c2 < keypadRows3.get(row).getChildCount(); c2++) {
                    LinearLayout slot = (LinearLayout) keypadRows3.get(row).getChildAt(c2);
                    if (slot.getChildCount() == 0) {
                        slot.addView(card);
                        card.setOnTouchListener(new TouchListener(2));
                        card.applyTheme(boardStyle2, fontSize);
                        buttonsWithNumbersOnTheScreen.add(card);
                        break;
                    }
                }
            }
        }

        SeekBar seekbar = containerView.findViewById(R.id.dialog_keypad_seekbar);
        seekbar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, buttonsWithNumbersOnTheScreen));
        // Worked example: a stored 24 gives 24 - 16 = 8, then 8 / 2 = 4, so the progress is 4 and
        // the field becomes 4 * 2 + 16 = 24. A stored 25 also ends at 24, and 10 gives -3, clamped
        // to 0, which makes 16.
        fontSize -= 16;
        int temp = Math.max(fontSize / 2, 0);
        // The listener is attached before setProgress, so it is notified of this initial value
        // whenever it differs from the bar's current progress.
        seekbar.setProgress(temp);
        this.fontSize = temp*2+(16);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public final void onDialogClosed(boolean positiveResult) {

        // Cancelling leaves both the font size and the layout preferences untouched.
        if(positiveResult){ // Clicked on 'OK' button

            MyPreferences mPrefs = (MyPreferences) AppServices.getInstance(this.getContext()).preferences;


            if(fontSize>0) {
                if(mPrefs.defaultPrefs != null) {
                    mPrefs.defaultPrefs.edit().
                            putInt("keypadfontsize", fontSize).apply();
                }
            }

            ArrayList<List<String>> keypadLayout;
            keypadLayout = new ArrayList<>();

                // Each target slot contributes the tag text of its first child, or "null" when
                // empty; every card must carry a non-null tag.
                for (int r = 0; r < keypadRows.size(); r++) {
                    ArrayList<String> rowKeys = new ArrayList<>();
                    for (int c = 0; c < keypadRows.get(r).getChildCount(); c++) {
                        LinearLayout slot = (LinearLayout) keypadRows.get(r).getChildAt(c);
                        View card = slot.getChildAt(0);
                        if (card == null) {
                            rowKeys.add("null");
                        }
                        else {
                            rowKeys.add(card.getTag().toString());
                        }
                    }
                    keypadLayout.add(rowKeys);
                }

                for (String[] gridRow : layoutGrid) {
                    String line = "";
                    for (String key : gridRow) {
                        line = StringUtils.concat(line, key, ", ");
                    }
                } // for
                keypadLayout.toString();

                // Step 1: Remove entire rows that contain only "null" values
                List<List<String>> rowsToCheck = new ArrayList<>(keypadLayout);
                for (List<String> row : rowsToCheck) {
                    boolean allNull = true;
                    for (String value : row) {
                        if (!value.equalsIgnoreCase("null")) {
                            allNull = false;
                            break;
                        }
                    }
                    if (allNull) {
                        keypadLayout.remove(row);
                    }
                }
                keypadLayout.toString();

                // Worked example: rows ["1","null","2"] and ["null","null","null"] become
                // ["1","null","2"] after step 1, then column 1 is all "null" and is removed,
                // leaving ["1","2"]. Going from the last column to the first keeps the indexes of
                // columns not yet checked valid.
                int numRows = keypadLayout.size();
                // Step 1 may remove every row, which leaves no columns. Every remaining row must
                // have at least numCols entries.
                int numCols = numRows == 0 ? 0 : keypadLayout.get(0).size();
                // Step 2: Remove columns that are entirely "null" across all rows
                for (int col = numCols - 1; col >= 0; col--) {  // Iterate in reverse to avoid shifting issues
                    boolean needsToBeDeleted = true;
                    for (int row = 0; row < numRows; row++) {
                        if (keypadLayout.get(row).get(col).equalsIgnoreCase("null")) {
                            continue;
                        }
                        needsToBeDeleted = false;
                        break;
                    }
                    // A column is removed only when every remaining row holds "null" at that
                    // index.
                    if (needsToBeDeleted) {
                        for (int row = 0; row < numRows; row++) {
                            keypadLayout.get(row).remove(col);
                        }
                    }
                }
                keypadLayout.toString();



                String serializedLayout = null;
            // Try-with-resources closes both streams. On an IOException the value stays null.
            // Base64.DEFAULT output includes line breaks, which decoding accepts.
            try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
                 ObjectOutputStream out = new ObjectOutputStream(bos)) {
                out.writeObject(keypadLayout);
                out.flush();
                byte[] data = bos.toByteArray();
                serializedLayout = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (IOException e) {
                // Handle serialization exceptions
                serializedLayout = null;
            }

			List<List<String>> readBack = (List<List<String>>) MiscUtils.deserializeList(serializedLayout);

            Objects.toString(readBack);

            Configuration config;
            config = getContext().getResources().getConfiguration();
            int orientation = config.orientation;

            // The key is chosen by the same orientation rule as in onBindDialogView. A null
            // serializedLayout passed to putString removes the key, so the next bind falls back to
            // the built-in default.
            if(mPrefs.defaultPrefs != null) {
                mPrefs.defaultPrefs.edit().
                        putString((orientation == Configuration.ORIENTATION_LANDSCAPE) ? "keypadlayoutland" :
                                        "keypadlayoutport", serializedLayout).apply();
            }
        }
    }


}
