package le.lenovo.sudoku.helpers;

/**
 * name() and valueOf() use these exact spellings, including their mixed case.
 */
public enum AchievementUnlocker$AchievementType {
    ErrorCheck,
    Gold,
    Time,
    ResolvedPuzzle,
    OnlinePuzzleCount;
}
