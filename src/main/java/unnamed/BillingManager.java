/*
 * Tracks Google Play purchases and turns them into the app's premium state. connect builds a
 * BillingClient with this object as its purchase listener. Both purchase updates and
 * purchase-query responses flow into processPurchases, which stores and acknowledges purchased
 * items, picks the current subscription SKU and compares a value from that purchase with
 * expectedSku to call updatePremiumState. updatePremiumState sets the ActivityState flags and
 * messaging topics, then notifies the callback. SKU detail responses are published through
 * skuDetailsCache and the same callback.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {
    /**
     * Replaced on each connect call; processPurchases uses it for acknowledgements, so connect
     * must run before purchases are processed.
     */
    public BillingClient billingClient;
    /**
     * Set only by connect, when the activity implements BillingCallback; every notification checks
     * it for null first.
     */
    public BillingCallback listener;
    /**
     * Reset on every processPurchases run, then set to the last known subscription SKU among the
     * purchased items.
     */
    public String currentSku = "";
    /**
     * Compared with the value taken from the active purchase; a match is the only way
     * processPurchases grants premium.
     */
    public String expectedSku = "";
    public final FirebaseAnalytics analytics;
    /**
     * Holds a map from SKU id to SkuDetails, posted by onSkuDetailsResponse; a successful query
     * with no list posts an empty map.
     */
    public final MutableLiveData skuDetailsCache = new MutableLiveData();
    /**
     * Maps the first SKU of each purchased item to its Purchase; entries are added or replaced but
     * never removed.
     */
    public final HashMap purchasesBySku = new HashMap();

    public BillingManager(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    /**
     * Returns null when no current SKU was chosen or nothing is stored; otherwise the entry for
     * currentSku, which may itself be null.
     */
    public final Purchase getActivePurchase() {
        HashMap purchases = this.purchasesBySku;
        if(this.currentSku.length() < 1 || purchases.size() == 0) {
            return null;
        }
        return (Purchase)purchases.get(this.currentSku);
    }

    public final void updatePremiumState(boolean isPremium) {
        ActivityState.isPremium = isPremium;
        // Losing premium also clears the three premium feature flags, while gaining it leaves them
        // untouched; the device is moved to one messaging topic and off the other.
        if(!isPremium) {
            ActivityState.premiumFeatureEnabled = false;
            ActivityState.premiumPerkEnabled = false;
            ActivityState.premiumExtraEnabled = false;
            FirebaseMessaging.getInstance().subscribeToTopic("none_subscribe_premium");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("subscribed_premium");
            // Only this branch records the analytics property, and isPremium was just set false,
            // so it is recorded as "false".
            this.analytics.setUserProperty("Premium_Access", ActivityState.isPremium ? "true" : "false");
        }
        else {
            FirebaseMessaging.getInstance().subscribeToTopic("subscribed_premium");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("none_subscribe_premium");
        }

        BillingCallback billingCallback = this.listener;
        if(billingCallback != null) {
            billingCallback.onPremiumStateChanged();
        }
    }

    public final void connect(Activity activity, boolean forceRestore) {
        // A non-callback activity leaves any earlier listener in place.
        if(activity instanceof BillingCallback) {
            this.listener = (BillingCallback)activity;
        }

        // Pending purchases are enabled, so processPurchases must handle the pending state;
        // purchase updates arrive in onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingStartListener(this, forceRestore));
    }

    /**
     * Runs two passes: the first collects purchased items, the second chooses currentSku and sets
     * the premium state. Null input returns without touching any state.
     */
    public final void processPurchases(List purchases) {
        if(purchases == null) {
            return;
        }
        purchases.size();
        ArrayList skus = new ArrayList();
        Iterator it = purchases.iterator();
        while(true) {
            if(!it.hasNext()) {
                break;
            }
            Purchase purchase = (Purchase)it.next();
            int purchaseState = purchase.getPurchaseState();
            // In the billing library, state 1 is PURCHASED and 2 is PENDING; pending items are
            // only formatted, never stored, and any other state is skipped.
            if(purchaseState != 1) {
                if(purchaseState != 2) {
                    continue;
                }
                String.format("processPurchases: Purchase %s is in PENDING STATE", purchase.getSkus());
            }else {
                AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
                String.format("processPurchases: Purchase %s is in PURCHASED STATE AccountIdentifiers: %s", purchase.getSkus(), identifiers != null ? identifiers.getObfuscatedAccountId() : null);
                skus.addAll(purchase.getSkus());
                // Only the first SKU is used as the key, though all SKUs go into skus, so a
                // multi-SKU purchase is found only through its first SKU.
                this.purchasesBySku.put((String)purchase.getSkus().get(0), purchase);
                // Acknowledgement runs asynchronously and reports to AcknowledgeListener; the
                // purchase is stored before it completes.
                if(!purchase.isAcknowledged()) {
                    this.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgeListener());
                }
            }
        }
        label_64: {
            String accountId = "";
            this.currentSku = "";
            Iterator iterator = skus.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    Purchase purchase = getActivePurchase();
                    Objects.toString(purchase);
                    // With no active purchase, updatePremiumState is not called and the premium
                    // state stays as it was.
                    if(purchase != null) {
                        String devPayload = purchase.getDeveloperPayload();
                        // A non-empty payload is split on underscores; its first part, after
                        // AppHelpers.xorDecodeHex, is compared with expectedSku.
                        if(!devPayload.isEmpty()) {
                            String[] parts = devPayload.split("_");
                            String eTo = AppHelpers.xorDecodeHex(parts[0]);
                            AppHelpers.xorDecodeHex(parts[1]);
                            updatePremiumState(this.expectedSku.equals(eTo));
                        }else {
                            // Any exception here, such as from absent account identifiers, leaves
                            // accountId at its initial value for the comparison.
                            try {
                                accountId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                            }
                            catch(Exception unused_ex) {
                            }
                            updatePremiumState(this.expectedSku.equals(accountId));
                        }
                    }
                    BillingCallback billingCallback = this.listener;
                    if(billingCallback != null) {
                        // Receives the whole input list, including pending and unrecognised items.
                        billingCallback.onPurchasesProcessed(purchases);
                    }
                    Iterator it5 = purchases.iterator();
                    while(true) {
                        if(!it5.hasNext()) {
                            break label_64;
                        }

                        ((Purchase)it5.next()).isAcknowledged();
                    }
                }

                String skuSku = (String)iterator.next();
                // The last recognised SKU wins. For example, with skus [sudoku_premium_yearly,
                // sudoku_premium_monthly_one], currentSku ends as sudoku_premium_monthly_one;
                // other SKUs are ignored.
                switch(skuSku) {
                    case "sudoku_premium_monthly_six": {
                        this.currentSku = skuSku;
                        continue;
                    }
                    case "sudoku_premium_yearly": {
                        this.currentSku = skuSku;
                        continue;
                    }
                    case "sudoku_premium_monthly_one": {
                        this.currentSku = skuSku;
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
            }

        }
    }

    /**
     * startConnection is given a BillingStartListener, so the library reports connection events to
     * it rather than here.
     */
    @Override  // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }

    @Override  // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
    }

    /**
     * Null results, null lists and any response code other than 0 (OK in the billing library),
     * user cancellation included, leave all state unchanged.
     */
    @Override  // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        if(result == null) {
            return;
        }
        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        new StringBuilder("onPurchasesUpdated: responseCode: ").append(responseCode).append("  debugMessage: ").append(debugMessage);
        if(responseCode != 0) {
            return;
        }
        if(purchases != null) {
            processPurchases(purchases);
        }
    }

    /**
     * The response code is not checked here; a null list makes processPurchases return at once.
     */
    @Override  // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        processPurchases(purchases);
    }

    /**
     * When two details share an SKU id, the later one replaces the earlier one in the map.
     */
    @Override  // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult result, List details) {
        if(result == null) {
            return;
        }
        int responseCode = result.getResponseCode();
        result.getDebugMessage();
        if(responseCode != 0) {
            return;
        }
        MutableLiveData liveMap = this.skuDetailsCache;
        // An empty map is posted here, but the callback is not notified.
        if(details == null) {
            liveMap.postValue(Collections.emptyMap());
            return;
        }
        HashMap skuMap = new HashMap();
        Iterator it = details.iterator();
        while(it.hasNext()) {
            Object next = it.next();
            SkuDetails skuDetails = (SkuDetails)next;
            skuMap.put(skuDetails.getSku(), skuDetails);
        }
        // postValue delivers the map to observers later on the main thread, while the callback
        // below runs directly on the current thread.
        liveMap.postValue(skuMap);
        BillingCallback billingCallback = this.listener;
        if(billingCallback != null) {
            billingCallback.onSkuDetailsLoaded(skuMap);
        }
        skuMap.size();
        skuMap.toString();
    }
}
