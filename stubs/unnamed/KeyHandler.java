// Stand-in for an SDK internal that TaskDispatcher2 reaches; no registry here serves the SDK that holds it: collects the keys handed to it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeyHandler {
    public final List<String> keys = new ArrayList<>();

    public static void handle(KeyHandler handler, String key) {
        handler.keys.add(key);
    }
}
