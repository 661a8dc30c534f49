// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): the empty priority.
package com.google.firebase.database;

public final class PriorityIndex {
    public static final Node DEFAULT = new Node(null);

    private PriorityIndex() {
    }
}
