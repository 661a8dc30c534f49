package unnamed;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;

/**
 * The save button of the workshop detail screen's post dialog, shown to a signed-out player: the
 * shown puzzle is kept among the custom puzzles and the dialog closes.
 */
public final class NeutralClickListener implements View.OnClickListener {
    public final PuzzleDetailActivity activity;
    public final View button;
    public final TextInputLayout layout;
    public final TextView nameInput;
    public final AlertDialog dialog;

    public NeutralClickListener(PuzzleDetailActivity activity, View button, TextInputLayout layout, TextView nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.layout = layout;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ContentValues values = new ContentValues();
        values.put("puzzlenumber", new CustomPuzzleSource(activity, "custompuzzles").getCount());
        values.put("puzzlecontent", activity.puzzleItem.puzzleStr);
        values.put("created", System.currentTimeMillis());
        ((PuzzleDatabaseHelper) PuzzleManager.getInstance(activity).first).getWritableDatabase().insert("custompuzzles", null, values);
        dialog.dismiss();
    }
}
