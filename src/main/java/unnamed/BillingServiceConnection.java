/*
 * Receives the billing service binder when a bound connection is set up, turns it through
 * reflection into the in-app billing service interface, and stores the result in the static
 * BillingServiceHolder.billingService field for other code to read. Disconnection only checks its
 * argument and leaves the stored service unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Both getClass calls throw NullPointerException if the platform passes a null name or
        // binder.
        componentName.getClass();
        iBinder.getClass();
        AtomicBoolean atomicBoolean = BillingServiceHolder.initialized;
        Context context = com.facebook.n.a();
        BillingReflection reflection = BillingReflection.INSTANCE;
        Object obj2 = null;
        // Once CrashGuard has recorded a crash for BillingReflection, reflection is skipped. Any
        // throwable goes to CrashGuard instead of propagating.
        if (!CrashGuard.crashedObjects.contains(BillingReflection.class)) {
            try {
                obj2 = reflection.invokeStaticMethod(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, new Object[]{iBinder});
            } catch (Throwable th) {
                CrashGuard.handleCrash(BillingReflection.class, th);
            }
        }
        // Gets null when the reflective call was skipped or threw.
        BillingServiceHolder.billingService = obj2;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        componentName.getClass();
    }
}
