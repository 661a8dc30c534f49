// Stand-in for firebase-database's DatabaseError (see FirebaseDatabase.java). The in-memory tree
// has no failures of its own, so nothing creates one; listeners still declare it.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
