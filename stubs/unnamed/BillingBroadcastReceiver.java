package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the Play Billing library's internal purchases-updated receiver, which the served
 * billing artifact keeps private: it registers once and ignores every broadcast, so no purchase is
 * ever reported (unpaid).
 */
public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final BillingHintSolver owner;
    public final boolean exported;
    public boolean registered;

    public BillingBroadcastReceiver(BillingHintSolver owner, boolean exported) {
        this.owner = owner;
        this.exported = exported;
    }

    public final synchronized void register(Context context, IntentFilter filter) {
        if (!registered) {
            ContextCompat.registerReceiver(context, this, filter,
                    exported ? ContextCompat.RECEIVER_EXPORTED : ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
