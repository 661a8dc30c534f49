package le.lenovo.sudoku.activities;

import android.view.View;

/** The last instruction page's button: closes the instructions (and starts the game they were opened for). */
final class LastPageButtonListener implements View.OnClickListener {
    private final InstructionActivity activity;

    LastPageButtonListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InstructionActivity.finishInstructions(this.activity);
    }
}
