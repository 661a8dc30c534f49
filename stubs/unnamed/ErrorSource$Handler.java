// Stand-in for the handler of an SDK error source that no registry here serves.
package unnamed;

public final class ErrorSource$Handler {
    public static void handle(ErrorSource source, Throwable error) {
        source.errors.add(error);
    }
}
