package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/** BillingManager's listener for a purchase's acknowledgement (once a role of AcknowledgeCallback). */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        billingResult.getResponseCode();
        billingResult.getDebugMessage();
    }
}
