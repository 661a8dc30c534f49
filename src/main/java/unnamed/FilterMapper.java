package unnamed;

/**
 * The workshop list's filters: mode 1 "hot", 2 "new", 3 "liked" (server sorts, sent as the
 * request's filter and echoed in its reply) and 4 "mine" (the local workshoppuzzles table). The
 * names are also the tags of the filter buttons.
 */
public final class FilterMapper {
    private static final String[] NAMES = {"hot", "new", "liked", "mine"};

    public static String filterName(int mode) {
        return NAMES[mode - 1];
    }

    /** The mode of a filter name; an unknown name gives mode 1. */
    public static int filterIndex(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i + 1;
        }
        return 1;
    }
}
