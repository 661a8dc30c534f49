package le.lenovo.sudoku.activities;

import android.view.View;

/** A middle instruction page's button: on to the next page. */
final class PageButtonListener implements View.OnClickListener {
    private final InstructionActivity activity;

    PageButtonListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pager.setCurrentItem(this.activity.pager.getCurrentItem() + 1);
    }
}
