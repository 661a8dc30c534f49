/*
 * Fits one view to the window insets in a way chosen by kind, casting target to that kind's
 * screen; the inset types are passed as bit masks.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.PuzzleWorkshopActivity;
import le.lenovo.sudoku.dialogs.MotionFinishDialog;

/**
 * Fits a screen's views to the window insets: kind 4 pads the motion finish dialog's content,
 * kind 8 keeps the workshop's buttons above the mini player and the navigation bar.
 */
public final class ScreenInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ScreenInsetsListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat win) {
        switch (kind) {
            case 4:
                // The view is padded by these insets on all four sides, and the top inset is kept
                // in the dialog's score. Returning CONSUMED stops the insets from reaching the
                // view's children.
                MotionFinishDialog d = (MotionFinishDialog) target;

                final int insetType = 647;
                final Insets barInsets = win.getInsets(insetType);

                v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
                d.score = barInsets.top;

                return WindowInsetsCompat.CONSUMED;
            case 8:
                PuzzleWorkshopActivity activity = (PuzzleWorkshopActivity) target;

                final int bottomInsetType = 519;
                final Insets insets = win.getInsets(bottomInsetType);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // The bottom margin is the mini player height in pixels plus the bottom inset,
                // truncated to int. For example, 56 dp at density 3 (168 px) plus a 48 px bar
                // gives 216.
                params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.mini_player_height) + insets.bottom;

                v.setLayoutParams(params);

                // The insets are passed on unchanged, so other views still see them; any other
                // kind leaves the view as it is.
                return win;
        }
        return win;
    }
}
