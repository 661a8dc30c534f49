package le.lenovo.sudoku.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import unnamed.CancelHandler;
import unnamed.DebugLog;
import unnamed.ObjectHolder;
import unnamed.PuzzleManager;

/**
 * Alert or progress dialog built from the "title", "msg" and "type" arguments.
 */
public class SimpleDialog extends DialogFragment {
    public SimpleDialog() {
        setRetainInstance(false);
    }

    public PuzzleManager cancelAction;

    /**
     * Passes the cancel to cancelAction's handler with its payload. Does nothing when no action
     * was set.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        PuzzleManager cancelAction = this.cancelAction;
        if (cancelAction != null) {
            ((CancelHandler) cancelAction.handler).handle((ObjectHolder) cancelAction.payload);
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
                // valueOf throws IllegalArgumentException if the name is not a DialogType
                // constant.
                type = DialogType.valueOf(identifier);
            }
            else {
                DebugLog.warn("Name is null");
            }
        }

        AlertDialog dialog;
        if (type == DialogType.Progress) {
            dialog = new ProgressDialog(getActivity());
            // A progress dialog can be cancelled with back but not by touching outside.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog = new AlertDialog.Builder(getActivity()).create();
        }

        // Strings of one character or less count as absent, so the empty defaults leave out the
        // title and message.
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
        // A dialog shown without arguments is dismissed as soon as it resumes.
        if (args == null) {
            dismissAllowingStateLoss();
        }
    }
}
