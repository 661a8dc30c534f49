package unnamed;

/** Helpers for enum values kept as ints, numbered from 1 in declaration order. */
public final class JsonUtils {
    public static int ordinal(int value) {
        return value - 1;
    }
}
