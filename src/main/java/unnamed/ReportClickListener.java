/*
 * Click handler for a puzzle-report dialog. It reads the chosen report type and the message,
 * builds a JSON report for the activity's puzzle, and hands it to AppServices.runAsyncTask. It
 * then posts a PuzzleItemSlot event to the activity's view model and dismisses the dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;

import org.json.JSONObject;

public final class ReportClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final PuzzleDetailActivity activity;
    public final TextInputLayout inputLayout;
    public final View container;
    public final RadioGroup radioGroup;
    public final TextView messageField;

    public ReportClickListener(PuzzleDetailActivity activity, TextInputLayout inputLayout, View container, RadioGroup radioGroup, TextView messageField, AlertDialog dialog) {
        this.activity = activity;
        this.inputLayout = inputLayout;
        this.container = container;
        this.radioGroup = radioGroup;
        this.messageField = messageField;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PuzzleDetailActivity activity = this.activity;
        // The report is built and the dialog dismissed only when inputLayout has no error;
        // otherwise the dialog stays open.
        if (this.inputLayout.getError() == null) {
            String type = "";
            // With no radio button checked the lookup finds no view, and type stays empty.
            View checked = this.container.findViewById(this.radioGroup.getCheckedRadioButtonId());
            if (checked != null) {
                type = checked.getTag().toString();
            }

            // An empty tag, or no selection, is reported as OTHER.
            if (type.isEmpty()) {
                type = "OTHER";
            }

            String message = this.messageField.getText().toString().trim();
            try {
                JSONObject json = new JSONObject();
                json.put("puzzle_id", activity.puzzleItem.puzzleId);
                json.put("type", type);
                json.put("message", message);
                // reporter_id is added only for a signed-in user.
                if (activity.currentUser.isSignedIn()) {
                    json.put("reporter_id", activity.currentUser.userId);
                }
                AppServices services = AppServices.getInstance(activity);
                String[] args = {"act/4c6a7be44a4abd9d68e24ec9e49b75342f369bf3.php", json.toString()};
                services.getClass();
                AppServices.runAsyncTask(activity, 0, args);
                activity.viewModel.setEvent(new PuzzleItemSlot(1, null));
            } catch (Exception ex) {
                // A failure is logged and no event is posted, but the dialog is still dismissed
                // below.
                AppServices.logException(ex);
            }
            this.dialog.dismiss();
        }
    }
}
