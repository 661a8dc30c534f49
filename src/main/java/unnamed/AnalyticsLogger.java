package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Holds the analytics instance AppServices was started with. */
public final class AnalyticsLogger {
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }
}
