package unnamed;

/**
 * Receives UI-thread timing figures once they are measured (MultiCallbackAdapter hands them on to
 * the main thread).
 */
public interface SuccessCallback {
    void onSuccess(UiThreadMetrics metrics);
}
