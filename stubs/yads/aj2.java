// Stand-in for an internal event source of the Yandex Mobile Ads SDK, which no registry here serves: it keeps the events handed to it.
package yads;

import java.util.ArrayList;
import java.util.List;

public class aj2 {
    public final List<jg> events = new ArrayList<>();

    public static void a(aj2 source, jg event) {
        source.events.add(event);
    }
}
