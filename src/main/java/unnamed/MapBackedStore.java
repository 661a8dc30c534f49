/*
 * Thin subclass that passes its map straight to ads_mobile_sdk.nd1.
 */
package unnamed;

import java.util.Map;

public final class MapBackedStore extends ads_mobile_sdk.nd1 {
    public MapBackedStore(Map map) {
        super(map);
    }
}
