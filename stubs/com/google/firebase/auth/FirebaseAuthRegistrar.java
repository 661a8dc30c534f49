// Stand-in for Firebase Authentication's component registrar (firebase-auth), which no registry
// here serves. Its factory hands out the local FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class FirebaseAuthRegistrar {
    /** The registrar's factory for FirebaseAuth; the qualified executors are not needed here. */
    public static FirebaseAuth _lambda$getComponents$0(Qualified background, Qualified blocking, Qualified lightweight,
            Qualified scheduled, Qualified ui, ComponentContainer container) {
        return FirebaseAuth.getInstance();
    }
}
