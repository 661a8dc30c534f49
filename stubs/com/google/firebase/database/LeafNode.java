// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): a server value placeholder (a map with ".sv").
package com.google.firebase.database;

public final class LeafNode extends Node {
    public final Object value;

    public LeafNode(Object value, Node priority) {
        super(priority);
        this.value = value;
    }
}
