package unnamed;

import android.widget.RadioGroup;

import le.lenovo.sudoku.activities.StoreActivity;

/** The store's plan choice: the texts follow the checked plan. */
public final class PlanCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final StoreActivity activity;

    public PlanCheckedListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        StoreActivity.updateSelection(activity);
    }
}
