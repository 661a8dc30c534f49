package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The record of one play of a puzzle: every tap, key and value entry in order, each with its delay.
 * It is uploaded as a playback, replayed to verify a solve and played back on the board.
 */
public final class GameRecord {
    public final ArrayList actions = new ArrayList();
    public final ArrayList hintActions = new ArrayList();
    public final ArrayList valueMoves = new ArrayList();
    public final ArrayList errorMoves = new ArrayList();
    public PuzzleKey puzzleKey;
    public long startTime;
    public long lastActionTime;
    public long finishTime;
    public long elapsedSeconds;

    /**
     * Appends a move stamped with its place and the time since the last entry. Value entries are
     * also listed in valueMoves, hint key presses in hintActions.
     */
    public void add(MoveRecord move) {
        long now = System.currentTimeMillis();
        move.delay = now - lastActionTime;
        lastActionTime = now;
        move.index = actions.size();
        sort(move);
    }

    /**
     * Appends a value entry. It is made by the key press just recorded, so it takes over that key's
     * delay (the player's time before the key) and stands before it, the key keeping none: the
     * delays still add up to the time played, a value entry's delay is the time the timing score
     * reads, and a playback shows the digit after the player's time.
     */
    public void append(MoveRecord move) {
        add(move);
        Object key = move.index > 0 ? actions.get(move.index - 1) : null;
        if (key instanceof GroupJsonMessage) {
            move.delay += ((MoveRecord) key).delay;
            ((MoveRecord) key).delay = 0;
            actions.set(--move.index, move);
            actions.set(++((MoveRecord) key).index, key);
        }
    }

    private void sort(MoveRecord move) {
        actions.add(move);
        if (move instanceof JsonMessage) {
            valueMoves.add(move);
        } else if (move instanceof GroupJsonMessage && ((GroupJsonMessage) move).groupId.equals("hint")) {
            hintActions.add(move);
        }
    }

    public static GameRecord fromJson(JSONObject json) throws Exception {
        GameRecord record = new GameRecord();
        record.puzzleKey = new PuzzleKey(json.getString("source"), json.getLong("number"));
        record.startTime = json.getLong("start");
        record.finishTime = json.getLong("finish");
        record.elapsedSeconds = json.getLong("time");
        JSONArray moves = json.getJSONArray("actions");
        for (int i = 0; i < moves.length(); i++) {
            JSONObject item = moves.getJSONObject(i);
            String type = item.getString("t");
            MoveRecord move;
            if (type.equals("v")) {
                move = new JsonMessage(CellPosition.parse(item.getString("p")), new CandidateBitSet(item.getInt("v")));
            } else if (type.equals("b")) {
                move = new GroupJsonMessage(item.getString("g"));
            } else if (type.equals("c")) {
                move = new CellMove(CellPosition.parse(item.getString("p")));
            } else {
                move = new InputMethodEvent(item.getString("n"));
            }
            move.index = item.getInt("i");
            move.delay = item.getLong("d");
            record.sort(move);
        }
        return record;
    }

    @Override
    public String toString() {
        try {
            JSONArray moves = new JSONArray();
            for (Object move : actions) {
                moves.put(((MoveRecord) move).toJson().put("d", ((MoveRecord) move).delay));
            }
            return new JSONObject().put("source", puzzleKey.source).put("number", puzzleKey.number)
                    .put("start", startTime).put("finish", finishTime).put("time", elapsedSeconds)
                    .put("actions", moves).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
