/*
 * Runs one of three cancellation actions on the stored target, chosen by the kind code v, and
 * toString prints a matching label. Both methods switch on v in the same way, so target must be
 * the type that its case casts to.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerImpl implements CancellationCallback {
    public final int v;
    public final Object target;

    public CancelHandlerImpl(Object obj, int v) {
        this.v = v;
        this.target = obj;
    }

    @Override
    public final void onCancel(Throwable th) {
        int v = this.v;
        Object obj = this.target;
        // 0 cancels a ScheduledFuture without interrupting it, 1 passes the cancellation cause to
        // a UnaryFunction, and any other value disposes a Disposable.
        switch (v) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            case 1:
                ((UnaryFunction) obj).invoke(th);
                return;
            default:
                ((Disposable) obj).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        int v = this.v;
        Object obj = this.target;
        switch (v) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) obj) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((UnaryFunction) obj).getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + ((Disposable) obj) + "]";
        }
    }
}
