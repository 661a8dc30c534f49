/*
 * Failure handler whose onChildFailure returns false for every throwable it receives.
 */
package unnamed;

public final class NoRetryFailureHandler extends FailureHandler {
    public NoRetryFailureHandler(FutureSource futureSource) {
        super(futureSource);
    }

    @Override
    public final boolean onChildFailure(Throwable th) {
        return false;
    }
}
