// Stand-in for firebase-auth's GoogleAuthCredential (see FirebaseAuth.java).
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    public GoogleAuthCredential(String idToken, String accessToken) {
        super("google.com", idToken != null ? idToken : accessToken);
    }
}
