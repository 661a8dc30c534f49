package unnamed;

import android.widget.Button;
import le.lenovo.sudoku.R;

/**
 * Sets the rate dialog's positive button on the UI thread once the rewarded ad has loaded (kind 0:
 * the "watch" text) or could not load (kind 1: plain "OK"); either way the button is enabled.
 */
public final class ButtonStateTask implements Runnable {
    public final Button button;
    public final int kind;

    public ButtonStateTask(Button button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        button.setText(kind == 0 ? R.string.watch_video : android.R.string.ok);
        button.setEnabled(true);
    }
}
