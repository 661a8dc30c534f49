package unnamed;

/**
 * Completion listener of a token or status request: a String result on success, a message on
 * failure (Firebase Database's token-completion listener; that library is not served).
 */
public interface StatusCallback {
    void onSuccess(String result);

    void onError(String message);
}
