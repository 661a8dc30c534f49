/*
 * Both methods wrap the intercepted continuation in a PendingContinuation created with 1 and
 * enable its cancellation. One method takes a selection config, the other a config for selecting
 * from earlier outcomes.
 */
package unnamed;

import android.adservices.adselection.AdSelectionManager;

public final class AdSelectionHelper {

    public final Object runAdSelection(AdSelectionManager adSelectionManager, SelectionConfig config, ContinuationFrame continuation) {
        PendingContinuation pending = new PendingContinuation(1, CoroutineUtils.intercepted(continuation));
        pending.initCancellability();
        throw null;
    }

    public final Object runAdSelectionFromOutcomes(AdSelectionManager adSelectionManager, OutcomesSelectionConfig config, ContinuationFrame continuation) {
        PendingContinuation pending = new PendingContinuation(1, CoroutineUtils.intercepted(continuation));
        pending.initCancellability();
        throw null;
    }
}
