/*
 * Answers the workshop detail screen's popup menu. Post reuses the post button's listener. Report
 * builds the report dialog and gives its form views and the dialog to ReportClickListener.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.PuzzleDetailActivity;

/**
 * The workshop puzzle detail screen's menu: post opens the post dialog (PuzzleDetailClickListener
 * kind 1), report asks for a reason and a message and sends them (ReportClickListener).
 */
public final class PuzzleMenuListener implements PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener {
    public final PuzzleDetailActivity activity;

    public PuzzleMenuListener(PuzzleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_post_puzzle) {
            // A menu click has no view behind it, so null is passed as the clicked view.
            new PuzzleDetailClickListener(activity, 1).onClick(null);
            return true;
        }
        // Returning false marks any other item as not handled here.
        if (item.getItemId() != R.id.action_report_puzzle) return false;
        View view = View.inflate(activity, R.layout.dialog_report_puzzle, null);
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setTitle(R.string.workshop_report)
                .setView(view).setPositiveButton(R.string.workshop_report, null).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
        // The listener is set after show, since getButton yields the button only once the dialog
        // is shown. Replacing the button's own handler stops a click from closing the dialog by
        // itself, so the listener is given the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ReportClickListener(activity,
                (TextInputLayout) view.findViewById(R.id.report_message_layout), view,
                (RadioGroup) view.findViewById(R.id.report_type), (TextView) view.findViewById(R.id.report_message), dialog));
        return true;
    }

    /**
     * Closing the menu needs no action.
     */
    @Override
    public void onDismiss(PopupMenu menu) {
    }
}
