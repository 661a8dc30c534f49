/*
 * Builds a plain alert dialog, or a progress dialog, from the "title", "msg" and "type" arguments.
 * The type string is the name of a DialogType constant. When a progress dialog is cancelled,
 * onCancel detaches the database value listener held in cancelAction. A dialog without arguments
 * dismisses itself on resume.
 */
package le.lenovo.sudoku.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import unnamed.PuzzleManager;

public class SimpleDialog extends DialogFragment {
    /**
     * Progress is the only constant; any other type name fails in valueOf.
     */
    public enum DialogType {
        Progress
    }

    public SimpleDialog() {
        // Not retained, so after a configuration change the dialog is rebuilt from its arguments.
        setRetainInstance(false);
    }

    public PuzzleManager cancelAction;

    /**
     * Stops cancelAction's database node (first) from telling its listener (second). Does nothing
     * when no action was set.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        PuzzleManager cancelAction = this.cancelAction;
        if (cancelAction != null) {
            ((DatabaseReference) cancelAction.first).removeEventListener((ValueEventListener) cancelAction.second);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogType type = null;
        String message = "";
        String title = "";
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", "");
            message = args.getString("msg", "");
            String identifier = args.getString("type");
            if (identifier != null) {
                // valueOf needs the exact constant name and throws IllegalArgumentException for
                // any other string.
                type = DialogType.valueOf(identifier);
            }
            else {
                Log.w("SimpleDialog", "Name is null");
            }
        }

        AlertDialog dialog;
        // Back cancels the progress dialog, which then runs onCancel, but an outside tap does not.
        if (type == DialogType.Progress) {
            dialog = new ProgressDialog(getActivity());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog = new AlertDialog.Builder(getActivity()).create();
        }

        // Text is set only when longer than one character: "OK" is shown, while "A" or a missing
        // argument leaves no title.
        if (title.length() > 1) {
            dialog.setTitle(title);
        }
        if (message.length() > 1) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args == null) {
            // Without arguments there is nothing to show; state loss is allowed so the dismissal
            // also works after state has been saved.
            dismissAllowingStateLoss();
        }
    }
}
