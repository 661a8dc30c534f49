package unnamed;

import java.util.HashMap;
import java.util.List;

/** What BillingManager reports to the screen that connected it (StoreActivity, MainActivity). */
public interface BillingCallback {
    void onPremiumStateChanged();

    void onPurchasesProcessed(List purchases);

    void onSkuDetailsLoaded(HashMap skuDetails);
}
