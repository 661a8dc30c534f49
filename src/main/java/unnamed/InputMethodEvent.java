package unnamed;

import org.json.JSONObject;

/**
 * The input method in use from this entry on, by name, serialized as {"t":"m","i":index,"n":name}.
 */
public final class InputMethodEvent extends MoveRecord {
    public final String value;

    public InputMethodEvent(String value) {
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject().put("t", "m").put("i", index).put("n", value);
        } catch (Exception e) {
            return null;
        }
    }
}
