/*
 * Single-method lookup from a resource path to a LookupResult.
 */
package unnamed;

public interface ValueLookup {
	LookupResult lookupResource(String resourcePath);
}
