package unnamed;

import java.util.Map;

public final class ObjectPredicate implements ValuePredicate {
    public final int mode;

    public ObjectPredicate(int i) {
        this.mode = i;
    }

    // Mode 0 tests a map entry for a non-null key, any other mode a string for non-null
    @Override
    public final boolean apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Other modes cast to String, so non-string input throws ClassCastException.
                return ((Map.Entry) obj).getKey() != null;
            default:
                return ((String) obj) != null;
        }
    }
}
