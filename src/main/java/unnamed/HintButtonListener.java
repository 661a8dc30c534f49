package unnamed;

import android.view.View;

import le.lenovo.sudoku.hint.HintViewLayout;

/**
 * The hint panel's buttons: kind 0 goes to the next step, kind 1 back one step, or closes the
 * panel on the first step.
 */
public final class HintButtonListener implements View.OnClickListener {
    public final HintViewLayout layout;
    public final int kind;

    public HintButtonListener(HintViewLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HintViewLayout layout = this.layout;
        HintSequence sequence = layout.hintSequence;
        if (kind == 0) {
            layout.nextHint();
        } else if (sequence.stepIndex == 0) {
            layout.hide();
        } else {
            layout.clearHighlights();
            sequence.stepIndex--;
            layout.currentHint = sequence.steps[sequence.stepIndex];
            layout.updateButtons();
            layout.showCurrentHint();
        }
    }
}
