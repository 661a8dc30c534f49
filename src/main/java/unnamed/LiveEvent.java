package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A LiveData the game screen's workshop dialog observes for the states of a posted puzzle. */
public final class LiveEvent extends MutableLiveData<Object> {
}
