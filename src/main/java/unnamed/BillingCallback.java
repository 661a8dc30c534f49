package unnamed;

import java.util.HashMap;
import java.util.List;

/** What BillingManager tells the screen that connected to it (the store, the home screen). */
public interface BillingCallback {
    /** Premium was bought, restored or lost. */
    void onPremiumStateChanged();

    /** The purchases the store holds for the user. */
    void onPurchasesProcessed(List purchases);

    /** The products on sale, by SKU. */
    void onSkuDetailsLoaded(HashMap skuDetails);
}
