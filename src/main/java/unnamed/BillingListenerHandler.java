/*
 * Answers calls on a dynamic proxy, with behaviour chosen by kind. Kind 0 records the invoked
 * Method on its target. Other kinds follow billing connection events: they update
 * BillingClientWrapper.serviceConnected and run the target Runnable once setup succeeds. This
 * billing handling sits behind CrashGuard: once this handler is in crashedObjects it ignores every
 * call, and any Throwable goes to CrashGuard.handleCrash. Every call returns null, which suits
 * listener methods that return nothing.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingListenerHandler implements InvocationHandler {
    public final Object target;
    public final int kind;

    public BillingListenerHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (kind) {
            case 0:
                // toString is left out, so printing the proxy doesn't replace the stored Method.
                if (!"toString".equals(method.getName())) {
                    ((com.facebook.ads.internal.dynamicloading.b) target).a = method;
                }
                return null;
            default:
                Set crashedObjects = CrashGuard.crashedObjects;
                if (!crashedObjects.contains(this)) {
                    try {
                        // The BillingResult is reached by reflection, so no compile-time link to
                        // the billing library is needed. If the class or getResponseCode can't be
                        // found, the event is ignored.
                        if (Equality.areEqual(method.getName(), "onBillingSetupFinished")) {
                            Object billingResult = args != null ? ArrayUtils.getOrNull(0, args) : null;
                            Class billingResultClass = ReflectionUtils.findClass("com.android.billingclient.api.BillingResult");
                            if (billingResultClass != null) {
                                Method getResponseCode = ReflectionUtils.findMethod(billingResultClass, "getResponseCode");
                                if (getResponseCode != null) {
                                    Object responseCode = ReflectionUtils.invokeMethod(billingResultClass, getResponseCode, billingResult);
                                    // A response code of 0 is the billing library's OK; only then
                                    // is the service marked connected and the target run.
                                    if (Equality.areEqual(responseCode, 0)) {
                                        BillingClientWrapperCompanion companion = BillingClientWrapper.companion;
                                        AtomicBoolean connected;
                                        // Reading serviceConnected is guarded on its own, so a
                                        // failure there is reported against
                                        // BillingClientWrapper.class.
                                        if (!crashedObjects.contains(BillingClientWrapper.class)) {
                                            try {
                                                connected = BillingClientWrapper.serviceConnected;
                                            } catch (Throwable e) {
                                                CrashGuard.handleCrash(BillingClientWrapper.class, e);
                                                connected = null;
                                            }
                                        } else {
                                            connected = null;
                                        }
                                        connected.set(true);
                                        ((Runnable) target).run();
                                    }
                                }
                            }
                        } else {
                            String name = method.getName();
                            // Disconnection only clears the connected flag; the target is not run.
                            if (StringUtils.textEquals(name, "onBillingServiceDisconnected", false)) {
                                BillingClientWrapperCompanion companion = BillingClientWrapper.companion;
                                AtomicBoolean connected;
                                if (!crashedObjects.contains(BillingClientWrapper.class)) {
                                    try {
                                        connected = BillingClientWrapper.serviceConnected;
                                    } catch (Throwable e) {
                                        CrashGuard.handleCrash(BillingClientWrapper.class, e);
                                        connected = null;
                                    }
                                } else {
                                    connected = null;
                                }
                                connected.set(false);
                            }
                        }
                    } catch (Throwable th) {
                        CrashGuard.handleCrash(this, th);
                    }
                }
                return null;
        }
    }
}
