package unnamed;

/**
 * The failed-check throw its callers make before their unreachable "throw null".
 */
public final class Preconditions2 {
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }
}
