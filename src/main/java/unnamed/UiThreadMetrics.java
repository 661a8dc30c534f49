/*
 * Exposes two list series and two boxed millisecond figures for UI-thread time.
 */
package unnamed;

import java.util.List;

public interface UiThreadMetrics {
    List primarySeries();

    List secondarySeries();

    Long getMaxTimePerTaskInUiThreadMillis();

    Long getTotalTimeInUiThreadMillis();
}
