package unnamed;

import org.json.JSONObject;

/** A numbered entry of a game record, serialized as {"t":"n","i":index,"v":value}. */
public final class ValueMessage extends MoveRecord {
    public int value;

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject().put("t", "n").put("i", index).put("v", value);
        } catch (Exception e) {
            return null;
        }
    }
}
