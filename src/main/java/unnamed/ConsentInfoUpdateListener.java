package unnamed;

/**
 * Callback for the outcome of a consent information update request.
 */
public interface ConsentInfoUpdateListener {
    /**
     * Called when updating the consent information fails.
     *
     * @param requestError the error describing the failure
     */
    void onConsentInfoUpdateFailure(ConsentError requestError);
}
