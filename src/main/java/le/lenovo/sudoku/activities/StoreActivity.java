/*
 * Shows the subscription store: three plan radio buttons, a purchase button and status texts,
 * backed by the billing manager held by AppServices. onCreate applies window setup, inflates the
 * layout, looks up the views, connects billing with this activity as the callback, and wires the
 * plan and purchase listeners. Billing results come back through onPurchasesProcessed and
 * onSkuDetailsLoaded, which hand their data to TaskDispatcher tasks run on the UI thread.
 * updateSelection builds every visible text from three shared inputs: the checked radio button,
 * the static ActivityState.isPremium flag and the billing manager's currentSku.
 */
package le.lenovo.sudoku.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import le.lenovo.sudoku.R;

import unnamed.ActivityState;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BillingCallback;
import unnamed.BillingManager;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.PlanCheckedListener;
import unnamed.PostRunnable;
import unnamed.PurchaseClickListener;
import unnamed.TaskDispatcher;
import unnamed.ViewTags;

/**
 * Implements its own billing callback, so billing results reach this activity through the three
 * overrides at the end of the class.
 */
public class StoreActivity extends HostContext implements BillingCallback {

    /**
     * Taken from the shared AppServices instance rather than created here; updateSelection reads
     * its currentSku to decide the button text.
     */
    public BillingManager billingClient;

    // UI references
    public TextView statusText;
    public TextView detailText;
    public LinearLayout progressLayout;
    public RadioGroup planGroup;
    public RadioButton monthlyOneRadio;
    public RadioButton monthlySixRadio;
    public RadioButton yearlyRadio;
    public TextView monthlyOneLabel;
    public TextView monthlySixLabel;
    public TextView yearlyLabel;
    public Button purchaseButton;

    public static final int DEFAULT_STATE = 0;

    /**
     * Built in onCreate as a wait dialog that cannot be cancelled, so neither back presses nor
     * outside touches dismiss it while it is showing.
     */
    public ProgressDialog progressDialog;

    /**
     * Holds the three plan product ids in the order monthly one, monthly six, yearly;
     * updateSelection compares currentSku against the same literal strings.
     */
    public ArrayList products;
    public HashMap prices;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These helpers run before super.onCreate and setContentView, so their window settings are
        // in place before any content is inflated.
        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyScreenOrientation(this);

        super.onCreate(savedInstanceState);

        // Enable edge-to-edge
        AppHelpers.applyEdgeToEdge(this);

        // Every findViewById below depends on this layout being set first; before it, the lookups
        // would return null.
        setContentView(R.layout.activity_store);

        // Apply window insets
        ConstraintLayout rootLayout = (ConstraintLayout) findViewById(R.id.store_root);
        InsetsListener insetsListener = new InsetsListener(14);
        WeakHashMap viewTags = ViewTags.tags;
        // The root layout lookup relies on setContentView above having run, so the listener is
        // attached to the inflated store root.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The null check covers the case where no action bar ends up set, for instance if the
        // toolbar lookup returns null.
        if (getSupportActionBar() != null) {
            // The up arrow shown here reports as android.R.id.home, which onOptionsItemSelected
            // handles by finishing the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.store_title);
        }

        // Init billing client
        billingClient = (BillingManager) AppServices.getInstance(this).billingManager;
        // Registers this activity as the billing callback. onPremiumStateChanged, onPurchasesProcessed and
        // onSkuDetailsLoaded below are delivered here.
        billingClient.connect(this, true);

        // Posting to the decor view queues the runnable on the UI thread, so it runs after
        // onCreate has returned rather than inside it.
        getWindow().getDecorView().post(new PostRunnable(3));

        // Find views
        statusText = findViewById(R.id.titleTextView1);
        TextView titleText = findViewById(R.id.titleTextView2);
        TextView premiumSubtitle = findViewById(R.id.detailTextView1);

        progressLayout = findViewById(R.id.progressBarLayout);
        // INVISIBLE rather than GONE keeps the space these views take in the layout, so the screen
        // does not shift if they are made visible.
        progressLayout.setVisibility(View.INVISIBLE);

        planGroup = findViewById(R.id.storeRadioGroup);
        monthlyOneRadio = findViewById(R.id.radioButton1);
        monthlySixRadio = findViewById(R.id.radioButton2);
        yearlyRadio = findViewById(R.id.radioButton3);
        monthlyOneLabel = findViewById(R.id.radioTextView1);
        monthlySixLabel = findViewById(R.id.radioTextView2);
        yearlyLabel = findViewById(R.id.radioTextView3);

        purchaseButton = findViewById(R.id.buttonSubscribe);
        purchaseButton.setVisibility(View.INVISIBLE);

        detailText = findViewById(R.id.detailTextView2);

