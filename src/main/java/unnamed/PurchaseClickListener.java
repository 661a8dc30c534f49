/*
 * Handles a click on the store's purchase button according to its current label. A current-plan
 * label only shows a message, a manage label opens the Play subscriptions page, and any other
 * label starts a purchase. A purchase needs a non-empty user ID from the app profile, which is
 * stored as the billing client's expectedSku before the flow starts. The checked radio button
 * picks a subscription product ID, whose SkuDetails are then looked up in the activity's price
 * map. When an active purchase exists, the flow is built as a subscription update carrying that
 * purchase's token.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

import le.lenovo.sudoku.activities.StoreActivity;
import le.lenovo.sudoku.R;

/** Листенер нажатия кнопки покупки подписки. */
public final class PurchaseClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    public PurchaseClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StoreActivity a = this.activity;
        // Labels are compared with localized resource strings, so the match follows the strings
        // the activity placed on the button.
        if (a.purchaseButton.getText().equals(a.getString(R.string.your_current_plan))) {
            String _text = a.getString(R.string.already_current_plan);
            AppServices _services = AppServices.getInstance(a);
            _services.showMessageText(a, a.findViewById(R.id.store_content), _text, 0);
            return;
        }
        if (a.purchaseButton.getText().equals(a.getString(R.string.manage_subscription))) {
            // открываем страницу подписок в Google Play
            String _sku = a.billingClient.currentSku;
            // An empty currentSku opens the general subscriptions page; otherwise the sku and this
            // app's package name are appended as query parameters.
            String _url = _sku.length() == 0 ? "https://play.google.com/store/account/subscriptions" : "https://play.google.com/store/account/subscriptions?sku=" + _sku + "&package=" + a.getApplicationContext().getPackageName();
            Intent _intent = new Intent("android.intent.action.VIEW");
            Uri _uri = Uri.parse(_url);
            _intent.setData(_uri);
            a.startActivity(_intent);
            return;
        }

        String _playerId = (String)((ConfigHolder)AppServices.getInstance(a).profile).userId;
        int _idLen = _playerId.length();
        // An empty user ID is treated as not signed in, so expectedSku is cleared and a sign-in
        // dialog is shown instead of starting billing.
        if (_idLen < 1) {
            a.billingClient.expectedSku = "";
            AppServices _services = AppServices.getInstance(a);
            String _msg = a.getString(R.string.sign_in_to_subscribe);
            _services.showMessageDialog(a, _msg);
            return;
        }

        // Непустой ID — продолжаем
        a.billingClient.expectedSku = _playerId;

        int _checkedId = a.planGroup.getCheckedRadioButtonId();
        String _selectedSub;
        if (_checkedId == a.monthlyOneRadio.getId()) {
            _selectedSub = "sudoku_premium_monthly_one";
        } else if (_checkedId == a.monthlySixRadio.getId()) {
            _selectedSub = "sudoku_premium_monthly_six";
        } else if (_checkedId == a.yearlyRadio.getId()) {
            _selectedSub = "sudoku_premium_yearly";
        } else {
            // With no matching radio checked the product ID is empty; unless prices holds an empty
            // key, the lookup below returns null and no flow launches.
            _selectedSub = "";
        }
        "Launching purchase flow. mSelectedSubsSKU=".concat(_selectedSub);

        SkuDetails _skuDetails = (SkuDetails) a.prices.get(_selectedSub);
        // Without SkuDetails for the chosen product the click ends silently, with no message to
        // the user.
        if (_skuDetails != null) {
            Purchase _existingPurchase = a.billingClient.getActivePurchase();
            BillingFlowParams _flowParams;
            if (_existingPurchase != null) {
                _flowParams = BillingFlowParams.newBuilder().setSkuDetails(_skuDetails)
                        .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(_existingPurchase.getPurchaseToken()).build())
                        .setObfuscatedAccountId(_playerId).build();
                _skuDetails.getSku();
                Objects.toString(_existingPurchase.getSkus());
            } else {
                _flowParams = BillingFlowParams.newBuilder().setSkuDetails(_skuDetails)
                        .setObfuscatedAccountId(_playerId).build();
            }

            a.billingClient.billingClient.isReady();
            BillingResult _result = a.billingClient.billingClient.launchBillingFlow(a, _flowParams);
            _result.getResponseCode();
            _result.getDebugMessage();
        }
    }
}
