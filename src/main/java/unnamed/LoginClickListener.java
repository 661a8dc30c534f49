package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.PuzzleDetailActivity;

/**
 * The post button of the workshop detail screen's post dialog, shown to a signed-in player: the
 * shown puzzle goes to the workshop under the typed name (code 10046); the reply reaches the
 * dialog's observer through PuzzleDetailActivity.onCloudResponse and its view model.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final PuzzleDetailActivity activity;
    public final View button;
    public final TextInputLayout layout;
    public final TextView nameInput;
    public final ConfigHolder profile;
    public final PuzzleManager store;
    public final AlertDialog dialog;

    public LoginClickListener(PuzzleDetailActivity activity, View button, TextInputLayout layout, TextView nameInput, ConfigHolder profile, PuzzleManager store, AlertDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.layout = layout;
        this.nameInput = nameInput;
        this.profile = profile;
        this.store = store;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String title = nameInput.getText().toString().trim();
        if (title.isEmpty()) {
            layout.setError(activity.getString(R.string.post_name_hint));
            return;
        }
        try {
            JSONObject request = new JSONObject().put("userid", profile.userId).put("name", profile.displayName)
                    .put("title", title).put("puzzle", activity.puzzleItem.puzzleStr);
            activity.viewModel.setState(new PuzzleItemSlot(1, null));
            AppServices.runAsyncTask(activity, 10046, "act/workshoppost.php", request.toString());
        } catch (Exception e) {
            AppServices.logException(e);
        }
    }
}
