// Stand-in for firebase-auth's FirebaseUser (see FirebaseAuth.java): a user with the provider
// identities linked to it; with none linked it is anonymous.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's profile in memory only. Anonymous simply means that no provider identity is
 * linked, and linking goes through FirebaseAuth.link with no server call.
 */
public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private final List<UserInfo> providerData = new ArrayList<>();
    private String displayName;
    private String email;
    private Uri photoUrl;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isAnonymous() {
        return providerData.isEmpty();
    }

    public List<? extends UserInfo> getProviderData() {
        return new ArrayList<>(providerData);
    }

    /**
     * A null name or photo leaves the old value in place here, whereas Firebase clears a field
     * that is explicitly set to null. Changes stay local, and the returned task is already
     * complete.
     */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) {
            displayName = request.displayName;
        }
        if (request.photoUri != null) {
            photoUrl = request.photoUri;
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /** Takes on a provider identity; its profile fills what the user does not have yet. */
    void addProvider(AuthCredential credential) {
        providerData.add(new ProviderInfo(credential));
        if (displayName == null) {
            displayName = credential.displayName;
        }
        if (email == null) {
            email = credential.email;
            emailVerified = credential.emailVerified;
        }
        if (photoUrl == null) {
            photoUrl = credential.photoUrl;
        }
    }

    private static final class ProviderInfo implements UserInfo {
        private final AuthCredential credential;

        ProviderInfo(AuthCredential credential) {
            this.credential = credential;
        }

        @Override
        public String getUid() {
            return credential.providerUid;
        }

        @Override
        public String getProviderId() {
            return credential.provider;
        }

        @Override
        public String getDisplayName() {
            return credential.displayName;
        }

        @Override
        public String getEmail() {
            return credential.email;
        }

        @Override
        public Uri getPhotoUrl() {
            return credential.photoUrl;
        }
    }
}
