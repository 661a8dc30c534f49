/*
 * Routes a task's success result according to kind. Kind 0 passes an AppSetIdInfo to a static
 * AndroidPlatform method, and kind 1 passes the result with a ResultCallback target to B1.a. Any
 * other kind completes a TaskCompletionSource with the result.
 */
package unnamed;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.B1;
import com.vungle.ads.internal.platform.AndroidPlatform;

/** Роутер onSuccess-callback → соответствующий target/метод (selected by kind). */
public final class SuccessDispatcher implements OnSuccessListener {
    public final int kind;
    public final Object target;
    public SuccessDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
        case 0:
            AndroidPlatform.b(((AndroidPlatform)this.target), ((AppSetIdInfo)result));
            return;
        case 1:
            B1.a(((ResultCallback)this.target), result);
            return;
        default:
            ((TaskCompletionSource)this.target).setResult(result);
            return;
        }
    }
}
