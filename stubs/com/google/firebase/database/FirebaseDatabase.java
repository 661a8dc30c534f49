// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry here serves: one in-memory tree per process, no server. Values are strings, numbers,
// booleans or maps of them; value listeners hear every change at, above or below their path, on
// the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();
    /** Value listeners by the path they listen on ("" is the root). */
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        // Numbers come back as they were written, so an Integer stays an Integer, unlike
        // firebase-database, which reads every whole number back as a Long.
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        List<String> keys = segments(path);
        synchronized (this) {
            if (keys.isEmpty()) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) copy(value));
                }
            } else {
                Map<String, Object> node = root;
                for (String key : keys.subList(0, keys.size() - 1)) {
                    Object child = node.get(key);
                    if (!(child instanceof Map)) {
                        child = new HashMap<String, Object>();
                        node.put(key, child);
                    }
                    node = (Map<String, Object>) child;
                }
                String last = keys.get(keys.size() - 1);
                if (value instanceof ServerValue) {
                    Object stored = node.get(last);
                    value = (stored instanceof Number ? ((Number) stored).longValue() : 0) + ((ServerValue) value).delta;
                }
                if (value == null) {
                    // An empty map stays stored and reads as existing, whether it was written or
                    // left behind by a removal, unlike firebase-database, where a node with no
                    // children reads as null.
                    node.remove(last);
                } else {
                    node.put(last, copy(value));
                }
            }
        }
        // Each listener at, above or below the written path is called again even when its value
        // did not change, unlike firebase-database, which raises a value event only when the data
        // actually changes.
        List<String> heard = new ArrayList<>();
        synchronized (listeners) {
            for (String listened : listeners.keySet()) {
                if (within(listened, path) || within(path, listened)) {
                    heard.add(listened);
                }
            }
        }
        for (String listened : heard) {
            List<ValueEventListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners.get(listened));
            }
            for (ValueEventListener listener : copy) {
                deliver(listened, listener);
            }
        }
    }

    void addListener(String path, ValueEventListener listener) {
        synchronized (listeners) {
            List<ValueEventListener> list = listeners.get(path);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(path, list);
            }
            list.add(listener);
        }
    }

    void removeListener(String path, ValueEventListener listener) {
        synchronized (listeners) {
            List<ValueEventListener> list = listeners.get(path);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    void deliver(String path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** Whether path lies at or below ancestor. */
    private static boolean within(String path, String ancestor) {
        List<String> keys = segments(path);
        List<String> top = segments(ancestor);
        return keys.size() >= top.size() && keys.subList(0, top.size()).equals(top);
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }
}
