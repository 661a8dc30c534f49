// Stand-in for an ad SDK's file comparator (Pangle's video cache, not served by any registry here):
// the newest file first, by last-modified time.
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
