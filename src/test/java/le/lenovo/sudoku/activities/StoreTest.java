/*
 * Opens the store from the home screen's shop card and checks the premium state when no Play Store
 * is present. Purchases are fed straight into the store's billingClient through
 * onPurchasesUpdated, so a test controls exactly what the billing callback sees.
 * ActivityState.isPremium is the shared flag that both tests read.
 */
package le.lenovo.sudoku.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import le.lenovo.sudoku.HomeStart;
import le.lenovo.sudoku.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityState;
import unnamed.AdManager;
import unnamed.AppServices;

/** The store as the home screen's shop card opens it; no Play Store answers here. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** No paid state or billing manager outlives a test: the next one starts unpaid. */
    @After
    public void unpaidAgain() {
        // These statics outlive a single test, so they are cleared after each one.
        ActivityState.isPremium = false;
        AppServices.instance = null;
        AdManager.initialized = false;
    }

    private static StoreActivity openStore() throws Exception {
        HomeStart.installSigningCertificate();
        MainActivity home = HomeStart.startHome();
        home.findViewById(R.id.shop_card).performClick();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void withoutPlayBillingTheStoreOffersNoPlanAndPremiumStaysOff() throws Exception {
        StoreActivity store = openStore();
        // Without a billing connection, the progress layout and the purchase button stay hidden
        // and the monthly plan cannot be picked.
        assertEquals(View.INVISIBLE, store.progressLayout.getVisibility());
        assertEquals(View.INVISIBLE, store.purchaseButton.getVisibility());
        assertFalse(store.monthlyOneRadio.isEnabled());
        assertFalse(ActivityState.isPremium);
    }

    @Test
    public void aSubscriptionCountsOnlyForThePlayerWhoBoughtIt() throws Exception {
        StoreActivity store = openStore();
        // A purchase counts only when its account id field matches this expected value.
        store.billingClient.expectedSku = "player-1";
        // A yearly purchase for another account changes nothing. The same purchase for "player-1"
        // turns premium on, checks the yearly plan and relabels the button.
        store.billingClient.onPurchasesUpdated(ok(), Collections.singletonList(yearly("someone-else")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ActivityState.isPremium);
        store.billingClient.onPurchasesUpdated(ok(), Collections.singletonList(yearly("player-1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ActivityState.isPremium);
        assertTrue(store.yearlyRadio.isChecked());
        assertEquals(store.getString(R.string.your_current_plan), store.purchaseButton.getText().toString());
    }

    private static BillingResult ok() {
        // Response code 0 is Play Billing's OK code.
        return BillingResult.newBuilder().setResponseCode(0).build();
    }

    private static Purchase yearly(String account) throws Exception {
        // Builds the Purchase from its JSON with an empty signature: the yearly product, purchase
        // state 0, already acknowledged, and the given account.
        return new Purchase("{\"productId\":\"sudoku_premium_yearly\",\"purchaseToken\":\"t\",\"purchaseState\":0,"
                + "\"acknowledged\":true,\"obfuscatedAccountId\":\"" + account + "\"}", "");
    }
}
