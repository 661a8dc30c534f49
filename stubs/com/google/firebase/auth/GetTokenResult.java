// Stand-in for firebase-auth's GetTokenResult (see FirebaseAuth.java): a user's access token.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
