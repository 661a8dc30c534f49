/*
 * Links billing setup to the queries that follow it: setup results and disconnects go to
 * BillingManager first, and only a successful setup goes on to query subscription details and,
 * when asked at construction, the owned subscriptions.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;

/**
 * Billing connection listener of BillingManager.connect: once the client is set up it asks for the
 * premium subscriptions' details and, when restoring, for the purchases; BillingManager receives
 * both answers.
 */
public final class BillingStartListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final boolean restore;

    public BillingStartListener(BillingManager manager, boolean restore) {
        this.manager = manager;
        this.restore = restore;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // The manager gets the setup result before the response code is checked, so it also learns
        // of failed setups.
        manager.onBillingSetupFinished(result);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        BillingClient client = manager.billingClient;
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                .setSkusList(Arrays.asList("sudoku_premium_monthly_one", "sudoku_premium_monthly_six", "sudoku_premium_yearly"))
                .build(), manager);
        if (restore) {
            // Purchases are queried only when restore was set, so a plain connect fetches just the
            // product details.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), manager);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        manager.onBillingServiceDisconnected();
    }
}
