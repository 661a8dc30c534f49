package unnamed;

import android.view.View;

import le.lenovo.sudoku.hint.HintViewLayout;

/** The hint panel hands the focus it gets to its continue button, so that keys step the hint. */
public final class FocusListener implements View.OnFocusChangeListener {
    public final HintViewLayout layout;

    public FocusListener(HintViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            layout.nextButton.requestFocus();
        }
    }
}
