/*
 * Holds app-wide settings as mutable static flags, four defaulting to true and the rest false,
 * beside two guard helpers that throw on a bad index or a false condition.
 */
package unnamed;

/** Settings and state flags shared by the screens; MyPreferences loads the stored settings. */
public final class Options {
    public static boolean pencilmarkElimination = true;
    public static boolean pencilmarkPositive;
    public static boolean retainPencilMode = true;
    public static boolean leftHandMode;
    public static boolean disableBanner;
    public static boolean disableInterstitial;
    public static boolean autoErrorNote;
    public static boolean autoSignIn = true;
    public static boolean rewardHintPrompt;
    public static boolean needInstruction = true;
    public static boolean keepCandidates;
    public static boolean autoUpdate;
    public static boolean activeToday;
    public static boolean returningUser;
    public static boolean noPromote;

    /**
     * Returns index unchanged only when 0 <= index < size; index 3 with size 3 throws, and size 0
     * rejects every index.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }

    /**
     * Throws with no message, so the exception does not say which condition failed.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
