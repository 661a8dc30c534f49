package unnamed;

/**
 * Map whose keys are {@link Comparable}; insertion is delegated to the base map's keyed put.
 */
public final class SortedKeyMap extends ads_mobile_sdk.iy2 {

	@Override
	public final Object put(Object key, Object value) {
		return a((Comparable) key, value);
	}
}
