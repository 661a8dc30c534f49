package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import le.lenovo.sudoku.model.PuzzleType;

/**
 * Puzzle sources and save_games.db through PuzzleSourceFactory and PuzzleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleSourcesTest {
    Activity activity;
    PuzzleManager games;
    SQLiteDatabase db;

    @Before
    public void openDatabase() {
        PuzzleManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        games = PuzzleManager.getInstance(activity);
        db = ((PuzzleDatabaseHelper) games.first).getWritableDatabase();
    }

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
        ComplexColorHolder hyper = PuzzleSourceFactory.create(activity, "asset:squiggly_h_7").loadPuzzle(2);
        assertEquals(7, hyper.index);
        assertEquals(PuzzleType.SQUIGGLY_HYPER, new Board("t", (SudokuGrid) hyper.data, hyper.index).type);
        PuzzleSource training = PuzzleSourceFactory.create(activity, "asset:standard_n_1_training");
        assertEquals("asset:standard_n_1_training", training.getSourceId());
        assertEquals(3, training.getCount());
        assertEquals(1, training.loadPuzzle(0).index);
    }

    @Test
    public void nextNumberIsTheFirstGapThenTheFirstUnsolved() {
        PuzzleManager starter = new PuzzleManager(28, activity, games);
        saveGame("asset:standard_x_2", 0, true, 1000L);
        saveGame("asset:standard_x_2", 2, true, 1000L);
        assertEquals(1, starter.findStartLevel("asset:standard_x_2", "SinglePlayer"));
        saveGame("asset:standard_x_2", 1, false, 1000L);
        assertEquals(1, starter.findStartLevel("asset:standard_x_2", "SinglePlayer"));
    }

    @Test
    public void savedGameIsListedReloadedAndDeleted() {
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
        saveGame("asset:standard_n_3", 0, true, 1000L);
        saveGame("asset:standard_n_3", 1, true, 3000L);
        saveGame("asset:standard_n_3", 2, false, 9000L);
        PuzzleStats stats = games.getPuzzleStats("asset:standard_n_3");
        assertEquals(500, stats.total);
        assertEquals(2, stats.solved);
        assertEquals(2000L, stats.averageTime());
        assertEquals(new PuzzleKey("asset:standard_n_3", 1), stats.puzzle);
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
        String text = BoardTest.STANDARD;
        ContentValues values = new ContentValues();
        values.put("puzzlenumber", 0);
        values.put("puzzlecontent", text);
        db.insert("custompuzzles", null, values);
        PuzzleSource custom = PuzzleSourceFactory.create(activity, "custompuzzles");
        assertEquals(1, custom.getCount());
        ComplexColorHolder loaded = custom.loadPuzzle(0);
        assertEquals(9, loaded.index);
        assertTrue(Arrays.deepEquals(MiscUtils.parsePuzzle(text).values, ((SudokuGrid) loaded.data).values));
    }
}
