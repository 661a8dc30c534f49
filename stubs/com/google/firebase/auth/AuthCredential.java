// Stand-in for firebase-auth's AuthCredential (see FirebaseAuth.java). The token a provider hands
// over names the provider's user: an OpenID token (JWT) by its claims, any other token by itself.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

public abstract class AuthCredential {
    final String provider;
    final String providerUid;
    String displayName;
    String email;
    Uri photoUrl;
    boolean emailVerified;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        String uid = token;
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE)));
                uid = claims.optString("sub", token);
                displayName = claims.optString("name", null);
                email = claims.optString("email", null);
                String picture = claims.optString("picture", null);
                photoUrl = picture == null ? null : Uri.parse(picture);
                emailVerified = claims.optBoolean("email_verified");
            } catch (Exception notAJwt) {
                uid = token;
            }
        }
        this.providerUid = uid;
    }

    public String getProvider() {
        return provider;
    }

    String providerKey() {
        return provider + ":" + providerUid;
    }
}
