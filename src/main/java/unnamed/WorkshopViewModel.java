package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The game screen's workshop post: the states of the posted puzzle (PuzzleItemSlot 1 posting,
 * 2 posted, 3 refused, 4 failed) go to the dialog's observer through result.
 */
public final class WorkshopViewModel extends ViewModel {
    public final LiveEvent result = new LiveEvent();

    public void post(Object state) {
        result.setValue(state);
    }
}
