package le.lenovo.sudoku.activities;

import android.view.View;

/** The first instruction page's button: on to the second page. */
final class FirstPageButtonListener implements View.OnClickListener {
    private final InstructionActivity activity;

    FirstPageButtonListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pager.setCurrentItem(1);
    }
}
