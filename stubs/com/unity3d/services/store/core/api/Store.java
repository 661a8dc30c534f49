// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves: its store bridge, which keeps the products asked about. No store is
// contacted.
package com.unity3d.services.store.core.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {
    public static final Map<String, Integer> requests = new LinkedHashMap<>();

    public static void a(Integer operationId, String sku) {
        requests.put(sku, operationId);
    }
}
