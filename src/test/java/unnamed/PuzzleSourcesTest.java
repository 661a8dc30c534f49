/*
 * Runs PuzzleSourceFactory and PuzzleManager against Robolectric's SQLite database save_games.db.
 * Before each test the manager is rebuilt for a new activity, and the writable database is taken
 * from the helper in its first field. Tests then insert rows directly, through saveGame or raw
 * inserts, and check what the app code reads back. One test writes a version 4 database by hand
 * and expects opening it to bring the file to version 9.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import le.lenovo.sudoku.model.PuzzleType;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

/**
 * Puzzle sources and save_games.db through PuzzleSourceFactory and PuzzleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleSourcesTest {
    Activity activity;
    PuzzleManager games;
    SQLiteDatabase db;

    /**
     * The shared instance is cleared before getInstance, so each test starts with a manager made
     * for its own activity and database handle.
     */
    @Before
    public void openDatabase() {
        PuzzleManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        games = PuzzleManager.getInstance(activity);
        db = ((PuzzleDatabaseHelper) games.first).getWritableDatabase();
    }

    /**
     * Writes one games row with modified set to now and no puzzle blob. It returns the row id from
     * SQLiteDatabase.insert, which is -1 if the insert fails.
     */
    long saveGame(String source, int number, boolean solved, long timer) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        values.put("number", number);
        values.put("solved", solved);
        values.put("timer", timer);
        values.put("modified", System.currentTimeMillis());
        return db.insert("games", null, values);
    }

    @Test
    public void assetPuzzleOfEachFamilyAndLevel() {
        // Position 2 of asset:squiggly_h_7 comes back with index 7, and a Board built from its
        // grid has the SQUIGGLY_HYPER type.
        ComplexColorHolder hyper = PuzzleSourceFactory.create(activity, "asset:squiggly_h_7").loadPuzzle(2);
        assertEquals(7, hyper.index);
        assertEquals(PuzzleType.SQUIGGLY_HYPER, new Board("t", (SudokuGrid) hyper.data, hyper.index).type);
        // A training source keeps its full asset id and holds 3 puzzles; the first one's index is
        // 1.
        PuzzleSource training = PuzzleSourceFactory.create(activity, "asset:standard_n_1_training");
        assertEquals("asset:standard_n_1_training", training.getSourceId());
        assertEquals(3, training.getCount());
        assertEquals(1, training.loadPuzzle(0).index);
    }

    @Test
    public void nextNumberIsTheFirstGapThenTheFirstUnsolved() {
        // Numbers 0 and 2 are solved, so 1 is the first gap and the start level. Once 1 is stored
        // unsolved it is still returned, now as the first unsolved game.
        PuzzleManager starter = new PuzzleManager(28, activity, games);
        saveGame("asset:standard_x_2", 0, true, 1000L);
        saveGame("asset:standard_x_2", 2, true, 1000L);
        assertEquals(1, starter.findStartLevel("asset:standard_x_2", "SinglePlayer"));
        saveGame("asset:standard_x_2", 1, false, 1000L);
        assertEquals(1, starter.findStartLevel("asset:standard_x_2", "SinglePlayer"));
    }

    @Test
    public void savedGameIsListedReloadedAndDeleted() {
        // The row id returned by the insert serves as the handle for getGameKey. After deleteGame,
        // the same id yields null and the unsolved count drops back to 0.
        long id = saveGame("asset:standard_c_4", 2, false, 5000L);
        assertEquals(1, games.countUnsolvedGames());
        PuzzleKey key = games.getGameKey(id);
        assertEquals(new PuzzleKey("asset:standard_c_4", 2), key);
        games.deleteGame(key);
        assertEquals(0, games.countUnsolvedGames());
        assertNull(games.getGameKey(id));
    }

    @Test
    public void statsCountSolvedGamesAndKeepTheSlowest() {
        // Two solved games, of 1000 and 3000 ms, average 2000 ms; the unsolved 9000 ms game stays
        // out of the average. The key points at number 1, the slower solved game.
        saveGame("asset:standard_n_3", 0, true, 1000L);
        saveGame("asset:standard_n_3", 1, true, 3000L);
        saveGame("asset:standard_n_3", 2, false, 9000L);
        PuzzleStats stats = games.getPuzzleStats("asset:standard_n_3");
        assertEquals(500, stats.total);
        assertEquals(2, stats.solved);
        assertEquals(2000L, stats.averageTime());
        assertEquals(new PuzzleKey("asset:standard_n_3", 1), stats.puzzle);
        // The same ContentValues is reused, so the second insert differs only in number. Number 1
        // repeats a saved game and 5 does not; one extra game is counted, and the stored count is
        // 3.
        ContentValues finished = new ContentValues();
        finished.put("source", "asset:standard_n_3");
        finished.put("number", 5);
        db.insert("finishedgames", null, finished);
        finished.put("number", 1);
        db.insert("finishedgames", null, finished);
        assertEquals(1, games.getExtraGameCount());
        assertEquals(3, games.getStoredCount());
    }

    @Test
    public void customPuzzleIsSavedAndLoadedBack() {
        // A custom puzzle is kept as text in puzzlecontent under puzzlenumber 0, and loading it
        // yields index 9.
        String text = BoardTest.STANDARD;
        ContentValues values = new ContentValues();
        values.put("puzzlenumber", 0);
        values.put("puzzlecontent", text);
        db.insert("custompuzzles", null, values);
        PuzzleSource custom = PuzzleSourceFactory.create(activity, "custompuzzles");
        assertEquals(1, custom.getCount());
        ComplexColorHolder loaded = custom.loadPuzzle(0);
        assertEquals(9, loaded.index);
        // values is an array of arrays, so deepEquals compares the inner arrays' contents rather
        // than their identity.
        assertTrue(Arrays.deepEquals(MiscUtils.parsePuzzle(text).values, ((SudokuGrid) loaded.data).values));
    }

    @Test
    public void anOldDatabaseTakesEveryUpgradeStepInTurn() {
        ((PuzzleDatabaseHelper) games.first).close();
        // The helper is closed first so the file is not held open while it is deleted and rebuilt.
        activity.deleteDatabase("save_games.db");
        byte[] blob = new Board("t", MiscUtils.parsePuzzle(BoardTest.STANDARD), 9).serialize();
        // Builds the games table as it stood at version 4, with one solved FIENDISH game holding a
        // serialized board and one online game.
        SQLiteDatabase old = activity.openOrCreateDatabase("save_games.db", 0, null);
        old.execSQL("CREATE TABLE games (_id INTEGER PRIMARY KEY,source TEXT,number INTEGER,type INTEGER,puzzle BLOB,timer INTEGER,solved BOOLEAN,created INTEGER,modified INTEGER,difficulty TEXT);");
        old.execSQL("INSERT INTO games (source, number, solved, difficulty, puzzle) VALUES ('asset:standard_n_1', 3, 1, 'FIENDISH', ?)", new Object[]{blob});
        old.execSQL("INSERT INTO games (source, number, solved, difficulty) VALUES ('online', 4, 0, 'ONLINE')");
        // Setting version 4 makes SQLiteOpenHelper call the upgrade path from 4 up to the current
        // version when the manager reopens the file.
        old.setVersion(4);
        old.close();

        PuzzleManager.instance = null;
        db = ((PuzzleDatabaseHelper) PuzzleManager.getInstance(activity).first).getWritableDatabase();
        assertEquals(9, db.getVersion());
        // version 5 drops online games, renames FIENDISH and renumbers the sources
        try (Cursor game = db.rawQuery("SELECT source, difficulty, puzzle FROM games", null)) {
            assertEquals(1, game.getCount());
            game.moveToFirst();
            assertEquals("asset:standard_n_2", game.getString(0));
            assertEquals("VERYHARD", game.getString(1));
            // The puzzle blob survives the upgrade byte for byte.
            assertTrue(Arrays.equals(blob, game.getBlob(2)));
        }
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "dailypuzzles")); // version 8
        // No statement in this test inserts into finishedgames, so its one row comes from the
        // upgrade itself.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "finishedgames")); // version 9
    }

    @Test
    public void savingAStoredWorkshopPuzzleAgainKeepsItsPlay() {
        // The item's id 7 becomes the row's _id, which lets the following UPDATE find it.
        WorkshopPuzzleItem item = new WorkshopPuzzleItem(7L, "id", "Bea", "NZ", null, "Bea 1", 4,
                BoardTest.STANDARD, "", 0, 0, new Date(), 0f, false, false);
        assertTrue(games.saveWorkshopPuzzle(item));
        // solved and total_time are set outside the app, so the second save must update the
        // existing row in place. After it, there is still one row, the play data is kept and
        // is_liked is now 1.
        db.execSQL("UPDATE workshoppuzzles SET solved = 1, total_time = 5000 WHERE _id = 7");
        item.isLiked = true;
        assertTrue(games.saveWorkshopPuzzle(item));
        try (Cursor row = db.rawQuery("SELECT solved, total_time, is_liked FROM workshoppuzzles", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(1, row.getInt(0));
            assertEquals(5000, row.getInt(1));
            assertEquals(1, row.getInt(2));
        }
    }
}
