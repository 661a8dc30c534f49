// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): a number.
package com.google.firebase.database;

public final class DoubleNode extends Node {
    public final double value;

    public DoubleNode(double value, Node priority) {
        super(priority);
        this.value = value;
    }
}
