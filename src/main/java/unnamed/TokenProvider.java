package unnamed;

/**
 * Gives an auth or app-check token to the realtime database connection, or null when there is
 * none (firebase-database's internal TokenProvider); the callback takes the token by execute.
 */
public interface TokenProvider {
    void fetchToken(boolean forceRefresh, TokenCallback callback);
}
