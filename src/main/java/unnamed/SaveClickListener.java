package unnamed;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.R;

/**
 * The buttons of the game screen's workshop post dialog. With the profile before the store it is
 * the post button of a signed-in player: the named puzzle goes to the workshop (code 10046), whose
 * reply SudokuActivity.onCloudResponse hands to the dialog's observer. With the store first it is
 * the save button: the puzzle is kept among the custom puzzles and the dialog closes.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final SudokuActivity activity;
    public final View button;
    public final TextInputLayout layout;
    public final TextView nameInput;
    public final String puzzle;
    public final ConfigHolder profile;
    public final PuzzleManager store;
    public final AlertDialog dialog;
    public final boolean post;

    public SaveClickListener(SudokuActivity activity, View button, TextInputLayout layout, TextView nameInput, String puzzle, ConfigHolder profile, PuzzleManager store, AlertDialog dialog) {
        this(activity, button, layout, nameInput, puzzle, profile, store, dialog, true);
    }

    public SaveClickListener(SudokuActivity activity, View button, TextInputLayout layout, TextView nameInput, String puzzle, PuzzleManager store, ConfigHolder profile, AlertDialog dialog) {
        this(activity, button, layout, nameInput, puzzle, profile, store, dialog, false);
    }

    private SaveClickListener(SudokuActivity activity, View button, TextInputLayout layout, TextView nameInput, String puzzle, ConfigHolder profile, PuzzleManager store, AlertDialog dialog, boolean post) {
        this.activity = activity;
        this.button = button;
        this.layout = layout;
        this.nameInput = nameInput;
        this.puzzle = puzzle;
        this.profile = profile;
        this.store = store;
        this.dialog = dialog;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if (!post) {
            ContentValues values = new ContentValues();
            values.put("puzzlenumber", new CustomPuzzleSource(activity, "custompuzzles").getCount());
            values.put("puzzlecontent", puzzle);
            values.put("created", System.currentTimeMillis());
            ((PuzzleDatabaseHelper) store.first).getWritableDatabase().insert("custompuzzles", null, values);
            dialog.dismiss();
            return;
        }
        String title = nameInput.getText().toString().trim();
        if (title.isEmpty()) {
            layout.setError(activity.getString(R.string.post_name_hint));
            return;
        }
        try {
            JSONObject request = new JSONObject().put("userid", profile.userId).put("name", profile.displayName)
                    .put("title", title).put("puzzle", puzzle);
            activity.workshopViewModel.post(new PuzzleItemSlot(1, null));
            AppServices.runAsyncTask(activity, 10046, "act/workshoppost.php", request.toString());
        } catch (Exception e) {
            AppServices.logException(e);
        }
    }
}
