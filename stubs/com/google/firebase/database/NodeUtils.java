// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): turns a plain value
// into the node of its kind; any other value is a node that no priority check accepts.
package com.google.firebase.database;

import java.util.Map;

public final class NodeUtils {
    private NodeUtils() {
    }

    public static Node createNode(Object value, Node priority) {
        if (value == null) {
            return PriorityIndex.DEFAULT;
        }
        if (value instanceof String) {
            return new StringNode((String) value, priority);
        }
        if (value instanceof Long || value instanceof Integer) {
            return new ServerValueNode(((Number) value).longValue(), priority);
        }
        if (value instanceof Number) {
            return new DoubleNode(((Number) value).doubleValue(), priority);
        }
        if (value instanceof Map && ((Map) value).containsKey(".sv")) {
            return new LeafNode(value, priority);
        }
        return new Node(priority);
    }
}
