/*
 * Each helper appends its arguments in order through StringBuilder or string concatenation. The
 * String helpers return finished text, and the StringBuilder helpers return a builder for the
 * caller to extend. A null part or prefix comes out as the text null. of and builderOf throw on a
 * null first text, because the StringBuilder constructor rejects it.
 */
package unnamed;

/**
 * String building helpers the callers share: a text first, then what follows it. Where a number
 * is the first argument it goes after the prefix: concatNumber(9, "to ") is "to 9".
 */
public final class StringUtils {
    /**
     * Only static helpers, so no instances.
     */
    private StringUtils() {
    }

    /**
     * Each part goes through append(Object), which uses String.valueOf, so concat("x", 3, null) is
     * "x3null".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concatTwo(String a, String b) {
        return concat(a, b);
    }

    public static String concatThree(String a, String b, String c) {
        return concat(a, b, c);
    }

    public static String wrap(String prefix, String text, String suffix) {
        return concat(prefix, text, suffix);
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return concat(a, b, c, d, e);
    }

    public static String join(String a, String b, String c, String d, String e) {
        return concat(a, b, c, d, e);
    }

    public static String concatNumber(long number, String prefix) {
        return prefix + number;
    }

    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    /**
     * The five forwarding helpers below return this same two-part builder.
     */
    public static StringBuilder builderOf(String text, String next) {
        return new StringBuilder(text).append(next);
    }

    public static StringBuilder builder(String text, String next) {
        return builderOf(text, next);
    }

    public static StringBuilder startBuilder(String text, String next) {
        return builderOf(text, next);
    }

    public static StringBuilder beginWith(String text, String next) {
        return builderOf(text, next);
    }

    public static StringBuilder withSeparator(String text, String next) {
        return builderOf(text, next);
    }

    public static StringBuilder withPrefix(String text, String next) {
        return builderOf(text, next);
    }

    /**
     * builderWith(12, "at ", "s") starts a builder holding "at 12s" for further appends.
     */
    public static StringBuilder builderWith(long number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * Changes the caller's builder as well as returning its text: sb holding "x", with 3 and ")",
     * yields "x3)".
     */
    public static String appendAndBuild(StringBuilder sb, int number, String suffix) {
        return sb.append(number).append(suffix).toString();
    }

    /**
     * The text goes before the number, against the argument order: appendOffset(sb, "+", 2) adds
     * "+2".
     */
    public static String appendOffset(StringBuilder sb, String prefix, int offset) {
        return sb.append(prefix).append(offset).toString();
    }
}
