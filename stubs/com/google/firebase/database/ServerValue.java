// Stand-in for firebase-database's ServerValue (see FirebaseDatabase.java): a value the database
// works out when it is written; increment adds to the number already stored.
package com.google.firebase.database;

public final class ServerValue {
    final long delta;

    private ServerValue(long delta) {
        this.delta = delta;
    }

    public static Object increment(long delta) {
        return new ServerValue(delta);
    }
}
