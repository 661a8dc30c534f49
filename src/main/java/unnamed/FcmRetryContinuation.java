/*
 * One class serves two roles chosen by its constructor arguments. As a yads.pe0 it needs a
 * yads.se0 and a yads.ke0. As a task Continuation it needs a Context and an Intent. A wrong
 * pairing fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.List;

public final class FcmRetryContinuation implements yads.pe0, Continuation {
    public final Object context;
    public final Object intent;
    public final boolean useForeground;


    public FcmRetryContinuation(Object first, Object second, boolean useForegroundService) {
        this.context = first;
        this.intent = second;
        this.useForeground = useForegroundService;
    }

    @Override // yads.pe0
    public List a(int requiredSize, yads.t53 paint, int[] count) {
        return ((yads.se0) this.context).a((yads.ke0) this.intent, this.useForeground, requiredSize, paint, count);
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) this.context;
        Intent intent = (Intent) this.intent;
        // The task's result must be an Integer. Only on Android O or later with result 402 is the
        // work redone through FcmBroadcastProcessor with the same context, intent and flag.
        // Otherwise the original task is returned unchanged.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            return FcmBroadcastProcessor.a(context, intent, this.useForeground).continueWith(new DispatchingExecutor(0), new TaskResultContinuation(18));
        }
        return task;
    }
}
