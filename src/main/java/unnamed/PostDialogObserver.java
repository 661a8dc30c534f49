package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.PuzzleDetailActivity;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

/**
 * The workshop detail screen's post dialog as the post goes on, in the steps the game screen's
 * post dialog takes (AppServices.onStateChanged): PuzzleItemSlot 1 posting locks the dialog, 2
 * posted opens the posted puzzle after 2 s, 3 tells that the puzzle is in the workshop already and
 * by whom, 4 asks for a name again and, from the third try on, offers to post without one.
 */
public final class PostDialogObserver implements Observer<Object> {
    public PuzzleDetailActivity activity;
    public Button positiveButton;
    public Button neutralButton;
    public View negativeButton;
    public TextInputLayout inputLayout;
    public ProgressBar progressBar;
    public TextView statusText;
    public AlertDialog dialog;
    public ConfigHolder profile;
    /** How many times the post was refused for want of a name. */
    public int attempts;

    @Override
    public void onChanged(Object state) {
        PuzzleItemSlot slot = (PuzzleItemSlot) state;
        WorkshopPuzzleItem item = slot.item;
        switch (slot.index) {
            case 1:
                positiveButton.setEnabled(false);
                neutralButton.setEnabled(false);
                negativeButton.setEnabled(false);
                inputLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setText(R.string.posting);
                dialog.setCancelable(false);
                break;
            case 2:
                progressBar.setVisibility(View.INVISIBLE);
                statusText.setText(R.string.workshop_posted);
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                    activity.setPuzzleItem(item);
                }, 2000L);
                break;
            case 3:
                neutralButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setEnabled(true);
                positiveButton.setText(R.string.ok);
                dialog.setMessage(activity.getString(R.string.workshop_found));
                statusText.setText(activity.getString(R.string.workshop_published_by, item.creatorName,
                        DateFormat.getDateInstance(DateFormat.LONG).format(item.createDate)));
                break;
            case 4:
                negativeButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.INVISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setEnabled(true);
                if (attempts > 1) {
                    neutralButton.setVisibility(View.VISIBLE);
                    neutralButton.setEnabled(true);
                    neutralButton.setText(R.string.workshop_post_anyway);
                } else {
                    neutralButton.setVisibility(View.INVISIBLE);
                }
                statusText.setText(R.string.workshop_enter_name);
                attempts++;
                break;
            default:
                break;
        }
    }
}
