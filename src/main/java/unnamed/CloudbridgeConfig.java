package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class CloudbridgeConfig {

    public static CloudbridgeSettings config;
    public static List transformedEvents;
    public static final HashSet RETRYABLE_CODES;
    public static final HashSet SUCCESS_CODES;
    public static int transformedCount;

    static {
        // Only 200 and 202 count as success. Only 503, 504 and 429 are retryable.
        SUCCESS_CODES = SetUtils.hashSetOf(new Integer[]{200, 202});
        RETRYABLE_CODES = SetUtils.hashSetOf(new Integer[]{503, 504, 429});
    }

    public static final void configure(String datasetID, String url, String accessKey) {
        com.facebook.b logger = com.facebook.internal.o0.c;
        // the access key is masked so it never reaches the log
        logger.t(com.facebook.y.APP_EVENTS, "CAPITransformerWebRequests", " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n", new Object[]{datasetID, url, "***"});
        // Each call replaces the settings and starts a new empty event list, so earlier events are
        // dropped.
        config = new CloudbridgeSettings(datasetID, url, accessKey);
        transformedEvents = new ArrayList();
    }

    public static List getTransformedEvents() {
        List events = transformedEvents;
        // Until configure has run the list is null, and this throws instead of returning it.
        if (events == null) {
            Equality.throwUninitialized("transformedEvents");
            throw null;
        }
        return events;
    }
}
