package unnamed;

/**
 * A reply of the app's server to one request: the request code the caller passed with it and the
 * decoded reply text, or the error text when the request failed.
 */
public final class CloudResponse {
    public int code;
    public String value;
}
