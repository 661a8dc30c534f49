// Stand-in for an internal event queue of the AppMetrica SDK (io.appmetrica.analytics), which no registry here serves: it keeps the events handed to it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

public class Db {
    public final List<V> events = new ArrayList<>();

    public static void a(Db queue, V event) {
        queue.events.add(event);
    }
}