        // The order here matches the order of the three radio buttons: monthly one, monthly six,
        // then yearly.
        products = new ArrayList<>();
        products.add("sudoku_premium_monthly_one");
        products.add("sudoku_premium_monthly_six");
        products.add("sudoku_premium_yearly");

        // Stays empty until onSkuDetailsLoaded replaces it with the map from billing.
        prices = new HashMap<>();

        // Both listeners receive this activity and are registered only after every view field
        // above has been assigned.
        planGroup.setOnCheckedChangeListener(new PlanCheckedListener(this));
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu has no items of its own; returning
        // true still lets it be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without doing anything.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        else if (item.getItemId() == android.R.id.home) {
            // Up navigation simply closes this screen and returns to the previous activity in the
            // task.
            finish();
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String bundleAsString = String.valueOf(data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recomputes the status, detail and button texts from the checked plan and
     * ActivityState.isPremium. With no plan checked the id is -1, so planName stays empty.
     */
    public static void updateSelection(StoreActivity activity) {
        // Worked example: premium is true, currentSku is "sudoku_premium_monthly_one" and the
        // six-month radio is checked, so the monthly six branch sets the button to
        // replace_current_plan.
        int id = activity.planGroup.getCheckedRadioButtonId();
        // Static flag shared across the app; this method reads it at call time instead of keeping
        // its own copy.
        boolean premiumUnlocked = ActivityState.isPremium;
        String planName = "";
        if (id == activity.monthlyOneRadio.getId())
            planName = activity.getString(R.string.payments_AC);
        else if (id == activity.monthlySixRadio.getId())
            planName = activity.getString(R.string.payments_AD);
        else if (id == activity.yearlyRadio.getId())
            planName = activity.getString(R.string.payments_AE);

        // Without premium the button always reads select_a_plan whatever plan is checked, and the
        // detail text joins the formatted plan name with payments_AB.
        if (!premiumUnlocked) {
            activity.statusText.setText(R.string.payments_AA);
            activity.purchaseButton.setText(R.string.select_a_plan);
            activity.detailText.setText(String.format(activity.getString(R.string.purchasing_plan), planName) + activity.getString(R.string.payments_AB));
        } else {
            activity.detailText.setText(R.string.payments_AB);
            activity.statusText.setText(R.string.subscription_plan);
            // currentSku must be non-null. An empty string means no current plan is known, so the
            // button prompts for a choice and the method returns early.
            String skuRemote = activity.billingClient.currentSku;
            if(skuRemote.length() == 0){
                activity.purchaseButton.setText(R.string.select_a_plan); // Prompt user to select a plan
                return;
            }
            // Monthly one shows your_current_plan only when it is the current SKU, and
            // upgrade_current_plan for any other SKU.
            if (id == activity.monthlyOneRadio.getId()) {
                if(!skuRemote.equals("sudoku_premium_monthly_one"))
                    activity.purchaseButton.setText(R.string.upgrade_current_plan);
                else
                    activity.purchaseButton.setText(R.string.your_current_plan);
            }
            else if (id == activity.monthlySixRadio.getId()) {
                // Only the three known SKUs are matched here; any other non-empty SKU leaves the
                // button text unchanged.
                if(skuRemote.equals("sudoku_premium_monthly_one"))
                    activity.purchaseButton.setText(R.string.replace_current_plan);
                else if(skuRemote.equals("sudoku_premium_monthly_six"))
                    activity.purchaseButton.setText(R.string.your_current_plan);
                else if(skuRemote.equals("sudoku_premium_yearly"))
                    activity.purchaseButton.setText(R.string.upgrade_current_plan);
            }
            else if (id == activity.yearlyRadio.getId()) {
                // Yearly shows your_current_plan when it is the current SKU, and
                // replace_current_plan for every other SKU.
                if(!skuRemote.equals("sudoku_premium_yearly"))
                    activity.purchaseButton.setText(R.string.replace_current_plan);
                else
                    activity.purchaseButton.setText(R.string.your_current_plan);
            }
            activity.detailText.setText(R.string.payments_AB);

        }
    }

    /**
     * Premium changes are not acted on here; updateSelection reads ActivityState.isPremium
     * directly whenever it runs.
     */
    @Override
    public final void onPremiumStateChanged() {
        // No-op
    }

    @Override
    public final void onPurchasesProcessed(List list) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the task always touches views on the UI thread.
        runOnUiThread(new TaskDispatcher(this, list, false, 9));
    }

    @Override
    public final void onSkuDetailsLoaded(HashMap iD) {
        // Store the HashMap received by the callback
        this.prices = iD;
        // prices is assigned before the task is queued, so when the task runs, the field and the
        // map it was given are the same object.
        runOnUiThread(new TaskDispatcher(this, iD, false, 8));
    }
}
