// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): a path in the tree.
package com.google.firebase.database;

public final class Path {
    private final String path;

    public Path(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
