package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;

import le.lenovo.sudoku.source.PuzzleIOException;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

/**
 * The workshop's puzzles as a PuzzleSource (ObjectHolder's app role, moved here): primary is the
 * "puzzle_workshop:" source id, secondary the Context; puzzles are read from workshoppuzzles.
 */
public class WorkshopPuzzleSource implements PuzzleSource {

    public Object primary;

    public Object secondary;

    // Note the argument order: the first one becomes the secondary value.
    public WorkshopPuzzleSource(Object secondaryIn, Object primaryIn) {
        this.secondary = secondaryIn;
        this.primary = primaryIn;
    }

    @Override
    public String getSourceId() {
        return (String) primary;
    }

    // Workshop puzzles are numbered by their row id; the count is the number of rows.
    @Override
    public int getCount() {
        PuzzleDatabaseHelper helper = (PuzzleDatabaseHelper) PuzzleManager.getInstance((Context) secondary).first;
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "workshoppuzzles");
    }

    @Override
    public ComplexColorHolder loadPuzzle(long puzzleId) {
        try {
            String source = (String) primary;
            Context context2 = (Context) secondary;
            SudokuGrid boardSpec = null;

            try {
                WorkshopPuzzleItem puzzleItem = PuzzleManager.getInstance(context2).loadWorkshopPuzzle(puzzleId);

                if (puzzleItem != null) {
                    boardSpec = MiscUtils.parsePuzzle(puzzleItem.puzzleStr);
                }

                if (boardSpec == null) {
                    throw new PuzzleIOException("Puzzle Invalid null " + source + " number: " + puzzleId + " item: " + puzzleItem);
                }

            } catch (Exception pex) {
                String configId = ((ConfigHolder) AppServices.getInstance(context2).profile).userId;
                throw new PuzzleIOException("Invalid puzzle sourceid: " + source + " number: " + puzzleId + " id: " + configId
                        + " message: " + pex.getLocalizedMessage(), pex);
            }

            // Records built here always use a size of 9.
            return new ComplexColorHolder(this, null, boardSpec, 9);
        } catch (Throwable error) {
            // Checked exceptions from the body leave this method undeclared.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
        // T is inferred as RuntimeException at the call site, so callers need not declare the
        // checked type. The return type lets callers write "throw rethrowUnchecked(...)".
        throw (T) error;
    }
}
