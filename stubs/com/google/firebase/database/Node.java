// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): a value as the SDK's
// priority checks see it, with the priority it carries (PriorityIndex.DEFAULT when it has none).
package com.google.firebase.database;

public class Node {
    private final Node priority;

    public Node(Node priority) {
        this.priority = priority;
    }

    public Node getPriority() {
        return priority == null ? PriorityIndex.DEFAULT : priority;
    }

    public boolean isEmpty() {
        return this == PriorityIndex.DEFAULT;
    }
}
