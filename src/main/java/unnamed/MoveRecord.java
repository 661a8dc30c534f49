package unnamed;

import org.json.JSONObject;

/**
 * One entry of a game record: its place in the record and the milliseconds since the entry
 * before it. GameRecord.add stamps both.
 */
public abstract class MoveRecord {
    public int index;
    public long delay;

    public abstract JSONObject toJson();
}
