/*
 * Names the kinds of achievement as a nested enum with five constants.
 */
package le.lenovo.sudoku.helpers;

public class AchievementUnlocker {

    public enum AchievementType {
        ErrorCheck,
        Gold,
        Time,
        ResolvedPuzzle,
        OnlinePuzzleCount;
    }
}
