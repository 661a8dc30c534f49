package unnamed;

import androidx.lifecycle.Observer;

/** A LiveData observer whose implementers take the new state in onStateChanged. */
public interface StateObserver extends Observer<Object> {
    void onStateChanged(Object state);

    @Override
    default void onChanged(Object state) {
        onStateChanged(state);
    }
}
