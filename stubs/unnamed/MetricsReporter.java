// Stand-in for an SDK internal that TaskDispatcher2 reaches; no registry here serves the SDK that holds it: keeps each reported metric, by name, with its values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MetricsReporter {
    public static final Map<String, float[]> reported = new LinkedHashMap<>();

    public static void report(String group, String name, float[] values) {
        reported.put(group + "/" + name, values);
    }
}
