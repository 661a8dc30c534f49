// Stands for firebase-components' package-private OptionalProvider: empty until a delegate is
// provided, then the waiting handler gets it.
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider {
    public static final Provider EMPTY = () -> null;
    public Provider delegate = EMPTY;
    public Deferred.DeferredHandler handler;

    public DeferredProvider(Deferred.DeferredHandler handler) {
        this.handler = handler;
    }
}
