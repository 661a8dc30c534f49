/*
 * Registered on the dialog's view tree, it waits for a layout pass so the views have real
 * positions and sizes, then chooses the dialog's image and container by kind and passes them to
 * placeShine. placeShine detaches the listener and positions the shine view inside the container.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import le.lenovo.sudoku.dialogs.ChallengeFinishDialog;
import le.lenovo.sudoku.dialogs.DailyPuzzleFinishDialog;
import le.lenovo.sudoku.visual.CustomShineView;

/**
 * Once the finish dialog is laid out, puts the shine behind its picture (kind 0: the challenge
 * trophy, kind 1: the daily prize), centred on it.
 */
public final class ShineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DialogFragment dialog;
    public final CustomShineView shineView;
    public final int kind;

    public ShineLayoutListener(DialogFragment dialog, CustomShineView shineView, int kind) {
        this.dialog = dialog;
        this.shineView = shineView;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        ImageView image;
        ConstraintLayout container;
        // Any kind other than 0 is taken as the daily-puzzle dialog; the cast throws
        // ClassCastException if dialog is of the other type.
        if (kind == 0) {
            image = ((ChallengeFinishDialog) dialog).trophyImage;
            container = ((ChallengeFinishDialog) dialog).container;
        } else {
            image = ((DailyPuzzleFinishDialog) dialog).iconImage;
            container = ((DailyPuzzleFinishDialog) dialog).container;
        }
        placeShine(this, image, container, shineView);
    }

    /** Stops listener and puts shineView at the back of container, centred on image. */
    public static void placeShine(ViewTreeObserver.OnGlobalLayoutListener listener, ImageView image,
                                  ConstraintLayout container, CustomShineView shineView) {
        // Removing first keeps later layout passes, including the one the addView below causes,
        // from adding a second shine.
        image.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        int[] imageAt = new int[2];
        int[] containerAt = new int[2];
        image.getLocationInWindow(imageAt);
        container.getLocationInWindow(containerAt);
        shineView.centered = true;
        // Both locations are in window coordinates, so their difference is the offset inside
        // container: image at x 300, container at x 100, width 80 gives centerX 300 - 100 + 40 =
        // 240.
        shineView.centerX = imageAt[0] - containerAt[0] + image.getWidth() / 2f;
        shineView.centerY = imageAt[1] - containerAt[1] + image.getHeight() / 2f;
        // Index 0 puts the shine first in drawing order, behind the image, and MATCH_PARENT lets
        // it span the container.
        container.addView(shineView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
