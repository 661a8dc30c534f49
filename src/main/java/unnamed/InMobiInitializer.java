/*
 * Starts InMobi SDK initialization at most once at a time and fans the result out to every caller
 * that asked while it ran. initState goes from 0 (idle) to 1 (running) to 2 (succeeded), or back
 * to 0 on failure. Calls made while running only queue their callback, and calls after success
 * return at once.
 */
package unnamed;

import android.content.Context;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.ArrayList;

import org.json.JSONObject;

public final class InMobiInitializer implements SdkInitializationListener {
    public static InMobiInitializer instance;
    public final InMobiSdkHelper helper = new InMobiSdkHelper();
    public int initState = 0;
    public final ArrayList pendingCallbacks = new ArrayList();

    public final void initialize(Context context, String str, InitCallback callback) {
        if (this.initState == 2) {
            // After a success, callers are answered synchronously without touching the SDK again.
            callback.onSuccess();
            return;
        }
        // The callback is queued before the running check, so a caller arriving mid-initialization
        // is still told the result by onInitializationComplete.
        this.pendingCallbacks.add(callback);
        if (this.initState == 1) {
            return;
        }
        // The state is set before InMobiSdk.init is called, so a reentrant initialize only queues.
        this.initState = 1;
        JSONObject extras = InMobiExtras.extras;
        this.helper.getClass();
        InMobiSdk.init(context, str, extras, this);
    }

    @Override // com.inmobi.sdk.SdkInitializationListener
    public final void onInitializationComplete(Error error) {
        ArrayList arrayList = this.pendingCallbacks;
        int i = 0;
        if (error != null) {
            // Failure resets the state to 0, so the next initialize call retries the SDK init.
            this.initState = 0;
            // Every waiter gets the same AdError, with code 101 and the SDK error's localized
            // message.
            AdError adError = AdErrors.create(101, error.getLocalizedMessage());
            int size = arrayList.size();
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((InitCallback) obj).onFailure(adError);
            }
        } else {
            String str = InMobiMediationAdapter.ERROR_MESSAGE_FOR_INVALID_ACCOUNTID;
            this.initState = 2;
            int size2 = arrayList.size();
            while (i < size2) {
                Object obj2 = arrayList.get(i);
                i++;
                ((InitCallback) obj2).onSuccess();
            }
        }
        // The queue is cleared after notifying, so each callback runs at most once per attempt.
        arrayList.clear();
    }
}
