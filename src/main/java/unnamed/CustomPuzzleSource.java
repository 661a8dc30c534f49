/*
 * Serves puzzles stored in the app's database. With a context, the source counts rows of
 * custompuzzles, creating the table when it is missing, and loadPuzzle reads custom puzzles by id
 * at level 9. Otherwise it loads online puzzles by name and takes the level from the name's last
 * digit. The no-argument constructor sets variant 1 and leaves name, helper and count unset.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import le.lenovo.sudoku.source.PuzzleIOException;

public final class CustomPuzzleSource implements PuzzleSource {
    /**
     * Selects the loadPuzzle branch: 0 for custom puzzles by id, any other value for named online
     * puzzles.
     */
    public final int variant;
    public String puzzleName;
    public PuzzleManager databaseHelper;
    public int puzzleCount;

    public CustomPuzzleSource(Context context, String puzzleName) {
        this.variant = 0;
        this.puzzleName = puzzleName;
        PuzzleManager instance = PuzzleManager.getInstance(context);
        this.databaseHelper = instance;
        int count = 0;
        SQLiteDatabase db = ((PuzzleDatabaseHelper) instance.first).getReadableDatabase();
        Cursor cursor = null;
        try {
            // The count is read once here, so rows added later do not change getCount; any
            // SQLiteException leaves it at 0.
            cursor = db.query("custompuzzles", new String[]{"COUNT(*)"}, null, null, null, null, null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (SQLiteException e) {
            // Recreate the table when it is missing
            if (e.getMessage().contains("no such table")) {
            	SQLiteDatabase writableDb = ((PuzzleDatabaseHelper) instance.first).getReadableDatabase();
            	writableDb.execSQL("DROP TABLE IF EXISTS custompuzzles;");
            	writableDb.execSQL("CREATE TABLE custompuzzles (_id INTEGER PRIMARY KEY,puzzlenumber INTEGER,puzzlecontent TEXT,created INTEGER,difficulty TEXT);");
        	}
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        this.puzzleCount = count;
    }
    
    public CustomPuzzleSource() {
    	this.variant = 1;
    }

    @Override
    public final ComplexColorHolder loadPuzzle(long l) {
        try {
            switch (variant) {
            default: {
                String name = puzzleName;
                SudokuGrid game;
                try {
                    game = databaseHelper.loadOnlinePuzzle(l, name.replace("_training", ""));
                } catch (IllegalArgumentException exception) {
                    throw new PuzzleIOException("Invalid puzzle_" + name + "_" + l, exception);
                }
                if (game == null)
                    throw new PuzzleIOException("Invalid puzzle null");
                // The last character of the name is the 1-based level digit
                int puzzleName;
                if (name.contains("_training")) {
                    String edit = name.replace("_training", "");
                    puzzleName = edit.charAt(edit.length() - 1);
                } else puzzleName = name.charAt(name.length() - 1);
                // Subtracts the code of '1', so a name ending in '3', with or without the
                // _training suffix, gives index 2. An index outside the table throws and falls
                // back to level 10.
                puzzleName -= 49;
                int puzzleLevel;
                try {
                    puzzleLevel = DifficultyLevels.table(10)[puzzleName];
                } catch (Exception ex) {
                    puzzleLevel = 10;
                }

                return new ComplexColorHolder(this, null, game, puzzleLevel);
            }
            case 0: {
                SudokuGrid game;
                try {
                    game = databaseHelper.loadCustomPuzzle(l);
                } catch (IllegalArgumentException exception) {
                    throw new PuzzleIOException("Invalid puzzle", exception);
                }
                if (game == null)
                    throw new PuzzleIOException("Invalid puzzle");
                // Custom puzzles always get level 9.
                return new ComplexColorHolder(this, null, game, 9);
            }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown, including the PuzzleIOException instances above,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getSourceId() {
    	// Both branches return the same field, so the variant has no effect here, and likewise in
    	// getCount.
    	switch (variant) {
    	default:
    		return puzzleName;
    	case 0:
    		return puzzleName;
    	} 
    }

    @Override
    public final int getCount() {
    	switch (variant) {
    	default:
    		return puzzleCount;
    	case 0:
    		return puzzleCount;
    	} 
    }

    // Lets checked exceptions pass through a method that does not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
