// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): a whole number.
package com.google.firebase.database;

public final class ServerValueNode extends Node {
    public final long value;

    public ServerValueNode(long value, Node priority) {
        super(priority);
        this.value = value;
    }
}
