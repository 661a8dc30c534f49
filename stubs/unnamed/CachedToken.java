// Stand-in for the default token of Firebase App Check (firebase-appcheck), which no registry here serves: its text, lifetime and when it was received.
package unnamed;

public final class CachedToken {
    public final String token;
    public final long expiresInMillis;
    public final long receivedAtMillis;

    public CachedToken(String token, long expiresInMillis, long receivedAtMillis) {
        this.token = token;
        this.expiresInMillis = expiresInMillis;
        this.receivedAtMillis = receivedAtMillis;
    }

    /** A raw token carries no lifetime of its own here: it counts as received now and expired. */
    public static CachedToken fromRawToken(String token) {
        return new CachedToken(token, 0L, System.currentTimeMillis());
    }
}
