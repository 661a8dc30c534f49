/*
 * Holds process-wide bridge state: the credentials, the list of transformed events, and fixed sets
 * of success codes (200, 202) and retryable codes (503, 504, 429). configure must run before
 * getTransformedEvents is called.
 */
package unnamed;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests.CloudBridgeCredentials;
import com.facebook.internal.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class CloudbridgeConfig {

    public static CloudBridgeCredentials config;
    public static List transformedEvents;
    public static final HashSet RETRYABLE_CODES;
    public static final HashSet SUCCESS_CODES;
    public static int transformedCount;

    static {
        SUCCESS_CODES = SetsKt.hashSetOf(new Integer[]{200, 202});
        RETRYABLE_CODES = SetsKt.hashSetOf(new Integer[]{503, 504, 429});
    }

    public static final void configure(String datasetID, String url, String accessKey) {
        Logger.Companion logger = Logger.Companion;
        // the access key is masked so it never reaches the log
        logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n", new Object[]{datasetID, url, "***"});
        config = new CloudBridgeCredentials(datasetID, url, accessKey);
        // Each configure call replaces the list, dropping any events gathered before it.
        transformedEvents = new ArrayList();
    }

    public static List getTransformedEvents() {
        List events = transformedEvents;
        // Reading before any configure call throws UninitializedPropertyAccessException instead of
        // returning null.
        if (events == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transformedEvents");
            throw null;
        }
        return events;
    }
}
