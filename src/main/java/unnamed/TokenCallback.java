package unnamed;

/** Takes the token a TokenProvider fetched, or null when there is none. */
public interface TokenCallback {
    void execute(String token);
}
