/*
 * Reads config values and controls a realtime connection. getValue looks a key up in the activated
 * snapshot, then the defaults snapshot, then falls back to an empty string; a hit in the activated
 * snapshot is also reported to every registered listener through the store's executor.
 * setConnectionEnabled passes a flag to the HTTP client held by connectionManager, dropping its
 * connection or scheduling a retry. parseJsonArray is a standalone helper turning an array of JSON
 * objects into maps of strings.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigClient {

    /**
     * Every element must be a JSON object, else JSONException; values are read with getString.
     * [{"a":"1"}] gives a list with one map {a=1}, and an empty array gives an empty list.
     */
    public static ArrayList parseJsonArray(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        int i = 0;
        for (; ; ) {
            if (i >= array.length()) {
                return list;
            }
            HashMap map = new HashMap();
            JSONObject jo = array.getJSONObject(i);
            Iterator keys = jo.keys();
            while (keys.hasNext()) {
                String str = (String) keys.next();
                map.put(str, jo.getString(str));
            }
            list.add(map);
            i += 1;
        }
    }

    public final Context context;
    public final FirebaseInstallationsApi installations;
    public final ConfigSettings settings;
    public final Executor executor;
    /**
     * getValue reads the caches held by configStore, not these fields.
     */
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;
    public final ConfigCache fetchedCache;
    public final DatabaseProvider userProperties;
    public final ConfigValueStore configStore;
    public final RealtimeStore realtimeStore;
    public final StateHolder connectionManager;
    public final Registry clock;

    public RemoteConfigClient(Context context,
                              FirebaseInstallationsApi installations,
                              ConfigSettings settings,
                              Executor executor,
                              ConfigCache activatedCache,
                              ConfigCache defaultsCache,
                              ConfigCache fetchedCache,
                              DatabaseProvider userProperties,
                              ConfigValueStore configStore,
                              RealtimeStore realtimeStore,
                              StateHolder connectionManager,
                              Registry clock) {
        this.context = context;
        this.installations = installations;
        this.settings = settings;
        this.executor = executor;
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
        this.fetchedCache = fetchedCache;
        this.userProperties = userProperties;
        this.configStore = configStore;
        this.realtimeStore = realtimeStore;
        this.connectionManager = connectionManager;
        this.clock = clock;
    }

    public final String getValue(String key) {
        ConfigValueStore store = this.configStore;
        ConfigSnapshot activated = store.activatedCache.getCached();
        String defaultValue = null;
        String activatedValue;
        if (activated != null) {
            try {
                // getString throws JSONException for a missing key, which counts as not found
                // here.
                activatedValue = activated.values.getString(key);
            } catch (JSONException e) {
                activatedValue = null;
            }
        } else {
            activatedValue = null;
        }
        if (activatedValue != null) {
            // The cache is read again; if it is null by now, the value is returned without telling
            // listeners.
            activated = store.activatedCache.getCached();
            if (activated == null) {
                return activatedValue;
            } else {
                // Listeners are walked under their set's lock, but each one runs later on
                // store.executor with the key and snapshot.
                synchronized (store.listeners) {
                    Iterator<BiConsumer> listeners = ((HashSet<BiConsumer>) store.listeners).iterator();
                    while (listeners.hasNext()) {
                        BiConsumer listener = listeners.next();
                        Executor executor = store.executor;
                        executor.execute(new ActionRunnable(listener, key, activated, 4));
                    }
                }
                return activatedValue;
            }
        }
        ConfigSnapshot defaults = store.defaultsCache.getCached();
        if (defaults != null) {
            try {
                defaultValue = defaults.values.getString(key);
            } catch (JSONException e) {
            }
        }
        // A key found in neither snapshot yields an empty string, never null.
        return defaultValue != null ? defaultValue : "";
    }

    public final void setConnectionEnabled(boolean enabled) {
        StateHolder holder = this.connectionManager;
        // Lock order is holder, then client.lock.
        synchronized (holder) {
            RealtimeHttpClient client = (RealtimeHttpClient) holder.primary;
            synchronized (client.lock) {
                // The flag goes into paused as given; with true on SDK 26 or later, any open
                // connection is disconnected at once.
                client.paused = enabled;
                if (Build.VERSION.SDK_INT >= 26 && enabled) {
                    HttpURLConnection conn = client.connection;
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            if (!enabled) {
                // Re-entering the holder lock is allowed because Java monitors are reentrant.
                synchronized (holder) {
                    // A retry with zero delay is scheduled only when holder.tertiary has entries.
                    if (!((LinkedHashSet) holder.tertiary).isEmpty()) {
                        ((RealtimeHttpClient) holder.primary).scheduleRetry(0L);
                    }
                }
            }
        }
    }
}
