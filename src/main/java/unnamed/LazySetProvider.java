/*
 * Builds, at most once, a set holding the value of each supplier provider, using double-checked
 * locking on volatile fields, and returns a read-only view of it.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Provider {
	public volatile Set suppliers;
	public volatile Set resultSet;

	@Override
	public final Object get() {
		if (resultSet == null) {
			synchronized (this) {
				if (resultSet == null) {
					Set set = Collections.newSetFromMap(new ConcurrentHashMap<>());
					synchronized (this) {
						for (Provider supplier : (Set<Provider>) suppliers) {
							set.add(supplier.get());
						}
						resultSet = set;
						// Released once the result set is cached.
						suppliers = null;
					}
				}
			}
		}
		return Collections.unmodifiableSet(resultSet);
	}
}
