package unnamed;

import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.buttons.KeypadCardViewButton;

/**
 * The gold price of the next hint, shown as the hint button's badge: it falls by one every
 * interval seconds down to 0, where the hint takes a rewarded ad instead. A newer tick that has
 * changed the badge ends this one.
 */
public final class HintTick implements Runnable {
    public int price;
    public final int interval;
    public final SudokuActivity activity;
    private int shown = -1;

    public HintTick(int price, int interval, SudokuActivity activity) {
        this.price = price;
        this.interval = interval;
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeypadCardViewButton button = activity.getHintButton();
        if (button == null || shown >= 0 && button.badgeValue != shown) {
            return;
        }
        button.setBadgeNumber(price);
        shown = price;
        if (price > 0) {
            price--;
            activity.mainHandler.postDelayed(this, interval * 1000L);
        }
    }
}
