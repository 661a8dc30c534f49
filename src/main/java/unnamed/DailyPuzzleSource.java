/*
 * Serves daily puzzles looked up by date through the PuzzleManager, and counts the rows of the
 * dailypuzzles table. loadPuzzle parses the stored text and derives the difficulty from the source
 * id, falling back to 10.
 */
package unnamed;

import android.database.DatabaseUtils;

import le.lenovo.sudoku.source.PuzzleIOException;

/**
 * The daily puzzles of the dailypuzzles table; a puzzle's number is its date as yyyyMMdd. The level
 * is the last digit of the row's puzzlesourceid, as for asset sources.
 */
public final class DailyPuzzleSource implements PuzzleSource {
    public final PuzzleManager database;
    public final String sourceId;

    public DailyPuzzleSource(PuzzleManager database, String sourceId) {
        this.database = database;
        this.sourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(((PuzzleDatabaseHelper) database.first).getReadableDatabase(), "dailypuzzles");
    }

    @Override
    public ComplexColorHolder loadPuzzle(long date) {
        DailyPuzzleItem item = database.getDailyPuzzle(date);
        SudokuGrid grid = item == null ? null : MiscUtils.parsePuzzle(item.puzzleStr);
        // A missing row or unparsable text is thrown as PuzzleIOException without being declared.
        if (grid == null) {
            throw sneakyThrow(new PuzzleIOException("Invalid daily puzzle " + date));
        }
        int difficulty = 10;
        String source = item.sourceId;
        try {
            // A source id ending in '3' gives index 2, so code 3. A null or empty id, or a last
            // character below '1', throws, and the level stays 10.
            difficulty = DifficultyLevels.table(10)[source.charAt(source.length() - 1) - '1'];
        } catch (Exception ignored) {
        }
        return new ComplexColorHolder(this, null, grid, difficulty);
    }

    /**
     * The cast to T is unchecked after erasure, so a checked exception escapes undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
