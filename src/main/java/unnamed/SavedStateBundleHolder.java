/*
 * Holds the saved-state bundle for lazily created state handles and builds it on save.
 * ensureRestored merges the held bundle with the one consumed from the registry, doing so once
 * until the next save. saveState layers each handle's non-empty bundle over the held state, then
 * clears restored so that a later ensureRestored merges again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateBundleHolder implements StateProvider {
    public final StateRegistry registry;
    public final LazyValue handles;
    public boolean restored;
    public Bundle savedState;

    public SavedStateBundleHolder(StateRegistry registry, ViewModelOwner viewModelStoreOwner) {
        // Throws a null pointer exception at once if no registry is given.
        registry.getClass();
        this.registry = registry;
        this.handles = new LazyValue(new ValueSupplier(viewModelStoreOwner, 7));
    }

    public final void ensureRestored() {
        if (!restored) {
            Bundle b = registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle from = BundleUtils.bundleOf(new KeyValuePair[0]);
            Bundle bundle = savedState;
            if (bundle != null) {
                from.putAll(bundle);
            }
            if (b != null) {
                // Merged last, so a key in the consumed bundle replaces the same key in the held
                // state.
                from.putAll(b);
            }
            this.savedState = from;
            restored = true;
            // Forces the lazily created view model into existence.
            this.handles.getValue();
        }
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = BundleUtils.bundleOf(new KeyValuePair[0]);
        Bundle savedState = this.savedState;
        if (savedState != null) {
            bundle.putAll(savedState);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesViewModel) this.handles.getValue()).handleMap.entrySet()) {
            String key = (String) entry.getKey();
            Bundle a = ((BundleSource) ((StateHandle) entry.getValue()).impl.stateProvider).saveState();
            // Empty handle bundles are skipped, so held values under those keys survive.
            if (!a.isEmpty()) {
                key.getClass();
                bundle.putBundle(key, a);
            }
        }
        this.restored = false;
        return bundle;
    }
}
