package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;
import le.lenovo.sudoku.dialogs.DailyPuzzleFinishDialog;
import le.lenovo.sudoku.visual.CustomShineView;

/**
 * Once a trophy icon is laid out, a shine view goes into the empty shine layout behind it, centred
 * on the icon; it runs once. Kind 3: the daily puzzle screen's month trophy and shine. Kind 1: the
 * daily finish dialog's prize icon, with the shine it hands in.
 */
public final class ShineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView icon;
    public final ViewGroup layout;
    public final CustomShineView shine;
    public final int kind;

    public ShineLayoutListener(DailyPuzzleActivity activity, int kind) {
        this.icon = activity.monthIcon;
        this.layout = activity.contentLayout;
        this.shine = activity.shineView;
        this.kind = kind;
    }

    public ShineLayoutListener(DailyPuzzleFinishDialog dialog, CustomShineView shine, int kind) {
        this.icon = dialog.iconImage;
        this.layout = dialog.container;
        this.shine = shine;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] iconAt = new int[2];
        int[] layoutAt = new int[2];
        icon.getLocationInWindow(iconAt);
        layout.getLocationInWindow(layoutAt);
        shine.centerX = iconAt[0] - layoutAt[0] + icon.getWidth() / 2f;
        shine.centerY = iconAt[1] - layoutAt[1] + icon.getHeight() / 2f;
        shine.centered = true;
        layout.addView(shine, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
