/*
 * Lists puzzle difficulty grades, with CUSTOM and UNKNOWN after the eight graded levels.
 */
package le.lenovo.sudoku.model;

public enum Difficulty {
    VERYEASY,
    EASY,
    MEDIUM,
    CHALLENGING,
    HARD,
    VERYHARD,
    PROFESSIONAL,
    EXTREME,
    CUSTOM,
    UNKNOWN
}
