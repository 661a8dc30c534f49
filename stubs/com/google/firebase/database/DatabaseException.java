// Stand-in for firebase-database's DatabaseException (see FirebaseDatabase.java).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
