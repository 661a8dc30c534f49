// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves. Sign-in completes locally: a credential names its provider and the user it carries, and
// the same provider user always comes back as the same Firebase user. No server is contacted.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Users by "provider:providerUid", so that signing in again finds the same user. */
    private final Map<String, FirebaseUser> usersByProviderKey = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            user = usersByProviderKey.get(credential.providerKey());
            if (user == null) {
                user = new FirebaseUser(this, UUID.nameUUIDFromBytes(credential.providerKey().getBytes()).toString());
                link(user, credential);
            }
        }
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    /** The signed-in user's token for other Firebase services; here it names the user by uid. */
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        FirebaseUser user = currentUser;
        if (user == null) {
            return Tasks.forException(new IllegalStateException("No user is signed in"));
        }
        return Tasks.forResult(new GetTokenResult(user.getUid()));
    }

    /** Signs in a new anonymous user, unless one is signed in already. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = currentUser;
        if (user == null || !user.isAnonymous()) {
            user = new FirebaseUser(this, UUID.randomUUID().toString());
            setCurrentUser(user);
        }
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Called by FirebaseUser when it takes on a provider. */
    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        FirebaseUser owner = usersByProviderKey.get(credential.providerKey());
        if (owner != null && owner != user) {
            return Tasks.forException(new IllegalStateException("This credential is already associated with a different user account."));
        }
        if (owner == null) {
            usersByProviderKey.put(credential.providerKey(), user);
            user.addProvider(credential);
        }
        return Tasks.forResult(new AuthResult(user));
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        List<AuthStateListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : copy) {
            handler.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
