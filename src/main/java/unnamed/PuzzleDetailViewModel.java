package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The workshop puzzle detail screen's states (PuzzleItemSlot: 1 posting, 2 posted, 3 refused,
 * 4 failed), observed by the post dialog, and its events (1: a report was sent).
 */
public final class PuzzleDetailViewModel extends ViewModel {
    public final MutableLiveData<Object> state = new MutableLiveData<>();
    public final MutableLiveData<Object> event = new MutableLiveData<>();

    public void setState(Object value) {
        state.setValue(value);
    }

    public void setEvent(Object value) {
        event.setValue(value);
    }
}
