/*
 * Checks how a game record logs moves and rebuilds itself from JSON. The first test fills a record
 * with each kind of move and serialises it with toString. It parses the result back with fromJson
 * and compares keys, elapsed time, each move's class, delay and index, and the hint and value
 * sublists. The second test shows append placing a value entry before the key entry that produced
 * it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRecordTest {

    @Test
    public void aRecordSurvivesItsJsonWithDelaysAndLists() throws Exception {
        GameRecord record = new GameRecord();
        record.puzzleKey = new PuzzleKey("asset:standard_n_1", 2);
        // Backdating both times by 1500 ms makes the first move's delay at least 1500.
        record.lastActionTime = record.startTime = System.currentTimeMillis() - 1500;
        record.add(new InputMethodEvent("NEW_CELL_THEN_VALUES"));
        record.add(new CellMove(new CellPosition(4, 7)));
        record.add(new GroupJsonMessage("hint"));
        record.add(new JsonMessage(new CellPosition(4, 7), new CandidateBitSet(0b1000)));
        record.add(new GroupJsonMessage("undo"));
        record.elapsedSeconds = 42;
        assertTrue(((MoveRecord) record.actions.get(0)).delay >= 1500);
        // elapsedSeconds is written under the key time.
        assertTrue(record.toString().contains("\"time\":42"));

        GameRecord back = GameRecord.fromJson(new JSONObject(record.toString()));
        assertEquals(record.puzzleKey, back.puzzleKey);
        assertEquals(42, back.elapsedSeconds);
        assertEquals(record.actions.size(), back.actions.size());
        for (int i = 0; i < record.actions.size(); i++) {
            MoveRecord move = (MoveRecord) back.actions.get(i);
            assertEquals(record.actions.get(i).getClass(), move.getClass());
            assertEquals(((MoveRecord) record.actions.get(i)).delay, move.delay);
            // Indexes are numbered from 0 in list order when the record is read back.
            assertEquals(i, move.index);
        }
        assertEquals(new CellPosition(4, 7), ((CellMove) back.actions.get(1)).cell);
        // Only the hint group message lands in hintActions, and the JsonMessage is the first of
        // valueMoves.
        assertEquals(1, back.hintActions.size());
        JsonMessage value = (JsonMessage) back.valueMoves.get(0);
        assertEquals(new CellPosition(4, 7), value.cell);
        assertEquals(0b1000, value.valueHolder.bits);
        assertEquals("undo", ((GroupJsonMessage) back.actions.get(4)).groupId);
    }

    @Test
    public void aValueEntryTakesThePlayersTimeBeforeItsKeyAndStandsBeforeIt() {
        GameRecord record = new GameRecord();
        record.lastActionTime = System.currentTimeMillis();
        record.add(new CellMove(new CellPosition(0, 0)));
        record.lastActionTime -= 2000; // the player thinks, then taps a digit
        GroupJsonMessage key = new GroupJsonMessage("5");
        record.add(key);
        JsonMessage value = new JsonMessage(new CellPosition(0, 0), new CandidateBitSet(0b10000));
        record.append(value);
        // append puts the value between the cell move and the key, so the indexes become 1 and 2.
        // The value takes the 2000 ms of thinking, and the key's delay is 0.
        assertEquals(Arrays.asList(record.actions.get(0), value, key), record.actions);
        assertEquals(1, value.index);
        assertEquals(2, key.index);
        assertTrue(value.delay >= 2000);
        assertEquals(0, key.delay);
    }
}
