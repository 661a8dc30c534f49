// Stand-in for the token holder of Firebase App Check (firebase-appcheck), which no registry here serves: the token in memory and the preferences it is restored
// from.
package unnamed;

import com.google.firebase.components.Lazy;

public final class TokenRestorer {
    public final Storage storage;
    public CachedToken cachedToken;

    public TokenRestorer(Lazy preferences) {
        this.storage = new Storage(preferences);
    }

    /** Where the token is kept between runs. */
    public static final class Storage {
        public final Lazy preferences;

        public Storage(Lazy preferences) {
            this.preferences = preferences;
        }
    }
}
