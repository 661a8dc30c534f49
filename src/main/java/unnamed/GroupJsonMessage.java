package unnamed;

import org.json.JSONObject;

public final class GroupJsonMessage extends JsonMessage {
    public final String groupId;

    public GroupJsonMessage(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public JSONObject toJsonObject() {
        // Writes keys t, i and g; any failure yields null instead of an exception.
        try {
            JSONObject json = new JSONObject();
            json.put("t", "b");
            json.put("i", id);
            json.put("g", groupId);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public String toString() {
        return this.toJsonObject().toString();
    }
}
