package le.lenovo.sudoku.currency;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import events.GoldChange;

/**
 * The gold balance in a screen's action bar. A change is shown as its signed amount for a second
 * before the balance comes back.
 */
public class GoldIndicator extends AppCompatTextView {
    private int value;
    private boolean showingChange;

    public GoldIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        this.value = value;
        // a balance that follows a change waits until the change has been shown
        if (!showingChange) {
            setText(String.valueOf(value));
        }
    }

    public void increase(int delta) {
        showChange("+" + delta);
    }

    public void decrease(int delta) {
        showChange(String.valueOf(delta));
    }

    public void showIncrease(int delta) {
        increase(delta);
    }

    public void showDecrease(int delta) {
        decrease(delta);
    }

    /** A change of the balance, shown by its sign; a zero change shows nothing. */
    public void show(GoldChange change) {
        if (change.amount > 0) {
            increase(change.amount);
        } else if (change.amount < 0) {
            decrease(change.amount);
        }
    }

    private void showChange(String change) {
        showingChange = true;
        setText(change);
        postDelayed(() -> {
            showingChange = false;
            setValue(value);
        }, 1000L);
    }
}
