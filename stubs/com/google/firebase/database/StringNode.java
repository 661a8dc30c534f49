// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): a string.
package com.google.firebase.database;

public final class StringNode extends Node {
    public final String value;

    public StringNode(String value, Node priority) {
        super(priority);
        this.value = value;
    }
}
