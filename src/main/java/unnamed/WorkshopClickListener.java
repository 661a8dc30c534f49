package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import le.lenovo.sudoku.activities.PuzzleWorkshopActivity;
import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * The workshop's buttons: kind 0 (primary) opens the puzzle editor as the menu's "pick puzzle"
 * does, kind 1 (navigation) switches between the puzzle list and the creator page.
 */
public final class WorkshopClickListener implements View.OnClickListener {
    public final PuzzleWorkshopActivity activity;
    public final int kind;

    public WorkshopClickListener(PuzzleWorkshopActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, SudokuActivity.class).putExtra("custom", true));
            return;
        }
        activity.fragmentVisible = !activity.fragmentVisible;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (activity.fragmentVisible) {
            fm.beginTransaction().show(fm.findFragmentByTag("puzzles")).hide(fm.findFragmentByTag("creator")).commit();
        } else {
            fm.beginTransaction().hide(fm.findFragmentByTag("puzzles")).show(fm.findFragmentByTag("creator")).commit();
        }
    }
}
